/*
 * Supplies ranked suggestion lists of SuggestorElement name/priority pairs for the categories
 * named by the SUGGESTLIST_* codes. getInstance hands out one shared builder obtained from
 * VerticalCustomizer, and getSuggestList dispatches on the code. The city, branch, first-name and
 * surname lists come from entries written into this class, four categories are read from
 * tab-separated asset files, and the call-log category is queried from the device call log on
 * every request. Every category except the call log is built on its first request through
 * getSuggestList and kept in a protected field, so later requests return the same list object.
 * isInSuggestList reuses getSuggestList for exact, case-sensitive name lookups.
 */
package de.lanteto.android.suggest;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import de.lanteto.android.vertical.VerticalCustomizer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list-type codes, the shared instance and one cache field per category. The list
 * builders and entry helpers are protected or public and not final, so a subclass can replace any
 * of them. Every city, first-name and surname entry is created through AddCitySuggestorElement,
 * and every branch entry through AddBrancheSuggestorElement, so overriding those two helpers
 * changes how all built-in entries are made.
 */
public class SuggestListBuilder
{
    /**
     * Type code for the German city list, which getSuggestList maps to getCityList. The nine codes
     * run from 1 to 9 without gaps. Any other int reaching getSuggestList yields a new empty list
     * rather than an error, so a caller passing an unknown code sees no suggestions and
     * isInSuggestList returns false.
     */
    public final static int SUGGESTLIST_CITY = 1;
    /**
     * Type code for the branch list built by getBranchenList. Unlike the other built-in builders,
     * that method guards itself against rebuilding, so calling it directly or through
     * getSuggestList gives the same list object.
     */
    public final static int SUGGESTLIST_BRANCH = 2;
    /**
     * Type code for suggestions taken from the device call log. It is the only code whose list is
     * rebuilt on every request, since each request runs a new content-provider query through the
     * activity; the activity passed to getSuggestList must therefore be non-null for this code.
     */
    public final static int SUGGESTLIST_CALLLOG = 3;
    /**
     * Type codes 4 to 7 are backed by the asset files automaten.tsv, notfall.tsv, fastfood.tsv and
     * kaffee.tsv, in that order. All four are read through getSuggestListFromAsset, which calls
     * getAssets on the activity it is given, so the first request for each of them needs a
     * non-null activity; once cached, later requests no longer touch the activity.
     */
    public final static int SUGGESTLIST_CASHGROUP = 4;
    public final static int SUGGESTLIST_EMERGENCY = 5;
    public final static int SUGGESTLIST_FASTFOOD = 6;
    public final static int SUGGESTLIST_COFFEEHOUSE = 7;
    /**
     * Type codes 8 and 9 select the built-in first-name and surname tables of 500 entries each.
     * Some strings occur in both, for example Adam with priority 344 as a first name and 181 as a
     * surname, so the same text is found under either code with a different rank.
     */
    public final static int SUGGESTLIST_FIRSTNAME = 8;
    public final static int SUGGESTLIST_SURNAME = 9;
    
    
    
    /**
     * Shared builder created lazily by getInstance. The field is static, so every caller of
     * getInstance shares one object and thus one set of cached lists; the list caches below are
     * instance fields, so a builder created with new has caches of its own.
     */
    protected static SuggestListBuilder instance = null;
    


    /**
     * Returns the shared builder, asking VerticalCustomizer to create it on the first call. The
     * factory result is stored as it is, so its runtime type decides which list builders run;
     * later calls return that same object without calling the factory again.
     */
    public static SuggestListBuilder getInstance() {
    	// A null field means no builder has been created yet; nothing in this class resets it
    	// afterwards, so the factory runs only while the field is still null.
    	if (instance == null) {
    		instance = VerticalCustomizer.createSuggestListBuilder();
    	} 
    	return instance;
    }

    /**
     * Cache for the city list. getSuggestList fills it only while it is null, but getCityList
     * replaces it with a freshly built list on every direct call, so a caller that kept an older
     * list holds a separate object from the one now cached.
     */
    protected List<SuggestorElement> cityList = null;
    /**
     * Cache for the branch list; getBranchenList fills it once and returns it unchanged from then
     * on.
     */
    protected List<SuggestorElement> branchList = null;
    /**
     * Cache for the asset-backed cash-machine list. Once set it is never cleared, so if the asset
     * could not be read the empty or partial list stays cached and the file is not read again by
     * this builder.
     */
    protected List<SuggestorElement> cashgroupList = null;
    /**
     * The emergency, fast-food and coffee-house caches follow the same rule as the cash-machine
     * cache: filled on the first request by getSuggestListFromAsset and kept afterwards, even when
     * reading produced no entries.
     */
    protected List<SuggestorElement> emergencyList = null;
    protected List<SuggestorElement> fastfoodList = null;
    protected List<SuggestorElement> coffeehouseList = null;
    /**
     * Cache for first names; getSuggestList builds it only while null, but each direct call of
     * getFirstNameList overwrites it with a new list.
     */
    protected List<SuggestorElement> firstNameList = null;
    /**
     * Cache for surnames, filled and overwritten under the same rule as the first-name cache.
     */
    protected List<SuggestorElement> surNameList = null;
    

    protected List<String> cityStringList = null;
    protected List<String> branchStringList = null;
    protected List<String> cashgroupStringList = null;
    protected List<String> emergencyStringList = null;
    protected List<String> fastfoodStringList = null;
    protected List<String> coffeehouseStringList = null;
    protected List<String> firstNameStringList = null;
    protected List<String> surNameStringList = null;

	/**
	 * Creates one SuggestorElement with the given name and priority and appends it to the list
	 * passed in, not to the field of the same name, which is why the first-name and surname
	 * builders can reuse it for their own lists. No check for duplicates or null is made: adding
	 * Senden twice yields two elements, and a null name is stored as null.
	 */
	protected void AddCitySuggestorElement(List<SuggestorElement> cityList, String _name, int _priority) {
		SuggestorElement oSuggestorElement = new SuggestorElement();
		oSuggestorElement.name = _name;
		oSuggestorElement.priority = _priority;
		// Elements are appended at the end, so the order of calls in a builder is the order of the
		// resulting list; priorities are stored as given and never recomputed here.
		cityList.add(oSuggestorElement);
	}

    /**
     * Same construction as AddCitySuggestorElement, used by getBranchenList. The parameter shadows
     * the branchList field, so entries go to whatever list the caller passes rather than to the
     * cache directly.
     */
    protected void AddBrancheSuggestorElement(List<SuggestorElement> branchList, String _name, int _priority) {
    	SuggestorElement oSuggestorElement = new SuggestorElement();
		oSuggestorElement.name = _name;
		oSuggestorElement.priority = _priority;
		branchList.add(oSuggestorElement);
	}

	/**
	 * Builds the city list from 1000 entries written below, stores it in cityList and returns it.
	 * Priorities follow insertion order from 1 to 1000, so index and priority agree: index 0 is
	 * Berlin with priority 1 and index 999 is Kelsterbach with priority 1000. Each call allocates
	 * a new list even when cityList already holds one; getSuggestList avoids that rebuild by
	 * checking the field first.
	 */
	public List<SuggestorElement> getCityList(Activity activity)
    {
       
        // The field is replaced before any entry is added, so a list returned by an earlier call
        // is not modified by this one.
        cityList = new ArrayList<SuggestorElement>();

		// Each following entry raises the priority by exactly one, which keeps priority equal to
		// index plus one for all 1000 entries; inserting a city in the middle would require
		// renumbering every later entry to keep that property.
		AddCitySuggestorElement(cityList, "Berlin", 1);
		AddCitySuggestorElement(cityList, "Hamburg", 2);
		AddCitySuggestorElement(cityList, "München", 3);
		AddCitySuggestorElement(cityList, "Köln", 4);
		// Frankfurt am Main and, further down at priority 117, Frankfurt Oder are separate
		// strings; a lookup for plain Frankfurt matches neither, because isInSuggestList compares
		// whole names.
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
		// Halle is stored here without trailing space and again at priority 667 as 'Halle ' with a
		// trailing space. String.equals treats them as two different names, so a lookup for the
		// exact text Halle matches only this entry.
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
		// Neunkirchen occurs twice, here with priority 183 and again with 986. Both elements stay
		// in the list, and isInSuggestList stops at this first one, so the second entry never
		// decides a lookup.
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
		// Langen is added again later with priority 791; the list then holds two equal names, and
		// an exact lookup is satisfied by this first one.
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
		// From here on several names carry a trailing space, such as 'Rheinfelden ' and 'Winsen '.
		// The space is part of the stored string, so an exact lookup must include it:
		// isInSuggestList with 'Rheinfelden ' and SUGGESTLIST_CITY is true, while the same name
		// without the space is not found.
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
		// Friedberg appears here at 416 and again at 461 as 'Friedberg ' with a trailing space,
		// giving two distinct strings; a lookup without the space finds only this entry.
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
		// Senden is added a second time at priority 715. Both identical names stay in the list,
		// and a lookup by name returns true at this first, lower-priority one.
		AddCitySuggestorElement(cityList, "Senden", 610);
		AddCitySuggestorElement(cityList, "Lebach", 611);
		AddCitySuggestorElement(cityList, "Stadtallendorf", 612);
		// Dillingen and Dillingen a.d. Donau at priority 778 are different strings, so each is
		// found only by its full text.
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
		AddCitySuggestorElement(cityList, "Bönen", 707);
		AddCitySuggestorElement(cityList, "Westoverledingen", 708);
		AddCitySuggestorElement(cityList, "Hechingen", 709);
		AddCitySuggestorElement(cityList, "Eschborn", 710);
		AddCitySuggestorElement(cityList, "Reichshof", 711);
		AddCitySuggestorElement(cityList, "Bad Driburg", 712);
		AddCitySuggestorElement(cityList, "Schwalmstadt", 713);
		AddCitySuggestorElement(cityList, "Eitorf", 714);
		AddCitySuggestorElement(cityList, "Senden", 715);
		AddCitySuggestorElement(cityList, "Bexbach", 716);
		AddCitySuggestorElement(cityList, "Bad Münder am Deister", 717);
		AddCitySuggestorElement(cityList, "Bremervörde", 718);
		AddCitySuggestorElement(cityList, "Zülpich", 719);
		AddCitySuggestorElement(cityList, "Burscheid", 720);
		// Frankenberg is stored here as 'Frankenberg ' with a trailing space at 721 and without
		// the space at 779, so the two spellings are matched by different entries.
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
		// The name contains a comma; nothing in this class splits names, so the whole text
		// including the part after the comma is one entry and must be matched in full.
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
		// Last entry; its priority 1000 equals the number of entries added, which gives a quick
		// count check after editing the table.
		AddCitySuggestorElement(cityList, "Kelsterbach", 1000);

		 // Returns the same object that cityList now holds.
		 return cityList;
	}

