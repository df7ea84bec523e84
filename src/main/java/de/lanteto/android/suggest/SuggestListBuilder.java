package de.lanteto.android.suggest;

import android.app.Activity;

import de.lanteto.android.vertical.VerticalCustomizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds fixed suggestion data for each list kind as SuggestorElement lists, each element pairing a
 * name with an int priority. One shared instance is reached through getInstance. Fields and
 * helpers are protected so the builder returned by the factory can fill or replace them.
 */
public class SuggestListBuilder
{
    /**
     * These codes name the suggestion-list kinds and run from 1 to 9 without gaps. Each value must
     * stay distinct, because the int alone tells one kind from another.
     */
    public final static int SUGGESTLIST_CITY = 1;
    public final static int SUGGESTLIST_BRANCH = 2;
    /**
     * Code 3 is the only one of the nine codes with no element list or string list field below.
     * The other eight kinds each have one field of both.
     */
    public final static int SUGGESTLIST_CALLLOG = 3;
    public final static int SUGGESTLIST_CASHGROUP = 4;
    public final static int SUGGESTLIST_EMERGENCY = 5;
    public final static int SUGGESTLIST_FASTFOOD = 6;
    public final static int SUGGESTLIST_COFFEEHOUSE = 7;
    public final static int SUGGESTLIST_FIRSTNAME = 8;
    public final static int SUGGESTLIST_SURNAME = 9;
    
    
    
    /**
     * This stays null until getInstance first runs. Being protected and static, it can also be
     * assigned directly by same-package code or a subclass, and getInstance then returns that
     * object without calling the factory.
     */
    protected static SuggestListBuilder instance = null;
    


    /**
     * Creates the shared builder through VerticalCustomizer.createSuggestListBuilder on the first
     * call and returns that same object on every later call. If the factory yields null, the field
     * stays null and the next call asks the factory again.
     */
    public static SuggestListBuilder getInstance() {
    	if (instance == null) {
    		instance = VerticalCustomizer.createSuggestListBuilder();
    	} 
    	return instance;
    }

    /**
     * There is one element list per kind, and each is null until something assigns it. In this
     * class only getCityList assigns one, so the other lists read as null unless code elsewhere
     * sets them.
     */
    protected List<SuggestorElement> cityList = null;
    protected List<SuggestorElement> branchList = null;
    protected List<SuggestorElement> cashgroupList = null;
    protected List<SuggestorElement> emergencyList = null;
    protected List<SuggestorElement> fastfoodList = null;
    protected List<SuggestorElement> coffeehouseList = null;
    protected List<SuggestorElement> firstNameList = null;
    protected List<SuggestorElement> surNameList = null;
    

    /**
     * These are plain-name counterparts of the element lists above, one per kind in the same
     * order. Each starts as null.
     */
    protected List<String> cityStringList = null;
    protected List<String> branchStringList = null;
    protected List<String> cashgroupStringList = null;
    protected List<String> emergencyStringList = null;
    protected List<String> fastfoodStringList = null;
    protected List<String> coffeehouseStringList = null;
    protected List<String> firstNameStringList = null;
    protected List<String> surNameStringList = null;

	/**
	 * Appends one element with the given name and priority to the list passed in. The cityList
	 * parameter hides the field of the same name, so the element goes into whatever list the
	 * caller passes, which need not be the field.
	 */
	protected void AddCitySuggestorElement(List<SuggestorElement> cityList, String _name, int _priority) {
		SuggestorElement oSuggestorElement = new SuggestorElement();
		oSuggestorElement.name = _name;
		oSuggestorElement.priority = _priority;
		// Neither a duplicate name nor a null name is rejected, so every call grows the list by
		// exactly one element. A null list argument throws NullPointerException here, after the
		// element has been built.
		cityList.add(oSuggestorElement);
	}

    /**
     * This works exactly like AddCitySuggestorElement. The branchList parameter hides the field of
     * the same name, so the element goes into the list passed in, not necessarily the field.
     */
    protected void AddBrancheSuggestorElement(List<SuggestorElement> branchList, String _name, int _priority) {
    	SuggestorElement oSuggestorElement = new SuggestorElement();
		oSuggestorElement.name = _name;
		oSuggestorElement.priority = _priority;
		branchList.add(oSuggestorElement);
	}

