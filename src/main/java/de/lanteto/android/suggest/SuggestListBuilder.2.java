package de.lanteto.android.suggest;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a fixed table of labels, each paired with a number, and builds it only once per instance.
 * The first call to getBranchenList creates the table. Later calls reuse it.
 */
public class SuggestListBuilder {
	/**
	 * Null means the table has not been built yet. The field is protected, so a subclass can
	 * assign its own list before the first call, and then the built-in table is never created.
	 * Setting the field back to null makes the next call rebuild it from scratch.
	 */
	protected List<SuggestorElement> branchList = null;

	/**
	 * Returns the cached table and builds it on first use. Every call on the same instance returns
	 * the same list object.
	 */
	public List<SuggestorElement> getBranchenList() {
		// The table is built only while the field is null. After the first call the entries below
		// never run again for this instance.
		if (this.branchList == null) {
			// The field is assigned before any entry is added. If one of the calls below throws,
			// the field keeps a partly filled list. Later calls then find it non-null and return
			// it without finishing the remaining entries.
			this.branchList = new ArrayList<SuggestorElement>();
			// self is only another name for this. Calling through it behaves exactly like calling
			// on this.
			SuggestListBuilder self = this;

			// Each call passes the shared list, a label exactly as it should read, and the number
			// paired with it. The numbers do not follow the order of the labels: this first entry
			// is paired with 344, while "Restaurant" further down is paired with 1.
			self.AddBrancheSuggestorElement(this.branchList, "Abbruch",                                          344);
			self.AddBrancheSuggestorElement(this.branchList, "Abfall",                                           350);
			self.AddBrancheSuggestorElement(this.branchList, "Abfallentsorgung",                                 572);
			self.AddBrancheSuggestorElement(this.branchList, "Abschleppdienst",                                  171);
			self.AddBrancheSuggestorElement(this.branchList, "Agentur",                                          123);
			self.AddBrancheSuggestorElement(this.branchList, "Agentur für Arbeit",                               360);
			self.AddBrancheSuggestorElement(this.branchList, "Allgemeinarzt",                                    89);
			self.AddBrancheSuggestorElement(this.branchList, "Allgemeinmediziner",                               430);
			self.AddBrancheSuggestorElement(this.branchList, "Altenheim",                                        169);
			self.AddBrancheSuggestorElement(this.branchList, "Altenpflege",                                      628);
			self.AddBrancheSuggestorElement(this.branchList, "Amt",                                              281);
			self.AddBrancheSuggestorElement(this.branchList, "Amtsgericht",                                      202);
			self.AddBrancheSuggestorElement(this.branchList, "An- und Verkauf",                                  631);
			// The calls are ordered alphabetically by label in the German manner. Umlauts sort as
			// their base vowel and case is ignored. So "Änderungsschneider" follows "An- und
			// Verkauf", and "Ärzte" follows "Arzt HNO". A new entry belongs at its alphabetical
			// place to keep this pattern.
			self.AddBrancheSuggestorElement(this.branchList, "Änderungsschneider",                               632);
			self.AddBrancheSuggestorElement(this.branchList, "Angel",                                            468);
			self.AddBrancheSuggestorElement(this.branchList, "Anhänger",                                         273);
			self.AddBrancheSuggestorElement(this.branchList, "Anwalt",                                           10);
			self.AddBrancheSuggestorElement(this.branchList, "Apotheke",                                         24);
			self.AddBrancheSuggestorElement(this.branchList, "Aquaristik",                                       349);
			self.AddBrancheSuggestorElement(this.branchList, "Arbeitsamt",                                       116);
			self.AddBrancheSuggestorElement(this.branchList, "Arbeitsvermittlung",                               619);
			self.AddBrancheSuggestorElement(this.branchList, "Architekt",                                        38);
			self.AddBrancheSuggestorElement(this.branchList, "Arzt",                                             2);
			self.AddBrancheSuggestorElement(this.branchList, "Arzt allgemein",                                   597);
			self.AddBrancheSuggestorElement(this.branchList, "Arzt HNO",                                         242);
			// The "Ärzte - " labels form a group sorted by the text after the dash. The same
			// subject often appears again under a plain label with its own number. For example,
			// this "Ärzte" entry has 33 while "Arzt" above has 2.
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte",                                            33);
			// "Ärzte - Allgemeinmedizin" (90) and "Allgemeinarzt" (89) are separate entries with
			// separate numbers. Nothing here links related labels, so changing one of them leaves
			// the other unchanged.
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Allgemeinmedizin",                         90);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Augenheilkunde",                           34);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Dermatologie",                             31);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Frauenheilkunde und Geburtshilfe",         26);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Gastroenterologie",                        581);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Hals-, Nasen- und Ohrenheilkunde",        43);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Innere Medizin",                           179);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Kardiologie",                               161);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Lungen- und Bronchialheilkunde",           565);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Naturheilverfahren",                       633);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Nervenheilkunde, Neurologie, Psychiatrie", 302);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Orthopädie",                               20);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Psychotherapie",                           14);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Radiologie",                               275);
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte - Urologie",                                 96);
			self.AddBrancheSuggestorElement(this.branchList, "Asia-Shop",                                        206);
			self.AddBrancheSuggestorElement(this.branchList, "Aufzug",                                           420);
			self.AddBrancheSuggestorElement(this.branchList, "Augenarzt",                                        35);
			self.AddBrancheSuggestorElement(this.branchList, "Augenoptik",                                       423);
			self.AddBrancheSuggestorElement(this.branchList, "Auskunft",                                         586);
			self.AddBrancheSuggestorElement(this.branchList, "Auto",                                             125);
			self.AddBrancheSuggestorElement(this.branchList, "Autoersatzteile",                                  617);
			self.AddBrancheSuggestorElement(this.branchList, "Autogas",                                          484);
			self.AddBrancheSuggestorElement(this.branchList, "Autoglas",                                         369);
			self.AddBrancheSuggestorElement(this.branchList, "Autohändler",                                      558);
			self.AddBrancheSuggestorElement(this.branchList, "Autohaus",                                         7);
			self.AddBrancheSuggestorElement(this.branchList, "Autolackierer",                                    447);
			self.AddBrancheSuggestorElement(this.branchList, "Autolackiererei",                                  415);
			self.AddBrancheSuggestorElement(this.branchList, "Automaten",                                        573);
			self.AddBrancheSuggestorElement(this.branchList, "Automatisierung",                                  501);
			self.AddBrancheSuggestorElement(this.branchList, "Autopflege",                                       351);
			self.AddBrancheSuggestorElement(this.branchList, "Autoreparatur",                                    47);
			self.AddBrancheSuggestorElement(this.branchList, "Autoservice",                                      618);
			self.AddBrancheSuggestorElement(this.branchList, "Autoteile",                                        142);
			self.AddBrancheSuggestorElement(this.branchList, "Autovermietung",                                   49);
			self.AddBrancheSuggestorElement(this.branchList, "Autoverwertung",                                   115);
			self.AddBrancheSuggestorElement(this.branchList, "Autowerkstatt",                                    23);
			self.AddBrancheSuggestorElement(this.branchList, "Autozubehör",                                      263);
			self.AddBrancheSuggestorElement(this.branchList, "Babyausstattung",                                  137);
			self.AddBrancheSuggestorElement(this.branchList, "Bäckerei",                                         40);
			self.AddBrancheSuggestorElement(this.branchList, "Bad",                                              227);
			self.AddBrancheSuggestorElement(this.branchList, "Bäder",                                            319);
			self.AddBrancheSuggestorElement(this.branchList, "Badminton",                                        400);
			self.AddBrancheSuggestorElement(this.branchList, "Bagger",                                           498);
			self.AddBrancheSuggestorElement(this.branchList, "Bahn",                                             398);
			self.AddBrancheSuggestorElement(this.branchList, "Bahnhof",                                          295);
			self.AddBrancheSuggestorElement(this.branchList, "Banken",                                           523);
			self.AddBrancheSuggestorElement(this.branchList, "Bars",                                             564);
			// "Bastelbedarf" is added twice, with 550 and 551. Nothing in this method checks for a
			// repeated label or number. Both calls run, and removing one leaves the other in
			// place.
			self.AddBrancheSuggestorElement(this.branchList, "Bastelbedarf",                                     550);
			self.AddBrancheSuggestorElement(this.branchList, "Bastelbedarf",                                     551);
			self.AddBrancheSuggestorElement(this.branchList, "Bau",                                              199);
			self.AddBrancheSuggestorElement(this.branchList, "Bauelemente",                                      245);
			self.AddBrancheSuggestorElement(this.branchList, "Baumarkt",                                         22);
			self.AddBrancheSuggestorElement(this.branchList, "Baumaschinen",                                     381);
			self.AddBrancheSuggestorElement(this.branchList, "Baumschule",                                       313);
			self.AddBrancheSuggestorElement(this.branchList, "Baustoffhandel",                                   579);
			self.AddBrancheSuggestorElement(this.branchList, "Bauträger",                                        197);
			self.AddBrancheSuggestorElement(this.branchList, "Bauunternehmen",                                   9);
			self.AddBrancheSuggestorElement(this.branchList, "Beauty",                                           545);
			self.AddBrancheSuggestorElement(this.branchList, "Bekleidung",                                       214);
			self.AddBrancheSuggestorElement(this.branchList, "Beratung",                                         469);
			self.AddBrancheSuggestorElement(this.branchList, "Berufsbekleidung",                                 326);
			// "Berufsbekleidung" also appears twice, with 326 and 327, under the same unchecked
			// rule.
			self.AddBrancheSuggestorElement(this.branchList, "Berufsbekleidung",                                 327);
			self.AddBrancheSuggestorElement(this.branchList, "Berufskolleg",                                     623);
			self.AddBrancheSuggestorElement(this.branchList, "Berufsschule",                                     384);
			self.AddBrancheSuggestorElement(this.branchList, "Beschriftungen",                                   502);
			self.AddBrancheSuggestorElement(this.branchList, "Bestattungen",                                     337);
			self.AddBrancheSuggestorElement(this.branchList, "Beton",                                            217);
			self.AddBrancheSuggestorElement(this.branchList, "Betten",                                           172);
			self.AddBrancheSuggestorElement(this.branchList, "Bezirksamt",                                       195);
			self.AddBrancheSuggestorElement(this.branchList, "Bibliothek",                                       542);
			self.AddBrancheSuggestorElement(this.branchList, "Bier",                                             621);
			self.AddBrancheSuggestorElement(this.branchList, "Billard",                                          277);
			// "Billard" appears twice, with 277 and 278. Each call is made independently of the
			// one before it.
			self.AddBrancheSuggestorElement(this.branchList, "Billard",                                          278);
			self.AddBrancheSuggestorElement(this.branchList, "Bioläden und Naturkost",                           634);
			self.AddBrancheSuggestorElement(this.branchList, "Bistro",                                           149);
			self.AddBrancheSuggestorElement(this.branchList, "Blumengeschäft",                                   51);
			self.AddBrancheSuggestorElement(this.branchList, "Bodenleger",                                       248);
			self.AddBrancheSuggestorElement(this.branchList, "Boote",                                            603);
			self.AddBrancheSuggestorElement(this.branchList, "Botschaft",                                        578);
			self.AddBrancheSuggestorElement(this.branchList, "Boutique",                                         570);
			self.AddBrancheSuggestorElement(this.branchList, "Bowling",                                          102);
			self.AddBrancheSuggestorElement(this.branchList, "Brandschutz",                                      396);
			self.AddBrancheSuggestorElement(this.branchList, "Brauerei",                                         216);
			self.AddBrancheSuggestorElement(this.branchList, "Brauhaus",                                         316);
			self.AddBrancheSuggestorElement(this.branchList, "Brautmoden",                                       308);
			self.AddBrancheSuggestorElement(this.branchList, "Brennholz",                                        604);
			self.AddBrancheSuggestorElement(this.branchList, "Brennstoff",                                       635);
			self.AddBrancheSuggestorElement(this.branchList, "Brillen",                                          569);
			self.AddBrancheSuggestorElement(this.branchList, "Bringdienst",                                      457);
			self.AddBrancheSuggestorElement(this.branchList, "Bücher",                                           500);
			self.AddBrancheSuggestorElement(this.branchList, "Bücherei",                                         605);
			self.AddBrancheSuggestorElement(this.branchList, "Buchhandlung",                                     93);
			self.AddBrancheSuggestorElement(this.branchList, "Bundeswehr",                                       448);
			self.AddBrancheSuggestorElement(this.branchList, "Bürgeramt",                                        629);
			self.AddBrancheSuggestorElement(this.branchList, "Bürgerbüro",                                       370);
			self.AddBrancheSuggestorElement(this.branchList, "Bürobedarf",                                       627);
			self.AddBrancheSuggestorElement(this.branchList, "Büromöbel",                                        630);
			self.AddBrancheSuggestorElement(this.branchList, "Busunternehmen",                                   530);
			// Labels are passed with their accents and umlauts as written, as in "Café" here. The
			// source file therefore has to be compiled with its real encoding. Otherwise every
			// label with ä, ö, ü, ß or é would be stored with garbled characters.
			self.AddBrancheSuggestorElement(this.branchList, "Café",                                             636);
			self.AddBrancheSuggestorElement(this.branchList, "Call Center",                                      574);
			self.AddBrancheSuggestorElement(this.branchList, "Camping",                                          243);
			self.AddBrancheSuggestorElement(this.branchList, "Campingplatz",                                     511);
			self.AddBrancheSuggestorElement(this.branchList, "Caravan",                                          520);
			self.AddBrancheSuggestorElement(this.branchList, "Casino",                                           364);
			self.AddBrancheSuggestorElement(this.branchList, "Catering",                                         317);
			self.AddBrancheSuggestorElement(this.branchList, "China Restaurant",                                 620);
			self.AddBrancheSuggestorElement(this.branchList, "Chirurgische Praxis",                              130);
			self.AddBrancheSuggestorElement(this.branchList, "Computer",                                         76);
			self.AddBrancheSuggestorElement(this.branchList, "Computer-Fachgeschäft",                            52);
			self.AddBrancheSuggestorElement(this.branchList, "Containerdienst",                                  543);
			self.AddBrancheSuggestorElement(this.branchList, "Container-Transporte",                             637);
			self.AddBrancheSuggestorElement(this.branchList, "Copy Shop",                                        229);
			self.AddBrancheSuggestorElement(this.branchList, "Dachdecker",                                       249);
			self.AddBrancheSuggestorElement(this.branchList, "Dekoration",                                       606);
			self.AddBrancheSuggestorElement(this.branchList, "Dentalhandel",                                     598);
			self.AddBrancheSuggestorElement(this.branchList, "Dentallabor",                                      143);
			self.AddBrancheSuggestorElement(this.branchList, "Deponie",                                          480);
			self.AddBrancheSuggestorElement(this.branchList, "Dermatologe",                                      182);
			self.AddBrancheSuggestorElement(this.branchList, "Design",                                           237);
			self.AddBrancheSuggestorElement(this.branchList, "Dessous",                                          622);
			self.AddBrancheSuggestorElement(this.branchList, "Detektei",                                         624);
			self.AddBrancheSuggestorElement(this.branchList, "Dienstleistung",                                   432);
			self.AddBrancheSuggestorElement(this.branchList, "Digitaldruck",                                     625);
			self.AddBrancheSuggestorElement(this.branchList, "Discothek",                                        189);
			self.AddBrancheSuggestorElement(this.branchList, "Discounter",                                       531);
			self.AddBrancheSuggestorElement(this.branchList, "Diskothek",                                        233);
			self.AddBrancheSuggestorElement(this.branchList, "Doktor",                                           332);
			self.AddBrancheSuggestorElement(this.branchList, "Dolmetscher",                                      445);
			self.AddBrancheSuggestorElement(this.branchList, "Döner",                                            584);
			self.AddBrancheSuggestorElement(this.branchList, "Drogerie",                                         135);
			self.AddBrancheSuggestorElement(this.branchList, "Druckerei",                                        71);
			self.AddBrancheSuggestorElement(this.branchList, "EDV",                                              64);
			self.AddBrancheSuggestorElement(this.branchList, "Einkaufszentrum",                                  114);
			self.AddBrancheSuggestorElement(this.branchList, "Einwohnermeldeamt",                                285);
			self.AddBrancheSuggestorElement(this.branchList, "Einzelhandel",                                     532);
			self.AddBrancheSuggestorElement(this.branchList, "Eiscafé",                                          108);
			self.AddBrancheSuggestorElement(this.branchList, "Eisen",                                            481);
			self.AddBrancheSuggestorElement(this.branchList, "Eisenwaren",                                       408);
			self.AddBrancheSuggestorElement(this.branchList, "Elektriker",                                       66);
			self.AddBrancheSuggestorElement(this.branchList, "Elektrofachmarkt",                                 36);
			self.AddBrancheSuggestorElement(this.branchList, "Elektroinstallateur",                              508);
			self.AddBrancheSuggestorElement(this.branchList, "Elektronik",                                       86);
			self.AddBrancheSuggestorElement(this.branchList, "Entsorgung",                                       173);
			self.AddBrancheSuggestorElement(this.branchList, "Ergotherapie",                                     176);
			self.AddBrancheSuggestorElement(this.branchList, "Essen",                                            209);
			self.AddBrancheSuggestorElement(this.branchList, "Estrichleger",                                     521);
			self.AddBrancheSuggestorElement(this.branchList, "Fahrräder",                                        55);
			self.AddBrancheSuggestorElement(this.branchList, "Fahrschule",                                       62);
			self.AddBrancheSuggestorElement(this.branchList, "Fahrzeug",                                         540);
			self.AddBrancheSuggestorElement(this.branchList, "Fahrzeugbau",                                      378);
			self.AddBrancheSuggestorElement(this.branchList, "Fahrzeugpflege",                                   496);
			self.AddBrancheSuggestorElement(this.branchList, "Farbe",                                            638);
			self.AddBrancheSuggestorElement(this.branchList, "Fassadenbau",                                      560);
			self.AddBrancheSuggestorElement(this.branchList, "Fast Food",                                        453);
			self.AddBrancheSuggestorElement(this.branchList, "Feinkost",                                         246);
			self.AddBrancheSuggestorElement(this.branchList, "Fenster",                                          110);
			self.AddBrancheSuggestorElement(this.branchList, "Fensterbau",                                       145);
			self.AddBrancheSuggestorElement(this.branchList, "Ferienwohnung",                                    223);
			self.AddBrancheSuggestorElement(this.branchList, "Fernseh",                                          225);
			self.AddBrancheSuggestorElement(this.branchList, "Fernseher",                                        399);
			self.AddBrancheSuggestorElement(this.branchList, "Feucht",                                           535);
			self.AddBrancheSuggestorElement(this.branchList, "Feuer",                                            607);
			self.AddBrancheSuggestorElement(this.branchList, "Feuerwehr",                                        264);
			self.AddBrancheSuggestorElement(this.branchList, "Film",                                             345);
			self.AddBrancheSuggestorElement(this.branchList, "Filmproduktion",                                   608);
			self.AddBrancheSuggestorElement(this.branchList, "Finanzamt",                                        159);
			self.AddBrancheSuggestorElement(this.branchList, "Finanzdienstleistungen",                           639);
			self.AddBrancheSuggestorElement(this.branchList, "Fisch",                                            298);
			self.AddBrancheSuggestorElement(this.branchList, "Fitness",                                          490);
			self.AddBrancheSuggestorElement(this.branchList, "Fitnesscenter",                                    16);
			self.AddBrancheSuggestorElement(this.branchList, "Flaschnerei",                                      470);
			self.AddBrancheSuggestorElement(this.branchList, "Fleisch",                                          307);
			self.AddBrancheSuggestorElement(this.branchList, "Fleischer",                                        440);
			self.AddBrancheSuggestorElement(this.branchList, "Fliesen",                                          67);
			self.AddBrancheSuggestorElement(this.branchList, "Fliesenleger",                                     301);
			self.AddBrancheSuggestorElement(this.branchList, "Florist",                                          426);
			self.AddBrancheSuggestorElement(this.branchList, "Flughafen",                                        120);
			self.AddBrancheSuggestorElement(this.branchList, "Flugplatz",                                        318);
			self.AddBrancheSuggestorElement(this.branchList, "Forstamt",                                         593);
			self.AddBrancheSuggestorElement(this.branchList, "Fotografen",                                       458);
			self.AddBrancheSuggestorElement(this.branchList, "Fotostudio",                                       219);
			self.AddBrancheSuggestorElement(this.branchList, "Frauenarzt",                                       27);
			self.AddBrancheSuggestorElement(this.branchList, "Freizeit",                                         296);
			self.AddBrancheSuggestorElement(this.branchList, "Freizeitpark",                                     409);
			self.AddBrancheSuggestorElement(this.branchList, "Friedhof",                                         343);
			self.AddBrancheSuggestorElement(this.branchList, "Friseur",                                          3);
			self.AddBrancheSuggestorElement(this.branchList, "Frisör",                                           421);
			// Spelling variants are separate entries with their own numbers: "Fussball" 443 next
			// to "Fußball" 444. The label text is not normalised here, so a search by one spelling
			// does not match the other through this table.
			self.AddBrancheSuggestorElement(this.branchList, "Fussball",                                         443);
			self.AddBrancheSuggestorElement(this.branchList, "Fußball",                                          444);
			self.AddBrancheSuggestorElement(this.branchList, "Fußboden",                                         522);
			// Same variant pattern: "Fusspflege" 133 and "Fußpflege" 134 are two entries.
			self.AddBrancheSuggestorElement(this.branchList, "Fusspflege",                                       133);
			self.AddBrancheSuggestorElement(this.branchList, "Fußpflege",                                        134);
			self.AddBrancheSuggestorElement(this.branchList, "Futtermittel",                                     203);
			self.AddBrancheSuggestorElement(this.branchList, "Gabelstapler",                                     536);
			self.AddBrancheSuggestorElement(this.branchList, "Galerie",                                          410);
			self.AddBrancheSuggestorElement(this.branchList, "Galvanik",                                         552);
			self.AddBrancheSuggestorElement(this.branchList, "Gardinen",                                         459);
			self.AddBrancheSuggestorElement(this.branchList, "Garten",                                           231);
			self.AddBrancheSuggestorElement(this.branchList, "Gartenbau",                                        151);
			self.AddBrancheSuggestorElement(this.branchList, "Gartenbedarf",                                     100);
			self.AddBrancheSuggestorElement(this.branchList, "Gartencenter",                                     331);
			self.AddBrancheSuggestorElement(this.branchList, "Gärtner",                                          640);
			self.AddBrancheSuggestorElement(this.branchList, "Gasthaus",                                         355);
			self.AddBrancheSuggestorElement(this.branchList, "Gasthof",                                          286);
			self.AddBrancheSuggestorElement(this.branchList, "Gastroenterologie",                                582);
			self.AddBrancheSuggestorElement(this.branchList, "Gastronomie",                                      25);
			self.AddBrancheSuggestorElement(this.branchList, "Gaststätte",                                       5);
			self.AddBrancheSuggestorElement(this.branchList, "Gebäudereinigung",                                 124);
			self.AddBrancheSuggestorElement(this.branchList, "Gebrauchtwagen",                                   485);
			self.AddBrancheSuggestorElement(this.branchList, "Geldautomat",                                      546);
			self.AddBrancheSuggestorElement(this.branchList, "Gemeinde",                                         226);
			self.AddBrancheSuggestorElement(this.branchList, "Gericht",                                          435);
			self.AddBrancheSuggestorElement(this.branchList, "Gerichtsvollzieher",                               405);
			self.AddBrancheSuggestorElement(this.branchList, "Gerüstbau",                                        282);
			self.AddBrancheSuggestorElement(this.branchList, "Gesundheitsamt",                                   265);
			self.AddBrancheSuggestorElement(this.branchList, "Getränke",                                         365);
			self.AddBrancheSuggestorElement(this.branchList, "Getränkemarkt",                                    91);
			self.AddBrancheSuggestorElement(this.branchList, "Gewerbeamt",                                       486);
			self.AddBrancheSuggestorElement(this.branchList, "Glaser",                                           641);
			self.AddBrancheSuggestorElement(this.branchList, "Gold",                                             587);
			self.AddBrancheSuggestorElement(this.branchList, "Goldschmied",                                      328);
			self.AddBrancheSuggestorElement(this.branchList, "Golf",                                             187);
			self.AddBrancheSuggestorElement(this.branchList, "Golfclub",                                         333);
			self.AddBrancheSuggestorElement(this.branchList, "Golfplatz",                                        534);
			self.AddBrancheSuggestorElement(this.branchList, "Grafik",                                           411);
			self.AddBrancheSuggestorElement(this.branchList, "Griechisches Restaurant",                          45);
			self.AddBrancheSuggestorElement(this.branchList, "Grill",                                            305);
			// "Grosshandel" 191 and "Großhandel" 192 are again separate spellings with adjacent
			// numbers.
			self.AddBrancheSuggestorElement(this.branchList, "Grosshandel",                                      191);
			self.AddBrancheSuggestorElement(this.branchList, "Großhandel",                                       192);
			self.AddBrancheSuggestorElement(this.branchList, "Grundschule",                                      392);
			self.AddBrancheSuggestorElement(this.branchList, "Gutachter",                                        321);
			self.AddBrancheSuggestorElement(this.branchList, "Gymnasium",                                        380);
			self.AddBrancheSuggestorElement(this.branchList, "Gynäkologe",                                       356);
			self.AddBrancheSuggestorElement(this.branchList, "Hallenbad",                                        236);
			// "Hals Nasen Ohren Arzt" (454), "Arzt HNO" (242), "HNO-Arzt" (44) and "Hno-ärzte"
			// (336) each keep their own number. None of them is derived from another.
			self.AddBrancheSuggestorElement(this.branchList, "Hals Nasen Ohren Arzt",                            454);
			self.AddBrancheSuggestorElement(this.branchList, "Handel",                                           491);
			self.AddBrancheSuggestorElement(this.branchList, "Handelsvertretung",                                474);
			self.AddBrancheSuggestorElement(this.branchList, "Handwerker",                                       121);
			self.AddBrancheSuggestorElement(this.branchList, "Handwerkskammer",                                  563);
			self.AddBrancheSuggestorElement(this.branchList, "Handy",                                            180);
			self.AddBrancheSuggestorElement(this.branchList, "Hausarzt",                                         371);
			self.AddBrancheSuggestorElement(this.branchList, "Hausmeister",                                      259);
			self.AddBrancheSuggestorElement(this.branchList, "Hausmeisterservice",                               367);
			self.AddBrancheSuggestorElement(this.branchList, "Hausverwaltung",                                   59);
			self.AddBrancheSuggestorElement(this.branchList, "Hautarzt",                                         32);
			self.AddBrancheSuggestorElement(this.branchList, "Hebamme",                                          232);
			self.AddBrancheSuggestorElement(this.branchList, "Heilpraktiker",                                    13);
			self.AddBrancheSuggestorElement(this.branchList, "Heißmangel",                                       575);
			self.AddBrancheSuggestorElement(this.branchList, "Heizöl",                                           503);
			self.AddBrancheSuggestorElement(this.branchList, "Heizung",                                          210);
			self.AddBrancheSuggestorElement(this.branchList, "Heizung und Sanitär",                              642);
			self.AddBrancheSuggestorElement(this.branchList, "Heizungsbau",                                      58);
			self.AddBrancheSuggestorElement(this.branchList, "Heizungsinstallation",                             70);
			self.AddBrancheSuggestorElement(this.branchList, "Herrenmode",                                       533);
			// Sorting ignores case here: "HiFi" comes before "HNO-Arzt" because "hif" precedes
			// "hno".
			self.AddBrancheSuggestorElement(this.branchList, "HiFi",                                             136);
			self.AddBrancheSuggestorElement(this.branchList, "HNO-Arzt",                                         44);
			// This label is stored in mixed case as written, "Hno-ärzte". No case conversion is
			// applied anywhere in this method.
			self.AddBrancheSuggestorElement(this.branchList, "Hno-ärzte",                                        336);
			self.AddBrancheSuggestorElement(this.branchList, "Holz",                                             266);
			self.AddBrancheSuggestorElement(this.branchList, "Holzbau",                                          155);
			self.AddBrancheSuggestorElement(this.branchList, "Holzhandel",                                       153);
			self.AddBrancheSuggestorElement(this.branchList, "Hörgeräte",                                        310);
			self.AddBrancheSuggestorElement(this.branchList, "Hostel",                                           526);
			self.AddBrancheSuggestorElement(this.branchList, "Hotel",                                            4);
			self.AddBrancheSuggestorElement(this.branchList, "Hufschmied",                                       553);
			self.AddBrancheSuggestorElement(this.branchList, "Hundesalon",                                       244);
			self.AddBrancheSuggestorElement(this.branchList, "Hundeschule",                                      412);
			self.AddBrancheSuggestorElement(this.branchList, "Hydrokultur",                                      537);
			self.AddBrancheSuggestorElement(this.branchList, "Imbiss",                                           87);
			self.AddBrancheSuggestorElement(this.branchList, "Immobilien",                                       215);
			self.AddBrancheSuggestorElement(this.branchList, "Immobilienmakler",                                 18);
			self.AddBrancheSuggestorElement(this.branchList, "Inder",                                            466);
			self.AddBrancheSuggestorElement(this.branchList, "Indisches Restaurant",                             353);
			self.AddBrancheSuggestorElement(this.branchList, "Industrie",                                        609);
			self.AddBrancheSuggestorElement(this.branchList, "Ingenieur",                                        212);
			self.AddBrancheSuggestorElement(this.branchList, "Ingenieurbüro",                                    294);
			self.AddBrancheSuggestorElement(this.branchList, "Innenausbau",                                      596);
			self.AddBrancheSuggestorElement(this.branchList, "Innere Medizin",                                   547);
			self.AddBrancheSuggestorElement(this.branchList, "Installateur",                                     112);
			self.AddBrancheSuggestorElement(this.branchList, "Internet",                                         262);
			self.AddBrancheSuggestorElement(this.branchList, "Internet-Café",                                    643);
			self.AddBrancheSuggestorElement(this.branchList, "Internist",                                        94);
			self.AddBrancheSuggestorElement(this.branchList, "Italienisches Restaurant",                         68);
			self.AddBrancheSuggestorElement(this.branchList, "Jeans",                                            549);
			self.AddBrancheSuggestorElement(this.branchList, "Jugend",                                           610);
			self.AddBrancheSuggestorElement(this.branchList, "Jugendamt",                                        361);
			self.AddBrancheSuggestorElement(this.branchList, "Jugendherberge",                                   284);
			self.AddBrancheSuggestorElement(this.branchList, "Juwelier",                                         131);
			self.AddBrancheSuggestorElement(this.branchList, "Kaffee",                                           339);
			self.AddBrancheSuggestorElement(this.branchList, "Kamin",                                            352);
			self.AddBrancheSuggestorElement(this.branchList, "Kammerjäger",                                      513);
			self.AddBrancheSuggestorElement(this.branchList, "Kanalreinigung",                                   437);
			self.AddBrancheSuggestorElement(this.branchList, "Kanalsanierung",                                   595);
			self.AddBrancheSuggestorElement(this.branchList, "Kanzlei",                                          487);
			self.AddBrancheSuggestorElement(this.branchList, "Kardiologe",                                       162);
			self.AddBrancheSuggestorElement(this.branchList, "Karneval",                                         402);
			self.AddBrancheSuggestorElement(this.branchList, "Karosserie",                                       391);
			self.AddBrancheSuggestorElement(this.branchList, "Karosseriebau",                                    472);
			self.AddBrancheSuggestorElement(this.branchList, "Kartbahn",                                         644);
			self.AddBrancheSuggestorElement(this.branchList, "Katzen",                                           611);
			self.AddBrancheSuggestorElement(this.branchList, "Kaufhaus",                                         357);
			self.AddBrancheSuggestorElement(this.branchList, "Kebap",                                            467);
			self.AddBrancheSuggestorElement(this.branchList, "Kegelbahn",                                        645);
			self.AddBrancheSuggestorElement(this.branchList, "Kfz-Reparaturen",                                  48);
			self.AddBrancheSuggestorElement(this.branchList, "Kieferorthopäde",                                  267);
			self.AddBrancheSuggestorElement(this.branchList, "Kies",                                             385);
			self.AddBrancheSuggestorElement(this.branchList, "Kieswerk",                                         554);
			self.AddBrancheSuggestorElement(this.branchList, "Kinderarzt",                                       79);
			self.AddBrancheSuggestorElement(this.branchList, "Kindergarten",                                     74);
			self.AddBrancheSuggestorElement(this.branchList, "Kinderheim",                                       541);
			self.AddBrancheSuggestorElement(this.branchList, "Kindermode",                                       382);
			self.AddBrancheSuggestorElement(this.branchList, "Kindermoden",                                      424);
			self.AddBrancheSuggestorElement(this.branchList, "Kinderschuhe",                                     425);
			self.AddBrancheSuggestorElement(this.branchList, "Kino",                                             164);
			self.AddBrancheSuggestorElement(this.branchList, "Kiosk",                                            186);
			self.AddBrancheSuggestorElement(this.branchList, "Kirche",                                           160);
			self.AddBrancheSuggestorElement(this.branchList, "Kirchen",                                          460);
			self.AddBrancheSuggestorElement(this.branchList, "Kleidung",                                         441);
			self.AddBrancheSuggestorElement(this.branchList, "Klempner",                                         626);
			self.AddBrancheSuggestorElement(this.branchList, "Klimatechnik",                                     646);
			self.AddBrancheSuggestorElement(this.branchList, "Klinik",                                           77);
			self.AddBrancheSuggestorElement(this.branchList, "Klinikum",                                         455);
			self.AddBrancheSuggestorElement(this.branchList, "Kneipe",                                           157);
			self.AddBrancheSuggestorElement(this.branchList, "Konditorei",                                       312);
			self.AddBrancheSuggestorElement(this.branchList, "Konsulat",                                         292);
			self.AddBrancheSuggestorElement(this.branchList, "Kopie",                                            475);
			self.AddBrancheSuggestorElement(this.branchList, "Kosmetik",                                         111);
			self.AddBrancheSuggestorElement(this.branchList, "Kosmetikstudio",                                   113);
			self.AddBrancheSuggestorElement(this.branchList, "Kostümverleih",                                    555);
			self.AddBrancheSuggestorElement(this.branchList, "Krankengymnastik",                                 84);
			self.AddBrancheSuggestorElement(this.branchList, "Krankenhaus",                                      30);
			self.AddBrancheSuggestorElement(this.branchList, "Krankenhäuser",                                    583);
			// The lower-case "kliniken" and the "&" are part of the label text as passed. They are
			// not changed before the label is added.
			self.AddBrancheSuggestorElement(this.branchList, "Krankenhäuser & kliniken",                         509);
			self.AddBrancheSuggestorElement(this.branchList, "Krankenkasse",                                     80);
			self.AddBrancheSuggestorElement(this.branchList, "Krankenpflege",                                    397);
			self.AddBrancheSuggestorElement(this.branchList, "Küchenstudio",                                     165);
			self.AddBrancheSuggestorElement(this.branchList, "Kunst",                                            492);
			self.AddBrancheSuggestorElement(this.branchList, "Kunststoff",                                       193);
			self.AddBrancheSuggestorElement(this.branchList, "Kurierdienst",                                     358);
			self.AddBrancheSuggestorElement(this.branchList, "Kurzwaren",                                        602);
			self.AddBrancheSuggestorElement(this.branchList, "Labor",                                            529);
			self.AddBrancheSuggestorElement(this.branchList, "Lackierer",                                        222);
			self.AddBrancheSuggestorElement(this.branchList, "Lager",                                            588);
			self.AddBrancheSuggestorElement(this.branchList, "Lampen und Leuchten",                              647);
			self.AddBrancheSuggestorElement(this.branchList, "Landmaschinen",                                    493);
			self.AddBrancheSuggestorElement(this.branchList, "Landratsamt",                                      261);
			self.AddBrancheSuggestorElement(this.branchList, "Landschaftsbau",                                   119);
			self.AddBrancheSuggestorElement(this.branchList, "Landwirt",                                         461);
			self.AddBrancheSuggestorElement(this.branchList, "Leasing",                                          465);
			self.AddBrancheSuggestorElement(this.branchList, "Lebensmittel",                                     57);
			self.AddBrancheSuggestorElement(this.branchList, "Lederwaren",                                       200);
			self.AddBrancheSuggestorElement(this.branchList, "Leuchten",                                         407);
			self.AddBrancheSuggestorElement(this.branchList, "Lieferservice",                                    194);
			self.AddBrancheSuggestorElement(this.branchList, "Lkw",                                              463);
			self.AddBrancheSuggestorElement(this.branchList, "Logistik",                                         394);
			self.AddBrancheSuggestorElement(this.branchList, "Logopädie",                                        190);
			self.AddBrancheSuggestorElement(this.branchList, "Lohnsteuerhilfe",                                  324);
			self.AddBrancheSuggestorElement(this.branchList, "Lotto",                                            320);
			self.AddBrancheSuggestorElement(this.branchList, "Lüftung",                                          576);
			self.AddBrancheSuggestorElement(this.branchList, "Lungenfacharzt",                                   566);
			self.AddBrancheSuggestorElement(this.branchList, "Makler",                                           168);
			self.AddBrancheSuggestorElement(this.branchList, "Maler",                                            29);
			self.AddBrancheSuggestorElement(this.branchList, "Malerbetrieb",                                     438);
			self.AddBrancheSuggestorElement(this.branchList, "Markisen",                                         476);
			self.AddBrancheSuggestorElement(this.branchList, "Maschinenbau",                                     104);
			self.AddBrancheSuggestorElement(this.branchList, "Massage",                                          205);
			self.AddBrancheSuggestorElement(this.branchList, "Massagepraxis",                                    85);
			self.AddBrancheSuggestorElement(this.branchList, "Matratzen",                                        252);
			self.AddBrancheSuggestorElement(this.branchList, "Maurer",                                           439);
			self.AddBrancheSuggestorElement(this.branchList, "Medien",                                           612);
			self.AddBrancheSuggestorElement(this.branchList, "Medizintechnik",                                   363);
			self.AddBrancheSuggestorElement(this.branchList, "Messe",                                            247);
			self.AddBrancheSuggestorElement(this.branchList, "Messebau",                                         613);
			self.AddBrancheSuggestorElement(this.branchList, "Messtechnik",                                      482);
			self.AddBrancheSuggestorElement(this.branchList, "Metall",                                           230);
			self.AddBrancheSuggestorElement(this.branchList, "Metallbau",                                        83);
			self.AddBrancheSuggestorElement(this.branchList, "Metzger",                                          170);
			self.AddBrancheSuggestorElement(this.branchList, "Mexikanisches Restaurant",                         177);
			self.AddBrancheSuggestorElement(this.branchList, "Mietwagen",                                        434);
			self.AddBrancheSuggestorElement(this.branchList, "Mineralöl",                                        416);
			self.AddBrancheSuggestorElement(this.branchList, "Möbel",                                            270);
			self.AddBrancheSuggestorElement(this.branchList, "Möbelhaus",                                        340);
			self.AddBrancheSuggestorElement(this.branchList, "Mobilfunk",                                        304);
			self.AddBrancheSuggestorElement(this.branchList, "Mode",                                             54);
			self.AddBrancheSuggestorElement(this.branchList, "Modellbau",                                        139);
			self.AddBrancheSuggestorElement(this.branchList, "Motel",                                            527);
			self.AddBrancheSuggestorElement(this.branchList, "Motorräder",                                       65);
			self.AddBrancheSuggestorElement(this.branchList, "Müll",                                             386);
			self.AddBrancheSuggestorElement(this.branchList, "Museum",                                           158);
			self.AddBrancheSuggestorElement(this.branchList, "Musik",                                            271);
			self.AddBrancheSuggestorElement(this.branchList, "Musikinstrumente",                                 106);
			self.AddBrancheSuggestorElement(this.branchList, "Musikschule",                                      377);
			self.AddBrancheSuggestorElement(this.branchList, "Nachhilfe",                                        471);
			self.AddBrancheSuggestorElement(this.branchList, "Nagelstudio",                                      129);
			self.AddBrancheSuggestorElement(this.branchList, "Naturstein",                                       648);
			self.AddBrancheSuggestorElement(this.branchList, "Netzwerk",                                         494);
			self.AddBrancheSuggestorElement(this.branchList, "Neurologe",                                        303);
			self.AddBrancheSuggestorElement(this.branchList, "Notar",                                            464);
			self.AddBrancheSuggestorElement(this.branchList, "Notare",                                           103);
			self.AddBrancheSuggestorElement(this.branchList, "Nutzfahrzeuge",                                    379);
			self.AddBrancheSuggestorElement(this.branchList, "Obst",                                             548);
			self.AddBrancheSuggestorElement(this.branchList, "Ofen",                                             429);
			self.AddBrancheSuggestorElement(this.branchList, "Ohrenarzt",                                        456);
			self.AddBrancheSuggestorElement(this.branchList, "Optiker",                                          56);
			self.AddBrancheSuggestorElement(this.branchList, "Ordnungsamt",                                      436);
			self.AddBrancheSuggestorElement(this.branchList, "Orthopäde",                                        21);
			self.AddBrancheSuggestorElement(this.branchList, "Osteopath",                                        422);
			self.AddBrancheSuggestorElement(this.branchList, "Osteopathie",                                      567);
			self.AddBrancheSuggestorElement(this.branchList, "Outdoor",                                          614);
			self.AddBrancheSuggestorElement(this.branchList, "Outlet",                                           374);
			self.AddBrancheSuggestorElement(this.branchList, "Paketdienst",                                      589);
			self.AddBrancheSuggestorElement(this.branchList, "Paletten",                                         538);
			self.AddBrancheSuggestorElement(this.branchList, "Papier",                                           433);
			self.AddBrancheSuggestorElement(this.branchList, "Parfümerie",                                       325);
			self.AddBrancheSuggestorElement(this.branchList, "Parkett",                                          148);
			self.AddBrancheSuggestorElement(this.branchList, "Parkhaus",                                         256);
			self.AddBrancheSuggestorElement(this.branchList, "Partyservice",                                     213);
			self.AddBrancheSuggestorElement(this.branchList, "Patentanwalt",                                     450);
			self.AddBrancheSuggestorElement(this.branchList, "PC",                                               239);
			self.AddBrancheSuggestorElement(this.branchList, "Pension",                                          72);
			self.AddBrancheSuggestorElement(this.branchList, "Personal",                                         288);
			self.AddBrancheSuggestorElement(this.branchList, "Personalberatung",                                 504);
			self.AddBrancheSuggestorElement(this.branchList, "Pferde",                                           505);
			self.AddBrancheSuggestorElement(this.branchList, "Pflanzen",                                         544);
			self.AddBrancheSuggestorElement(this.branchList, "Pflegedienst",                                     144);
			self.AddBrancheSuggestorElement(this.branchList, "Pflegeheim",                                       126);
			self.AddBrancheSuggestorElement(this.branchList, "Pharma",                                           499);
			self.AddBrancheSuggestorElement(this.branchList, "Photo",                                            289);
			self.AddBrancheSuggestorElement(this.branchList, "Physiotherapeut",                                  287);
			self.AddBrancheSuggestorElement(this.branchList, "Physiotherapie",                                   101);
			self.AddBrancheSuggestorElement(this.branchList, "Piercing",                                         406);
			self.AddBrancheSuggestorElement(this.branchList, "Pizza",                                            92);
			self.AddBrancheSuggestorElement(this.branchList, "Pizzalieferservice",                               393);
			// Sorting skips the hyphen. "Pizza-Taxi" comes after "Pizzalieferservice" because
			// "pizzat" follows "pizzal".
			self.AddBrancheSuggestorElement(this.branchList, "Pizza-Taxi",                                       28);
			self.AddBrancheSuggestorElement(this.branchList, "Pizzeria",                                         6);
			self.AddBrancheSuggestorElement(this.branchList, "Polizei",                                          98);
			self.AddBrancheSuggestorElement(this.branchList, "Polstermöbel",                                     649);
			self.AddBrancheSuggestorElement(this.branchList, "Praxis",                                           372);
			self.AddBrancheSuggestorElement(this.branchList, "Psychiater",                                       568);
			self.AddBrancheSuggestorElement(this.branchList, "Psychologe",                                       15);
			self.AddBrancheSuggestorElement(this.branchList, "Psychotherapeut",                                  306);
			self.AddBrancheSuggestorElement(this.branchList, "Pub",                                              488);
			self.AddBrancheSuggestorElement(this.branchList, "Radio",                                            338);
			self.AddBrancheSuggestorElement(this.branchList, "Radio- und Fernsehtechniker",                      650);
			self.AddBrancheSuggestorElement(this.branchList, "Radiologe",                                        276);
			self.AddBrancheSuggestorElement(this.branchList, "Radsport",                                         571);
			self.AddBrancheSuggestorElement(this.branchList, "Rasenmäher",                                       601);
			self.AddBrancheSuggestorElement(this.branchList, "Rathaus",                                          184);
			self.AddBrancheSuggestorElement(this.branchList, "Raumausstattung",                                  138);
			self.AddBrancheSuggestorElement(this.branchList, "Realschule",                                       594);
			self.AddBrancheSuggestorElement(this.branchList, "Rechtsanwalt",                                     37);
			self.AddBrancheSuggestorElement(this.branchList, "Rechtsanwälte",                                    283);
			self.AddBrancheSuggestorElement(this.branchList, "Recycling",                                        309);
			self.AddBrancheSuggestorElement(this.branchList, "Reformhaus",                                       258);
			self.AddBrancheSuggestorElement(this.branchList, "Reha",                                             473);
			self.AddBrancheSuggestorElement(this.branchList, "Reifen",                                           60);
			self.AddBrancheSuggestorElement(this.branchList, "Reisebüro",                                        63);
			self.AddBrancheSuggestorElement(this.branchList, "Reiten",                                           539);
			self.AddBrancheSuggestorElement(this.branchList, "Reiterhof",                                        556);
			self.AddBrancheSuggestorElement(this.branchList, "Reitsport",                                        477);
			self.AddBrancheSuggestorElement(this.branchList, "Reitstall",                                        557);
			// "Restaurant" is paired with the number 1, the smallest in the table. The specific
			// "Restaurants …" labels below each carry their own unrelated number, from 46 up to
			// 651.
			self.AddBrancheSuggestorElement(this.branchList, "Restaurant",                                       1);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Chinesisch",                           651);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Griechisch",                           46);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Indisch",                              354);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Italienisch",                          69);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Mexikanisch",                          178);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Spanisch",                             207);
			self.AddBrancheSuggestorElement(this.branchList, "Restaurants Thailändisch",                         140);
			self.AddBrancheSuggestorElement(this.branchList, "Richter",                                          419);
			self.AddBrancheSuggestorElement(this.branchList, "Ristorante",                                       274);
			self.AddBrancheSuggestorElement(this.branchList, "Rohrreinigung",                                    220);
			self.AddBrancheSuggestorElement(this.branchList, "Rollladen",                                        652);
			self.AddBrancheSuggestorElement(this.branchList, "Röntgen",                                          510);
			self.AddBrancheSuggestorElement(this.branchList, "Sachverständiger",                                 315);
			self.AddBrancheSuggestorElement(this.branchList, "Sägewerk",                                         514);
			self.AddBrancheSuggestorElement(this.branchList, "Sanitär",                                          330);
			self.AddBrancheSuggestorElement(this.branchList, "Sanitär- und Heizungstechnik",                     653);
			self.AddBrancheSuggestorElement(this.branchList, "Sanitätshaus",                                     127);
			self.AddBrancheSuggestorElement(this.branchList, "Sattler",                                          260);
			self.AddBrancheSuggestorElement(this.branchList, "Sauna",                                            107);
			self.AddBrancheSuggestorElement(this.branchList, "Schädlingsbekämpfung",                             590);
			self.AddBrancheSuggestorElement(this.branchList, "Schausteller",                                     253);
			self.AddBrancheSuggestorElement(this.branchList, "Schilder",                                         341);
			self.AddBrancheSuggestorElement(this.branchList, "Schlosser",                                        654);
			self.AddBrancheSuggestorElement(this.branchList, "Schlüsseldienst",                                  88);
			self.AddBrancheSuggestorElement(this.branchList, "Schmuck",                                          118);
			self.AddBrancheSuggestorElement(this.branchList, "Schneider",                                        122);
			self.AddBrancheSuggestorElement(this.branchList, "Schornsteinfeger",                                 156);
			self.AddBrancheSuggestorElement(this.branchList, "Schrauben",                                        431);
			self.AddBrancheSuggestorElement(this.branchList, "Schreibwaren",                                     175);
			self.AddBrancheSuggestorElement(this.branchList, "Schreiner",                                        655);
			self.AddBrancheSuggestorElement(this.branchList, "Schrotthändler",                                   507);
			self.AddBrancheSuggestorElement(this.branchList, "Schrottplatz",                                     395);
			self.AddBrancheSuggestorElement(this.branchList, "Schuhe",                                           154);
			self.AddBrancheSuggestorElement(this.branchList, "Schuhmacher",                                      235);
			self.AddBrancheSuggestorElement(this.branchList, "Schuhmacherei",                                    599);
			self.AddBrancheSuggestorElement(this.branchList, "Schuldnerberatung",                                524);
			self.AddBrancheSuggestorElement(this.branchList, "Schulen",                                          418);
			self.AddBrancheSuggestorElement(this.branchList, "Schulen und Hochschulen",                          41);
			self.AddBrancheSuggestorElement(this.branchList, "Schuster",                                         201);
			self.AddBrancheSuggestorElement(this.branchList, "Schwimmbad",                                       81);
			self.AddBrancheSuggestorElement(this.branchList, "Second Hand",                                      359);
			self.AddBrancheSuggestorElement(this.branchList, "Security",                                         387);
			self.AddBrancheSuggestorElement(this.branchList, "Seminar",                                          495);
			self.AddBrancheSuggestorElement(this.branchList, "Seniorenheim",                                     152);
			self.AddBrancheSuggestorElement(this.branchList, "Sicherheit",                                       280);
			self.AddBrancheSuggestorElement(this.branchList, "Sicherheitsdienst",                                224);
			self.AddBrancheSuggestorElement(this.branchList, "Sicherheitsdienste",                               591);
			self.AddBrancheSuggestorElement(this.branchList, "Sicherheitstechnik",                               346);
			self.AddBrancheSuggestorElement(this.branchList, "Siebdruckerei",                                    368);
			self.AddBrancheSuggestorElement(this.branchList, "Ski",                                              376);
			self.AddBrancheSuggestorElement(this.branchList, "Software",                                         188);
			self.AddBrancheSuggestorElement(this.branchList, "Solar",                                            251);
			self.AddBrancheSuggestorElement(this.branchList, "Solarium",                                         334);
			self.AddBrancheSuggestorElement(this.branchList, "Sonnenstudio",                                     73);
			self.AddBrancheSuggestorElement(this.branchList, "Sozialstation",                                    413);
			self.AddBrancheSuggestorElement(this.branchList, "Spanisches Restaurant",                            208);
			self.AddBrancheSuggestorElement(this.branchList, "Spedition",                                        61);
			self.AddBrancheSuggestorElement(this.branchList, "Spielhalle",                                       348);
			self.AddBrancheSuggestorElement(this.branchList, "Spielwaren",                                       82);
			self.AddBrancheSuggestorElement(this.branchList, "Sport",                                            42);
			self.AddBrancheSuggestorElement(this.branchList, "Sportgeschäft",                                    311);
			self.AddBrancheSuggestorElement(this.branchList, "Sprachschule",                                     577);
			self.AddBrancheSuggestorElement(this.branchList, "Squash",                                           401);
			self.AddBrancheSuggestorElement(this.branchList, "Stadtsparkasse",                                   525);
			self.AddBrancheSuggestorElement(this.branchList, "Stadtverwaltung",                                  99);
			self.AddBrancheSuggestorElement(this.branchList, "Stadtwerke",                                       329);
			self.AddBrancheSuggestorElement(this.branchList, "Stahlbau",                                         250);
			self.AddBrancheSuggestorElement(this.branchList, "Standesamt",                                       342);
			self.AddBrancheSuggestorElement(this.branchList, "Steakhäuser",                                      95);
			self.AddBrancheSuggestorElement(this.branchList, "Steinmetz",                                        234);
			self.AddBrancheSuggestorElement(this.branchList, "Stempel",                                          483);
			self.AddBrancheSuggestorElement(this.branchList, "Steuerberater",                                    17);
			self.AddBrancheSuggestorElement(this.branchList, "Stoffe",                                           366);
			// "Strassenbau" 515 and "Straßenbau" 516 repeat the variant-spelling pattern.
			self.AddBrancheSuggestorElement(this.branchList, "Strassenbau",                                      515);
			self.AddBrancheSuggestorElement(this.branchList, "Straßenbau",                                       516);
			self.AddBrancheSuggestorElement(this.branchList, "Straßenverkehrsamt",                               291);
			self.AddBrancheSuggestorElement(this.branchList, "Strom",                                            427);
			self.AddBrancheSuggestorElement(this.branchList, "Stuckateurbetrieb",                                362);
			self.AddBrancheSuggestorElement(this.branchList, "Supermarkt",                                       109);
			self.AddBrancheSuggestorElement(this.branchList, "Sushi",                                            117);
			self.AddBrancheSuggestorElement(this.branchList, "Tabak",                                            373);
			self.AddBrancheSuggestorElement(this.branchList, "Tankstelle",                                       12);
			self.AddBrancheSuggestorElement(this.branchList, "Tanzschule",                                       166);
			self.AddBrancheSuggestorElement(this.branchList, "Tattoo",                                           218);
			self.AddBrancheSuggestorElement(this.branchList, "Tauchen",                                          512);
			self.AddBrancheSuggestorElement(this.branchList, "Taxi",                                             105);
			self.AddBrancheSuggestorElement(this.branchList, "Taxiunternehmen",                                  11);
			self.AddBrancheSuggestorElement(this.branchList, "Taxizentrale",                                     489);
			self.AddBrancheSuggestorElement(this.branchList, "Telekommunikation",                                39);
			self.AddBrancheSuggestorElement(this.branchList, "Tennis",                                           132);
			self.AddBrancheSuggestorElement(this.branchList, "Teppich",                                          174);
			self.AddBrancheSuggestorElement(this.branchList, "Teppiche",                                         585);
			self.AddBrancheSuggestorElement(this.branchList, "Textil",                                           279);
			self.AddBrancheSuggestorElement(this.branchList, "Textildruck",                                      615);
			self.AddBrancheSuggestorElement(this.branchList, "Textilreinigung",                                  388);
			self.AddBrancheSuggestorElement(this.branchList, "Thai Massage",                                     562);
			// Hyphenated and spaced forms also sort as if the separator were absent. "Thai
			// Massage" precedes "Thai-Restaurant" because "thaim" comes before "thair".
			self.AddBrancheSuggestorElement(this.branchList, "Thai-Restaurant",                                  141);
			self.AddBrancheSuggestorElement(this.branchList, "Theater",                                          185);
			self.AddBrancheSuggestorElement(this.branchList, "Tiefbau",                                          181);
			self.AddBrancheSuggestorElement(this.branchList, "Tierarzt",                                         19);
			self.AddBrancheSuggestorElement(this.branchList, "Tierärzte",                                        269);
			self.AddBrancheSuggestorElement(this.branchList, "Tierbedarf",                                       442);
			self.AddBrancheSuggestorElement(this.branchList, "Tierhandlung",                                     375);
			self.AddBrancheSuggestorElement(this.branchList, "Tierheim",                                         183);
			self.AddBrancheSuggestorElement(this.branchList, "Tierklinik",                                       528);
			self.AddBrancheSuggestorElement(this.branchList, "Tierpark",                                         517);
			self.AddBrancheSuggestorElement(this.branchList, "Tischler",                                         211);
			self.AddBrancheSuggestorElement(this.branchList, "Tonstudio",                                        290);
			self.AddBrancheSuggestorElement(this.branchList, "Transport",                                        656);
			self.AddBrancheSuggestorElement(this.branchList, "Transportbeton",                                   428);
			self.AddBrancheSuggestorElement(this.branchList, "Treppen",                                          293);
			self.AddBrancheSuggestorElement(this.branchList, "Trockenbau",                                       146);
			self.AddBrancheSuggestorElement(this.branchList, "Tuning",                                           592);
			self.AddBrancheSuggestorElement(this.branchList, "Türen",                                            580);
			self.AddBrancheSuggestorElement(this.branchList, "Übersetzer",                                       518);
			self.AddBrancheSuggestorElement(this.branchList, "Uhren",                                            299);
			self.AddBrancheSuggestorElement(this.branchList, "Uhrmacher",                                        383);
			self.AddBrancheSuggestorElement(this.branchList, "Umzug",                                            268);
			self.AddBrancheSuggestorElement(this.branchList, "Umzüge",                                           322);
			self.AddBrancheSuggestorElement(this.branchList, "Universität",                                      479);
			self.AddBrancheSuggestorElement(this.branchList, "Unternehmensberatung",                             657);
			self.AddBrancheSuggestorElement(this.branchList, "Urologe",                                          97);
			self.AddBrancheSuggestorElement(this.branchList, "Veranstaltung",                                    389);
			self.AddBrancheSuggestorElement(this.branchList, "Veranstaltungstechnik",                            167);
			self.AddBrancheSuggestorElement(this.branchList, "Verbraucherzentrale",                              446);
			self.AddBrancheSuggestorElement(this.branchList, "Vereine",                                          240);
			self.AddBrancheSuggestorElement(this.branchList, "Verlag",                                           314);
			self.AddBrancheSuggestorElement(this.branchList, "Vermessung",                                       414);
			self.AddBrancheSuggestorElement(this.branchList, "Vermögensberatung",                                451);
			self.AddBrancheSuggestorElement(this.branchList, "Verpackungen",                                     403);
			self.AddBrancheSuggestorElement(this.branchList, "Versicherung",                                     335);
			self.AddBrancheSuggestorElement(this.branchList, "Versicherungsmakler",                              221);
			self.AddBrancheSuggestorElement(this.branchList, "Vertrieb",                                         238);
			self.AddBrancheSuggestorElement(this.branchList, "Videothek",                                        75);
			self.AddBrancheSuggestorElement(this.branchList, "Volkshochschule",                                  506);
			self.AddBrancheSuggestorElement(this.branchList, "Wäsche",                                           600);
			self.AddBrancheSuggestorElement(this.branchList, "Wäscherei",                                        163);
			self.AddBrancheSuggestorElement(this.branchList, "Waschsalon",                                       254);
			self.AddBrancheSuggestorElement(this.branchList, "Waschstraße",                                      559);
			self.AddBrancheSuggestorElement(this.branchList, "Wasser",                                           390);
			self.AddBrancheSuggestorElement(this.branchList, "Wasserbetten",                                     228);
			self.AddBrancheSuggestorElement(this.branchList, "Webdesign",                                        255);
			self.AddBrancheSuggestorElement(this.branchList, "Weingut",                                          272);
			self.AddBrancheSuggestorElement(this.branchList, "Weinhandel",                                       128);
			self.AddBrancheSuggestorElement(this.branchList, "Wellness",                                         323);
			self.AddBrancheSuggestorElement(this.branchList, "Werbeagentur",                                     53);
			self.AddBrancheSuggestorElement(this.branchList, "Werbetechnik",                                     404);
			self.AddBrancheSuggestorElement(this.branchList, "Werbung",                                          150);
			self.AddBrancheSuggestorElement(this.branchList, "Werkstatt",                                        50);
			self.AddBrancheSuggestorElement(this.branchList, "Werkzeug",                                         204);
			self.AddBrancheSuggestorElement(this.branchList, "Werkzeugmaschinen",                                519);
			self.AddBrancheSuggestorElement(this.branchList, "Wertstoffhof",                                     462);
			self.AddBrancheSuggestorElement(this.branchList, "Wirtschaftsprüfer",                                452);
			self.AddBrancheSuggestorElement(this.branchList, "Wohnbau",                                          616);
			self.AddBrancheSuggestorElement(this.branchList, "Wohnmobile",                                       300);
			self.AddBrancheSuggestorElement(this.branchList, "Wohnwagen",                                        497);
			self.AddBrancheSuggestorElement(this.branchList, "Yoga",                          449);

			// The blank lines around the "Zahn…" entries only group them visually. They have no
			// effect on the list.
			self.AddBrancheSuggestorElement(this.branchList, "Zahnarzt",                     8);
			self.AddBrancheSuggestorElement(this.branchList, "Zahnärzte",                    198);
			// This entry carries 658, the largest number in the table.
			self.AddBrancheSuggestorElement(this.branchList, "Zahnärzte - Kieferorthopädie", 658);

			self.AddBrancheSuggestorElement(this.branchList, "Zahntechnik",                  257);
			self.AddBrancheSuggestorElement(this.branchList, "Zaun",                         561);
			self.AddBrancheSuggestorElement(this.branchList, "Zeitarbeit",                   196);
			self.AddBrancheSuggestorElement(this.branchList, "Zimmerei",                     147);
			self.AddBrancheSuggestorElement(this.branchList, "Zimmermann",                   297);
			self.AddBrancheSuggestorElement(this.branchList, "Zoo",                          241);
			self.AddBrancheSuggestorElement(this.branchList, "Zoohandlung",                  78);
			self.AddBrancheSuggestorElement(this.branchList, "Zulassung",                    478);
			self.AddBrancheSuggestorElement(this.branchList, "Zulassungsstelle",             347);
			// This is the last of 658 calls: 645 before "Yoga", then 3, then 10. Once it returns,
			// the list is complete and the field stays non-null.
			self.AddBrancheSuggestorElement(this.branchList, "Zweirad",                      417);
		}
		// The cached list itself is returned, not a copy. Any element a caller adds, removes or
		// replaces stays in the list and is seen by every later call on this instance.
		return this.branchList;
	}
}