	/**
	 * Builds the branch list once: the null check makes later calls return the already filled list
	 * without adding entries again. Entries are listed roughly alphabetically, while each priority
	 * is a separate rank, from 1 for Restaurant to 658 for Zahnärzte - Kieferorthopädie; the table
	 * has 658 entries, so the highest priority equals the entry count.
	 */
	public List<SuggestorElement> getBranchenList() {
		// Only an empty cache triggers the build; once filled, the list is returned as it is, so
		// later changes to the helper do not alter it.
		if (this.branchList == null) {
			this.branchList = new ArrayList<SuggestorElement>();
			// self is an alias for this; calls through it still dispatch to any subclass override
			// of AddBrancheSuggestorElement.
			SuggestListBuilder self = this;

			// Each call passes the cache field itself as target, so the entries land in the list
			// being built and returned.
			self.AddBrancheSuggestorElement(this.branchList, "Abbruch",                                          344);
			self.AddBrancheSuggestorElement(this.branchList, "Abfall",                                           350);
			self.AddBrancheSuggestorElement(this.branchList, "Abfallentsorgung",                                 572);
			// Priorities here do not follow the alphabetical position: Abschleppdienst has 171
			// while the entry before it has 572, so a consumer ranking by priority reorders this
			// list completely.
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
			self.AddBrancheSuggestorElement(this.branchList, "Ärzte",                                            33);
			// The 'Ärzte - ' entries carry a specialty after a dash and space and are separate
			// names from the short forms; Ärzte - Augenheilkunde (34) and Augenarzt (35) both
			// exist with neighbouring priorities, so either wording is found.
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
			self.AddBrancheSuggestorElement(this.branchList, "Bastelbedarf",                                     550);
			// Bastelbedarf is added a second time with 551 right after 550; the same happens for
			// Berufsbekleidung (326, 327) and Billard (277, 278). Both identical names remain in
			// the list, and isInSuggestList returns true at the first of each pair.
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
			// Discothek (189) and Diskothek (233) are both listed, because the exact-match lookup
			// finds each spelling only under its own text.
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
			// Friseur (3) and Frisör (421) are kept as separate spellings with very different
			// ranks.
			self.AddBrancheSuggestorElement(this.branchList, "Friseur",                                          3);
			self.AddBrancheSuggestorElement(this.branchList, "Frisör",                                           421);
			// Fussball and Fußball are both kept, with priorities 443 and 444, since lookups
			// compare exact strings and ss is not equal to ß; the same pattern holds for
			// Fusspflege and Fußpflege, Grosshandel and Großhandel, and Strassenbau and
			// Straßenbau.
			self.AddBrancheSuggestorElement(this.branchList, "Fussball",                                         443);
			self.AddBrancheSuggestorElement(this.branchList, "Fußball",                                          444);
			self.AddBrancheSuggestorElement(this.branchList, "Fußboden",                                         522);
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
			self.AddBrancheSuggestorElement(this.branchList, "Grosshandel",                                      191);
			self.AddBrancheSuggestorElement(this.branchList, "Großhandel",                                       192);
			self.AddBrancheSuggestorElement(this.branchList, "Grundschule",                                      392);
			self.AddBrancheSuggestorElement(this.branchList, "Gutachter",                                        321);
			self.AddBrancheSuggestorElement(this.branchList, "Gymnasium",                                        380);
			self.AddBrancheSuggestorElement(this.branchList, "Gynäkologe",                                       356);
			self.AddBrancheSuggestorElement(this.branchList, "Hallenbad",                                        236);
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
			self.AddBrancheSuggestorElement(this.branchList, "HiFi",                                             136);
			self.AddBrancheSuggestorElement(this.branchList, "HNO-Arzt",                                         44);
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
			// Notar (464) and Notare (103) are separate entries; the plural form carries the
			// smaller priority.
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
			// Restaurant has priority 1, the smallest value in the table, so a consumer ranking by
			// ascending priority puts it first.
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
			// Yoga ends the entries up to Y; the Zahn entries below are still part of the same
			// list because every call targets branchList.
			self.AddBrancheSuggestorElement(this.branchList, "Yoga",                          449);

			self.AddBrancheSuggestorElement(this.branchList, "Zahnarzt",                     8);
			self.AddBrancheSuggestorElement(this.branchList, "Zahnärzte",                    198);
			// Priority 658 is the highest in the table and equals the total number of entries.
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
			// Last entry; the guard block closes after it, so none of these additions repeat on
			// later calls.
			self.AddBrancheSuggestorElement(this.branchList, "Zweirad",                      417);
		}
		// Returns the cached list, which is the same object on every call once built.
		return this.branchList;
	}