	/**
	 * Fills the cityList field with the fixed set of city names and returns it. The list has 1000
	 * elements in ascending priority order from 1 to 1000. Each call rebuilds the list, so its
	 * contents are the same after every call.
	 */
	public List<SuggestorElement> getCityList(Activity activity)
    {
       
        // A fresh ArrayList replaces the field on every call instead of the old one being cleared,
        // so a list returned by an earlier call keeps its own 1000 entries and is not changed by
        // this call. Appending to the old list instead would leave 2000 entries after a second
        // call, with every name twice.
        cityList = new ArrayList<SuggestorElement>();

		// Priorities run 1, 2, 3 and so on in the same order as the calls, so the element at list
		// index i has priority i + 1. "Berlin" is at index 0 with priority 1, and the entry at
		// index 999 has priority 1000. Inserting a name in the middle means renumbering every
		// entry after it; otherwise two entries share a priority and the numbers stop matching
		// positions.
		AddCitySuggestorElement(cityList, "Berlin", 1);
		AddCitySuggestorElement(cityList, "Hamburg", 2);
		// Names here contain umlauts and ß. They survive only if the source file is compiled with
		// the same character encoding it was saved in; with a mismatched encoding these string
		// literals turn into different characters.
		AddCitySuggestorElement(cityList, "München", 3);
		AddCitySuggestorElement(cityList, "Köln", 4);
		AddCitySuggestorElement(cityList, "Frankfurt am Main", 5);
		AddCitySuggestorElement(cityList, "Essen", 6);
		AddCitySuggestorElement(cityList, "Dortmund", 7);
		AddCitySuggestorElement(cityList, "Stuttgart", 8);
		AddCitySuggestorElement(cityList, "Düsseldorf", 9);
		AddCitySuggestorElement(cityList, "Bremen", 10);
		AddCitySuggestorElement(cityList, "Duisburg", 11);
		AddCitySuggestorElement(cityList, "Hannover", 12);
		AddCitySuggestorElement(cityList, "Leipzig", 13);
		AddCitySuggestorElement(cityList, "Nürnberg", 14);
		AddCitySuggestorElement(cityList, "Dresden", 15);
		AddCitySuggestorElement(cityList, "Bochum", 16);
		AddCitySuggestorElement(cityList, "Wuppertal", 17);
		AddCitySuggestorElement(cityList, "Bielefeld", 18);
		AddCitySuggestorElement(cityList, "Mannheim", 19);
		AddCitySuggestorElement(cityList, "Bonn", 20);
		AddCitySuggestorElement(cityList, "Gelsenkirchen", 21);
		AddCitySuggestorElement(cityList, "Karlsruhe", 22);
		AddCitySuggestorElement(cityList, "Wiesbaden", 23);
		AddCitySuggestorElement(cityList, "Münster", 24);
		AddCitySuggestorElement(cityList, "Mönchengladbach", 25);
		AddCitySuggestorElement(cityList, "Chemnitz", 26);
		AddCitySuggestorElement(cityList, "Augsburg", 27);
		AddCitySuggestorElement(cityList, "Halle", 28);
		AddCitySuggestorElement(cityList, "Braunschweig", 29);
		AddCitySuggestorElement(cityList, "Aachen", 30);
		AddCitySuggestorElement(cityList, "Krefeld", 31);
		AddCitySuggestorElement(cityList, "Magdeburg", 32);
		AddCitySuggestorElement(cityList, "Kiel", 33);
		AddCitySuggestorElement(cityList, "Oberhausen", 34);
		AddCitySuggestorElement(cityList, "Lübeck", 35);
		AddCitySuggestorElement(cityList, "Hagen", 36);
		AddCitySuggestorElement(cityList, "Rostock", 37);
		AddCitySuggestorElement(cityList, "Freiburg im Breisgau", 38);
		AddCitySuggestorElement(cityList, "Erfurt", 39);
		AddCitySuggestorElement(cityList, "Kassel", 40);
		AddCitySuggestorElement(cityList, "Saarbrücken", 41);
		AddCitySuggestorElement(cityList, "Mainz", 42);
		AddCitySuggestorElement(cityList, "Hamm", 43);
		AddCitySuggestorElement(cityList, "Herne", 44);
		AddCitySuggestorElement(cityList, "Mülheim an der Ruhr", 45);
		AddCitySuggestorElement(cityList, "Solingen", 46);
		AddCitySuggestorElement(cityList, "Osnabrück", 47);
		AddCitySuggestorElement(cityList, "Ludwigshafen am Rhein", 48);
		AddCitySuggestorElement(cityList, "Leverkusen", 49);
		AddCitySuggestorElement(cityList, "Oldenburg", 50);
		AddCitySuggestorElement(cityList, "Neuss", 51);
		AddCitySuggestorElement(cityList, "Heidelberg", 52);
		AddCitySuggestorElement(cityList, "Darmstadt", 53);
		AddCitySuggestorElement(cityList, "Paderborn", 54);
		AddCitySuggestorElement(cityList, "Potsdam", 55);
		AddCitySuggestorElement(cityList, "Würzburg", 56);
		AddCitySuggestorElement(cityList, "Regensburg", 57);
		AddCitySuggestorElement(cityList, "Recklinghausen", 58);
		AddCitySuggestorElement(cityList, "Göttingen", 59);
		AddCitySuggestorElement(cityList, "Bremerhaven", 60);
		AddCitySuggestorElement(cityList, "Wolfsburg", 61);
		AddCitySuggestorElement(cityList, "Bottrop", 62);
		AddCitySuggestorElement(cityList, "Remscheid", 63);
		AddCitySuggestorElement(cityList, "Heilbronn", 64);
		AddCitySuggestorElement(cityList, "Pforzheim", 65);
		AddCitySuggestorElement(cityList, "Offenbach am Main", 66);
		AddCitySuggestorElement(cityList, "Ulm", 67);
		AddCitySuggestorElement(cityList, "Ingolstadt", 68);
		AddCitySuggestorElement(cityList, "Gera", 69);
		AddCitySuggestorElement(cityList, "Salzgitter", 70);
		AddCitySuggestorElement(cityList, "Cottbus", 71);
		AddCitySuggestorElement(cityList, "Reutlingen", 72);
		AddCitySuggestorElement(cityList, "Fürth", 73);
		AddCitySuggestorElement(cityList, "Siegen", 74);
		AddCitySuggestorElement(cityList, "Koblenz", 75);
		AddCitySuggestorElement(cityList, "Moers", 76);
		AddCitySuggestorElement(cityList, "Bergisch Gladbach", 77);
		AddCitySuggestorElement(cityList, "Zwickau", 78);
		AddCitySuggestorElement(cityList, "Hildesheim", 79);
		AddCitySuggestorElement(cityList, "Witten", 80);
		AddCitySuggestorElement(cityList, "Schwerin", 81);
		AddCitySuggestorElement(cityList, "Erlangen", 82);
		AddCitySuggestorElement(cityList, "Kaiserslautern", 83);
		AddCitySuggestorElement(cityList, "Trier", 84);
		AddCitySuggestorElement(cityList, "Jena", 85);
		AddCitySuggestorElement(cityList, "Iserlohn", 86);
		AddCitySuggestorElement(cityList, "Gütersloh", 87);
		AddCitySuggestorElement(cityList, "Marl", 88);
		AddCitySuggestorElement(cityList, "Lünen", 89);
		AddCitySuggestorElement(cityList, "Düren", 90);
		AddCitySuggestorElement(cityList, "Ratingen", 91);
		AddCitySuggestorElement(cityList, "Velbert", 92);
		AddCitySuggestorElement(cityList, "Esslingen am Neckar", 93);
		AddCitySuggestorElement(cityList, "Hanau", 94);
		AddCitySuggestorElement(cityList, "Ludwigsburg", 95);
		AddCitySuggestorElement(cityList, "Wilhelmshaven", 96);
		AddCitySuggestorElement(cityList, "Dessau", 97);
		AddCitySuggestorElement(cityList, "Flensburg", 98);
		AddCitySuggestorElement(cityList, "Minden", 99);
		AddCitySuggestorElement(cityList, "Lüdenscheid", 100);
		AddCitySuggestorElement(cityList, "Tübingen", 101);
		AddCitySuggestorElement(cityList, "Dorsten", 102);
		AddCitySuggestorElement(cityList, "Villingen-Schwenningen", 103);
		AddCitySuggestorElement(cityList, "Worms", 104);
		AddCitySuggestorElement(cityList, "Neumünster", 105);
		AddCitySuggestorElement(cityList, "Castrop-Rauxel", 106);
		AddCitySuggestorElement(cityList, "Brandenburg an der Havel", 107);
		AddCitySuggestorElement(cityList, "Gladbeck", 108);
		AddCitySuggestorElement(cityList, "Konstanz", 109);
		AddCitySuggestorElement(cityList, "Arnsberg", 110);
		AddCitySuggestorElement(cityList, "Marburg", 111);
		AddCitySuggestorElement(cityList, "Viersen", 112);
		AddCitySuggestorElement(cityList, "Delmenhorst", 113);
		AddCitySuggestorElement(cityList, "Rheine", 114);
		AddCitySuggestorElement(cityList, "Neubrandenburg", 115);
		AddCitySuggestorElement(cityList, "Bayreuth", 116);
		AddCitySuggestorElement(cityList, "Frankfurt Oder", 117);
		AddCitySuggestorElement(cityList, "Detmold", 118);
		AddCitySuggestorElement(cityList, "Gießen", 119);
		AddCitySuggestorElement(cityList, "Celle", 120);
		AddCitySuggestorElement(cityList, "Troisdorf", 121);
		AddCitySuggestorElement(cityList, "Plauen", 122);
		AddCitySuggestorElement(cityList, "Bocholt", 123);
		AddCitySuggestorElement(cityList, "Norderstedt", 124);
		AddCitySuggestorElement(cityList, "Dinslaken", 125);
		AddCitySuggestorElement(cityList, "Unna", 126);
		AddCitySuggestorElement(cityList, "Bamberg", 127);
		AddCitySuggestorElement(cityList, "Herten", 128);
		AddCitySuggestorElement(cityList, "Neuwied", 129);
		AddCitySuggestorElement(cityList, "Aschaffenburg", 130);
		AddCitySuggestorElement(cityList, "Lippstadt", 131);
		AddCitySuggestorElement(cityList, "Lüneburg", 132);
		AddCitySuggestorElement(cityList, "Aalen", 133);
		AddCitySuggestorElement(cityList, "Herford", 134);
		AddCitySuggestorElement(cityList, "Grevenbroich", 135);
		AddCitySuggestorElement(cityList, "Garbsen", 136);
		AddCitySuggestorElement(cityList, "Görlitz", 137);
		AddCitySuggestorElement(cityList, "Dormagen", 138);
		AddCitySuggestorElement(cityList, "Bergheim", 139);
		AddCitySuggestorElement(cityList, "Kerpen", 140);
		AddCitySuggestorElement(cityList, "Weimar", 141);
		AddCitySuggestorElement(cityList, "Fulda", 142);
		AddCitySuggestorElement(cityList, "Schwäbisch Gmünd", 143);
		AddCitySuggestorElement(cityList, "Wesel", 144);
		AddCitySuggestorElement(cityList, "Kempten", 145);
		AddCitySuggestorElement(cityList, "Stralsund", 146);
		AddCitySuggestorElement(cityList, "Sindelfingen", 147);
		AddCitySuggestorElement(cityList, "Menden", 148);
		AddCitySuggestorElement(cityList, "Rüsselsheim", 149);
		AddCitySuggestorElement(cityList, "Rosenheim", 150);
		AddCitySuggestorElement(cityList, "Stolberg", 151);
		AddCitySuggestorElement(cityList, "Hameln", 152);
		AddCitySuggestorElement(cityList, "Landshut", 153);
		AddCitySuggestorElement(cityList, "Hattingen", 154);
		AddCitySuggestorElement(cityList, "Langenfeld", 155);
		AddCitySuggestorElement(cityList, "Göppingen", 156);
		AddCitySuggestorElement(cityList, "Friedrichshafen", 157);
		AddCitySuggestorElement(cityList, "Offenburg", 158);
		AddCitySuggestorElement(cityList, "Hilden", 159);
		AddCitySuggestorElement(cityList, "Ahlen", 160);
		AddCitySuggestorElement(cityList, "Greifswald", 161);
		AddCitySuggestorElement(cityList, "Eschweiler", 162);
		AddCitySuggestorElement(cityList, "Sankt Augustin", 163);
		AddCitySuggestorElement(cityList, "Meerbusch", 164);
		AddCitySuggestorElement(cityList, "Bad Salzuflen", 165);
		AddCitySuggestorElement(cityList, "Schweinfurt", 166);
		AddCitySuggestorElement(cityList, "Wolfenbüttel", 167);
		AddCitySuggestorElement(cityList, "Neustadt an der Weinstraße", 168);
		AddCitySuggestorElement(cityList, "Cuxhaven", 169);
		AddCitySuggestorElement(cityList, "Euskirchen", 170);
		AddCitySuggestorElement(cityList, "Gummersbach", 171);
		AddCitySuggestorElement(cityList, "Hürth", 172);
		AddCitySuggestorElement(cityList, "Bergkamen", 173);
		AddCitySuggestorElement(cityList, "Pulheim", 174);
		AddCitySuggestorElement(cityList, "Wetzlar", 175);
		AddCitySuggestorElement(cityList, "Baden-Baden", 176);
		AddCitySuggestorElement(cityList, "Bad Homburg v.d. Höhe", 177);
		AddCitySuggestorElement(cityList, "Hoyerswerda", 178);
		AddCitySuggestorElement(cityList, "Lingen", 179);
		AddCitySuggestorElement(cityList, "Nordhorn", 180);
		AddCitySuggestorElement(cityList, "Waiblingen", 181);
		AddCitySuggestorElement(cityList, "Heidenheim an der Brenz", 182);
		AddCitySuggestorElement(cityList, "Neunkirchen", 183);
		AddCitySuggestorElement(cityList, "Schwerte", 184);
		AddCitySuggestorElement(cityList, "Emden", 185);
		AddCitySuggestorElement(cityList, "Hof", 186);
		AddCitySuggestorElement(cityList, "Erftstadt", 187);
		AddCitySuggestorElement(cityList, "Passau", 188);
		AddCitySuggestorElement(cityList, "Neu-Ulm", 189);
		AddCitySuggestorElement(cityList, "Speyer", 190);
		AddCitySuggestorElement(cityList, "Bad Oeynhausen", 191);
		AddCitySuggestorElement(cityList, "Wittenberg", 192);
		AddCitySuggestorElement(cityList, "Willich", 193);
		AddCitySuggestorElement(cityList, "Peine", 194);
		AddCitySuggestorElement(cityList, "Langenhagen", 195);
		AddCitySuggestorElement(cityList, "Suhl", 196);
		AddCitySuggestorElement(cityList, "Erkrath", 197);
		AddCitySuggestorElement(cityList, "Gotha", 198);
		AddCitySuggestorElement(cityList, "Ibbenbüren", 199);
		AddCitySuggestorElement(cityList, "Kleve", 200);
		AddCitySuggestorElement(cityList, "Soest", 201);
		AddCitySuggestorElement(cityList, "Frankenthal", 202);
		AddCitySuggestorElement(cityList, "Albstadt", 203);
		AddCitySuggestorElement(cityList, "Ravensburg", 204);
		AddCitySuggestorElement(cityList, "Wismar", 205);
		AddCitySuggestorElement(cityList, "Elmshorn", 206);
		AddCitySuggestorElement(cityList, "Kamen", 207);
		AddCitySuggestorElement(cityList, "Herzogenrath", 208);
		AddCitySuggestorElement(cityList, "Frechen", 209);
		AddCitySuggestorElement(cityList, "Rastatt", 210);
		AddCitySuggestorElement(cityList, "Dülmen", 211);
		AddCitySuggestorElement(cityList, "Nordhausen", 212);
		AddCitySuggestorElement(cityList, "Freiberg", 213);
		AddCitySuggestorElement(cityList, "Alsdorf", 214);
		AddCitySuggestorElement(cityList, "Böblingen", 215);
		AddCitySuggestorElement(cityList, "Homburg", 216);
		AddCitySuggestorElement(cityList, "Pirmasens", 217);
		AddCitySuggestorElement(cityList, "Eberswalde", 218);
		AddCitySuggestorElement(cityList, "Lörrach", 219);
		AddCitySuggestorElement(cityList, "Melle", 220);
		AddCitySuggestorElement(cityList, "Stade", 221);
		AddCitySuggestorElement(cityList, "Neustadt am Rübenberge", 222);
		AddCitySuggestorElement(cityList, "Goslar", 223);
		AddCitySuggestorElement(cityList, "Gronau", 224);
		AddCitySuggestorElement(cityList, "Eisenach", 225);
		AddCitySuggestorElement(cityList, "Bornheim", 226);
		AddCitySuggestorElement(cityList, "Singen", 227);
		AddCitySuggestorElement(cityList, "Rheda-Wiedenbrück", 228);
		AddCitySuggestorElement(cityList, "Bünde", 229);
		AddCitySuggestorElement(cityList, "Leonberg", 230);
		AddCitySuggestorElement(cityList, "Bautzen", 231);
		AddCitySuggestorElement(cityList, "Straubing", 232);
		AddCitySuggestorElement(cityList, "Brühl", 233);
		AddCitySuggestorElement(cityList, "Lehrte", 234);
		AddCitySuggestorElement(cityList, "Amberg", 235);
		AddCitySuggestorElement(cityList, "Coburg", 236);
		AddCitySuggestorElement(cityList, "Bad Kreuznach", 237);
		AddCitySuggestorElement(cityList, "Völklingen", 238);
		AddCitySuggestorElement(cityList, "Monheim am Rhein", 239);
		AddCitySuggestorElement(cityList, "Erkelenz", 240);
		AddCitySuggestorElement(cityList, "Gifhorn", 241);
		AddCitySuggestorElement(cityList, "Rodgau", 242);
		AddCitySuggestorElement(cityList, "Weiden i.d. OPf.", 243);
		AddCitySuggestorElement(cityList, "Eisenhüttenstadt", 244);
		AddCitySuggestorElement(cityList, "Fellbach", 245);
		AddCitySuggestorElement(cityList, "Weinheim", 246);
		AddCitySuggestorElement(cityList, "Pirna", 247);
		AddCitySuggestorElement(cityList, "Lahr", 248);
		AddCitySuggestorElement(cityList, "Hennef", 249);
		AddCitySuggestorElement(cityList, "Altenburg", 250);
		AddCitySuggestorElement(cityList, "Kaarst", 251);
		AddCitySuggestorElement(cityList, "Filderstadt", 252);
		AddCitySuggestorElement(cityList, "Halberstadt", 253);
		AddCitySuggestorElement(cityList, "Kaufbeuren", 254);
		AddCitySuggestorElement(cityList, "Lemgo", 255);
		AddCitySuggestorElement(cityList, "Oberursel", 256);
		AddCitySuggestorElement(cityList, "Bruchsal", 257);
		AddCitySuggestorElement(cityList, "Nettetal", 258);
		AddCitySuggestorElement(cityList, "Löhne", 259);
		AddCitySuggestorElement(cityList, "Schwedt", 260);
		AddCitySuggestorElement(cityList, "Wunstorf", 261);
		AddCitySuggestorElement(cityList, "Stendal", 262);
		AddCitySuggestorElement(cityList, "Memmingen", 263);
		AddCitySuggestorElement(cityList, "Rottenburg am Neckar", 264);
		AddCitySuggestorElement(cityList, "Heinsberg", 265);
		AddCitySuggestorElement(cityList, "Landau in der Pfalz", 266);
		AddCitySuggestorElement(cityList, "Freising", 267);
		AddCitySuggestorElement(cityList, "Bietigheim-Bissingen", 268);
		AddCitySuggestorElement(cityList, "Borken", 269);
		AddCitySuggestorElement(cityList, "Freital", 270);
		AddCitySuggestorElement(cityList, "St. Ingbert", 271);
		AddCitySuggestorElement(cityList, "Seevetal", 272);
		AddCitySuggestorElement(cityList, "Ansbach", 273);
		AddCitySuggestorElement(cityList, "Aurich", 274);
		AddCitySuggestorElement(cityList, "Kamp-Lintfort", 275);
		AddCitySuggestorElement(cityList, "Dreieich", 276);
		AddCitySuggestorElement(cityList, "Riesa", 277);
		AddCitySuggestorElement(cityList, "Pinneberg", 278);
		AddCitySuggestorElement(cityList, "Mühlhausen", 279);
		AddCitySuggestorElement(cityList, "Neumarkt i.d. OPf.", 280);
		AddCitySuggestorElement(cityList, "Nürtingen", 281);
		AddCitySuggestorElement(cityList, "Voerde", 282);
		AddCitySuggestorElement(cityList, "Kirchheim unter Teck", 283);
		AddCitySuggestorElement(cityList, "Hückelhoven", 284);
		AddCitySuggestorElement(cityList, "Schorndorf", 285);
		AddCitySuggestorElement(cityList, "Königswinter", 286);
		AddCitySuggestorElement(cityList, "Ettlingen", 287);
		AddCitySuggestorElement(cityList, "Warendorf", 288);
		AddCitySuggestorElement(cityList, "Mettmann", 289);
		AddCitySuggestorElement(cityList, "Bensheim", 290);
		AddCitySuggestorElement(cityList, "Laatzen", 291);
		AddCitySuggestorElement(cityList, "Dachau", 292);
		AddCitySuggestorElement(cityList, "Saarlouis", 293);
		AddCitySuggestorElement(cityList, "Beckum", 294);
		AddCitySuggestorElement(cityList, "Maintal", 295);
		AddCitySuggestorElement(cityList, "Schwabach", 296);
		AddCitySuggestorElement(cityList, "Merseburg", 297);
		AddCitySuggestorElement(cityList, "Datteln", 298);
		AddCitySuggestorElement(cityList, "Siegburg", 299);
		AddCitySuggestorElement(cityList, "Wermelskirchen", 300);
		AddCitySuggestorElement(cityList, "Hemer", 301);
		AddCitySuggestorElement(cityList, "Hofheim am Taunus", 302);
		AddCitySuggestorElement(cityList, "Ahaus", 303);
		AddCitySuggestorElement(cityList, "Schönebeck", 304);
		AddCitySuggestorElement(cityList, "Buxtehude", 305);
		AddCitySuggestorElement(cityList, "Haltern", 306);
		AddCitySuggestorElement(cityList, "Würselen", 307);
		AddCitySuggestorElement(cityList, "Porta Westfalica", 308);
		AddCitySuggestorElement(cityList, "Lage", 309);
		AddCitySuggestorElement(cityList, "Germering", 310);
		AddCitySuggestorElement(cityList, "Kempen", 311);
		AddCitySuggestorElement(cityList, "Coesfeld", 312);
		AddCitySuggestorElement(cityList, "Leinfelden-Echterdingen", 313);
		AddCitySuggestorElement(cityList, "Zweibrücken", 314);
		AddCitySuggestorElement(cityList, "Buchholz in der Nordheide", 315);
		AddCitySuggestorElement(cityList, "Schwäbisch Hall", 316);
		AddCitySuggestorElement(cityList, "Neu-Isenburg", 317);
		AddCitySuggestorElement(cityList, "Uelzen", 318);
		AddCitySuggestorElement(cityList, "Wernigerode", 319);
		AddCitySuggestorElement(cityList, "Emsdetten", 320);
		AddCitySuggestorElement(cityList, "Langen", 321);
		AddCitySuggestorElement(cityList, "Wesseling", 322);
		AddCitySuggestorElement(cityList, "Tuttlingen", 323);
		AddCitySuggestorElement(cityList, "Barsinghausen", 324);
		AddCitySuggestorElement(cityList, "Backnang", 325);
		AddCitySuggestorElement(cityList, "Bernburg", 326);
		AddCitySuggestorElement(cityList, "Fürstenwalde", 327);
		AddCitySuggestorElement(cityList, "Greven", 328);
		AddCitySuggestorElement(cityList, "Niederkassel", 329);
		AddCitySuggestorElement(cityList, "Sinsheim", 330);
		AddCitySuggestorElement(cityList, "Ennepetal", 331);
		AddCitySuggestorElement(cityList, "Gevelsberg", 332);
		AddCitySuggestorElement(cityList, "Steinfurt", 333);
		AddCitySuggestorElement(cityList, "Idar-Oberstein", 334);
		AddCitySuggestorElement(cityList, "Papenburg", 335);
		AddCitySuggestorElement(cityList, "Itzehoe", 336);
		AddCitySuggestorElement(cityList, "Korschenbroich", 337);
		AddCitySuggestorElement(cityList, "Balingen", 338);
		AddCitySuggestorElement(cityList, "Leer", 339);
		AddCitySuggestorElement(cityList, "Limburg a.d. Lahn", 340);
		AddCitySuggestorElement(cityList, "Kehl", 341);
		AddCitySuggestorElement(cityList, "Höxter", 342);
		AddCitySuggestorElement(cityList, "Jülich", 343);
		AddCitySuggestorElement(cityList, "Meppen", 344);
		AddCitySuggestorElement(cityList, "Seelze", 345);
		AddCitySuggestorElement(cityList, "Georgsmarienhütte", 346);
		AddCitySuggestorElement(cityList, "Zeitz", 347);
		AddCitySuggestorElement(cityList, "Geldern", 348);
		AddCitySuggestorElement(cityList, "Meschede", 349);
		AddCitySuggestorElement(cityList, "Güstrow", 350);
		AddCitySuggestorElement(cityList, "Wolfen", 351);
		AddCitySuggestorElement(cityList, "Dietzenbach", 352);
		AddCitySuggestorElement(cityList, "Nienburg", 353);
		AddCitySuggestorElement(cityList, "Neuruppin", 354);
		AddCitySuggestorElement(cityList, "Weißenfels", 355);
		AddCitySuggestorElement(cityList, "Goch", 356);
		AddCitySuggestorElement(cityList, "Bramsche", 357);
		AddCitySuggestorElement(cityList, "Kreuztal", 358);
		AddCitySuggestorElement(cityList, "Lampertheim", 359);
		AddCitySuggestorElement(cityList, "Radebeul", 360);
		AddCitySuggestorElement(cityList, "Falkensee", 361);
		AddCitySuggestorElement(cityList, "Mörfelden-Walldorf", 362);
		AddCitySuggestorElement(cityList, "Fürstenfeldbruck", 363);
		AddCitySuggestorElement(cityList, "Crailsheim", 364);
		AddCitySuggestorElement(cityList, "Viernheim", 365);
		AddCitySuggestorElement(cityList, "Northeim", 366);
		AddCitySuggestorElement(cityList, "Wedel", 367);
		AddCitySuggestorElement(cityList, "Werl", 368);
		// Some names in this list end with a space, as this one does. The space is part of the
		// stored string, so an exact comparison against the same name typed without it does not
		// match.
		AddCitySuggestorElement(cityList, "Rheinfelden ", 369);
		AddCitySuggestorElement(cityList, "Winsen ", 370);
		AddCitySuggestorElement(cityList, "Deggendorf", 371);
		AddCitySuggestorElement(cityList, "Biberach an der Riß", 372);
		AddCitySuggestorElement(cityList, "Osterholz-Scharmbeck", 373);
		AddCitySuggestorElement(cityList, "Rheinberg", 374);
		AddCitySuggestorElement(cityList, "Oer-Erkenschwick", 375);
		AddCitySuggestorElement(cityList, "Bad Hersfeld", 376);
		AddCitySuggestorElement(cityList, "Merzig", 377);
		AddCitySuggestorElement(cityList, "Schwelm", 378);
		AddCitySuggestorElement(cityList, "Werne", 379);
		AddCitySuggestorElement(cityList, "Forchheim", 380);
		AddCitySuggestorElement(cityList, "Köthen ", 381);
		AddCitySuggestorElement(cityList, "Naumburg ", 382);
		AddCitySuggestorElement(cityList, "Waltrop", 383);
		AddCitySuggestorElement(cityList, "Lohmar", 384);
		AddCitySuggestorElement(cityList, "Ostfildern", 385);
		AddCitySuggestorElement(cityList, "Burgdorf", 386);
		AddCitySuggestorElement(cityList, "Tönisvorst", 387);
		AddCitySuggestorElement(cityList, "Stuhr", 388);
		// This differs from "Friedberg" at priority 416 only by the trailing space. Both are kept
		// as separate elements.
		AddCitySuggestorElement(cityList, "Erding", 389);
		AddCitySuggestorElement(cityList, "Bad Nauheim", 390);
		AddCitySuggestorElement(cityList, "Weyhe", 391);
		AddCitySuggestorElement(cityList, "Springe", 392);
		AddCitySuggestorElement(cityList, "Sundern ", 393);
		AddCitySuggestorElement(cityList, "Wetter ", 394);
		AddCitySuggestorElement(cityList, "Herrenberg", 395);
		AddCitySuggestorElement(cityList, "Oranienburg", 396);
		AddCitySuggestorElement(cityList, "Achim", 397);
		AddCitySuggestorElement(cityList, "Saalfeld", 398);
		AddCitySuggestorElement(cityList, "Ganderkesee", 399);
		AddCitySuggestorElement(cityList, "Kornwestheim", 400);
		AddCitySuggestorElement(cityList, "Gaggenau", 401);
		AddCitySuggestorElement(cityList, "Meißen", 402);
		AddCitySuggestorElement(cityList, "Rendsburg", 403);
		AddCitySuggestorElement(cityList, "Andernach", 404);
		AddCitySuggestorElement(cityList, "Haan", 405);
		AddCitySuggestorElement(cityList, "Bad Vilbel", 406);
		AddCitySuggestorElement(cityList, "Cloppenburg", 407);
		AddCitySuggestorElement(cityList, "Geesthacht", 408);
		AddCitySuggestorElement(cityList, "Oelde", 409);
		AddCitySuggestorElement(cityList, "Plettenberg", 410);
		AddCitySuggestorElement(cityList, "Warstein", 411);
		AddCitySuggestorElement(cityList, "Einbeck", 412);
		AddCitySuggestorElement(cityList, "Ahrensburg", 413);
		AddCitySuggestorElement(cityList, "Delbrück", 414);
		AddCitySuggestorElement(cityList, "Emmerich", 415);
		AddCitySuggestorElement(cityList, "Friedberg", 416);
		AddCitySuggestorElement(cityList, "Weil am Rhein", 417);
		AddCitySuggestorElement(cityList, "Heiligenhaus", 418);
		AddCitySuggestorElement(cityList, "Radolfzell am Bodensee", 419);
		AddCitySuggestorElement(cityList, "Bühl", 420);
		AddCitySuggestorElement(cityList, "Neukirchen-Vluyn", 421);
		AddCitySuggestorElement(cityList, "Taunusstein", 422);
		AddCitySuggestorElement(cityList, "Nordenham", 423);
		AddCitySuggestorElement(cityList, "Rinteln", 424);
		AddCitySuggestorElement(cityList, "Kulmbach", 425);
		AddCitySuggestorElement(cityList, "Wegberg", 426);
		AddCitySuggestorElement(cityList, "Lennestadt", 427);
		AddCitySuggestorElement(cityList, "Geislingen an der Steige", 428);
		AddCitySuggestorElement(cityList, "Rudolstadt", 429);
		AddCitySuggestorElement(cityList, "Zittau", 430);
		AddCitySuggestorElement(cityList, "Wedemark", 431);
		AddCitySuggestorElement(cityList, "Rietberg", 432);
		AddCitySuggestorElement(cityList, "Schwandorf", 433);
		AddCitySuggestorElement(cityList, "Baunatal", 434);
		AddCitySuggestorElement(cityList, "Aschersleben", 435);
		AddCitySuggestorElement(cityList, "Neuburg a.d. Donau", 436);
		AddCitySuggestorElement(cityList, "Geilenkirchen", 437);
		AddCitySuggestorElement(cityList, "Glauchau", 438);
		AddCitySuggestorElement(cityList, "Vaihingen an der Enz", 439);
		AddCitySuggestorElement(cityList, "Ilmenau", 440);
		AddCitySuggestorElement(cityList, "Neckarsulm", 441);
		AddCitySuggestorElement(cityList, "Weißwasser", 442);
		AddCitySuggestorElement(cityList, "Vechta", 443);
		AddCitySuggestorElement(cityList, "Brilon", 444);
		AddCitySuggestorElement(cityList, "Arnstadt", 445);
		AddCitySuggestorElement(cityList, "Winnenden", 446);
		AddCitySuggestorElement(cityList, "Hamminkeln", 447);
		AddCitySuggestorElement(cityList, "St. Wendel", 448);
		AddCitySuggestorElement(cityList, "Bretten", 449);
		AddCitySuggestorElement(cityList, "Rathenow", 450);
		AddCitySuggestorElement(cityList, "Baesweiler", 451);
		AddCitySuggestorElement(cityList, "Petershagen", 452);
		AddCitySuggestorElement(cityList, "Bad Neuenahr-Ahrweiler", 453);
		AddCitySuggestorElement(cityList, "Verden ", 454);
		AddCitySuggestorElement(cityList, "Espelkamp", 455);
		AddCitySuggestorElement(cityList, "Selm", 456);
		AddCitySuggestorElement(cityList, "Leichlingen ", 457);
		AddCitySuggestorElement(cityList, "Kevelaer", 458);
		AddCitySuggestorElement(cityList, "Greiz", 459);
		AddCitySuggestorElement(cityList, "Delitzsch", 460);
		AddCitySuggestorElement(cityList, "Friedberg ", 461);
		AddCitySuggestorElement(cityList, "Schmallenberg", 462);
		AddCitySuggestorElement(cityList, "Werdau", 463);
		AddCitySuggestorElement(cityList, "Kelkheim ", 464);
		AddCitySuggestorElement(cityList, "Spremberg", 465);
		AddCitySuggestorElement(cityList, "Garmisch-Partenkirchen", 466);
		AddCitySuggestorElement(cityList, "Königsbrunn", 467);
		AddCitySuggestorElement(cityList, "Strausberg", 468);
		AddCitySuggestorElement(cityList, "Wiehl", 469);
		AddCitySuggestorElement(cityList, "Helmstedt", 470);
		AddCitySuggestorElement(cityList, "Sprockhövel", 471);
		AddCitySuggestorElement(cityList, "Apolda", 472);
		AddCitySuggestorElement(cityList, "Mühlheim am Main", 473);
		AddCitySuggestorElement(cityList, "Hennigsdorf", 474);
		AddCitySuggestorElement(cityList, "Guben", 475);
		AddCitySuggestorElement(cityList, "Sangerhausen", 476);
		AddCitySuggestorElement(cityList, "Herdecke", 477);
		AddCitySuggestorElement(cityList, "Overath", 478);
		AddCitySuggestorElement(cityList, "Osterode am Harz", 479);
		AddCitySuggestorElement(cityList, "Wangen im Allgäu", 480);
		AddCitySuggestorElement(cityList, "Mühlacker", 481);
		AddCitySuggestorElement(cityList, "Rösrath", 482);
		AddCitySuggestorElement(cityList, "Limbach-Oberfrohna", 483);
		AddCitySuggestorElement(cityList, "Leimen", 484);
		AddCitySuggestorElement(cityList, "Zirndorf", 485);
		AddCitySuggestorElement(cityList, "Rödermark", 486);
		AddCitySuggestorElement(cityList, "Hann. Münden", 487);
		AddCitySuggestorElement(cityList, "Rheinbach", 488);
		AddCitySuggestorElement(cityList, "Mechernich", 489);
		AddCitySuggestorElement(cityList, "Senftenberg", 490);
		AddCitySuggestorElement(cityList, "Lübbecke", 491);
		AddCitySuggestorElement(cityList, "Meckenheim", 492);
		AddCitySuggestorElement(cityList, "Wiesloch", 493);
		AddCitySuggestorElement(cityList, "Lauf a.d. Pegnitz", 494);
		AddCitySuggestorElement(cityList, "Weinstadt", 495);
		AddCitySuggestorElement(cityList, "Heppenheim ", 496);
		AddCitySuggestorElement(cityList, "Schleswig", 497);
		AddCitySuggestorElement(cityList, "Unterschleißheim", 498);
		AddCitySuggestorElement(cityList, "Bad Zwischenahn", 499);
		AddCitySuggestorElement(cityList, "Schloß Holte-Stukenbrock", 500);
		AddCitySuggestorElement(cityList, "Rottweil", 501);
		AddCitySuggestorElement(cityList, "Horb am Neckar", 502);
		AddCitySuggestorElement(cityList, "Olpe", 503);
		AddCitySuggestorElement(cityList, "Dillenburg", 504);
		AddCitySuggestorElement(cityList, "Mosbach", 505);
		AddCitySuggestorElement(cityList, "Netphen", 506);
		AddCitySuggestorElement(cityList, "Landsberg a. Lech", 507);
		AddCitySuggestorElement(cityList, "Bad Honnef", 508);
		AddCitySuggestorElement(cityList, "Pfungstadt", 509);
		AddCitySuggestorElement(cityList, "Norden", 510);
		AddCitySuggestorElement(cityList, "Emmendingen", 511);
		AddCitySuggestorElement(cityList, "Radevormwald", 512);
		AddCitySuggestorElement(cityList, "Ehingen ", 513);
		AddCitySuggestorElement(cityList, "Sonneberg", 514);
		AddCitySuggestorElement(cityList, "Forst ", 515);
		AddCitySuggestorElement(cityList, "Hattersheim am Main", 516);
		AddCitySuggestorElement(cityList, "Roth", 517);
		AddCitySuggestorElement(cityList, "Ingelheim am Rhein", 518);
		AddCitySuggestorElement(cityList, "Butzbach", 519);
		AddCitySuggestorElement(cityList, "Bingen am Rhein", 520);
		AddCitySuggestorElement(cityList, "Annaberg-Buchholz", 521);
		AddCitySuggestorElement(cityList, "Coswig", 522);
		AddCitySuggestorElement(cityList, "Ellwangen ", 523);
		AddCitySuggestorElement(cityList, "Bernau bei Berlin", 524);
		AddCitySuggestorElement(cityList, "Varel", 525);
		AddCitySuggestorElement(cityList, "Reinbek", 526);
		AddCitySuggestorElement(cityList, "Obertshausen", 527);
		AddCitySuggestorElement(cityList, "Quedlinburg", 528);
		AddCitySuggestorElement(cityList, "Korbach", 529);
		AddCitySuggestorElement(cityList, "Henstedt-Ulzburg", 530);
		AddCitySuggestorElement(cityList, "Übach-Palenberg", 531);
		AddCitySuggestorElement(cityList, "Waldkraiburg", 532);
		AddCitySuggestorElement(cityList, "Wertheim", 533);
		AddCitySuggestorElement(cityList, "Attendorn", 534);
		AddCitySuggestorElement(cityList, "Griesheim", 535);
		AddCitySuggestorElement(cityList, "Warburg", 536);
		AddCitySuggestorElement(cityList, "Bedburg", 537);
		AddCitySuggestorElement(cityList, "Friedrichsdorf", 538);
		AddCitySuggestorElement(cityList, "Lohne ", 539);
		AddCitySuggestorElement(cityList, "Walsrode", 540);
		AddCitySuggestorElement(cityList, "Ditzingen", 541);
		AddCitySuggestorElement(cityList, "Reichenbach", 542);
		AddCitySuggestorElement(cityList, "Stadthagen", 543);
		AddCitySuggestorElement(cityList, "Lindau ", 544);
		AddCitySuggestorElement(cityList, "Neustrelitz", 545);
		AddCitySuggestorElement(cityList, "Weiterstadt", 546);
		AddCitySuggestorElement(cityList, "Döbeln", 547);
		AddCitySuggestorElement(cityList, "Crimmitschau", 548);
		AddCitySuggestorElement(cityList, "Syke", 549);
		AddCitySuggestorElement(cityList, "Burg", 550);
		AddCitySuggestorElement(cityList, "Weingarten", 551);
		AddCitySuggestorElement(cityList, "Freudenstadt", 552);
		AddCitySuggestorElement(cityList, "Harsewinkel", 553);
		AddCitySuggestorElement(cityList, "Achern", 554);
		AddCitySuggestorElement(cityList, "Calw", 555);
		AddCitySuggestorElement(cityList, "Sondershausen", 556);
		AddCitySuggestorElement(cityList, "Duderstadt", 557);
		AddCitySuggestorElement(cityList, "Salzkotten", 558);
		AddCitySuggestorElement(cityList, "Wallenhorst", 559);
		AddCitySuggestorElement(cityList, "Bad Oldesloe", 560);
		AddCitySuggestorElement(cityList, "Ronnenberg", 561);
		AddCitySuggestorElement(cityList, "Blieskastel", 562);
		AddCitySuggestorElement(cityList, "Groß-Gerau", 563);
		AddCitySuggestorElement(cityList, "Eckernförde", 564);
		AddCitySuggestorElement(cityList, "Herzogenaurach", 565);
		AddCitySuggestorElement(cityList, "Bad Harzburg", 566);
		AddCitySuggestorElement(cityList, "Markkleeberg", 567);
		AddCitySuggestorElement(cityList, "Verl", 568);
		AddCitySuggestorElement(cityList, "Geretsried", 569);
		AddCitySuggestorElement(cityList, "Fröndenberg", 570);
		AddCitySuggestorElement(cityList, "Ludwigsfelde", 571);
		AddCitySuggestorElement(cityList, "Wipperfürth", 572);
		AddCitySuggestorElement(cityList, "Wittenberge", 573);
		AddCitySuggestorElement(cityList, "Luckenwalde", 574);
		AddCitySuggestorElement(cityList, "Nagold", 575);
		AddCitySuggestorElement(cityList, "Altena", 576);
		AddCitySuggestorElement(cityList, "Jüchen", 577);
		AddCitySuggestorElement(cityList, "Idstein", 578);
		AddCitySuggestorElement(cityList, "Marsberg", 579);
		AddCitySuggestorElement(cityList, "Wülfrath", 580);
		AddCitySuggestorElement(cityList, "Lüdinghausen", 581);
		AddCitySuggestorElement(cityList, "Seesen", 582);
		AddCitySuggestorElement(cityList, "Olching", 583);
		AddCitySuggestorElement(cityList, "Sömmerda", 584);
		AddCitySuggestorElement(cityList, "Schwetzingen", 585);
		AddCitySuggestorElement(cityList, "Meiningen", 586);
		AddCitySuggestorElement(cityList, "Büren", 587);
		AddCitySuggestorElement(cityList, "Haren ", 588);
		AddCitySuggestorElement(cityList, "Bad Pyrmont", 589);
		AddCitySuggestorElement(cityList, "Isernhagen", 590);
		AddCitySuggestorElement(cityList, "Bad Mergentheim", 591);
		AddCitySuggestorElement(cityList, "Alfeld ", 592);
		AddCitySuggestorElement(cityList, "Lindlar", 593);
		AddCitySuggestorElement(cityList, "Waldshut-Tiengen", 594);
		AddCitySuggestorElement(cityList, "Lengerich", 595);
		AddCitySuggestorElement(cityList, "Öhringen", 596);
		AddCitySuggestorElement(cityList, "Pfaffenhofen a.d. Ilm", 597);
		AddCitySuggestorElement(cityList, "Leutkirch im Allgäu", 598);
		AddCitySuggestorElement(cityList, "Waren ", 599);
		AddCitySuggestorElement(cityList, "Eschwege", 600);
		AddCitySuggestorElement(cityList, "Meinerzhagen", 601);
		AddCitySuggestorElement(cityList, "Soltau", 602);
		AddCitySuggestorElement(cityList, "Werdohl", 603);
		AddCitySuggestorElement(cityList, "Elsdorf", 604);
		AddCitySuggestorElement(cityList, "Gelnhausen", 605);
		AddCitySuggestorElement(cityList, "Neusäß", 606);
		AddCitySuggestorElement(cityList, "Moormerland", 607);
		AddCitySuggestorElement(cityList, "Wilnsdorf", 608);
		AddCitySuggestorElement(cityList, "Holzminden", 609);
		AddCitySuggestorElement(cityList, "Senden", 610);
		AddCitySuggestorElement(cityList, "Lebach", 611);
		AddCitySuggestorElement(cityList, "Stadtallendorf", 612);
		AddCitySuggestorElement(cityList, "Dillingen", 613);
		AddCitySuggestorElement(cityList, "Metzingen", 614);
		AddCitySuggestorElement(cityList, "Eisleben", 615);
		AddCitySuggestorElement(cityList, "Vreden", 616);
		AddCitySuggestorElement(cityList, "Bad Kissingen", 617);
		AddCitySuggestorElement(cityList, "Starnberg", 618);
		AddCitySuggestorElement(cityList, "Rotenburg ", 619);
		AddCitySuggestorElement(cityList, "Lichtenfels", 620);
		AddCitySuggestorElement(cityList, "Wittmund", 621);
		AddCitySuggestorElement(cityList, "Herborn", 622);
		AddCitySuggestorElement(cityList, "Rees", 623);
		AddCitySuggestorElement(cityList, "Stutensee", 624);
		AddCitySuggestorElement(cityList, "Westerstede", 625);
		AddCitySuggestorElement(cityList, "Traunreut", 626);
		AddCitySuggestorElement(cityList, "Karben", 627);
		AddCitySuggestorElement(cityList, "Lauchhammer", 628);
		AddCitySuggestorElement(cityList, "Sonthofen", 629);
		AddCitySuggestorElement(cityList, "Groß-Umstadt", 630);
		AddCitySuggestorElement(cityList, "Schortens", 631);
		AddCitySuggestorElement(cityList, "Bad Berleburg", 632);
		AddCitySuggestorElement(cityList, "Sulzbach-Rosenberg", 633);
		AddCitySuggestorElement(cityList, "Donaueschingen", 634);
		AddCitySuggestorElement(cityList, "Kitzingen", 635);
		AddCitySuggestorElement(cityList, "Husum", 636);
		AddCitySuggestorElement(cityList, "Haldensleben", 637);
		AddCitySuggestorElement(cityList, "Staßfurt", 638);
		AddCitySuggestorElement(cityList, "Hiddenhausen", 639);
		AddCitySuggestorElement(cityList, "Büdingen", 640);
		AddCitySuggestorElement(cityList, "Prenzlau", 641);
		AddCitySuggestorElement(cityList, "Bückeburg", 642);
		AddCitySuggestorElement(cityList, "Bergneustadt", 643);
		AddCitySuggestorElement(cityList, "Haßloch", 644);
		AddCitySuggestorElement(cityList, "Windeck", 645);
		AddCitySuggestorElement(cityList, "Heide", 646);
		AddCitySuggestorElement(cityList, "Püttlingen", 647);
		AddCitySuggestorElement(cityList, "Ennigerloh", 648);
		AddCitySuggestorElement(cityList, "Weilheim i. OB", 649);
		AddCitySuggestorElement(cityList, "Alfter", 650);
		AddCitySuggestorElement(cityList, "Vlotho", 651);
		AddCitySuggestorElement(cityList, "Engelskirchen", 652);
		AddCitySuggestorElement(cityList, "Vaterstetten", 653);
		AddCitySuggestorElement(cityList, "Schwarzenberg", 654);
		AddCitySuggestorElement(cityList, "Überlingen", 655);
		AddCitySuggestorElement(cityList, "Salzwedel", 656);
		AddCitySuggestorElement(cityList, "Finsterwalde", 657);
		AddCitySuggestorElement(cityList, "Xanten", 658);
		AddCitySuggestorElement(cityList, "Parchim", 659);
		AddCitySuggestorElement(cityList, "Riedstadt", 660);
		AddCitySuggestorElement(cityList, "Borna", 661);
		AddCitySuggestorElement(cityList, "Auerbach", 662);
		AddCitySuggestorElement(cityList, "Bruchköbel", 663);
		AddCitySuggestorElement(cityList, "Giengen an der Brenz", 664);
		AddCitySuggestorElement(cityList, "Rheinstetten", 665);
		AddCitySuggestorElement(cityList, "Bad Soden am Taunus", 666);
		// This name differs from "Halle" at priority 28 only by the trailing space, so the list
		// holds two distinct strings for it, 639 places apart.
		AddCitySuggestorElement(cityList, "Halle ", 667);
		AddCitySuggestorElement(cityList, "Sehnde", 668);
		AddCitySuggestorElement(cityList, "Haiger", 669);
		AddCitySuggestorElement(cityList, "Versmold", 670);
		AddCitySuggestorElement(cityList, "Germersheim", 671);
		AddCitySuggestorElement(cityList, "Unterhaching", 672);
		AddCitySuggestorElement(cityList, "Bad Langensalza", 673);
		AddCitySuggestorElement(cityList, "Hessisch Oldendorf", 674);
		AddCitySuggestorElement(cityList, "Aichach", 675);
		AddCitySuggestorElement(cityList, "Heusweiler", 676);
		AddCitySuggestorElement(cityList, "Rastede", 677);
		AddCitySuggestorElement(cityList, "Bad Schwartau", 678);
		AddCitySuggestorElement(cityList, "Stadtlohn", 679);
		AddCitySuggestorElement(cityList, "Remseck am Neckar", 680);
		AddCitySuggestorElement(cityList, "Hockenheim", 681);
		AddCitySuggestorElement(cityList, "Geseke", 682);
		AddCitySuggestorElement(cityList, "Neunkirchen-Seelscheid", 683);
		AddCitySuggestorElement(cityList, "Eppingen", 684);
		AddCitySuggestorElement(cityList, "Quickborn", 685);
		AddCitySuggestorElement(cityList, "Enger", 686);
		AddCitySuggestorElement(cityList, "Gersthofen", 687);
		AddCitySuggestorElement(cityList, "Friesoythe", 688);
		AddCitySuggestorElement(cityList, "Aue", 689);
		AddCitySuggestorElement(cityList, "Eislingen", 690);
		AddCitySuggestorElement(cityList, "Mayen", 691);
		AddCitySuggestorElement(cityList, "Neu Wulmstorf", 692);
		AddCitySuggestorElement(cityList, "Günzburg", 693);
		AddCitySuggestorElement(cityList, "Burgwedel", 694);
		AddCitySuggestorElement(cityList, "Wenden", 695);
		AddCitySuggestorElement(cityList, "Waldkirch", 696);
		AddCitySuggestorElement(cityList, "Nördlingen", 697);
		AddCitySuggestorElement(cityList, "Torgau", 698);
		AddCitySuggestorElement(cityList, "Waghäusel", 699);
		AddCitySuggestorElement(cityList, "Puchheim", 700);
		AddCitySuggestorElement(cityList, "Oberkirch", 701);
		AddCitySuggestorElement(cityList, "Kürten", 702);
		AddCitySuggestorElement(cityList, "Uetze", 703);
		AddCitySuggestorElement(cityList, "Nidderau", 704);
		AddCitySuggestorElement(cityList, "Bad Rappenau", 705);
		AddCitySuggestorElement(cityList, "Steinhagen", 706);
		// "Frankenberg " with a trailing space is already in the list at priority 721. This entry
		// without the space is a second, distinct string.
		AddCitySuggestorElement(cityList, "Bönen", 707);
		AddCitySuggestorElement(cityList, "Westoverledingen", 708);
		AddCitySuggestorElement(cityList, "Hechingen", 709);
		AddCitySuggestorElement(cityList, "Eschborn", 710);
		AddCitySuggestorElement(cityList, "Reichshof", 711);
		AddCitySuggestorElement(cityList, "Bad Driburg", 712);
		AddCitySuggestorElement(cityList, "Schwalmstadt", 713);
		AddCitySuggestorElement(cityList, "Eitorf", 714);
		// The same name is already in the list at priority 610. Nothing here removes duplicates,
		// so the list holds both elements, and a lookup by name alone can match either one.
		AddCitySuggestorElement(cityList, "Senden", 715);
		AddCitySuggestorElement(cityList, "Bexbach", 716);
		AddCitySuggestorElement(cityList, "Bad Münder am Deister", 717);
		AddCitySuggestorElement(cityList, "Bremervörde", 718);
		AddCitySuggestorElement(cityList, "Zülpich", 719);
		AddCitySuggestorElement(cityList, "Burscheid", 720);
		AddCitySuggestorElement(cityList, "Frankenberg ", 721);
		AddCitySuggestorElement(cityList, "Kamenz", 722);
		AddCitySuggestorElement(cityList, "Hörstel", 723);
		AddCitySuggestorElement(cityList, "Sulzbach", 724);
		AddCitySuggestorElement(cityList, "Mössingen", 725);
		AddCitySuggestorElement(cityList, "Nottuln", 726);
		AddCitySuggestorElement(cityList, "Illingen", 727);
		AddCitySuggestorElement(cityList, "Schwalmtal", 728);
		AddCitySuggestorElement(cityList, "Weil der Stadt", 729);
		AddCitySuggestorElement(cityList, "Seligenstadt", 730);
		AddCitySuggestorElement(cityList, "Meerane", 731);
		AddCitySuggestorElement(cityList, "Schwalbach", 732);
		AddCitySuggestorElement(cityList, "Schramberg", 733);
		AddCitySuggestorElement(cityList, "Bad Waldsee", 734);
		AddCitySuggestorElement(cityList, "Grimma", 735);
		AddCitySuggestorElement(cityList, "Schwanewede", 736);
		AddCitySuggestorElement(cityList, "Lahnstein", 737);
		AddCitySuggestorElement(cityList, "Eilenburg", 738);
		AddCitySuggestorElement(cityList, "Schopfheim", 739);
		AddCitySuggestorElement(cityList, "Telgte", 740);
		AddCitySuggestorElement(cityList, "Ochtrup", 741);
		AddCitySuggestorElement(cityList, "Gauting", 742);
		AddCitySuggestorElement(cityList, "Radeberg", 743);
		AddCitySuggestorElement(cityList, "Flörsheim am Main", 744);
		AddCitySuggestorElement(cityList, "Schifferstadt", 745);
		AddCitySuggestorElement(cityList, "Wadgassen", 746);
		AddCitySuggestorElement(cityList, "Gröbenzell", 747);
		AddCitySuggestorElement(cityList, "Schmalkalden", 748);
		AddCitySuggestorElement(cityList, "Wachtberg", 749);
		AddCitySuggestorElement(cityList, "Alzenau i. UFr.", 750);
		AddCitySuggestorElement(cityList, "Horn-Bad Meinberg", 751);
		AddCitySuggestorElement(cityList, "Marktredwitz", 752);
		AddCitySuggestorElement(cityList, "Heusenstamm", 753);
		AddCitySuggestorElement(cityList, "Edewecht", 754);
		AddCitySuggestorElement(cityList, "Waldbröl", 755);
		AddCitySuggestorElement(cityList, "Finnentrop", 756);
		AddCitySuggestorElement(cityList, "Eppelborn", 757);
		AddCitySuggestorElement(cityList, "Ottobrunn", 758);
		AddCitySuggestorElement(cityList, "Bad Dürkheim", 759);
		AddCitySuggestorElement(cityList, "Buchen ", 760);
		AddCitySuggestorElement(cityList, "Gerlingen", 761);
		AddCitySuggestorElement(cityList, "Selb", 762);
		AddCitySuggestorElement(cityList, "Bad Münstereifel", 763);
		AddCitySuggestorElement(cityList, "Mölln", 764);
		AddCitySuggestorElement(cityList, "Nidda", 765);
		AddCitySuggestorElement(cityList, "Marktoberdorf", 766);
		AddCitySuggestorElement(cityList, "Dingolfing", 767);
		AddCitySuggestorElement(cityList, "Laupheim", 768);
		AddCitySuggestorElement(cityList, "Südbrookmerland", 769);
		AddCitySuggestorElement(cityList, "Kierspe", 770);
		AddCitySuggestorElement(cityList, "Rhede", 771);
		AddCitySuggestorElement(cityList, "Hohen Neuendorf", 772);
		AddCitySuggestorElement(cityList, "Kronach", 773);
		AddCitySuggestorElement(cityList, "Freudenberg", 774);
		AddCitySuggestorElement(cityList, "Schneeberg", 775);
		AddCitySuggestorElement(cityList, "Schneverdingen", 776);
		AddCitySuggestorElement(cityList, "Hettstedt", 777);
		AddCitySuggestorElement(cityList, "Dillingen a.d. Donau", 778);
		AddCitySuggestorElement(cityList, "Frankenberg", 779);
		AddCitySuggestorElement(cityList, "Bad Wildungen", 780);
		AddCitySuggestorElement(cityList, "Reinheim", 781);
		AddCitySuggestorElement(cityList, "Alzey", 782);
		AddCitySuggestorElement(cityList, "Kreuzau", 783);
		AddCitySuggestorElement(cityList, "Karlsfeld", 784);
		AddCitySuggestorElement(cityList, "Alsfeld", 785);
		AddCitySuggestorElement(cityList, "Uetersen", 786);
		AddCitySuggestorElement(cityList, "Swisttal", 787);
		AddCitySuggestorElement(cityList, "Vellmar", 788);
		AddCitySuggestorElement(cityList, "Munster", 789);
		AddCitySuggestorElement(cityList, "Burghausen", 790);
		// The same name is already in the list at priority 321. Both elements stay in the list,
		// each with its own priority.
		AddCitySuggestorElement(cityList, "Langen", 791);
		AddCitySuggestorElement(cityList, "Weißenburg i. Bay.", 792);
		AddCitySuggestorElement(cityList, "Traunstein", 793);
		AddCitySuggestorElement(cityList, "Pfullingen", 794);
		AddCitySuggestorElement(cityList, "Brakel", 795);
		AddCitySuggestorElement(cityList, "Kaltenkirchen", 796);
		AddCitySuggestorElement(cityList, "Pfinztal", 797);
		AddCitySuggestorElement(cityList, "Schiffweiler", 798);
		AddCitySuggestorElement(cityList, "Kronberg im Taunus", 799);
		AddCitySuggestorElement(cityList, "Donauwörth", 800);
		AddCitySuggestorElement(cityList, "Hemmingen", 801);
		AddCitySuggestorElement(cityList, "Großenhain", 802);
		AddCitySuggestorElement(cityList, "Schenefeld", 803);
		AddCitySuggestorElement(cityList, "Sarstedt", 804);
		AddCitySuggestorElement(cityList, "Oschatz", 805);
		AddCitySuggestorElement(cityList, "Sinzig", 806);
		AddCitySuggestorElement(cityList, "Bad Friedrichshall", 807);
		AddCitySuggestorElement(cityList, "Wörth am Rhein", 808);
		AddCitySuggestorElement(cityList, "Tettnang", 809);
		AddCitySuggestorElement(cityList, "Blomberg", 810);
		AddCitySuggestorElement(cityList, "Halver", 811);
		AddCitySuggestorElement(cityList, "Konz", 812);
		AddCitySuggestorElement(cityList, "Lilienthal", 813);
		AddCitySuggestorElement(cityList, "Oerlinghausen", 814);
		AddCitySuggestorElement(cityList, "Hohenstein-Ernstthal", 815);
		AddCitySuggestorElement(cityList, "Schmelz", 816);
		AddCitySuggestorElement(cityList, "Holzwickede", 817);
		AddCitySuggestorElement(cityList, "Heidenau", 818);
		AddCitySuggestorElement(cityList, "Korntal-Münchingen", 819);
		AddCitySuggestorElement(cityList, "Königs Wusterhausen", 820);
		AddCitySuggestorElement(cityList, "Teltow", 821);
		AddCitySuggestorElement(cityList, "Müllheim", 822);
		AddCitySuggestorElement(cityList, "Schkeuditz", 823);
		AddCitySuggestorElement(cityList, "Wittlich", 824);
		AddCitySuggestorElement(cityList, "Bad Salzungen", 825);
		AddCitySuggestorElement(cityList, "Saulgau", 826);
		AddCitySuggestorElement(cityList, "Mittweida", 827);
		AddCitySuggestorElement(cityList, "Ribnitz-Damgarten", 828);
		AddCitySuggestorElement(cityList, "Cham", 829);
		AddCitySuggestorElement(cityList, "Wadern", 830);
		AddCitySuggestorElement(cityList, "Mühldorf a. Inn", 831);
		AddCitySuggestorElement(cityList, "Heiligenstadt", 832);
		AddCitySuggestorElement(cityList, "Kolbermoor", 833);
		AddCitySuggestorElement(cityList, "Neufahrn b. Freising", 834);
		AddCitySuggestorElement(cityList, "Pohlheim", 835);
		AddCitySuggestorElement(cityList, "Michelstadt", 836);
		AddCitySuggestorElement(cityList, "Löbau", 837);
		AddCitySuggestorElement(cityList, "Taufkirchen", 838);
		AddCitySuggestorElement(cityList, "Bad Arolsen", 839);
		AddCitySuggestorElement(cityList, "Blankenburg ", 840);
		AddCitySuggestorElement(cityList, "Sachsenheim", 841);
		AddCitySuggestorElement(cityList, "Bendorf", 842);
		AddCitySuggestorElement(cityList, "Renningen", 843);
		AddCitySuggestorElement(cityList, "Hofgeismar", 844);
		AddCitySuggestorElement(cityList, "Oberasbach", 845);
		AddCitySuggestorElement(cityList, "Schlüchtern", 846);
		AddCitySuggestorElement(cityList, "Lübbenau", 847);
		AddCitySuggestorElement(cityList, "Wildeshausen", 848);
		AddCitySuggestorElement(cityList, "Neustadt b. Coburg", 849);
		AddCitySuggestorElement(cityList, "Eltville am Rhein", 850);
		AddCitySuggestorElement(cityList, "Eutin", 851);
		AddCitySuggestorElement(cityList, "Nümbrecht", 852);
		AddCitySuggestorElement(cityList, "Sigmaringen", 853);
		AddCitySuggestorElement(cityList, "Bad Tölz", 854);
		AddCitySuggestorElement(cityList, "Königslutter am Elm", 855);
		AddCitySuggestorElement(cityList, "Haar", 856);
		AddCitySuggestorElement(cityList, "Zerbst", 857);
		AddCitySuggestorElement(cityList, "Gescher", 858);
		AddCitySuggestorElement(cityList, "Wolfratshausen", 859);
		AddCitySuggestorElement(cityList, "Losheim am See", 860);
		AddCitySuggestorElement(cityList, "Hilchenbach", 861);
		AddCitySuggestorElement(cityList, "Vilshofen", 862);
		AddCitySuggestorElement(cityList, "Bitterfeld", 863);
		AddCitySuggestorElement(cityList, "Hochheim am Main", 864);
		AddCitySuggestorElement(cityList, "Hille", 865);
		AddCitySuggestorElement(cityList, "Seeheim-Jugenheim", 866);
		AddCitySuggestorElement(cityList, "Moosburg a.d. Isar", 867);
		AddCitySuggestorElement(cityList, "Loxstedt", 868);
		AddCitySuggestorElement(cityList, "Gunzenhausen", 869);
		AddCitySuggestorElement(cityList, "Stockach", 870);
		AddCitySuggestorElement(cityList, "Witzenhausen", 871);
		AddCitySuggestorElement(cityList, "Rhauderfehn", 872);
		AddCitySuggestorElement(cityList, "Uslar", 873);
		AddCitySuggestorElement(cityList, "Bobingen", 874);
		AddCitySuggestorElement(cityList, "Brake ", 875);
		AddCitySuggestorElement(cityList, "Stockelsdorf", 876);
		AddCitySuggestorElement(cityList, "Olsberg", 877);
		AddCitySuggestorElement(cityList, "Kirchhain", 878);
		AddCitySuggestorElement(cityList, "Bad Aibling", 879);
		AddCitySuggestorElement(cityList, "Bad Reichenhall", 880);
		AddCitySuggestorElement(cityList, "Boppard", 881);
		AddCitySuggestorElement(cityList, "Baiersbronn", 882);
		AddCitySuggestorElement(cityList, "Babenhausen", 883);
		AddCitySuggestorElement(cityList, "Bad Säckingen", 884);
		AddCitySuggestorElement(cityList, "Lohr a. Main", 885);
		AddCitySuggestorElement(cityList, "Diepholz", 886);
		AddCitySuggestorElement(cityList, "Künzell", 887);
		AddCitySuggestorElement(cityList, "Weilerswist", 888);
		AddCitySuggestorElement(cityList, "Leopoldshöhe", 889);
		AddCitySuggestorElement(cityList, "Hückeswagen", 890);
		AddCitySuggestorElement(cityList, "Karlsbad", 891);
		AddCitySuggestorElement(cityList, "Beckingen", 892);
		AddCitySuggestorElement(cityList, "Glinde", 893);
		AddCitySuggestorElement(cityList, "Remagen", 894);
		AddCitySuggestorElement(cityList, "Hünfeld", 895);
		AddCitySuggestorElement(cityList, "Wurzen", 896);
		AddCitySuggestorElement(cityList, "Kirchlengern", 897);
		AddCitySuggestorElement(cityList, "Anklam", 898);
		AddCitySuggestorElement(cityList, "Wendelstein", 899);
		AddCitySuggestorElement(cityList, "Gilching", 900);
		AddCitySuggestorElement(cityList, "Bergen auf Rügen", 901);
		AddCitySuggestorElement(cityList, "Ginsheim-Gustavsburg", 902);
		AddCitySuggestorElement(cityList, "Grefrath", 903);
		AddCitySuggestorElement(cityList, "Bad Segeberg", 904);
		AddCitySuggestorElement(cityList, "Ebersbach an der Fils", 905);
		AddCitySuggestorElement(cityList, "Kalletal", 906);
		AddCitySuggestorElement(cityList, "Bassum", 907);
		AddCitySuggestorElement(cityList, "Großostheim", 908);
		AddCitySuggestorElement(cityList, "Oschersleben ", 909);
		AddCitySuggestorElement(cityList, "Neustadt in Holstein", 910);
		AddCitySuggestorElement(cityList, "Vechelde", 911);
		AddCitySuggestorElement(cityList, "Rehlingen-Siersburg", 912);
		AddCitySuggestorElement(cityList, "Schrobenhausen", 913);
		AddCitySuggestorElement(cityList, "Bad Neustadt a.d. Saale", 914);
		AddCitySuggestorElement(cityList, "Spenge", 915);
		AddCitySuggestorElement(cityList, "Eberbach", 916);
		AddCitySuggestorElement(cityList, "Brüggen", 917);
		AddCitySuggestorElement(cityList, "Kelheim", 918);
		AddCitySuggestorElement(cityList, "Halstenbek", 919);
		AddCitySuggestorElement(cityList, "Herzebrock-Clarholz", 920);
		AddCitySuggestorElement(cityList, "Wassenberg", 921);
		AddCitySuggestorElement(cityList, "Beverungen", 922);
		AddCitySuggestorElement(cityList, "Rahden", 923);
		AddCitySuggestorElement(cityList, "Hövelhof", 924);
		AddCitySuggestorElement(cityList, "Herzberg am Harz", 925);
		AddCitySuggestorElement(cityList, "Ottweiler", 926);
		AddCitySuggestorElement(cityList, "Erwitte", 927);
		AddCitySuggestorElement(cityList, "Wendlingen am Neckar", 928);
		AddCitySuggestorElement(cityList, "Illertissen", 929);
		AddCitySuggestorElement(cityList, "Königstein im Taunus", 930);
		// The comma is part of the stored name, so splitting names on commas would cut this entry
		// into two pieces.
		AddCitySuggestorElement(cityList, "Clausthal-Zellerfeld, Bergstadt", 931);
		AddCitySuggestorElement(cityList, "Bad Laasphe", 932);
		AddCitySuggestorElement(cityList, "Penzberg", 933);
		AddCitySuggestorElement(cityList, "Bebra", 934);
		AddCitySuggestorElement(cityList, "Ober-Ramstadt", 935);
		AddCitySuggestorElement(cityList, "Lauda-Königshofen", 936);
		AddCitySuggestorElement(cityList, "Preetz", 937);
		AddCitySuggestorElement(cityList, "Riegelsberg", 938);
		AddCitySuggestorElement(cityList, "Straelen", 939);
		AddCitySuggestorElement(cityList, "Bruckmühl", 940);
		AddCitySuggestorElement(cityList, "Karlstadt", 941);
		AddCitySuggestorElement(cityList, "Bad Essen", 942);
		AddCitySuggestorElement(cityList, "Weener", 943);
		AddCitySuggestorElement(cityList, "Wardenburg", 944);
		AddCitySuggestorElement(cityList, "Homberg ", 945);
		AddCitySuggestorElement(cityList, "Damme", 946);
		AddCitySuggestorElement(cityList, "Freilassing", 947);
		AddCitySuggestorElement(cityList, "Bürstadt", 948);
		AddCitySuggestorElement(cityList, "Garching b. München", 949);
		AddCitySuggestorElement(cityList, "Hainburg", 950);
		AddCitySuggestorElement(cityList, "Ratekau", 951);
		AddCitySuggestorElement(cityList, "Simmerath", 952);
		AddCitySuggestorElement(cityList, "Freiberg am Neckar", 953);
		AddCitySuggestorElement(cityList, "Oyten", 954);
		AddCitySuggestorElement(cityList, "Lübben", 955);
		AddCitySuggestorElement(cityList, "Hude ", 956);
		AddCitySuggestorElement(cityList, "Winterberg", 957);
		AddCitySuggestorElement(cityList, "Altdorf b. Nürnberg", 958);
		AddCitySuggestorElement(cityList, "Burbach", 959);
		AddCitySuggestorElement(cityList, "Quierschied", 960);
		AddCitySuggestorElement(cityList, "Bad Lippspringe", 961);
		AddCitySuggestorElement(cityList, "Regenstauf", 962);
		AddCitySuggestorElement(cityList, "Niedernhausen", 963);
		AddCitySuggestorElement(cityList, "Dieburg", 964);
		AddCitySuggestorElement(cityList, "Ascheberg", 965);
		AddCitySuggestorElement(cityList, "Eggenstein-Leopoldshafen", 966);
		AddCitySuggestorElement(cityList, "Kleinmachnow", 967);
		AddCitySuggestorElement(cityList, "Zeulenroda", 968);
		AddCitySuggestorElement(cityList, "Bad Krozingen", 969);
		AddCitySuggestorElement(cityList, "Fritzlar", 970);
		AddCitySuggestorElement(cityList, "Spiesen-Elversberg", 971);
		AddCitySuggestorElement(cityList, "Odenthal", 972);
		AddCitySuggestorElement(cityList, "Rotenburg a.d. Fulda", 973);
		AddCitySuggestorElement(cityList, "Kernen im Remstal", 974);
		AddCitySuggestorElement(cityList, "Neu-Anspach", 975);
		AddCitySuggestorElement(cityList, "Künzelsau", 976);
		AddCitySuggestorElement(cityList, "Freigericht", 977);
		AddCitySuggestorElement(cityList, "Lauterbach ", 978);
		AddCitySuggestorElement(cityList, "Gehrden", 979);
		AddCitySuggestorElement(cityList, "Blaustein", 980);
		AddCitySuggestorElement(cityList, "Trossingen", 981);
		AddCitySuggestorElement(cityList, "Taucha", 982);
		AddCitySuggestorElement(cityList, "Oberndorf am Neckar", 983);
		AddCitySuggestorElement(cityList, "Much", 984);
		AddCitySuggestorElement(cityList, "Marbach am Neckar", 985);
		// The same name is already in the list at priority 183. This is the second element with
		// that exact string.
		AddCitySuggestorElement(cityList, "Neunkirchen", 986);
		AddCitySuggestorElement(cityList, "Kraichtal", 987);
		AddCitySuggestorElement(cityList, "Pößneck", 988);
		AddCitySuggestorElement(cityList, "Bad Bentheim", 989);
		AddCitySuggestorElement(cityList, "Gernsbach", 990);
		AddCitySuggestorElement(cityList, "Neuenhagen bei Berlin", 991);
		AddCitySuggestorElement(cityList, "Bad Salzdetfurth", 992);
		AddCitySuggestorElement(cityList, "Gründau", 993);
		AddCitySuggestorElement(cityList, "Genthin", 994);
		AddCitySuggestorElement(cityList, "Pegnitz", 995);
		AddCitySuggestorElement(cityList, "Petersberg", 996);
		AddCitySuggestorElement(cityList, "Stadtbergen", 997);
		AddCitySuggestorElement(cityList, "Lichtenstein", 998);
		AddCitySuggestorElement(cityList, "Markgröningen", 999);
		// This is the last entry, making 1000 elements in total. Any entries added after it must
		// continue at 1001 to keep priority equal to index plus one.
		AddCitySuggestorElement(cityList, "Kelsterbach", 1000);

		 // This returns the field's own list, not a copy, so until the next call the caller and
		 // this object share one list. Anything the caller adds, removes or reorders shows up in
		 // the cityList field as well.
		 return cityList;
	}
    


}
