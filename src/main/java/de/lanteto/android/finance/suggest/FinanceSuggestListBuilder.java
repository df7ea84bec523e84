/*
 * Supplies a fixed catalogue of 343 German category labels to the inherited suggestion machinery
 * by overriding getBranchenList from SuggestListBuilder. The labels cover finance, insurance, law,
 * public offices and a few utilities and telecoms. The list is built lazily: the first call that
 * finds the inherited branchList field null creates an ArrayList, passes each label and its number
 * to the inherited AddBrancheSuggestorElement helper, and stores the list in that field. Every
 * later call returns that same list object. The constructor adds no state, so the inherited field
 * is the only state this class touches, and the object only has to be constructed before the first
 * call.
 */
package de.lanteto.android.finance.suggest;

import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.suggest.SuggestorElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getBranchenList is overridden here. Everything else, including how each element is built
 * from a label and number and how suggestions are later matched, stays with SuggestListBuilder.
 */
public class FinanceSuggestListBuilder extends SuggestListBuilder {

    /**
     * Adds nothing beyond the superclass constructor, so any setup SuggestListBuilder performs,
     * including whatever it leaves in branchList, is already in place before getBranchenList is
     * first called.
     */
    public FinanceSuggestListBuilder() {
        super();
    }

    /**
     * This override never calls super.getBranchenList(), so on an instance of this class the
     * superclass version does not run from here. Callers get exactly the labels listed below, or
     * whatever list the field already held.
     */
    @Override
    public List<SuggestorElement> getBranchenList() {
        // The null test is the only guard. If branchList already holds a list when this method is
        // reached, however it got there, none of the labels below are added and that list is
        // returned unchanged. Once this block has assigned the field, it runs again only if the
        // field is set back to null.
        if (branchList == null) {
            // The new list is stored in the field before any element is added. Each helper call
            // below receives that list as an explicit argument, so the object being filled is the
            // same one the method returns at the end.
            branchList = new ArrayList<SuggestorElement>();
            // Labels are grouped by first letter, A through Z, and the numbers run from 1 to 343
            // in call order without gaps. Within a letter the labels are not sorted
            // alphabetically, so the position of a call, not its spelling, sets the number each
            // label receives. The A group spans 1 to 33, for example Anwaltskanzleien at 1 and
            // Arbeitsförderung at 33.
            AddBrancheSuggestorElement(branchList,"Anwaltskanzleien",1);
            AddBrancheSuggestorElement(branchList,"Anlageberatung",2);
            AddBrancheSuggestorElement(branchList,"Autoleasing",3);
            AddBrancheSuggestorElement(branchList,"Altersvorsorge",4);
            AddBrancheSuggestorElement(branchList,"Arbeitsvermittler",5);
            AddBrancheSuggestorElement(branchList,"Arbeitsmarkt",6);
            AddBrancheSuggestorElement(branchList,"Amtsnotar",7);
            AddBrancheSuggestorElement(branchList,"Arbeitnehmersparzulage",8);
            AddBrancheSuggestorElement(branchList,"Abschlussprüfung",9);
            AddBrancheSuggestorElement(branchList,"Arbeitsrecht",10);
            AddBrancheSuggestorElement(branchList,"Arbeitsgerichte",11);
            AddBrancheSuggestorElement(branchList,"Arbeitsvertrag",12);
            AddBrancheSuggestorElement(branchList,"Arbeitszeugnis",13);
            AddBrancheSuggestorElement(branchList,"Arbeitskampfrecht",14);
            AddBrancheSuggestorElement(branchList,"Arbeitsrechtsberatung",15);
            AddBrancheSuggestorElement(branchList,"Allianz Versicherung",16);
            AddBrancheSuggestorElement(branchList,"Arbeitsschutz",17);
            AddBrancheSuggestorElement(branchList,"AOK",18);
            AddBrancheSuggestorElement(branchList,"Abwasserversorgung",19);
            AddBrancheSuggestorElement(branchList,"Aktienrecht",20);
            AddBrancheSuggestorElement(branchList,"AXA Versicherung",21);
            AddBrancheSuggestorElement(branchList,"Abwasserzweckverband",22);
            AddBrancheSuggestorElement(branchList,"Arbeitsgemeinschaft",23);
            AddBrancheSuggestorElement(branchList,"Auslandskrankenversicherungen",24);
            AddBrancheSuggestorElement(branchList,"Abwasserbeseitigung",25);
            AddBrancheSuggestorElement(branchList,"Aussteuerversicherung",26);
            AddBrancheSuggestorElement(branchList,"Arbeitslosengeld",27);
            AddBrancheSuggestorElement(branchList,"AWD",28);
            AddBrancheSuggestorElement(branchList,"ADAC",29);
            AddBrancheSuggestorElement(branchList,"ARGE",30);
            AddBrancheSuggestorElement(branchList,"Amtsgerichte",31);
            AddBrancheSuggestorElement(branchList,"ARAG Versicherung",32);
            AddBrancheSuggestorElement(branchList,"Arbeitsförderung",33);
            // The B group continues at 34, one past the last A number, and ends at 73, holding 40
            // entries including the eleven prefixed bank labels that follow Banken.
            AddBrancheSuggestorElement(branchList,"Banken",34);
            // Entries 35 through 45 use the form "Bank - name". Several of those names also appear
            // later as plain labels with their own numbers, such as Commerzbank at 75, Hypo
            // Vereinsbank at 156, Postbank at 224, Sparkasse at 272 and Targobank at 303, so the
            // same institution can be offered under two texts.
            AddBrancheSuggestorElement(branchList,"Bank - Commerzbank",35);
            AddBrancheSuggestorElement(branchList,"Bank - Deutsche Bank",36);
            // Labels such as this one contain umlauts and ß. The source must be compiled with the
            // encoding it was saved in, for example UTF-8, or these literals reach the list with
            // different characters. The same bank appears again at 296 with its words in reverse
            // order.
            AddBrancheSuggestorElement(branchList,"Bank - Hypo Vereinsbank",37);
            AddBrancheSuggestorElement(branchList,"Bank - Postbank",38);
            AddBrancheSuggestorElement(branchList,"Bank - Raiffeisenbank",39);
            AddBrancheSuggestorElement(branchList,"Bank - Sparda Bank",40);
            AddBrancheSuggestorElement(branchList,"Bank - Sparkasse",41);
            AddBrancheSuggestorElement(branchList,"Bank - Stadtsparkasse",42);
            AddBrancheSuggestorElement(branchList,"Bank - Targobank",43);
            AddBrancheSuggestorElement(branchList,"Bank - Volksbank",44);
            AddBrancheSuggestorElement(branchList,"Bank - Volksbank",45);
            AddBrancheSuggestorElement(branchList,"Barmenia Versicherung",46);
            AddBrancheSuggestorElement(branchList,"Barmer",47);
            AddBrancheSuggestorElement(branchList,"Base",48);
            AddBrancheSuggestorElement(branchList,"Baudarlehen",49);
            AddBrancheSuggestorElement(branchList,"Baufinanzierung",50);
            AddBrancheSuggestorElement(branchList,"Baugeld",51);
            AddBrancheSuggestorElement(branchList,"Bauspardarlehen",52);
            AddBrancheSuggestorElement(branchList,"Bausparen",53);
            AddBrancheSuggestorElement(branchList,"Bausparen BHW",54);
            AddBrancheSuggestorElement(branchList,"Bausparkasse",55);
            AddBrancheSuggestorElement(branchList,"Bausparkasse Schwäbisch Hall",56);
            AddBrancheSuggestorElement(branchList,"Bauzulage",57);
            AddBrancheSuggestorElement(branchList,"Beteiligungsgesellschaft",58);
            AddBrancheSuggestorElement(branchList,"Beteiligungskapital",59);
            AddBrancheSuggestorElement(branchList,"Betreuungsrecht",60);
            AddBrancheSuggestorElement(branchList,"Betriebskostenabrechnung",61);
            AddBrancheSuggestorElement(branchList,"Betriebsprüfung",62);
            AddBrancheSuggestorElement(branchList,"Betriebsveräußerung",63);
            AddBrancheSuggestorElement(branchList,"Bezirksnotar",64);
            AddBrancheSuggestorElement(branchList,"BHW",65);
            AddBrancheSuggestorElement(branchList,"BKK",66);
            AddBrancheSuggestorElement(branchList,"Bodenrichtwert",67);
            AddBrancheSuggestorElement(branchList,"Buchprüfer",68);
            AddBrancheSuggestorElement(branchList,"Budgetberatung",69);
            AddBrancheSuggestorElement(branchList,"Bundespatentgericht",70);
            AddBrancheSuggestorElement(branchList,"Bundespolizeibehörde",71);
            AddBrancheSuggestorElement(branchList,"Bundesversorgungsamt",72);
            AddBrancheSuggestorElement(branchList,"BW Bank",73);
            // Five C labels take 74 through 78. Commerzbank here is the plain form of the prefixed
            // entry at 35.
            AddBrancheSuggestorElement(branchList,"Consulting",74);
            AddBrancheSuggestorElement(branchList,"Commerzbank",75);
            AddBrancheSuggestorElement(branchList,"Continentale Versicherung",76);
            AddBrancheSuggestorElement(branchList,"Citibank",77);
            AddBrancheSuggestorElement(branchList,"Central Krankenversicherung",78);
            // The D group runs from 79 to 97, 19 entries. Short forms with digits or mixed case,
            // such as D2 and Dpd, are passed exactly as written, because nothing in this method
            // changes case or spacing.
            AddBrancheSuggestorElement(branchList,"Deutsche Bank",79);
            AddBrancheSuggestorElement(branchList,"DHL",80);
            AddBrancheSuggestorElement(branchList,"Darlehen",81);
            AddBrancheSuggestorElement(branchList,"Depotverwaltung",82);
            AddBrancheSuggestorElement(branchList,"Darlehenszinsen",83);
            AddBrancheSuggestorElement(branchList,"Dpd",84);
            AddBrancheSuggestorElement(branchList,"Dekra",85);
            AddBrancheSuggestorElement(branchList,"Denkmalschutz",86);
            AddBrancheSuggestorElement(branchList,"Debeka",87);
            AddBrancheSuggestorElement(branchList,"Deutsche Bank",88);
            AddBrancheSuggestorElement(branchList,"DAK",89);
            AddBrancheSuggestorElement(branchList,"Deutsche Post",90);
            AddBrancheSuggestorElement(branchList,"DEVK Versicherung",91);
            AddBrancheSuggestorElement(branchList,"Datenbankrecherche",92);
            AddBrancheSuggestorElement(branchList,"Deutsche Telekom",93);
            AddBrancheSuggestorElement(branchList,"DBV-Winterthur Versicherung",94);
            AddBrancheSuggestorElement(branchList,"D2",95);
            AddBrancheSuggestorElement(branchList,"DAS Versicherung",96);
            AddBrancheSuggestorElement(branchList,"DKV Versicherung",97);
            // The E group spans 98 to 109. Both E.ON at 106 and EON at 109 are listed, so the
            // dotted and undotted spellings each get their own number.
            AddBrancheSuggestorElement(branchList,"Einkommensteuererklärung",98);
            AddBrancheSuggestorElement(branchList,"Erbschaftssteuer",99);
            AddBrancheSuggestorElement(branchList,"Eigentumsverwaltung",100);
            AddBrancheSuggestorElement(branchList,"Eigenheimzulage",101);
            AddBrancheSuggestorElement(branchList,"Ehevertrag",102);
            AddBrancheSuggestorElement(branchList,"Eigenkapital",103);
            AddBrancheSuggestorElement(branchList,"Europarecht",104);
            AddBrancheSuggestorElement(branchList,"Erdgasversorgung",105);
            AddBrancheSuggestorElement(branchList,"E.ON",106);
            AddBrancheSuggestorElement(branchList,"Ergo Direkt Versicherung",107);
            AddBrancheSuggestorElement(branchList,"Erlebensfallversicherung",108);
            AddBrancheSuggestorElement(branchList,"EON",109);
            // The F group covers 110 to 127, eighteen labels, beginning with Fachanwälte and
            // ending with Finanzgerichte.
            AddBrancheSuggestorElement(branchList,"Fachanwälte",110);
            AddBrancheSuggestorElement(branchList,"Finanz",111);
            AddBrancheSuggestorElement(branchList,"Finanzmanagement",112);
            AddBrancheSuggestorElement(branchList,"Folgeprovision",113);
            AddBrancheSuggestorElement(branchList,"Finanzberater",114);
            AddBrancheSuggestorElement(branchList,"Finanzdienstleistung",115);
            AddBrancheSuggestorElement(branchList,"Finanzmakler",116);
            AddBrancheSuggestorElement(branchList,"Finanzservice",117);
            AddBrancheSuggestorElement(branchList,"Finanzoptimierung",118);
            AddBrancheSuggestorElement(branchList,"Finanzierung",119);
            AddBrancheSuggestorElement(branchList,"Festzins",120);
            AddBrancheSuggestorElement(branchList,"Fernwärme",121);
            AddBrancheSuggestorElement(branchList,"Fondsbetreuung",122);
            AddBrancheSuggestorElement(branchList,"Forderungsmanagement",123);
            AddBrancheSuggestorElement(branchList,"Forderungsinkasso",124);
            AddBrancheSuggestorElement(branchList,"Fernabsatzvertrag",125);
            AddBrancheSuggestorElement(branchList,"Fachinformation",126);
            AddBrancheSuggestorElement(branchList,"Finanzgerichte",127);
            // The G group spans 128 to 144, seventeen entries. Insurers named here, such as
            // Gothaer at 141 and Generali at 142, reappear under the "Versicherung - " prefix in
            // the V group.
            AddBrancheSuggestorElement(branchList,"Geldanlage",128);
            AddBrancheSuggestorElement(branchList,"Gewerbesteuer",129);
            AddBrancheSuggestorElement(branchList,"Geldautomaten",130);
            AddBrancheSuggestorElement(branchList,"Grundstücksabrechnung",131);
            AddBrancheSuggestorElement(branchList,"Gesetzliche Krankenkassen",132);
            AddBrancheSuggestorElement(branchList,"Gewerberaummietrecht",133);
            AddBrancheSuggestorElement(branchList,"Grundstücksrecht",134);
            AddBrancheSuggestorElement(branchList,"Gerichte",135);
            AddBrancheSuggestorElement(branchList,"Gewerkschaft",136);
            AddBrancheSuggestorElement(branchList,"Geburtsurkunde",137);
            AddBrancheSuggestorElement(branchList,"Grundstückswertermittlung",138);
            AddBrancheSuggestorElement(branchList,"Grundbesitzerhaftpflicht",139);
            AddBrancheSuggestorElement(branchList,"Grundstücksgutachten",140);
            AddBrancheSuggestorElement(branchList,"Gothaer Versicherung",141);
            AddBrancheSuggestorElement(branchList,"Generali Versicherung",142);
            AddBrancheSuggestorElement(branchList,"Gerichtskosten",143);
            AddBrancheSuggestorElement(branchList,"Gerling Versicherung",144);
            // The H group covers 145 to 157, thirteen labels. HUK Coburg at 149 and HDI at 155
            // also return later in prefixed form.
            AddBrancheSuggestorElement(branchList,"Hausverwalter",145);
            AddBrancheSuggestorElement(branchList,"Heuerbüro",146);
            AddBrancheSuggestorElement(branchList,"Handelsbilanz",147);
            AddBrancheSuggestorElement(branchList,"Holding",148);
            AddBrancheSuggestorElement(branchList,"HUK Coburg",149);
            AddBrancheSuggestorElement(branchList,"Handelsvertrag",150);
            AddBrancheSuggestorElement(branchList,"Hermes",151);
            AddBrancheSuggestorElement(branchList,"Hypothekensachverständiger",152);
            AddBrancheSuggestorElement(branchList,"Handelsgesetzbuch",153);
            AddBrancheSuggestorElement(branchList,"Haustürgeschäft",154);
            AddBrancheSuggestorElement(branchList,"HDI Versicherung",155);
            AddBrancheSuggestorElement(branchList,"Hypo Vereinsbank",156);
            AddBrancheSuggestorElement(branchList,"Haftpflichtversicherung",157);
            AddBrancheSuggestorElement(branchList,"Immissionsschutzrecht",158);
            AddBrancheSuggestorElement(branchList,"Immobilien",159);
            AddBrancheSuggestorElement(branchList,"Investments",160);
            AddBrancheSuggestorElement(branchList,"Innung",161);
            AddBrancheSuggestorElement(branchList,"Immobilienfinanzierung",162);
            AddBrancheSuggestorElement(branchList,"Investmentgesellschaft",163);
            AddBrancheSuggestorElement(branchList,"Immobilienfond",164);
            AddBrancheSuggestorElement(branchList,"Inkasso",165);
            AddBrancheSuggestorElement(branchList,"Insolvenz",166);
            AddBrancheSuggestorElement(branchList,"Insolvenzverwaltungen",167);
            AddBrancheSuggestorElement(branchList,"IKK",168);
            AddBrancheSuggestorElement(branchList,"Informationsdienstleistung",169);
            AddBrancheSuggestorElement(branchList,"Iduna Versicherung",170);
            AddBrancheSuggestorElement(branchList,"Immaterialgüterrecht",171);
            // Only three J labels follow, 172 through 174.
            AddBrancheSuggestorElement(branchList,"Jobvermittlung",172);
            AddBrancheSuggestorElement(branchList,"Jahresabschluss",173);
            AddBrancheSuggestorElement(branchList,"Justizbehörde",174);
            // The K group runs from 175 to 190, sixteen entries. Krankenkasse AOK at 181 and
            // Krankenkasse BKK at 185 pair a general prefix with the bare abbreviations listed at
            // 18 and 66.
            AddBrancheSuggestorElement(branchList,"Körperschaftsteuer",175);
            AddBrancheSuggestorElement(branchList,"Kreditinstitut",176);
            AddBrancheSuggestorElement(branchList,"Kündigung",177);
            AddBrancheSuggestorElement(branchList,"Kündigungsschutz",178);
            AddBrancheSuggestorElement(branchList,"Kapitalbeteiligungsgesellschaft",179);
            AddBrancheSuggestorElement(branchList,"Krankenpflegeverein",180);
            AddBrancheSuggestorElement(branchList,"Krankenkasse AOK",181);
            AddBrancheSuggestorElement(branchList,"Kaufvertrag",182);
            AddBrancheSuggestorElement(branchList,"Kfz-Versicherung",183);
            AddBrancheSuggestorElement(branchList,"Konkurs",184);
            AddBrancheSuggestorElement(branchList,"Krankenkasse BKK",185);
            AddBrancheSuggestorElement(branchList,"Krankenzusatzversicherung",186);
            AddBrancheSuggestorElement(branchList,"Kommunalverband",187);
            AddBrancheSuggestorElement(branchList,"Krankenversicherungsrecht",188);
            AddBrancheSuggestorElement(branchList,"Kennzeichenrecht",189);
            AddBrancheSuggestorElement(branchList,"Kabel Deutschland",190);
            // The L group spans 191 to 201, eleven labels, and ends with Landesbank at 201.
            AddBrancheSuggestorElement(branchList,"Lohnsteuer",191);
            AddBrancheSuggestorElement(branchList,"Liegenschaftsverwaltung",192);
            AddBrancheSuggestorElement(branchList,"LVM Versicherung",193);
            AddBrancheSuggestorElement(branchList,"Lohnbuchführung",194);
            AddBrancheSuggestorElement(branchList,"Lebensberatung",195);
            AddBrancheSuggestorElement(branchList,"Landeskriminalamt",196);
            AddBrancheSuggestorElement(branchList,"Landespolizei",197);
            AddBrancheSuggestorElement(branchList,"LBS",198);
            AddBrancheSuggestorElement(branchList,"Lizenzvertrag",199);
            AddBrancheSuggestorElement(branchList,"Lebensversicherer",200);
            AddBrancheSuggestorElement(branchList,"Landesbank",201);
            // The M group covers 202 to 212, eleven entries, mixing rental topics with mobile
            // phone providers.
            AddBrancheSuggestorElement(branchList,"Mietnebenkostenabrechnung",202);
            AddBrancheSuggestorElement(branchList,"Mietenbuchhaltung",203);
            AddBrancheSuggestorElement(branchList,"Mobilfunk",204);
            AddBrancheSuggestorElement(branchList,"Mobiltelefon",205);
            AddBrancheSuggestorElement(branchList,"Mietrecht",206);
            AddBrancheSuggestorElement(branchList,"Mieterhöhung",207);
            AddBrancheSuggestorElement(branchList,"Mietminderung",208);
            AddBrancheSuggestorElement(branchList,"Mahnverfahren",209);
            AddBrancheSuggestorElement(branchList,"Markenamt",210);
            AddBrancheSuggestorElement(branchList,"Mobilfunknummer",211);
            AddBrancheSuggestorElement(branchList,"Mobilcom Shop",212);
            // N has a single label at 213, and O follows with two labels at 214 and 215.
            AddBrancheSuggestorElement(branchList,"Notare",213);
            AddBrancheSuggestorElement(branchList,"Ordnungsdienst",214);
            AddBrancheSuggestorElement(branchList,"O2 Shop",215);
            // The P group spans 216 to 226, eleven entries, ending with Pensionsversicherung at
            // 226.
            AddBrancheSuggestorElement(branchList,"Planungsrechnung",216);
            AddBrancheSuggestorElement(branchList,"Polizei",217);
            AddBrancheSuggestorElement(branchList,"Private Krankenversicherung",218);
            AddBrancheSuggestorElement(branchList,"Polizeivollzugsdienst",219);
            AddBrancheSuggestorElement(branchList,"Patentamt",220);
            AddBrancheSuggestorElement(branchList,"Privatinsolvenz",221);
            AddBrancheSuggestorElement(branchList,"Provinzial Versicherung",222);
            AddBrancheSuggestorElement(branchList,"Pflegeversicherung",223);
            AddBrancheSuggestorElement(branchList,"Postbank",224);
            AddBrancheSuggestorElement(branchList,"Postbank",225);
            AddBrancheSuggestorElement(branchList,"Pensionsversicherung",226);
            // The R group opens with the plain label Rechtsanwälte at 227, followed by 29 labels
            // of the form "Rechtsanwälte - field" from 228 to 256. Some fields appear both alone
            // and in a combined form, for example Medizinrecht at 240 beside Medizinrecht und
            // Gesundheitsrecht at 241, and Vertragsrecht at 252 beside Vertragsrecht und Kaufrecht
            // at 253.
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte",227);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Arbeitsrecht",228);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Baurecht und Architektenrecht",229);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - EDV- und IT-Recht",230);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Ehe- und Familienrecht",231);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Erbrecht",232);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Gesellschaftsrecht",233);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Gewerblicher Rechtsschutz",234);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Handelsrecht und Wirtschaftsrecht",235);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Immobilienrecht und Wohnungseigentumsrecht",236);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Insolvenzrecht",237);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Markenrecht",238);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Mediation",239);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Medizinrecht",240);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Medizinrecht und Gesundheitsrecht",241);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Mietrecht und Pachtrecht",242);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Öffentliches Recht und Verwaltungsrecht",243);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Patentrecht",244);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Sozialrecht und Sozialversicherungsrecht",245);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Steuerrecht",246);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Strafrecht",247);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Urheber- und Verlagsrecht",248);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Verkehrsrecht",249);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Versicherungsrecht",250);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Versicherungsrecht und Anlegerrecht",251);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Vertragsrecht",252);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Vertragsrecht und Kaufrecht",253);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Wettbewerbsrecht",254);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Wirtschaftsrecht",255);
            AddBrancheSuggestorElement(branchList,"Rechtsanwälte - Zivilrecht",256);
            // The remaining R labels, 257 through 267, have no prefix. With the lawyer entries,
            // the R group totals 41 labels, the largest letter group in the list.
            AddBrancheSuggestorElement(branchList,"Rendite",257);
            AddBrancheSuggestorElement(branchList,"Raiffeisen Volksbank",258);
            AddBrancheSuggestorElement(branchList,"Raumrecht",259);
            AddBrancheSuggestorElement(branchList,"Reisekrankenversicherung",260);
            AddBrancheSuggestorElement(branchList,"Risikoversicherung",261);
            AddBrancheSuggestorElement(branchList,"Rentenberatungen",262);
            AddBrancheSuggestorElement(branchList,"Rentenablehnung",263);
            AddBrancheSuggestorElement(branchList,"Rechtsschutzversicherung",264);
            AddBrancheSuggestorElement(branchList,"Raab Karcher",265);
            AddBrancheSuggestorElement(branchList,"Rundfunkfreiheit",266);
            AddBrancheSuggestorElement(branchList,"Reisebank",267);
            // The S group spans 268 to 297, thirty entries, and mixes tax, banking, public-office
            // and telecom labels. Sparda at 293 and Sparda Bank at 294 are separate entries with
            // separate numbers.
            AddBrancheSuggestorElement(branchList,"Steuerberater",268);
            AddBrancheSuggestorElement(branchList,"Steuererklärung",269);
            AddBrancheSuggestorElement(branchList,"Strategieberatung",270);
            AddBrancheSuggestorElement(branchList,"Sondereigentumsverwaltung",271);
            AddBrancheSuggestorElement(branchList,"Sparkasse",272);
            AddBrancheSuggestorElement(branchList,"Stadtsparkasse",273);
            AddBrancheSuggestorElement(branchList,"Sonderbilanz",274);
            AddBrancheSuggestorElement(branchList,"Sonderprüfung",275);
            AddBrancheSuggestorElement(branchList,"Steuergutachten",276);
            AddBrancheSuggestorElement(branchList,"Steuerprüfung",277);
            AddBrancheSuggestorElement(branchList,"Stromversorgung",278);
            AddBrancheSuggestorElement(branchList,"Scheidungsrecht",279);
            AddBrancheSuggestorElement(branchList,"Sorgerecht",280);
            AddBrancheSuggestorElement(branchList,"Stadtrat",281);
            AddBrancheSuggestorElement(branchList,"Stadverwaltung",282);
            AddBrancheSuggestorElement(branchList,"Sozialhilfe",283);
            AddBrancheSuggestorElement(branchList,"Schulberatungsstelle",284);
            AddBrancheSuggestorElement(branchList,"Sozialberater",285);
            AddBrancheSuggestorElement(branchList,"Steuerverwaltung",286);
            AddBrancheSuggestorElement(branchList,"Shop Vodafone",287);
            AddBrancheSuggestorElement(branchList,"Sozialversicherung",288);
            AddBrancheSuggestorElement(branchList,"Standesamt",289);
            AddBrancheSuggestorElement(branchList,"Sanierungsberatung",290);
            AddBrancheSuggestorElement(branchList,"Signal Iduna Versicherung",291);
            AddBrancheSuggestorElement(branchList,"Sozialamt",292);
            AddBrancheSuggestorElement(branchList,"Sparda",293);
            AddBrancheSuggestorElement(branchList,"Sparda Bank",294);
            AddBrancheSuggestorElement(branchList,"Santander Bank",295);
            AddBrancheSuggestorElement(branchList,"Schwäbisch Hall Bausparkasse",296);
            AddBrancheSuggestorElement(branchList,"Sachversicherung",297);
            // The T group covers 298 to 304, seven labels. TK Krankenkasse at 299 and Techniker
            // Krankenkasse at 304 are two texts for one fund.
            AddBrancheSuggestorElement(branchList,"Testament",298);
            AddBrancheSuggestorElement(branchList,"TK Krankenkasse",299);
            AddBrancheSuggestorElement(branchList,"Telekom",300);
            AddBrancheSuggestorElement(branchList,"Tarifvertrag",301);
            AddBrancheSuggestorElement(branchList,"Todesfallversicherung",302);
            AddBrancheSuggestorElement(branchList,"Targobank",303);
            AddBrancheSuggestorElement(branchList,"Techniker Krankenkasse",304);
            // Four U labels take 305 through 308.
            AddBrancheSuggestorElement(branchList,"Umsatzsteuer",305);
            AddBrancheSuggestorElement(branchList,"Urkunde",306);
            AddBrancheSuggestorElement(branchList,"Unterhaltsrecht",307);
            AddBrancheSuggestorElement(branchList,"Unternehmensbeteiligung",308);
            // The V group opens with Versicherung at 309, then sixteen "Versicherung - name"
            // labels from 310 to 325. The lowercase continentale at 312 is passed as written.
            // Later entries at 328, 331 and 334 use "Versicherung name" without the dash, so two
            // prefix styles coexist, and many insurers also appear a third time as "name
            // Versicherung" under their own initial letter.
            AddBrancheSuggestorElement(branchList,"Versicherung",309);
            AddBrancheSuggestorElement(branchList,"Versicherung - Provinzial",310);
            AddBrancheSuggestorElement(branchList,"Versicherung - DEVK",311);
            AddBrancheSuggestorElement(branchList,"Versicherung - continentale",312);
            AddBrancheSuggestorElement(branchList,"Versicherung - Ergo Direkt",313);
            AddBrancheSuggestorElement(branchList,"Versicherung - HUK Coburg",314);
            AddBrancheSuggestorElement(branchList,"Versicherung - Gothaer",315);
            AddBrancheSuggestorElement(branchList,"Versicherung - Victoria",316);
            AddBrancheSuggestorElement(branchList,"Versicherung - VGH",317);
            AddBrancheSuggestorElement(branchList,"Versicherung - Generali",318);
            AddBrancheSuggestorElement(branchList,"Versicherung - Zürich",319);
            AddBrancheSuggestorElement(branchList,"Versicherung - Barmenia",320);
            AddBrancheSuggestorElement(branchList,"Versicherung - Gerling",321);
            AddBrancheSuggestorElement(branchList,"Versicherung - HDI",322);
            AddBrancheSuggestorElement(branchList,"Versicherung - R & V",323);
            AddBrancheSuggestorElement(branchList,"Versicherung - DKV",324);
            AddBrancheSuggestorElement(branchList,"Versicherung - Deutscher Ring",325);
            // The unprefixed V labels from 326 to 335 complete a V group of 27 entries.
            AddBrancheSuggestorElement(branchList,"Vermögensberater",326);
            AddBrancheSuggestorElement(branchList,"Volksbank",327);
            AddBrancheSuggestorElement(branchList,"Versicherung Allianz",328);
            AddBrancheSuggestorElement(branchList,"Vermögensmanagement",329);
            AddBrancheSuggestorElement(branchList,"VR Bank",330);
            AddBrancheSuggestorElement(branchList,"Versicherung Ergo",331);
            AddBrancheSuggestorElement(branchList,"Verbraucherberatung",332);
            AddBrancheSuggestorElement(branchList,"Vodafone",333);
            AddBrancheSuggestorElement(branchList,"Versicherung AXA",334);
            AddBrancheSuggestorElement(branchList,"Vertragsgestaltungen",335);
            // The W group spans 336 to 340, five labels.
            AddBrancheSuggestorElement(branchList,"Wohnungseigentumsverwaltung",336);
            AddBrancheSuggestorElement(branchList,"Wirtschaftsprüfer",337);
            AddBrancheSuggestorElement(branchList,"Wüstenrot",338);
            AddBrancheSuggestorElement(branchList,"Wohngeldkasse",339);
            AddBrancheSuggestorElement(branchList,"WWK Versicherung",340);
            // The Z group closes the list at 341 to 343. Zurich is spelled here without the
            // umlaut, while the prefixed entry at 319 uses Zürich, so both spellings are present.
            AddBrancheSuggestorElement(branchList,"Zollrecht",341);
            AddBrancheSuggestorElement(branchList,"Zahlungsunfähigkeit",342);
            // This call passes 343, the highest number. Appending a new entry after it with 344
            // keeps the sequence gap-free. Because the numbers are literals rather than positions,
            // moving a line keeps its number, and inserting a line in the middle does not renumber
            // the others.
            AddBrancheSuggestorElement(branchList,"Zurich Versicherung",343);
        }
        // Returns the field itself, not a copy, so every caller shares one list. A change that any
        // caller makes to it is seen on later calls, which skip the building block because the
        // field is no longer null.
        return branchList;
    }

}