	/**
	 * Builds a new first-name list of 500 entries, stores it in firstNameList and returns it.
	 * Entries go through the city helper because it appends to whatever list it is given.
	 * Priorities are ranks independent of the alphabetical order, from Peter with 1 to Meike with
	 * 500. Like getCityList it rebuilds on every direct call.
	 */
	public List<SuggestorElement> getFirstNameList(Activity activity) {
		// A fresh list replaces the field, so a list returned by an earlier call is left
		// unchanged.
		firstNameList = new ArrayList<SuggestorElement>();

		// First names in alphabetical order, each with its suggestion priority
		AddCitySuggestorElement(firstNameList, "Achim", 217);
		// Adam is also in the surname table with priority 181; the two lists are separate objects,
		// so this entry only answers SUGGESTLIST_FIRSTNAME lookups.
		AddCitySuggestorElement(firstNameList, "Adam", 344);
		AddCitySuggestorElement(firstNameList, "Adelheid", 329);
		AddCitySuggestorElement(firstNameList, "Adolf", 117);
		AddCitySuggestorElement(firstNameList, "Agnes", 272);
		AddCitySuggestorElement(firstNameList, "Ahmet", 455);
		AddCitySuggestorElement(firstNameList, "Albert", 106);
		AddCitySuggestorElement(firstNameList, "Albrecht", 349);
		AddCitySuggestorElement(firstNameList, "Alexander", 56);
		AddCitySuggestorElement(firstNameList, "Alexandra", 224);
		AddCitySuggestorElement(firstNameList, "Alfons", 165);
		AddCitySuggestorElement(firstNameList, "Alfred", 42);
		AddCitySuggestorElement(firstNameList, "Ali", 358);
		AddCitySuggestorElement(firstNameList, "Alice", 470);
		AddCitySuggestorElement(firstNameList, "Alois", 141);
		AddCitySuggestorElement(firstNameList, "Alwin", 453);
		AddCitySuggestorElement(firstNameList, "Andre", 210);
		AddCitySuggestorElement(firstNameList, "Andrea", 68);
		AddCitySuggestorElement(firstNameList, "Andreas", 11);
		// André and Andre (210) are distinct strings because equals compares the accented
		// character, so each spelling has its own entry and priority; the same holds for René
		// (466) and Rene (260).
		AddCitySuggestorElement(firstNameList, "André", 410);
		AddCitySuggestorElement(firstNameList, "Anette", 361);
		AddCitySuggestorElement(firstNameList, "Angela", 195);
		AddCitySuggestorElement(firstNameList, "Angelika", 102);
		AddCitySuggestorElement(firstNameList, "Anita", 175);
		AddCitySuggestorElement(firstNameList, "Anja", 131);
		AddCitySuggestorElement(firstNameList, "Anke", 203);
		AddCitySuggestorElement(firstNameList, "Anna", 89);
		AddCitySuggestorElement(firstNameList, "Anne", 249);
		AddCitySuggestorElement(firstNameList, "Annegret", 330);
		AddCitySuggestorElement(firstNameList, "Anneliese", 128);
		AddCitySuggestorElement(firstNameList, "Annemarie", 201);
		AddCitySuggestorElement(firstNameList, "Annett", 423);
		AddCitySuggestorElement(firstNameList, "Annette", 193);
		AddCitySuggestorElement(firstNameList, "Anni", 236);
		AddCitySuggestorElement(firstNameList, "Antje", 268);
		AddCitySuggestorElement(firstNameList, "Anton", 94);
		AddCitySuggestorElement(firstNameList, "Antonio", 371);
		AddCitySuggestorElement(firstNameList, "Armin", 181);
		AddCitySuggestorElement(firstNameList, "Arne", 492);
		AddCitySuggestorElement(firstNameList, "Arno", 237);
		AddCitySuggestorElement(firstNameList, "Arnold", 263);
		AddCitySuggestorElement(firstNameList, "Arthur", 318);
		AddCitySuggestorElement(firstNameList, "Artur", 267);
		AddCitySuggestorElement(firstNameList, "Astrid", 231);
		AddCitySuggestorElement(firstNameList, "August", 262);
		AddCitySuggestorElement(firstNameList, "Axel", 136);
		AddCitySuggestorElement(firstNameList, "Barbara", 86);
		AddCitySuggestorElement(firstNameList, "Beate", 137);
		AddCitySuggestorElement(firstNameList, "Beatrix", 473);
		AddCitySuggestorElement(firstNameList, "Benjamin", 360);
		AddCitySuggestorElement(firstNameList, "Benno", 385);
		AddCitySuggestorElement(firstNameList, "Bernd", 20);
		AddCitySuggestorElement(firstNameList, "Bernhard", 47);
		AddCitySuggestorElement(firstNameList, "Berta", 365);
		AddCitySuggestorElement(firstNameList, "Berthold", 256);
		AddCitySuggestorElement(firstNameList, "Bettina", 178);
		AddCitySuggestorElement(firstNameList, "Bianca", 317);
		AddCitySuggestorElement(firstNameList, "Birgit", 85);
		AddCitySuggestorElement(firstNameList, "Björn", 308);
		AddCitySuggestorElement(firstNameList, "Bodo", 288);
		AddCitySuggestorElement(firstNameList, "Boris", 415);
		AddCitySuggestorElement(firstNameList, "Brigitta", 451);
		AddCitySuggestorElement(firstNameList, "Brigitte", 57);
		AddCitySuggestorElement(firstNameList, "Britta", 296);
		AddCitySuggestorElement(firstNameList, "Brunhilde", 331);
		AddCitySuggestorElement(firstNameList, "Bruno", 152);
		AddCitySuggestorElement(firstNameList, "Burkhard", 266);
		// Names with an umlaut after the initial are placed after the plain-letter names of the
		// same initial, so Bärbel follows Burkhard; position has no effect on lookups, which scan
		// the whole list.
		AddCitySuggestorElement(firstNameList, "Bärbel", 192);
		AddCitySuggestorElement(firstNameList, "Carmen", 240);
		AddCitySuggestorElement(firstNameList, "Carola", 291);
		AddCitySuggestorElement(firstNameList, "Carsten", 177);
		AddCitySuggestorElement(firstNameList, "Charlotte", 230);
		AddCitySuggestorElement(firstNameList, "Christa", 80);
		AddCitySuggestorElement(firstNameList, "Christel", 139);
		AddCitySuggestorElement(firstNameList, "Christian", 30);
		AddCitySuggestorElement(firstNameList, "Christiane", 169);
		AddCitySuggestorElement(firstNameList, "Christina", 206);
		AddCitySuggestorElement(firstNameList, "Christine", 83);
		// Christof (398) and Christoph (125) are kept as separate spellings, as are Detlef and
		// Detlev further down, since an exact lookup matches only the form stored.
		AddCitySuggestorElement(firstNameList, "Christof", 398);
		AddCitySuggestorElement(firstNameList, "Christoph", 125);
		AddCitySuggestorElement(firstNameList, "Claudia", 79);
		AddCitySuggestorElement(firstNameList, "Claus", 219);
		AddCitySuggestorElement(firstNameList, "Clemens", 348);
		AddCitySuggestorElement(firstNameList, "Corinna", 374);
		AddCitySuggestorElement(firstNameList, "Cornelia", 171);
		AddCitySuggestorElement(firstNameList, "Dagmar", 198);
		AddCitySuggestorElement(firstNameList, "Daniel", 148);
		AddCitySuggestorElement(firstNameList, "Daniela", 182);
		AddCitySuggestorElement(firstNameList, "David", 305);
		AddCitySuggestorElement(firstNameList, "Dennis", 359);
		AddCitySuggestorElement(firstNameList, "Detlef", 119);
		AddCitySuggestorElement(firstNameList, "Detlev", 373);
		AddCitySuggestorElement(firstNameList, "Diana", 298);
		AddCitySuggestorElement(firstNameList, "Dieter", 16);
		AddCitySuggestorElement(firstNameList, "Dietmar", 108);
		AddCitySuggestorElement(firstNameList, "Dietrich", 252);
		AddCitySuggestorElement(firstNameList, "Dirk", 78);
		AddCitySuggestorElement(firstNameList, "Dominik", 438);
		AddCitySuggestorElement(firstNameList, "Dora", 419);
		AddCitySuggestorElement(firstNameList, "Doris", 111);
		AddCitySuggestorElement(firstNameList, "Dorothea", 251);
		AddCitySuggestorElement(firstNameList, "Dorothee", 425);
		AddCitySuggestorElement(firstNameList, "Eberhard", 147);
		AddCitySuggestorElement(firstNameList, "Eckhard", 245);
		AddCitySuggestorElement(firstNameList, "Edeltraud", 285);
		AddCitySuggestorElement(firstNameList, "Edgar", 218);
		AddCitySuggestorElement(firstNameList, "Edith", 132);
		AddCitySuggestorElement(firstNameList, "Edmund", 269);
		AddCitySuggestorElement(firstNameList, "Eduard", 205);
		AddCitySuggestorElement(firstNameList, "Edwin", 335);
		AddCitySuggestorElement(firstNameList, "Egon", 191);
		AddCitySuggestorElement(firstNameList, "Elena", 367);
		AddCitySuggestorElement(firstNameList, "Eleonore", 381);
		AddCitySuggestorElement(firstNameList, "Elfriede", 112);
		AddCitySuggestorElement(firstNameList, "Elisabeth", 51);
		AddCitySuggestorElement(firstNameList, "Elke", 96);
		AddCitySuggestorElement(firstNameList, "Ella", 409);
		AddCitySuggestorElement(firstNameList, "Ellen", 301);
		AddCitySuggestorElement(firstNameList, "Elli", 377);
		AddCitySuggestorElement(firstNameList, "Elmar", 327);
		AddCitySuggestorElement(firstNameList, "Elsa", 401);
		AddCitySuggestorElement(firstNameList, "Elsbeth", 396);
		AddCitySuggestorElement(firstNameList, "Else", 226);
		AddCitySuggestorElement(firstNameList, "Elvira", 302);
		AddCitySuggestorElement(firstNameList, "Emil", 238);
		AddCitySuggestorElement(firstNameList, "Emma", 312);
		AddCitySuggestorElement(firstNameList, "Engelbert", 387);
		AddCitySuggestorElement(firstNameList, "Enrico", 450);
		AddCitySuggestorElement(firstNameList, "Erhard", 190);
		AddCitySuggestorElement(firstNameList, "Erich", 48);
		AddCitySuggestorElement(firstNameList, "Erik", 482);
		AddCitySuggestorElement(firstNameList, "Erika", 69);
		AddCitySuggestorElement(firstNameList, "Erna", 160);
		AddCitySuggestorElement(firstNameList, "Ernst", 64);
		AddCitySuggestorElement(firstNameList, "Erwin", 77);
		AddCitySuggestorElement(firstNameList, "Eugen", 207);
		AddCitySuggestorElement(firstNameList, "Eva", 146);
		AddCitySuggestorElement(firstNameList, "Eva-Maria", 372);
		AddCitySuggestorElement(firstNameList, "Eveline", 498);
		AddCitySuggestorElement(firstNameList, "Evelyn", 368);
		AddCitySuggestorElement(firstNameList, "Ewald", 188);
		AddCitySuggestorElement(firstNameList, "Felix", 325);
		AddCitySuggestorElement(firstNameList, "Ferdinand", 275);
		AddCitySuggestorElement(firstNameList, "Florian", 248);
		AddCitySuggestorElement(firstNameList, "Frank", 19);
		AddCitySuggestorElement(firstNameList, "Franz", 23);
		AddCitySuggestorElement(firstNameList, "Franz-Josef", 257);
		AddCitySuggestorElement(firstNameList, "Franziska", 292);
		AddCitySuggestorElement(firstNameList, "Frauke", 460);
		AddCitySuggestorElement(firstNameList, "Fred", 280);
		AddCitySuggestorElement(firstNameList, "Frieda", 242);
		AddCitySuggestorElement(firstNameList, "Friederike", 496);
		AddCitySuggestorElement(firstNameList, "Friedhelm", 180);
		AddCitySuggestorElement(firstNameList, "Friedrich", 73);
		AddCitySuggestorElement(firstNameList, "Fritz", 72);
		AddCitySuggestorElement(firstNameList, "Gabi", 306);
		AddCitySuggestorElement(firstNameList, "Gabriela", 430);
		AddCitySuggestorElement(firstNameList, "Gabriele", 81);
		AddCitySuggestorElement(firstNameList, "Gaby", 389);
		AddCitySuggestorElement(firstNameList, "Georg", 29);
		AddCitySuggestorElement(firstNameList, "Gerald", 277);
		AddCitySuggestorElement(firstNameList, "Gerd", 70);
		AddCitySuggestorElement(firstNameList, "Gerda", 124);
		AddCitySuggestorElement(firstNameList, "Gerhard", 12);
		AddCitySuggestorElement(firstNameList, "Gerlinde", 279);
		AddCitySuggestorElement(firstNameList, "Gernot", 422);
		AddCitySuggestorElement(firstNameList, "Gerold", 393);
		AddCitySuggestorElement(firstNameList, "Gert", 310);
		AddCitySuggestorElement(firstNameList, "Gertraud", 340);
		AddCitySuggestorElement(firstNameList, "Gertrud", 91);
		AddCitySuggestorElement(firstNameList, "Gisela", 71);
		AddCitySuggestorElement(firstNameList, "Giuseppe", 444);
		AddCitySuggestorElement(firstNameList, "Gottfried", 239);
		AddCitySuggestorElement(firstNameList, "Gregor", 319);
		AddCitySuggestorElement(firstNameList, "Grete", 468);
		AddCitySuggestorElement(firstNameList, "Gudrun", 168);
		AddCitySuggestorElement(firstNameList, "Guido", 234);
		AddCitySuggestorElement(firstNameList, "Gunnar", 497);
		AddCitySuggestorElement(firstNameList, "Gunter", 326);
		AddCitySuggestorElement(firstNameList, "Gunther", 486);
		AddCitySuggestorElement(firstNameList, "Gustav", 250);
		// Günter (15) and Gunter (326) differ by the umlaut and are separate entries with very
		// different ranks.
		AddCitySuggestorElement(firstNameList, "Günter", 15);
		AddCitySuggestorElement(firstNameList, "Günther", 67);
		AddCitySuggestorElement(firstNameList, "Hanna", 334);
		AddCitySuggestorElement(firstNameList, "Hannelore", 121);
		AddCitySuggestorElement(firstNameList, "Hans", 13);
		// Compound names such as Hans-Dieter are single entries including the hyphen; a lookup for
		// Hans alone matches only the plain Hans entry.
		AddCitySuggestorElement(firstNameList, "Hans-Dieter", 223);
		AddCitySuggestorElement(firstNameList, "Hans-Georg", 281);
		AddCitySuggestorElement(firstNameList, "Hans-Günter", 463);
		AddCitySuggestorElement(firstNameList, "Hans-Hermann", 489);
		AddCitySuggestorElement(firstNameList, "Hans-Joachim", 120);
		AddCitySuggestorElement(firstNameList, "Hans-Josef", 464);
		AddCitySuggestorElement(firstNameList, "Hans-Jörg", 429);
		AddCitySuggestorElement(firstNameList, "Hans-Jürgen", 101);
		AddCitySuggestorElement(firstNameList, "Hans-Peter", 172);
		AddCitySuggestorElement(firstNameList, "Hans-Ulrich", 446);
		AddCitySuggestorElement(firstNameList, "Hans-Werner", 316);
		AddCitySuggestorElement(firstNameList, "Harald", 61);
		AddCitySuggestorElement(firstNameList, "Harry", 202);
		AddCitySuggestorElement(firstNameList, "Hartmut", 110);
		AddCitySuggestorElement(firstNameList, "Hartwig", 467);
		AddCitySuggestorElement(firstNameList, "Hasan", 480);
		AddCitySuggestorElement(firstNameList, "Hedwig", 216);
		AddCitySuggestorElement(firstNameList, "Heide", 397);
		AddCitySuggestorElement(firstNameList, "Heidemarie", 338);
		AddCitySuggestorElement(firstNameList, "Heidi", 200);
		AddCitySuggestorElement(firstNameList, "Heidrun", 290);
		AddCitySuggestorElement(firstNameList, "Heike", 92);
		AddCitySuggestorElement(firstNameList, "Heiko", 151);
		AddCitySuggestorElement(firstNameList, "Heiner", 352);
		AddCitySuggestorElement(firstNameList, "Heino", 443);
		AddCitySuggestorElement(firstNameList, "Heinrich", 27);
		AddCitySuggestorElement(firstNameList, "Heinz", 10);
		AddCitySuggestorElement(firstNameList, "Heinz-Dieter", 441);
		AddCitySuggestorElement(firstNameList, "Heinz-Jürgen", 462);
		AddCitySuggestorElement(firstNameList, "Helena", 465);
		AddCitySuggestorElement(firstNameList, "Helene", 209);
		AddCitySuggestorElement(firstNameList, "Helga", 55);
		AddCitySuggestorElement(firstNameList, "Helge", 474);
		AddCitySuggestorElement(firstNameList, "Hella", 477);
		AddCitySuggestorElement(firstNameList, "Helmut", 8);
		AddCitySuggestorElement(firstNameList, "Helmuth", 404);
		AddCitySuggestorElement(firstNameList, "Hendrik", 461);
		AddCitySuggestorElement(firstNameList, "Henning", 324);
		AddCitySuggestorElement(firstNameList, "Henry", 357);
		AddCitySuggestorElement(firstNameList, "Herbert", 22);
		AddCitySuggestorElement(firstNameList, "Heribert", 337);
		AddCitySuggestorElement(firstNameList, "Hermann", 33);
		AddCitySuggestorElement(firstNameList, "Hermann-Josef", 493);
		AddCitySuggestorElement(firstNameList, "Hermine", 449);
		AddCitySuggestorElement(firstNameList, "Herta", 261);
		AddCitySuggestorElement(firstNameList, "Hilde", 233);
		AddCitySuggestorElement(firstNameList, "Hildegard", 87);
		AddCitySuggestorElement(firstNameList, "Hilmar", 479);
		AddCitySuggestorElement(firstNameList, "Holger", 100);
		AddCitySuggestorElement(firstNameList, "Horst", 17);
		AddCitySuggestorElement(firstNameList, "Hubert", 99);
		AddCitySuggestorElement(firstNameList, "Hubertus", 442);
		AddCitySuggestorElement(firstNameList, "Hugo", 289);
		AddCitySuggestorElement(firstNameList, "Ida", 405);
		AddCitySuggestorElement(firstNameList, "Ilona", 243);
		AddCitySuggestorElement(firstNameList, "Ilse", 126);
		AddCitySuggestorElement(firstNameList, "Ina", 332);
		AddCitySuggestorElement(firstNameList, "Ines", 286);
		AddCitySuggestorElement(firstNameList, "Inge", 105);
		AddCitySuggestorElement(firstNameList, "Ingeborg", 130);
		AddCitySuggestorElement(firstNameList, "Ingeburg", 452);
		AddCitySuggestorElement(firstNameList, "Ingo", 162);
		AddCitySuggestorElement(firstNameList, "Ingrid", 66);
		AddCitySuggestorElement(firstNameList, "Irene", 167);
		AddCitySuggestorElement(firstNameList, "Irina", 350);
		AddCitySuggestorElement(firstNameList, "Iris", 227);
		AddCitySuggestorElement(firstNameList, "Irma", 284);
		AddCitySuggestorElement(firstNameList, "Irmgard", 103);
		AddCitySuggestorElement(firstNameList, "Isolde", 394);
		AddCitySuggestorElement(firstNameList, "Ivan", 484);
		AddCitySuggestorElement(firstNameList, "Jakob", 197);
		AddCitySuggestorElement(firstNameList, "Jan", 186);
		AddCitySuggestorElement(firstNameList, "Jana", 364);
		AddCitySuggestorElement(firstNameList, "Jennifer", 456);
		AddCitySuggestorElement(firstNameList, "Jens", 97);
		AddCitySuggestorElement(firstNameList, "Jessica", 445);
		AddCitySuggestorElement(firstNameList, "Joachim", 41);
		AddCitySuggestorElement(firstNameList, "Jochen", 161);
		AddCitySuggestorElement(firstNameList, "Johann", 35);
		AddCitySuggestorElement(firstNameList, "Johanna", 164);
		AddCitySuggestorElement(firstNameList, "Johannes", 84);
		AddCitySuggestorElement(firstNameList, "Josef", 14);
		AddCitySuggestorElement(firstNameList, "Josefine", 427);
		AddCitySuggestorElement(firstNameList, "Judith", 382);
		AddCitySuggestorElement(firstNameList, "Julia", 264);
		AddCitySuggestorElement(firstNameList, "Juliane", 440);
		AddCitySuggestorElement(firstNameList, "Julius", 471);
		AddCitySuggestorElement(firstNameList, "Jutta", 122);
		AddCitySuggestorElement(firstNameList, "Jörg", 49);
		AddCitySuggestorElement(firstNameList, "Jörn", 388);
		AddCitySuggestorElement(firstNameList, "Jürgen", 9);
		AddCitySuggestorElement(firstNameList, "Karin", 54);
		AddCitySuggestorElement(firstNameList, "Karl", 21);
		// Three spellings are kept, KarlHeinz (478), Karl-Heinz (31) and Karlheinz (211); the
		// exact-match lookup finds each form only under its own spelling.
		AddCitySuggestorElement(firstNameList, "KarlHeinz", 478);
		AddCitySuggestorElement(firstNameList, "Karl-Heinz", 31);
		AddCitySuggestorElement(firstNameList, "Karla", 454);
		AddCitySuggestorElement(firstNameList, "Karlheinz", 211);
		AddCitySuggestorElement(firstNameList, "Karola", 390);
		AddCitySuggestorElement(firstNameList, "Karsten", 221);
		AddCitySuggestorElement(firstNameList, "Katharina", 142);
		AddCitySuggestorElement(firstNameList, "Kathrin", 271);
		AddCitySuggestorElement(firstNameList, "Katja", 228);
		AddCitySuggestorElement(firstNameList, "Katrin", 212);
		AddCitySuggestorElement(firstNameList, "Kerstin", 123);
		AddCitySuggestorElement(firstNameList, "Kirsten", 320);
		AddCitySuggestorElement(firstNameList, "Klara", 321);
		AddCitySuggestorElement(firstNameList, "Klaus", 6);
		AddCitySuggestorElement(firstNameList, "Klaus-Dieter", 213);
		AddCitySuggestorElement(firstNameList, "Klaus-Peter", 299);
		AddCitySuggestorElement(firstNameList, "Klemens", 458);
		AddCitySuggestorElement(firstNameList, "Knut", 428);
		AddCitySuggestorElement(firstNameList, "Konrad", 159);
		AddCitySuggestorElement(firstNameList, "Kornelia", 413);
		AddCitySuggestorElement(firstNameList, "Kristina", 472);
		AddCitySuggestorElement(firstNameList, "Kurt", 34);
		AddCitySuggestorElement(firstNameList, "Käthe", 274);
		AddCitySuggestorElement(firstNameList, "Lars", 259);
		AddCitySuggestorElement(firstNameList, "Leo", 283);
		AddCitySuggestorElement(firstNameList, "Leonhard", 339);
		AddCitySuggestorElement(firstNameList, "Liane", 412);
		AddCitySuggestorElement(firstNameList, "Lieselotte", 232);
		AddCitySuggestorElement(firstNameList, "Lina", 457);
		AddCitySuggestorElement(firstNameList, "Lisa", 346);
		AddCitySuggestorElement(firstNameList, "Liselotte", 392);
		AddCitySuggestorElement(firstNameList, "Lore", 378);
		AddCitySuggestorElement(firstNameList, "Lorenz", 369);
		AddCitySuggestorElement(firstNameList, "Lothar", 76);
		AddCitySuggestorElement(firstNameList, "Lotte", 420);
		AddCitySuggestorElement(firstNameList, "Ludger", 353);
		AddCitySuggestorElement(firstNameList, "Ludwig", 107);
		AddCitySuggestorElement(firstNameList, "Luise", 255);
		AddCitySuggestorElement(firstNameList, "Lutz", 179);
		AddCitySuggestorElement(firstNameList, "Lydia", 258);
		AddCitySuggestorElement(firstNameList, "Magdalena", 328);
		AddCitySuggestorElement(firstNameList, "Magdalene", 475);
		AddCitySuggestorElement(firstNameList, "Maik", 303);
		AddCitySuggestorElement(firstNameList, "Manfred", 7);
		AddCitySuggestorElement(firstNameList, "Manuel", 345);
		AddCitySuggestorElement(firstNameList, "Manuela", 155);
		AddCitySuggestorElement(firstNameList, "Marc", 247);
		AddCitySuggestorElement(firstNameList, "Marcel", 322);
		AddCitySuggestorElement(firstNameList, "Marco", 199);
		AddCitySuggestorElement(firstNameList, "Marcus", 241);
		AddCitySuggestorElement(firstNameList, "Maren", 432);
		AddCitySuggestorElement(firstNameList, "Marga", 347);
		AddCitySuggestorElement(firstNameList, "Margarete", 129);
		AddCitySuggestorElement(firstNameList, "Margarethe", 431);
		AddCitySuggestorElement(firstNameList, "Margit", 235);
		AddCitySuggestorElement(firstNameList, "Margitta", 490);
		AddCitySuggestorElement(firstNameList, "Margot", 204);
		AddCitySuggestorElement(firstNameList, "Margret", 244);
		AddCitySuggestorElement(firstNameList, "Margrit", 459);
		AddCitySuggestorElement(firstNameList, "Maria", 28);
		AddCitySuggestorElement(firstNameList, "Marianne", 93);
		AddCitySuggestorElement(firstNameList, "Marie", 370);
		AddCitySuggestorElement(firstNameList, "Marie-Luise", 433);
		AddCitySuggestorElement(firstNameList, "Marina", 294);
		AddCitySuggestorElement(firstNameList, "Mario", 154);
		AddCitySuggestorElement(firstNameList, "Marion", 113);
		AddCitySuggestorElement(firstNameList, "Marita", 311);
		AddCitySuggestorElement(firstNameList, "Mark", 384);
		AddCitySuggestorElement(firstNameList, "Marko", 418);
		AddCitySuggestorElement(firstNameList, "Markus", 58);
		AddCitySuggestorElement(firstNameList, "Marlene", 351);
		AddCitySuggestorElement(firstNameList, "Marlies", 265);
		AddCitySuggestorElement(firstNameList, "Marlis", 494);
		AddCitySuggestorElement(firstNameList, "Martha", 220);
		AddCitySuggestorElement(firstNameList, "Martin", 24);
		AddCitySuggestorElement(firstNameList, "Martina", 98);
		AddCitySuggestorElement(firstNameList, "Mathias", 229);
		AddCitySuggestorElement(firstNameList, "Mathilde", 376);
		AddCitySuggestorElement(firstNameList, "Matthias", 60);
		AddCitySuggestorElement(firstNameList, "Max", 170);
		AddCitySuggestorElement(firstNameList, "Maximilian", 491);
		AddCitySuggestorElement(firstNameList, "Mechthild", 414);
		AddCitySuggestorElement(firstNameList, "Mehmet", 354);
		AddCitySuggestorElement(firstNameList, "Meike", 500);
		AddCitySuggestorElement(firstNameList, "Melanie", 214);
		AddCitySuggestorElement(firstNameList, "Michael", 3);
		AddCitySuggestorElement(firstNameList, "Michaela", 196);
		AddCitySuggestorElement(firstNameList, "Mike", 307);
		AddCitySuggestorElement(firstNameList, "Miriam", 483);
		AddCitySuggestorElement(firstNameList, "Mirko", 408);
		AddCitySuggestorElement(firstNameList, "Monika", 43);
		AddCitySuggestorElement(firstNameList, "Mustafa", 386);
		AddCitySuggestorElement(firstNameList, "Nadine", 295);
		AddCitySuggestorElement(firstNameList, "Nadja", 499);
		AddCitySuggestorElement(firstNameList, "Natalie", 495);
		AddCitySuggestorElement(firstNameList, "Nicole", 140);
		AddCitySuggestorElement(firstNameList, "Nikolaus", 323);
		AddCitySuggestorElement(firstNameList, "Nils", 435);
		AddCitySuggestorElement(firstNameList, "Nina", 333);
		AddCitySuggestorElement(firstNameList, "Norbert", 45);
		AddCitySuggestorElement(firstNameList, "Olaf", 157);
		AddCitySuggestorElement(firstNameList, "Olga", 254);
		AddCitySuggestorElement(firstNameList, "Oliver", 118);
		AddCitySuggestorElement(firstNameList, "Oskar", 300);
		AddCitySuggestorElement(firstNameList, "Oswald", 380);
		AddCitySuggestorElement(firstNameList, "Otmar", 448);
		AddCitySuggestorElement(firstNameList, "Ottmar", 437);
		AddCitySuggestorElement(firstNameList, "Otto", 75);
		AddCitySuggestorElement(firstNameList, "Patricia", 436);
		AddCitySuggestorElement(firstNameList, "Patrick", 273);
		AddCitySuggestorElement(firstNameList, "Paul", 62);
		AddCitySuggestorElement(firstNameList, "Paula", 355);
		// Peter carries priority 1, the smallest in this table.
		AddCitySuggestorElement(firstNameList, "Peter", 1);
		AddCitySuggestorElement(firstNameList, "Petra", 46);
		AddCitySuggestorElement(firstNameList, "Philipp", 293);
		AddCitySuggestorElement(firstNameList, "Pia", 447);
		AddCitySuggestorElement(firstNameList, "Raimund", 343);
		AddCitySuggestorElement(firstNameList, "Rainer", 40);
		AddCitySuggestorElement(firstNameList, "Ralf", 44);
		AddCitySuggestorElement(firstNameList, "Ralph", 278);
		AddCitySuggestorElement(firstNameList, "Ramona", 341);
		AddCitySuggestorElement(firstNameList, "Regina", 143);
		AddCitySuggestorElement(firstNameList, "Regine", 411);
		AddCitySuggestorElement(firstNameList, "Reiner", 135);
		AddCitySuggestorElement(firstNameList, "Reinhard", 65);
		AddCitySuggestorElement(firstNameList, "Reinhold", 114);
		AddCitySuggestorElement(firstNameList, "Renate", 53);
		AddCitySuggestorElement(firstNameList, "Rene", 260);
		AddCitySuggestorElement(firstNameList, "René", 466);
		AddCitySuggestorElement(firstNameList, "Richard", 95);
		AddCitySuggestorElement(firstNameList, "Rita", 138);
		AddCitySuggestorElement(firstNameList, "Robert", 74);
		AddCitySuggestorElement(firstNameList, "Roger", 476);
		AddCitySuggestorElement(firstNameList, "Roland", 63);
		AddCitySuggestorElement(firstNameList, "Rolf", 38);
		AddCitySuggestorElement(firstNameList, "Roman", 315);
		AddCitySuggestorElement(firstNameList, "Ronald", 297);
		AddCitySuggestorElement(firstNameList, "Ronny", 395);
		AddCitySuggestorElement(firstNameList, "Rosa", 253);
		AddCitySuggestorElement(firstNameList, "Rosemarie", 149);
		AddCitySuggestorElement(firstNameList, "Roswitha", 215);
		AddCitySuggestorElement(firstNameList, "Rudi", 185);
		AddCitySuggestorElement(firstNameList, "Rudolf", 32);
		AddCitySuggestorElement(firstNameList, "Ruth", 115);
		AddCitySuggestorElement(firstNameList, "Rüdiger", 163);
		AddCitySuggestorElement(firstNameList, "Sabine", 50);
		AddCitySuggestorElement(firstNameList, "Sabrina", 379);
		AddCitySuggestorElement(firstNameList, "Sandra", 133);
		AddCitySuggestorElement(firstNameList, "Sebastian", 194);
		AddCitySuggestorElement(firstNameList, "Sergej", 403);
		AddCitySuggestorElement(firstNameList, "Sibylle", 416);
		AddCitySuggestorElement(firstNameList, "Siegbert", 488);
		AddCitySuggestorElement(firstNameList, "Siegfried", 39);
		AddCitySuggestorElement(firstNameList, "Sieglinde", 304);
		AddCitySuggestorElement(firstNameList, "Siegmund", 469);
		AddCitySuggestorElement(firstNameList, "Sigrid", 183);
		AddCitySuggestorElement(firstNameList, "Silke", 166);
		AddCitySuggestorElement(firstNameList, "Silvia", 176);
		AddCitySuggestorElement(firstNameList, "Simon", 383);
		AddCitySuggestorElement(firstNameList, "Simone", 184);
		AddCitySuggestorElement(firstNameList, "Sonja", 158);
		AddCitySuggestorElement(firstNameList, "Stefan", 26);
		AddCitySuggestorElement(firstNameList, "Stefanie", 189);
		AddCitySuggestorElement(firstNameList, "Steffen", 153);
		AddCitySuggestorElement(firstNameList, "Steffi", 426);
		AddCitySuggestorElement(firstNameList, "Stephan", 127);
		AddCitySuggestorElement(firstNameList, "Stephanie", 287);
		AddCitySuggestorElement(firstNameList, "Susanne", 82);
		AddCitySuggestorElement(firstNameList, "Sven", 144);
		AddCitySuggestorElement(firstNameList, "Sybille", 424);
		AddCitySuggestorElement(firstNameList, "Sylvia", 208);
		AddCitySuggestorElement(firstNameList, "Tanja", 174);
		AddCitySuggestorElement(firstNameList, "Tatjana", 356);
		AddCitySuggestorElement(firstNameList, "Thea", 407);
		AddCitySuggestorElement(firstNameList, "Theo", 225);
		AddCitySuggestorElement(firstNameList, "Theodor", 246);
		AddCitySuggestorElement(firstNameList, "Therese", 342);
		AddCitySuggestorElement(firstNameList, "Theresia", 314);
		AddCitySuggestorElement(firstNameList, "Thomas", 5);
		AddCitySuggestorElement(firstNameList, "Thorsten", 156);
		AddCitySuggestorElement(firstNameList, "Tim", 399);
		AddCitySuggestorElement(firstNameList, "Timo", 363);
		AddCitySuggestorElement(firstNameList, "Tina", 406);
		AddCitySuggestorElement(firstNameList, "Tobias", 222);
		AddCitySuggestorElement(firstNameList, "Toni", 402);
		AddCitySuggestorElement(firstNameList, "Torsten", 150);
		AddCitySuggestorElement(firstNameList, "Udo", 104);
		AddCitySuggestorElement(firstNameList, "Ulf", 362);
		AddCitySuggestorElement(firstNameList, "Ulrich", 59);
		AddCitySuggestorElement(firstNameList, "Ulrike", 116);
		AddCitySuggestorElement(firstNameList, "Ursula", 36);
		AddCitySuggestorElement(firstNameList, "Uta", 336);
		AddCitySuggestorElement(firstNameList, "Ute", 109);
		AddCitySuggestorElement(firstNameList, "Uwe", 25);
		AddCitySuggestorElement(firstNameList, "Valentin", 485);
		AddCitySuggestorElement(firstNameList, "Valentina", 434);
		AddCitySuggestorElement(firstNameList, "Vera", 282);
		AddCitySuggestorElement(firstNameList, "Verena", 366);
		AddCitySuggestorElement(firstNameList, "Veronika", 309);
		AddCitySuggestorElement(firstNameList, "Viktor", 173);
		AddCitySuggestorElement(firstNameList, "Vladimir", 421);
		AddCitySuggestorElement(firstNameList, "Volker", 88);
		AddCitySuggestorElement(firstNameList, "Volkmar", 400);
		AddCitySuggestorElement(firstNameList, "Walburga", 481);
		AddCitySuggestorElement(firstNameList, "Waldemar", 145);
		AddCitySuggestorElement(firstNameList, "Walter", 18);
		AddCitySuggestorElement(firstNameList, "Waltraud", 134);
		AddCitySuggestorElement(firstNameList, "Waltraut", 417);
		AddCitySuggestorElement(firstNameList, "Werner", 4);
		AddCitySuggestorElement(firstNameList, "Wilfried", 90);
		AddCitySuggestorElement(firstNameList, "Wilhelm", 37);
		AddCitySuggestorElement(firstNameList, "Willi", 52);
		AddCitySuggestorElement(firstNameList, "Willibald", 439);
		AddCitySuggestorElement(firstNameList, "Willy", 276);
		AddCitySuggestorElement(firstNameList, "Wilma", 375);
		AddCitySuggestorElement(firstNameList, "Winfried", 187);
		AddCitySuggestorElement(firstNameList, "Wladimir", 487);
		AddCitySuggestorElement(firstNameList, "Wolfgang", 2);
		AddCitySuggestorElement(firstNameList, "Wolfram", 313);
		AddCitySuggestorElement(firstNameList, "Xaver", 391);
		// Last of the 500 entries; Yvonne has priority 270, showing again that order and priority
		// are independent here.
		AddCitySuggestorElement(firstNameList, "Yvonne", 270);

		// Returns the list that firstNameList now holds.
		return firstNameList;
	}

	/**
	 * Builds a new surname list of 500 entries the same way as getFirstNameList, stores it in
	 * surNameList and returns it. Priorities run from Müller with 1 to Runge with 500 and are
	 * independent of the alphabetical placement. Each direct call replaces the field with a new
	 * list.
	 */
	public List<SuggestorElement> getSurNameList(Activity activity)
	{
		// The field points to the new list before it is filled; the filled list is the one
		// returned at the end.
		surNameList = new ArrayList<SuggestorElement>();
		
		// Entries use AddCitySuggestorElement with surNameList as target, so an override of that
		// helper affects cities, first names and surnames alike.
		AddCitySuggestorElement (surNameList, "Ackermann", 225);
		AddCitySuggestorElement (surNameList, "Adam", 181);
		AddCitySuggestorElement (surNameList, "Adler", 329);
		AddCitySuggestorElement (surNameList, "Ahrens", 287);
		AddCitySuggestorElement (surNameList, "Albers", 458);
		AddCitySuggestorElement (surNameList, "Albert", 316);
		AddCitySuggestorElement (surNameList, "Albrecht", 66);
		AddCitySuggestorElement (surNameList, "Altmann", 408);
		AddCitySuggestorElement (surNameList, "Anders", 376);
		AddCitySuggestorElement (surNameList, "Appel", 473);
		AddCitySuggestorElement (surNameList, "Arndt", 143);
		AddCitySuggestorElement (surNameList, "Arnold", 94);
		AddCitySuggestorElement (surNameList, "Auer", 477);
		AddCitySuggestorElement (surNameList, "Bach", 236);
		AddCitySuggestorElement (surNameList, "Bachmann", 178);
		AddCitySuggestorElement (surNameList, "Bader", 317);
		AddCitySuggestorElement (surNameList, "Baier", 259);
		AddCitySuggestorElement (surNameList, "Bartels", 324);
		AddCitySuggestorElement (surNameList, "Barth", 113);
		AddCitySuggestorElement (surNameList, "Bartsch", 242);
		AddCitySuggestorElement (surNameList, "Bauer", 12);
		AddCitySuggestorElement (surNameList, "Baum", 281);
		AddCitySuggestorElement (surNameList, "Baumann", 61);
		AddCitySuggestorElement (surNameList, "Baumgartner", 463);
		AddCitySuggestorElement (surNameList, "Baur", 330);
		AddCitySuggestorElement (surNameList, "Bayer", 162);
		AddCitySuggestorElement (surNameList, "Beck", 55);
		AddCitySuggestorElement (surNameList, "Becker", 8);
		AddCitySuggestorElement (surNameList, "Beckmann", 170);
		AddCitySuggestorElement (surNameList, "Beer", 367);
		AddCitySuggestorElement (surNameList, "Behrendt", 412);
		AddCitySuggestorElement (surNameList, "Behrens", 177);
		AddCitySuggestorElement (surNameList, "Beier", 352);
		AddCitySuggestorElement (surNameList, "Bender", 175);
		AddCitySuggestorElement (surNameList, "Benz", 420);
		AddCitySuggestorElement (surNameList, "Berg", 131);
		AddCitySuggestorElement (surNameList, "Berger", 58);
		AddCitySuggestorElement (surNameList, "Bergmann", 97);
		AddCitySuggestorElement (surNameList, "Berndt", 312);
		AddCitySuggestorElement (surNameList, "Bernhardt", 340);
		AddCitySuggestorElement (surNameList, "Bertram", 461);
		AddCitySuggestorElement (surNameList, "Betz", 370);
		AddCitySuggestorElement (surNameList, "Beyer", 107);
		AddCitySuggestorElement (surNameList, "Binder", 208);
		AddCitySuggestorElement (surNameList, "Bischoff", 239);
		AddCitySuggestorElement (surNameList, "Bittner", 424);
		AddCitySuggestorElement (surNameList, "Blank", 338);
		AddCitySuggestorElement (surNameList, "Block", 452);
		AddCitySuggestorElement (surNameList, "Blum", 200);
		AddCitySuggestorElement (surNameList, "Bock", 122);
		AddCitySuggestorElement (surNameList, "Bode", 373);
		AddCitySuggestorElement (surNameList, "Born", 426);
		AddCitySuggestorElement (surNameList, "Brand", 201);
		AddCitySuggestorElement (surNameList, "Brandl", 449);
		AddCitySuggestorElement (surNameList, "Brandt", 85);
		AddCitySuggestorElement (surNameList, "Braun", 20);
		AddCitySuggestorElement (surNameList, "Brenner", 347);
		AddCitySuggestorElement (surNameList, "Breuer", 199);
		AddCitySuggestorElement (surNameList, "Brinkmann", 198);
		AddCitySuggestorElement (surNameList, "Brunner", 185);
		AddCitySuggestorElement (surNameList, "Bruns", 228);
		AddCitySuggestorElement (surNameList, "Brückner", 274);
		AddCitySuggestorElement (surNameList, "Buchholz", 235);
		AddCitySuggestorElement (surNameList, "Buck", 441);
		AddCitySuggestorElement (surNameList, "Burger", 326);
		AddCitySuggestorElement (surNameList, "Burkhardt", 332);
		AddCitySuggestorElement (surNameList, "Busch", 95);
		AddCitySuggestorElement (surNameList, "Busse", 433);
		AddCitySuggestorElement (surNameList, "Bär", 415);
		AddCitySuggestorElement (surNameList, "Böhm", 64);
		AddCitySuggestorElement (surNameList, "Böhme", 213);
		AddCitySuggestorElement (surNameList, "Böttcher", 157);
		AddCitySuggestorElement (surNameList, "Bühler", 421);
		AddCitySuggestorElement (surNameList, "Büttner", 173);
		AddCitySuggestorElement (surNameList, "Christ", 357);
		AddCitySuggestorElement (surNameList, "Conrad", 294);
		AddCitySuggestorElement (surNameList, "Decker", 273);
		AddCitySuggestorElement (surNameList, "Diehl", 380);
		AddCitySuggestorElement (surNameList, "Dietrich", 88);
		AddCitySuggestorElement (surNameList, "Dietz", 184);
		AddCitySuggestorElement (surNameList, "Dittrich", 310);
		AddCitySuggestorElement (surNameList, "Dorn", 468);
		AddCitySuggestorElement (surNameList, "Döring", 223);
		AddCitySuggestorElement (surNameList, "Dörr", 390);
		AddCitySuggestorElement (surNameList, "Eberhardt", 451);
		AddCitySuggestorElement (surNameList, "Ebert", 155);
		AddCitySuggestorElement (surNameList, "Eckert", 145);
		AddCitySuggestorElement (surNameList, "Eder", 383);
		AddCitySuggestorElement (surNameList, "Ehlers", 459);
		AddCitySuggestorElement (surNameList, "Eichhorn", 435);
		AddCitySuggestorElement (surNameList, "Engel", 90);
		AddCitySuggestorElement (surNameList, "Engelhardt", 238);
		AddCitySuggestorElement (surNameList, "Engelmann", 476);
		AddCitySuggestorElement (surNameList, "Erdmann", 303);
		AddCitySuggestorElement (surNameList, "Ernst", 103);
		AddCitySuggestorElement (surNameList, "Esser", 305);
		AddCitySuggestorElement (surNameList, "Falk", 436);
		AddCitySuggestorElement (surNameList, "Feldmann", 397);
		AddCitySuggestorElement (surNameList, "Fiedler", 138);
		AddCitySuggestorElement (surNameList, "Fink", 187);
		AddCitySuggestorElement (surNameList, "Fischer", 4);
		AddCitySuggestorElement (surNameList, "Fleischer", 377);
		AddCitySuggestorElement (surNameList, "Fleischmann", 460);
		AddCitySuggestorElement (surNameList, "Forster", 432);
		AddCitySuggestorElement (surNameList, "Frank", 54);
		AddCitySuggestorElement (surNameList, "Franke", 68);
		AddCitySuggestorElement (surNameList, "Franz", 106);
		AddCitySuggestorElement (surNameList, "Freitag", 262);
		AddCitySuggestorElement (surNameList, "Freund", 395);
		AddCitySuggestorElement (surNameList, "Frey", 154);
		AddCitySuggestorElement (surNameList, "Fricke", 260);
		AddCitySuggestorElement (surNameList, "Friedrich", 56);
		AddCitySuggestorElement (surNameList, "Fritsch", 323);
		AddCitySuggestorElement (surNameList, "Fritz", 141);
		AddCitySuggestorElement (surNameList, "Fröhlich", 161);
		AddCitySuggestorElement (surNameList, "Fuchs", 41);
		AddCitySuggestorElement (surNameList, "Fuhrmann", 290);
		AddCitySuggestorElement (surNameList, "Funk", 264);
		AddCitySuggestorElement (surNameList, "Funke", 364);
		AddCitySuggestorElement (surNameList, "Förster", 127);
		AddCitySuggestorElement (surNameList, "Gabriel", 481);
		AddCitySuggestorElement (surNameList, "Gebhardt", 255);
		AddCitySuggestorElement (surNameList, "Geiger", 167);
		AddCitySuggestorElement (surNameList, "Geisler", 489);
		AddCitySuggestorElement (surNameList, "Geißler", 396);
		AddCitySuggestorElement (surNameList, "Gerber", 423);
		AddCitySuggestorElement (surNameList, "Gerlach", 197);
		AddCitySuggestorElement (surNameList, "Geyer", 467);
		AddCitySuggestorElement (surNameList, "Giese", 480);
		AddCitySuggestorElement (surNameList, "Glaser", 372);
		AddCitySuggestorElement (surNameList, "Gottschalk", 457);
		AddCitySuggestorElement (surNameList, "Graf", 80);
		AddCitySuggestorElement (surNameList, "Greiner", 437);
		AddCitySuggestorElement (surNameList, "Grimm", 121);
		// Gross (429) and Groß (78) are both present because equals does not equate ss with ß; the
		// same pairing appears for Hess and Heß, Janssen and Janßen, Kessler and Keßler, Voss and
		// Voß, and Weiss and Weiß.
		AddCitySuggestorElement (surNameList, "Gross", 429);
		AddCitySuggestorElement (surNameList, "Groß", 78);
		AddCitySuggestorElement (surNameList, "Großmann", 331);
		AddCitySuggestorElement (surNameList, "Gruber", 158);
		AddCitySuggestorElement (surNameList, "Gärtner", 176);
		AddCitySuggestorElement (surNameList, "Göbel", 202);
		AddCitySuggestorElement (surNameList, "Götz", 101);
		AddCitySuggestorElement (surNameList, "Günther", 57);
		AddCitySuggestorElement (surNameList, "Haag", 366);
		AddCitySuggestorElement (surNameList, "Haas", 77);
		AddCitySuggestorElement (surNameList, "Haase", 130);
		AddCitySuggestorElement (surNameList, "Hagen", 399);
		AddCitySuggestorElement (surNameList, "Hahn", 49);
		AddCitySuggestorElement (surNameList, "Hamann", 343);
		AddCitySuggestorElement (surNameList, "Hammer", 278);
		AddCitySuggestorElement (surNameList, "Hanke", 304);
		AddCitySuggestorElement (surNameList, "Hansen", 119);
		AddCitySuggestorElement (surNameList, "Harms", 325);
		AddCitySuggestorElement (surNameList, "Hartmann", 24);
		AddCitySuggestorElement (surNameList, "Hartung", 379);
		AddCitySuggestorElement (surNameList, "Hartwig", 446);
		AddCitySuggestorElement (surNameList, "Haupt", 365);
		AddCitySuggestorElement (surNameList, "Hauser", 309);
		AddCitySuggestorElement (surNameList, "Hecht", 478);
		AddCitySuggestorElement (surNameList, "Heck", 401);
		AddCitySuggestorElement (surNameList, "Heil", 445);
		AddCitySuggestorElement (surNameList, "Heim", 447);
		AddCitySuggestorElement (surNameList, "Hein", 159);
		AddCitySuggestorElement (surNameList, "Heine", 336);
		AddCitySuggestorElement (surNameList, "Heinemann", 388);
		AddCitySuggestorElement (surNameList, "Heinrich", 81);
		AddCitySuggestorElement (surNameList, "Heinz", 192);
		AddCitySuggestorElement (surNameList, "Heinze", 280);
		AddCitySuggestorElement (surNameList, "Held", 270);
		AddCitySuggestorElement (surNameList, "Heller", 216);
		AddCitySuggestorElement (surNameList, "Hempel", 495);
		AddCitySuggestorElement (surNameList, "Henke", 313);
		AddCitySuggestorElement (surNameList, "Henkel", 321);
		AddCitySuggestorElement (surNameList, "Hennig", 268);
		AddCitySuggestorElement (surNameList, "Henning", 292);
		AddCitySuggestorElement (surNameList, "Hentschel", 443);
		AddCitySuggestorElement (surNameList, "Herbst", 315);
		AddCitySuggestorElement (surNameList, "Hermann", 114);
		AddCitySuggestorElement (surNameList, "Herold", 355);
		AddCitySuggestorElement (surNameList, "Herrmann", 36);
		AddCitySuggestorElement (surNameList, "Herzog", 164);
		AddCitySuggestorElement (surNameList, "Hess", 335);
		AddCitySuggestorElement (surNameList, "Hesse", 165);
		AddCitySuggestorElement (surNameList, "Heuer", 487);
		AddCitySuggestorElement (surNameList, "Heß", 301);
		AddCitySuggestorElement (surNameList, "Hildebrandt", 250);
		AddCitySuggestorElement (surNameList, "Hiller", 465);
		AddCitySuggestorElement (surNameList, "Hinz", 252);
		AddCitySuggestorElement (surNameList, "Hirsch", 222);
		AddCitySuggestorElement (surNameList, "Hoffmann", 10);
		AddCitySuggestorElement (surNameList, "Hofmann", 21);
		AddCitySuggestorElement (surNameList, "Hohmann", 391);
		AddCitySuggestorElement (surNameList, "Holz", 378);
		AddCitySuggestorElement (surNameList, "Hoppe", 140);
		AddCitySuggestorElement (surNameList, "Horn", 92);
		AddCitySuggestorElement (surNameList, "Huber", 34);
		AddCitySuggestorElement (surNameList, "Hummel", 351);
		AddCitySuggestorElement (surNameList, "Hübner", 104);
		AddCitySuggestorElement (surNameList, "Jacob", 311);
		AddCitySuggestorElement (surNameList, "Jacobs", 411);
		AddCitySuggestorElement (surNameList, "Jahn", 133);
		AddCitySuggestorElement (surNameList, "Jakob", 212);
		AddCitySuggestorElement (surNameList, "Jansen", 111);
		AddCitySuggestorElement (surNameList, "Janssen", 237);
		AddCitySuggestorElement (surNameList, "Janßen", 358);
		AddCitySuggestorElement (surNameList, "John", 241);
		AddCitySuggestorElement (surNameList, "Jordan", 384);
		AddCitySuggestorElement (surNameList, "Jost", 353);
		AddCitySuggestorElement (surNameList, "Jung", 47);
		AddCitySuggestorElement (surNameList, "Jäger", 74);
		AddCitySuggestorElement (surNameList, "Jürgens", 464);
		AddCitySuggestorElement (surNameList, "Kaiser", 42);
		AddCitySuggestorElement (surNameList, "Karl", 296);
		AddCitySuggestorElement (surNameList, "Kaufmann", 126);
		AddCitySuggestorElement (surNameList, "Keil", 265);
		AddCitySuggestorElement (surNameList, "Keller", 50);
		AddCitySuggestorElement (surNameList, "Kellner", 430);
		AddCitySuggestorElement (surNameList, "Kern", 110);
		AddCitySuggestorElement (surNameList, "Kessler", 393);
		AddCitySuggestorElement (surNameList, "Keßler", 428);
		AddCitySuggestorElement (surNameList, "Kiefer", 247);
		AddCitySuggestorElement (surNameList, "Kirchner", 190);
		AddCitySuggestorElement (surNameList, "Kirsch", 289);
		AddCitySuggestorElement (surNameList, "Klaus", 339);
		AddCitySuggestorElement (surNameList, "Klein", 15);
		AddCitySuggestorElement (surNameList, "Klemm", 483);
		AddCitySuggestorElement (surNameList, "Klose", 314);
		AddCitySuggestorElement (surNameList, "Kluge", 342);
		AddCitySuggestorElement (surNameList, "Knoll", 368);
		AddCitySuggestorElement (surNameList, "Koch", 13);
		AddCitySuggestorElement (surNameList, "Kohl", 244);
		AddCitySuggestorElement (surNameList, "Kohler", 499);
		AddCitySuggestorElement (surNameList, "Kolb", 243);
		AddCitySuggestorElement (surNameList, "Konrad", 307);
		AddCitySuggestorElement (surNameList, "Kopp", 217);
		AddCitySuggestorElement (surNameList, "Kraft", 139);
		AddCitySuggestorElement (surNameList, "Kramer", 105);
		AddCitySuggestorElement (surNameList, "Kraus", 62);
		AddCitySuggestorElement (surNameList, "Krause", 32);
		AddCitySuggestorElement (surNameList, "Krauß", 354);
		AddCitySuggestorElement (surNameList, "Krebs", 215);
		AddCitySuggestorElement (surNameList, "Kremer", 276);
		AddCitySuggestorElement (surNameList, "Kretschmer", 492);
		AddCitySuggestorElement (surNameList, "Krieger", 297);
		AddCitySuggestorElement (surNameList, "Kroll", 392);
		AddCitySuggestorElement (surNameList, "Krug", 291);
		AddCitySuggestorElement (surNameList, "Kruse", 135);
		AddCitySuggestorElement (surNameList, "Krämer", 71);
		AddCitySuggestorElement (surNameList, "Kröger", 322);
		AddCitySuggestorElement (surNameList, "Krüger", 25);
		AddCitySuggestorElement (surNameList, "Kuhlmann", 341);
		AddCitySuggestorElement (surNameList, "Kuhn", 86);
		AddCitySuggestorElement (surNameList, "Kunz", 148);
		AddCitySuggestorElement (surNameList, "Kunze", 171);
		AddCitySuggestorElement (surNameList, "Kurz", 182);
		AddCitySuggestorElement (surNameList, "Köhler", 37);
		AddCitySuggestorElement (surNameList, "König", 39);
		AddCitySuggestorElement (surNameList, "Körner", 207);
		AddCitySuggestorElement (surNameList, "Köster", 257);
		AddCitySuggestorElement (surNameList, "Kühn", 89);
		AddCitySuggestorElement (surNameList, "Kühne", 344);
		AddCitySuggestorElement (surNameList, "Lang", 43);
		AddCitySuggestorElement (surNameList, "Lange", 27);
		AddCitySuggestorElement (surNameList, "Langer", 125);
		AddCitySuggestorElement (surNameList, "Lauer", 417);
		AddCitySuggestorElement (surNameList, "Lechner", 444);
		AddCitySuggestorElement (surNameList, "Lehmann", 33);
		AddCitySuggestorElement (surNameList, "Lemke", 299);
		AddCitySuggestorElement (surNameList, "Lenz", 124);
		AddCitySuggestorElement (surNameList, "Lindemann", 356);
		AddCitySuggestorElement (surNameList, "Lindner", 99);
		AddCitySuggestorElement (surNameList, "Link", 220);
		AddCitySuggestorElement (surNameList, "Linke", 266);
		AddCitySuggestorElement (surNameList, "Lohmann", 382);
		AddCitySuggestorElement (surNameList, "Lorenz", 60);
		AddCitySuggestorElement (surNameList, "Ludwig", 67);
		AddCitySuggestorElement (surNameList, "Lutz", 132);
		AddCitySuggestorElement (surNameList, "Löffler", 191);
		AddCitySuggestorElement (surNameList, "Mack", 469);
		AddCitySuggestorElement (surNameList, "Mai", 413);
		AddCitySuggestorElement (surNameList, "Maier", 31);
		AddCitySuggestorElement (surNameList, "Mann", 298);
		AddCitySuggestorElement (surNameList, "Marquardt", 284);
		AddCitySuggestorElement (surNameList, "Martens", 333);
		AddCitySuggestorElement (surNameList, "Martin", 70);
		AddCitySuggestorElement (surNameList, "Marx", 142);
		AddCitySuggestorElement (surNameList, "Maurer", 166);
		AddCitySuggestorElement (surNameList, "May", 229);
		AddCitySuggestorElement (surNameList, "Mayer", 35);
		AddCitySuggestorElement (surNameList, "Mayr", 334);
		AddCitySuggestorElement (surNameList, "Meier", 30);
		AddCitySuggestorElement (surNameList, "Meister", 403);
		AddCitySuggestorElement (surNameList, "Meißner", 240);
		AddCitySuggestorElement (surNameList, "Menzel", 231);
		AddCitySuggestorElement (surNameList, "Merkel", 427);
		AddCitySuggestorElement (surNameList, "Mertens", 302);
		AddCitySuggestorElement (surNameList, "Merz", 363);
		AddCitySuggestorElement (surNameList, "Metz", 389);
		AddCitySuggestorElement (surNameList, "Metzger", 308);
		AddCitySuggestorElement (surNameList, "Meyer", 7);
		AddCitySuggestorElement (surNameList, "Michel", 137);
		AddCitySuggestorElement (surNameList, "Miller", 300);
		AddCitySuggestorElement (surNameList, "Mohr", 129);
		AddCitySuggestorElement (surNameList, "Moll", 474);
		AddCitySuggestorElement (surNameList, "Moritz", 442);
		AddCitySuggestorElement (surNameList, "Moser", 188);
		AddCitySuggestorElement (surNameList, "Möller", 48);
		// Müller has priority 1, the smallest value in this table.
		AddCitySuggestorElement (surNameList, "Müller", 1);
		AddCitySuggestorElement (surNameList, "Münch", 245);
		AddCitySuggestorElement (surNameList, "Nagel", 120);
		AddCitySuggestorElement (surNameList, "Naumann", 203);
		AddCitySuggestorElement (surNameList, "Neubauer", 277);
		AddCitySuggestorElement (surNameList, "Neubert", 407);
		AddCitySuggestorElement (surNameList, "Neuhaus", 488);
		AddCitySuggestorElement (surNameList, "Neumann", 18);
		AddCitySuggestorElement (surNameList, "Nickel", 261);
		AddCitySuggestorElement (surNameList, "Niemann", 359);
		AddCitySuggestorElement (surNameList, "Noack", 272);
		AddCitySuggestorElement (surNameList, "Noll", 484);
		AddCitySuggestorElement (surNameList, "Nolte", 337);
		AddCitySuggestorElement (surNameList, "Nowak", 168);
		AddCitySuggestorElement (surNameList, "Opitz", 472);
		AddCitySuggestorElement (surNameList, "Oswald", 448);
		AddCitySuggestorElement (surNameList, "Ott", 115);
		AddCitySuggestorElement (surNameList, "Otto", 76);
		AddCitySuggestorElement (surNameList, "Pape", 470);
		AddCitySuggestorElement (surNameList, "Paul", 116);
		AddCitySuggestorElement (surNameList, "Peter", 109);
		AddCitySuggestorElement (surNameList, "Peters", 45);
		AddCitySuggestorElement (surNameList, "Petersen", 147);
		AddCitySuggestorElement (surNameList, "Pfaff", 498);
		AddCitySuggestorElement (surNameList, "Pfeifer", 227);
		AddCitySuggestorElement (surNameList, "Pfeiffer", 98);
		AddCitySuggestorElement (surNameList, "Philipp", 319);
		AddCitySuggestorElement (surNameList, "Pieper", 288);
		AddCitySuggestorElement (surNameList, "Pietsch", 455);
		AddCitySuggestorElement (surNameList, "Pohl", 91);
		AddCitySuggestorElement (surNameList, "Popp", 295);
		AddCitySuggestorElement (surNameList, "Preuß", 350);
		AddCitySuggestorElement (surNameList, "Probst", 328);
		AddCitySuggestorElement (surNameList, "Raab", 394);
		AddCitySuggestorElement (surNameList, "Rapp", 406);
		AddCitySuggestorElement (surNameList, "Rau", 251);
		AddCitySuggestorElement (surNameList, "Rauch", 345);
		AddCitySuggestorElement (surNameList, "Rausch", 371);
		AddCitySuggestorElement (surNameList, "Reich", 263);
		AddCitySuggestorElement (surNameList, "Reichel", 385);
		AddCitySuggestorElement (surNameList, "Reichert", 193);
		AddCitySuggestorElement (surNameList, "Reimann", 224);
		AddCitySuggestorElement (surNameList, "Reimer", 494);
		AddCitySuggestorElement (surNameList, "Reinhardt", 153);
		AddCitySuggestorElement (surNameList, "Reiter", 348);
		AddCitySuggestorElement (surNameList, "Renner", 248);
		AddCitySuggestorElement (surNameList, "Reuter", 150);
		AddCitySuggestorElement (surNameList, "Richter", 14);
		AddCitySuggestorElement (surNameList, "Riedel", 117);
		AddCitySuggestorElement (surNameList, "Riedl", 497);
		AddCitySuggestorElement (surNameList, "Rieger", 210);
		AddCitySuggestorElement (surNameList, "Ritter", 123);
		AddCitySuggestorElement (surNameList, "Rohde", 256);
		AddCitySuggestorElement (surNameList, "Rose", 234);
		AddCitySuggestorElement (surNameList, "Roth", 52);
		AddCitySuggestorElement (surNameList, "Rothe", 387);
		AddCitySuggestorElement (surNameList, "Rudolph", 169);
		AddCitySuggestorElement (surNameList, "Ruf", 482);
		// Runge has the largest priority, 500, which equals the number of surname entries.
		AddCitySuggestorElement (surNameList, "Runge", 500);
		AddCitySuggestorElement (surNameList, "Rupp", 381);
		AddCitySuggestorElement (surNameList, "Röder", 286);
		AddCitySuggestorElement (surNameList, "Römer", 409);
		AddCitySuggestorElement (surNameList, "Sander", 151);
		AddCitySuggestorElement (surNameList, "Sauer", 93);
		AddCitySuggestorElement (surNameList, "Sauter", 486);
		AddCitySuggestorElement (surNameList, "Schade", 400);
		AddCitySuggestorElement (surNameList, "Schaller", 490);
		AddCitySuggestorElement (surNameList, "Scharf", 438);
		AddCitySuggestorElement (surNameList, "Scheffler", 491);
		AddCitySuggestorElement (surNameList, "Schenk", 206);
		AddCitySuggestorElement (surNameList, "Scherer", 180);
		AddCitySuggestorElement (surNameList, "Schiller", 226);
		AddCitySuggestorElement (surNameList, "Schilling", 152);
		AddCitySuggestorElement (surNameList, "Schindler", 149);
		AddCitySuggestorElement (surNameList, "Schlegel", 285);
		AddCitySuggestorElement (surNameList, "Schlüter", 211);
		AddCitySuggestorElement (surNameList, "Schmid", 26);
		AddCitySuggestorElement (surNameList, "Schmidt", 2);
		AddCitySuggestorElement (surNameList, "Schmitt", 23);
		AddCitySuggestorElement (surNameList, "Schmitz", 29);
		AddCitySuggestorElement (surNameList, "Schneider", 3);
		AddCitySuggestorElement (surNameList, "Scholz", 46);
		AddCitySuggestorElement (surNameList, "Schott", 453);
		AddCitySuggestorElement (surNameList, "Schrader", 327);
		AddCitySuggestorElement (surNameList, "Schramm", 160);
		AddCitySuggestorElement (surNameList, "Schreiber", 83);
		AddCitySuggestorElement (surNameList, "Schreiner", 269);
		AddCitySuggestorElement (surNameList, "Schröder", 17);
		AddCitySuggestorElement (surNameList, "Schröter", 214);
		AddCitySuggestorElement (surNameList, "Schubert", 53);
		AddCitySuggestorElement (surNameList, "Schuler", 466);
		AddCitySuggestorElement (surNameList, "Schulte", 87);
		AddCitySuggestorElement (surNameList, "Schultz", 194);
		AddCitySuggestorElement (surNameList, "Schulz", 9);
		AddCitySuggestorElement (surNameList, "Schulze", 40);
		AddCitySuggestorElement (surNameList, "Schumacher", 72);
		AddCitySuggestorElement (surNameList, "Schumann", 136);
		AddCitySuggestorElement (surNameList, "Schuster", 63);
		AddCitySuggestorElement (surNameList, "Schwab", 196);
		AddCitySuggestorElement (surNameList, "Schwarz", 19);
		AddCitySuggestorElement (surNameList, "Schweizer", 425);
		AddCitySuggestorElement (surNameList, "Schäfer", 11);
		AddCitySuggestorElement (surNameList, "Schön", 283);
		AddCitySuggestorElement (surNameList, "Schüler", 398);
		AddCitySuggestorElement (surNameList, "Schütte", 416);
		AddCitySuggestorElement (surNameList, "Schütz", 144);
		AddCitySuggestorElement (surNameList, "Schütze", 485);
		AddCitySuggestorElement (surNameList, "Seeger", 462);
		AddCitySuggestorElement (surNameList, "Seidel", 82);
		AddCitySuggestorElement (surNameList, "Seidl", 434);
		AddCitySuggestorElement (surNameList, "Seifert", 102);
		AddCitySuggestorElement (surNameList, "Seiler", 405);
		AddCitySuggestorElement (surNameList, "Seitz", 172);
		AddCitySuggestorElement (surNameList, "Siebert", 254);
		AddCitySuggestorElement (surNameList, "Simon", 65);
		AddCitySuggestorElement (surNameList, "Singer", 475);
		AddCitySuggestorElement (surNameList, "Sommer", 79);
		AddCitySuggestorElement (surNameList, "Sonntag", 422);
		AddCitySuggestorElement (surNameList, "Springer", 493);
		AddCitySuggestorElement (surNameList, "Stadler", 275);
		AddCitySuggestorElement (surNameList, "Stahl", 179);
		AddCitySuggestorElement (surNameList, "Stark", 205);
		AddCitySuggestorElement (surNameList, "Steffen", 346);
		AddCitySuggestorElement (surNameList, "Steffens", 454);
		AddCitySuggestorElement (surNameList, "Stein", 75);
		AddCitySuggestorElement (surNameList, "Steinbach", 496);
		AddCitySuggestorElement (surNameList, "Steiner", 183);
		AddCitySuggestorElement (surNameList, "Stephan", 174);
		AddCitySuggestorElement (surNameList, "Stock", 410);
		AddCitySuggestorElement (surNameList, "Stoll", 271);
		AddCitySuggestorElement (surNameList, "Straub", 360);
		AddCitySuggestorElement (surNameList, "Strauß", 306);
		AddCitySuggestorElement (surNameList, "Strobel", 362);
		AddCitySuggestorElement (surNameList, "Stumpf", 440);
		AddCitySuggestorElement (surNameList, "Sturm", 232);
		AddCitySuggestorElement (surNameList, "Thiel", 134);
		AddCitySuggestorElement (surNameList, "Thiele", 156);
		AddCitySuggestorElement (surNameList, "Thomas", 96);
		AddCitySuggestorElement (surNameList, "Ullrich", 189);
		AddCitySuggestorElement (surNameList, "Ulrich", 195);
		AddCitySuggestorElement (surNameList, "Unger", 219);
		AddCitySuggestorElement (surNameList, "Urban", 209);
		AddCitySuggestorElement (surNameList, "Vetter", 246);
		AddCitySuggestorElement (surNameList, "Vogel", 51);
		AddCitySuggestorElement (surNameList, "Vogt", 73);
		AddCitySuggestorElement (surNameList, "Voigt", 100);
		AddCitySuggestorElement (surNameList, "Vollmer", 361);
		AddCitySuggestorElement (surNameList, "Voss", 439);
		AddCitySuggestorElement (surNameList, "Voß", 163);
		AddCitySuggestorElement (surNameList, "Völker", 418);
		AddCitySuggestorElement (surNameList, "Wagner", 6);
		AddCitySuggestorElement (surNameList, "Wahl", 320);
		AddCitySuggestorElement (surNameList, "Walter", 38);
		AddCitySuggestorElement (surNameList, "Walther", 146);
		AddCitySuggestorElement (surNameList, "Weber", 5);
		AddCitySuggestorElement (surNameList, "Wegener", 402);
		AddCitySuggestorElement (surNameList, "Wegner", 221);
		AddCitySuggestorElement (surNameList, "Weidner", 456);
		AddCitySuggestorElement (surNameList, "Weigel", 450);
		AddCitySuggestorElement (surNameList, "Weis", 386);
		AddCitySuggestorElement (surNameList, "Weise", 419);
		AddCitySuggestorElement (surNameList, "Weiss", 249);
		AddCitySuggestorElement (surNameList, "Weiß", 44);
		AddCitySuggestorElement (surNameList, "Wendt", 230);
		AddCitySuggestorElement (surNameList, "Wenzel", 112);
		AddCitySuggestorElement (surNameList, "Werner", 28);
		AddCitySuggestorElement (surNameList, "Westphal", 282);
		AddCitySuggestorElement (surNameList, "Wetzel", 374);
		AddCitySuggestorElement (surNameList, "Wiedemann", 293);
		AddCitySuggestorElement (surNameList, "Wiegand", 369);
		AddCitySuggestorElement (surNameList, "Wieland", 431);
		AddCitySuggestorElement (surNameList, "Wiese", 318);
		AddCitySuggestorElement (surNameList, "Wiesner", 479);
		AddCitySuggestorElement (surNameList, "Wild", 349);
		AddCitySuggestorElement (surNameList, "Wilhelm", 118);
		AddCitySuggestorElement (surNameList, "Wilke", 253);
		AddCitySuggestorElement (surNameList, "Will", 258);
		AddCitySuggestorElement (surNameList, "Wimmer", 279);
		AddCitySuggestorElement (surNameList, "Winkler", 59);
		AddCitySuggestorElement (surNameList, "Winter", 69);
		AddCitySuggestorElement (surNameList, "Wirth", 204);
		AddCitySuggestorElement (surNameList, "Witt", 186);
		AddCitySuggestorElement (surNameList, "Witte", 267);
		AddCitySuggestorElement (surNameList, "Wittmann", 218);
		AddCitySuggestorElement (surNameList, "Wolf", 16);
		AddCitySuggestorElement (surNameList, "Wolff", 108);
		AddCitySuggestorElement (surNameList, "Wolter", 233);
		AddCitySuggestorElement (surNameList, "Wulf", 471);
		AddCitySuggestorElement (surNameList, "Wunderlich", 414);
		AddCitySuggestorElement (surNameList, "Zander", 375);
		AddCitySuggestorElement (surNameList, "Zeller", 404);
		AddCitySuggestorElement (surNameList, "Ziegler", 84);
		AddCitySuggestorElement (surNameList, "Zimmer", 128);
		// Last entry; Zimmermann with priority 22 closes the alphabetical order.
		AddCitySuggestorElement (surNameList, "Zimmermann", 22);

		// Returns the list that surNameList now holds.
		return surNameList;
	}

	/**
	 * Prüfe ob ein SuggestorElement in dem Vorschlagsarray enthalten ist
	 * 
	 * @param searchObject
	 * @param suggestListType
	 * @return true, wenn ein Element mit diesem Namen in der Liste ist
	 */
	public boolean isInSuggestList(String searchObject, int suggestListType) {
		// The list comes from getSuggestList and is scanned with String.equals, so the match is
		// exact and case-sensitive: berlin does not match Berlin, and a stored trailing space must
		// be supplied too. searchObject must not be null, since equals is called on it. The
		// activity passed on is null, so the city, branch, first-name and surname types work at
		// any time, the asset types only once an earlier call with an activity has cached them,
		// and an unknown code gives false.
		boolean inList = false;
		// Going through getSuggestList reuses any cached list, so a lookup on a built-in type
		// builds that list only once.
		List<SuggestorElement> list = getSuggestList(null, suggestListType);
		// Index loop over the list; the first match ends the scan, so for duplicate names only the
		// first entry is ever compared successfully.
		for (int i = 0; i < list.size(); i++) {
			if (searchObject.equals(list.get(i).name)) {
				inList = true;
				break;
			}
		}
		// False covers both an absent name and an empty list, including the empty list returned
		// for unknown codes.
		return inList;
	}

	/**
	 * Holt eine Liste von Vorschlagselementen für die übergebenen Vorauswahl
	 * 
	 * @return Liste der Vorschlagselemente
	 */
	public List<SuggestorElement> getSuggestList(Activity activity, int suggestListType) {
		// For cached categories the field is filled only while null and then returned directly, so
		// callers receive the shared list object and any change they make to it is seen by later
		// callers. The call-log list is rebuilt on each call, and the default branch hands back a
		// new empty list that is not stored.
		List<SuggestorElement> list;
		// The case labels use the SUGGESTLIST_ constants; a code without a matching case falls to
		// default and yields an empty list.
		switch (suggestListType) {
			case SUGGESTLIST_CITY: // cities
				if (cityList == null) {
					// getCityList also writes cityList itself, so this assignment stores the same
					// object it just set.
					cityList = getCityList(activity);
				}
				list = cityList;
				break;
			case SUGGESTLIST_BRANCH: // branches
				if (branchList == null) {
					// getBranchenList has its own null guard, so this check only saves a method
					// call.
					branchList = getBranchenList();
				}
				list = branchList;
				break;
			case SUGGESTLIST_CALLLOG: // phone numbers from the call log
				// No cache: each request queries the call log anew through the activity, so the
				// result includes calls made since the previous request.
				list = getSuggestListFromCallLog(activity);
				break;
			case SUGGESTLIST_CASHGROUP: // cash machines
				if (cashgroupList == null) {
					// The asset is opened through the activity's AssetManager; if it cannot be
					// read, whatever was read, possibly an empty list, is cached and returned from
					// then on.
					cashgroupList = getSuggestListFromAsset(activity, "automaten.tsv");
				}
				list = cashgroupList;
				break;
			case SUGGESTLIST_EMERGENCY: // emergency
				if (emergencyList == null) {
					// Same pattern as the cash-machine case, reading notfall.tsv once.
					emergencyList = getSuggestListFromAsset(activity, "notfall.tsv");
				}
				list = emergencyList;
				break;	
			case SUGGESTLIST_FASTFOOD: // fast food
				if (fastfoodList == null) {
					// Same pattern, reading fastfood.tsv once.
					fastfoodList = getSuggestListFromAsset(activity, "fastfood.tsv");
				}
				list = fastfoodList;
				break;	
			case SUGGESTLIST_COFFEEHOUSE: // coffee houses
				if (coffeehouseList == null) {
					// Same pattern, reading kaffee.tsv once.
					coffeehouseList = getSuggestListFromAsset(activity, "kaffee.tsv");
				}
				list = coffeehouseList;
				break;	
			case SUGGESTLIST_FIRSTNAME: // first names
				if (firstNameList == null) {
					// getFirstNameList sets firstNameList itself; after this, getSuggestList keeps
					// returning the stored list, while direct calls to getFirstNameList would
					// still build a new one.
					firstNameList = getFirstNameList(activity);
				}
				list = firstNameList;
				break;	
			case SUGGESTLIST_SURNAME: // surnames
				if (surNameList == null) {
					// Same rule as for first names: built once here, rebuilt only by direct calls
					// to getSurNameList.
					surNameList = getSurNameList(activity);
				}
				list = surNameList;
				break;				
			default:
				// Unknown codes get a fresh empty list rather than null, so callers can iterate
				// without a null check; it is not cached, so each such call allocates a new one.
				list = new ArrayList<SuggestorElement>();
		}
		// list is assigned on every path of the switch, so the method never returns null.
		return list;
	}

	/**
	 * Reads a tab-separated asset and returns one string per line end: the last word token seen
	 * before it. For a line with a word column, a tab and the number 5 it returns the word only.
	 * The word variable carries over between lines, so a line with only a number, or an empty
	 * line, repeats the previous line's word, and a line end before any word yields null.
	 */
	private List<String> getStringListFromAsset(Context context, String source) {
		ArrayList<String> list = new ArrayList<String>();
		String element = null;

		try {
			// open throws IOException when the asset is missing; the catch below then returns the
			// still empty list.
			InputStream is = context.getAssets().open(source);
			StreamTokenizer streamTokenizer = new StreamTokenizer(
					new InputStreamReader(is));
			// Making line ends significant is what lets the TT_EOL case mark the end of each row;
			// without it line breaks would be plain whitespace and no row would be stored. A
			// carriage return followed by a line feed is reported as one line end.
			streamTokenizer.eolIsSignificant(true);
			// Characters 0 to 31 become separators, which covers tab, carriage return and line
			// feed, so tabs split columns.
			streamTokenizer.whitespaceChars(0, 31);
			// Space and the characters up to 255 become word characters, so a column like Bad
			// Homburg stays one word including its space, and letters such as ü or ß are part of
			// words. Digits keep their default number parsing, so a column that starts with a
			// digit comes back as a number token.
			streamTokenizer.wordChars(32, 255);
			// The loop ends after the token that reports end of file; if the last row has no line
			// break after it, its tokens are read but never stored, because only TT_EOL adds to
			// the list.
			do {
				streamTokenizer.nextToken();
				// TT_EOF matches no case and simply ends the loop below.
				switch (streamTokenizer.ttype) {
				case StreamTokenizer.TT_NUMBER:
					// numbers not interesting at the moment
					int priority = (int) streamTokenizer.nval;
					break;
				case StreamTokenizer.TT_WORD:
					// column word, store
					element = streamTokenizer.sval;
					break;
				case StreamTokenizer.TT_EOL:
					// end of line, store in list
					list.add(element);
					break;

				}
			} while (streamTokenizer.ttype != StreamTokenizer.TT_EOF);
			is.close();
		} catch (IOException e) {
			// nop
		}

		// Returns the rows read so far; after an IOException this is the partial or empty list,
		// never null.
		return list;
	}

	/**
	 * Reads a tab-separated asset into SuggestorElements, one per line end: the most recent word
	 * becomes the name and the most recent number the priority. A line holding a word, a tab, the
	 * number 5 and a line feed yields the tokens word, number 5 and end of line, giving an element
	 * with that word and priority 5. Column order within a line does not matter, since each token
	 * kind overwrites only its own variable.
	 */
	private List<SuggestorElement> getSuggestListFromAsset(Context context, String source) {
		ArrayList<SuggestorElement> list = new ArrayList<SuggestorElement>();
		String element = null;
		// Starts at 0, so rows before the first number get priority 0; afterwards the value
		// persists, so a row without a number inherits the previous row's priority.
		int priority = 0;

		try {
			// InputStreamReader decodes with the platform default charset, which on Android is
			// UTF-8, so the asset files are expected in that encoding for names with umlauts to
			// read correctly.
			InputStream is = context.getAssets().open(source);
			StreamTokenizer streamTokenizer = new StreamTokenizer(
					new InputStreamReader(is));
			// Same tokenizer setup as getStringListFromAsset: line ends reported, control
			// characters as separators, space and the range up to 255 as word characters.
			streamTokenizer.eolIsSignificant(true);
			streamTokenizer.whitespaceChars(0, 31);
			streamTokenizer.wordChars(32, 255);
			do {
				streamTokenizer.nextToken();
				switch (streamTokenizer.ttype) {
				case StreamTokenizer.TT_NUMBER:
					// nval is a double and the cast truncates toward zero, so a column reading 7.9
					// becomes priority 7.
					priority = (int) streamTokenizer.nval;
					break;
				case StreamTokenizer.TT_WORD:
					// If a line holds two word columns, the second overwrites the first, so only
					// the last word of a line becomes the name.
					element = streamTokenizer.sval;
					break;
				case StreamTokenizer.TT_EOL:
					// A new element is created for every line end; an empty line repeats the
					// previous name and priority, and a line end before any word gives an element
					// with a null name.
					SuggestorElement suggestElement = new SuggestorElement();
					suggestElement.name = element;
					suggestElement.priority = priority;
					list.add(suggestElement);
					break;

				}
			} while (streamTokenizer.ttype != StreamTokenizer.TT_EOF);
			is.close();
		} catch (IOException e) {
			// nop
		}

		// Returns the elements read; an unreadable asset yields an empty list, which
		// getSuggestList then caches.
		return list;
	}
	
	/**
	 * Collects distinct phone numbers from incoming and missed calls whose caller has no cached
	 * contact name, as plain strings. It runs the same query and filtering as
	 * getSuggestListFromCallLog and differs only in storing the number text instead of an element
	 * with a priority.
	 */
	private List<String> getStringListFromCallLog(Activity activity) {
		List<String> list = new ArrayList<String>();
		Cursor c;

		// Get incoming and missed calls from the call log
		String[] projection = new String[] { android.provider.CallLog.Calls.CACHED_NAME , android.provider.CallLog.Calls.NUMBER };

		// managedQuery hands the cursor to the activity, which manages its lifecycle, so it is not
		// closed here. The selection joins two type comparisons with SQLite's bitwise |: each
		// comparison yields 0 or 1, so a row passes when either is 1, which keeps incoming and
		// missed calls and leaves outgoing ones out. DEFAULT_SORT_ORDER returns the newest calls
		// first.
		c = activity.managedQuery(android.provider.CallLog.Calls.CONTENT_URI,
				projection, "(type=" + android.provider.CallLog.Calls.INCOMING_TYPE + ") | " + "(type=" + android.provider.CallLog.Calls.MISSED_TYPE + ")", null,
				android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);

		// for each call
		int count = c.getCount();
		// Iterates by position over all rows; the count is read from the cursor once before the
		// loop.
		for (int i = 0; i < count; i++) {
			c.moveToPosition(i);
			// CACHED_NAME is null when the call log has no contact name for the caller, which the
			// filter below relies on.
			String name = c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String number= c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			// replace the German country code by the national prefix
			if (number.startsWith("+49")) {
				// For +49 numbers the country code is replaced by the national prefix 0, so
				// +49301234 becomes 0301234. A number that is exactly +49 has nothing after the
				// code and is skipped.
				if (number.length() > 3) {
					number = "0" + number.substring(3);
				} else {
					// Skips the row before the name filter, so it neither counts as a duplicate
					// nor adds anything; the loop index still advances.
					continue;
				}
			}
			// skip hidden numbers and callers known by name
			if (!number.equalsIgnoreCase("-1") && name==null) {
				// The duplicate check is a linear scan, so the total cost grows with the number of
				// rows times the number of distinct numbers kept.
				boolean match = false;
				// search for the entry in the list
				for (int j = 0; j < list.size(); j++) {
					// Because normalisation happens before this comparison, +49301234 and 0301234
					// count as the same number; equalsIgnoreCase matters only for letters, which
					// plain digit strings do not contain.
					if (list.get(j).equalsIgnoreCase(number)) {
						// number is already in the list
						match = true;
						break;
					}
				}
				// store the element in the list
				if (!match) {
					// Numbers are stored in cursor order, so the first occurrence, which under the
					// default sort is the most recent call, decides the position.
					list.add(number);
				}
			}
		}
		// Returns a new list on every call; nothing here caches it.
		return list;
	}

	/**
	 * Builds SuggestorElements from the call log: for each incoming or missed call without a
	 * cached contact name, the normalised number becomes the name and the row's cursor position
	 * the priority. Rows arrive newest first under the default call-log sort, so smaller
	 * priorities mean more recent calls, and for a repeated number only the first, most recent row
	 * is kept.
	 */
	private List<SuggestorElement> getSuggestListFromCallLog(Activity activity) {
		List<SuggestorElement> list = new ArrayList<SuggestorElement>();
		Cursor c;

		// Get incoming and missed calls from the call log
		String[] projection = new String[] { android.provider.CallLog.Calls.CACHED_NAME , android.provider.CallLog.Calls.NUMBER };

		// Same query as getStringListFromCallLog; the activity must be non-null, and the app needs
		// permission to read the call log for the query to return rows.
		c = activity.managedQuery(android.provider.CallLog.Calls.CONTENT_URI,
				projection, "(type=" + android.provider.CallLog.Calls.INCOMING_TYPE + ") | " + "(type=" + android.provider.CallLog.Calls.MISSED_TYPE + ")", null,
				android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);

		// for each call
		int count = c.getCount();
		// The loop index doubles as the priority below, so it must count every cursor row,
		// including skipped ones.
		for (int i = 0; i < count; i++) {
			c.moveToPosition(i);
			// A null name here means the caller is not known by a cached contact name, which is
			// the only case kept below.
			String name = c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String number= c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			// replace the German country code by the national prefix
			if (number.startsWith("+49")) {
				if (number.length() > 3) {
					// Normalises the country code before the duplicate check, so +49301234 and
					// 0301234 collapse into one element named 0301234.
					number = "0" + number.substring(3);
				} else {
					continue;
				}
			}
			// skip hidden numbers and callers known by name
			if (!number.equalsIgnoreCase("-1") && name==null) {
				// Rows that pass this filter but repeat a number already stored are dropped by the
				// scan below.
				boolean match = false;
				// search for the entry in the list
				for (int j = 0; j < list.size(); j++) {
					// Compares against the stored element names, which are already normalised
					// numbers.
					if (list.get(j).name.equalsIgnoreCase(number)) {
						// number is already in the list
						match = true;
						break;
					}
				}
				// store the element in the list
				if (!match) {
					SuggestorElement element = new SuggestorElement();
					element.name = number;
					// The priority is the cursor position i, not the list size, so skipped rows
					// leave gaps: if row 0 has a contact name and row 1 holds 0301, the first
					// element gets priority 1; a repeat of 0301 at row 2 is dropped, and a new
					// number at row 3 gets priority 3.
					element.priority = i;
					list.add(element);
				}
			}
		}
		// Returns a new list on every call; getSuggestList does not store it, so each request
		// reflects the call log at that moment.
		return list;
	}
}
