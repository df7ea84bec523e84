package de.lanteto.android.suggest;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and caches the suggest lists, looks them up by list type, and reads lists from
 * bundled assets and from the call log.
 */
public class SuggestListBuilder {

	/**
	 * Stadtnamen Liste
	 */
	protected List<SuggestorElement> cityList = null;
	protected List<SuggestorElement> branchList = null;
	protected List<SuggestorElement> cashgroupList = null;
	protected List<SuggestorElement> emergencyList = null;
	protected List<SuggestorElement> fastfoodList =null;
	protected List<SuggestorElement> coffeehouseList =null;
	protected List<SuggestorElement> firstNameList =null;
	protected List<SuggestorElement> surNameList =null;

	/**
	 * Prüfe ob ein SuggestorElement in dem Vorschlagsarray enthalten ist
	 * 
	 * @param searchObject
	 * @param suggestListType
	 * @return true, wenn ein Element mit diesem Namen in der Liste ist
	 */
	public boolean isInSuggestList(String searchObject, int suggestListType) {
		boolean inList = false;
		// A list type outside 1 to 9 gives an empty list and so false. The name match is exact and
		// case-sensitive.
		List<SuggestorElement> list = getSuggestList(null, suggestListType);
		for (int i = 0; i < list.size(); i++) {
			if (searchObject.equals(list.get(i).name)) {
				inList = true;
				break;
			}
		}
		return inList;
	}

	/**
	 * Holt eine Liste von Vorschlagselementen für die übergebenen Vorauswahl
	 * 
	 * @return Liste der Vorschlagselemente
	 */
	public List<SuggestorElement> getSuggestList(Activity activity, int suggestListType) {
		List<SuggestorElement> list;
		// Types 1, 2 and 4 to 9 are built on first request and then kept in their fields. Type 3
		// is read from the call log on every call, so new calls show up.
		switch (suggestListType) {
			case 1: // cities
				if (cityList == null) {
					cityList = getCityList(activity);
				}
				list = cityList;
				break;
			case 2: // branches
				if (branchList == null) {
					branchList = getBranchenList();
				}
				list = branchList;
				break;
			case 3: // phone numbers from the call log
				list = getSuggestListFromCallLog(activity);
				break;
			case 4: // cash machines
				if (cashgroupList == null) {
					cashgroupList = getSuggestListFromAsset(activity, "automaten.tsv");
				}
				list = cashgroupList;
				break;
			case 5: // emergency
				if (emergencyList == null) {
					emergencyList = getSuggestListFromAsset(activity, "notfall.tsv");
				}
				list = emergencyList;
				break;	
			case 6: // fast food
				if (fastfoodList == null) {
					fastfoodList = getSuggestListFromAsset(activity, "fastfood.tsv");
				}
				list = fastfoodList;
				break;	
			case 7: // coffee houses
				if (coffeehouseList == null) {
					coffeehouseList = getSuggestListFromAsset(activity, "kaffee.tsv");
				}
				list = coffeehouseList;
				break;	
			case 8: // first names
				if (firstNameList == null) {
					firstNameList = getFirstNameList(activity);
				}
				list = firstNameList;
				break;	
			case 9: // surnames
				if (surNameList == null) {
					surNameList = getSurNameList(activity);
				}
				list = surNameList;
				break;				
			// Unknown types get a fresh empty list that is not cached.
			default:
				list = new ArrayList<SuggestorElement>();
		}
		return list;
	}

	/**
	 * Parses like getSuggestListFromAsset but keeps only the last word of each line and drops the
	 * number.
	 */
	private List<String> getStringListFromAsset(Context context, String source) {
		ArrayList<String> list = new ArrayList<String>();
		String element = null;

		try {
			InputStream is = context.getAssets().open(source);
			StreamTokenizer streamTokenizer = new StreamTokenizer(
					new InputStreamReader(is));
			streamTokenizer.eolIsSignificant(true);
			streamTokenizer.whitespaceChars(0, 31);
			streamTokenizer.wordChars(32, 255);
			do {
				streamTokenizer.nextToken();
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

		return list;
	}

	/**
	 * Reads a tab separated asset where each line holds a name and an optional numeric priority.
	 */
	private List<SuggestorElement> getSuggestListFromAsset(Context context, String source) {
		ArrayList<SuggestorElement> list = new ArrayList<SuggestorElement>();
		String element = null;
		int priority = 0;

		// Any IOException ends reading silently. A missing asset gives an empty list, and a
		// failure midway keeps the lines already read.
		try {
			InputStream is = context.getAssets().open(source);
			StreamTokenizer streamTokenizer = new StreamTokenizer(
					new InputStreamReader(is));
			// Line ends become tokens, so each line yields one entry. Characters 0 to 31, such as
			// tab, separate columns, and 32 to 255 are word characters, so spaces stay inside a
			// name. For example "Name with spaces\t5" gives name "Name with spaces" and priority
			// 5.
			streamTokenizer.eolIsSignificant(true);
			streamTokenizer.whitespaceChars(0, 31);
			streamTokenizer.wordChars(32, 255);
			do {
				streamTokenizer.nextToken();
				switch (streamTokenizer.ttype) {
				case StreamTokenizer.TT_NUMBER:
					priority = (int) streamTokenizer.nval;
					break;
				case StreamTokenizer.TT_WORD:
					element = streamTokenizer.sval;
					break;
				// Both the last word and the last number carry over to later lines. A line without
				// a number reuses the previous priority, an empty line repeats the previous entry,
				// and a last line with no line break is not stored.
				case StreamTokenizer.TT_EOL:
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

		return list;
	}
	
	/**
	 * Applies the same filtering as getSuggestListFromCallLog but returns plain numbers without
	 * priority.
	 */
	private List<String> getStringListFromCallLog(Activity activity) {
		List<String> list = new ArrayList<String>();
		Cursor c;

		// Get incoming and missed calls from the call log
		String[] projection = new String[] { android.provider.CallLog.Calls.CACHED_NAME , android.provider.CallLog.Calls.NUMBER };

		c = activity.managedQuery(android.provider.CallLog.Calls.CONTENT_URI,
				projection, "(type=" + android.provider.CallLog.Calls.INCOMING_TYPE + ") | " + "(type=" + android.provider.CallLog.Calls.MISSED_TYPE + ")", null,
				android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);

		// for each call
		int count = c.getCount();
		for (int i = 0; i < count; i++) {
			c.moveToPosition(i);
			String name = c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String number= c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			// replace the German country code by the national prefix
			if (number.startsWith("+49")) {
				if (number.length() > 3) {
					number = "0" + number.substring(3);
				} else {
					continue;
				}
			}
			// skip hidden numbers and callers known by name
			if (!number.equalsIgnoreCase("-1") && name==null) {
				boolean match = false;
				// search for the entry in the list
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j).equalsIgnoreCase(number)) {
						// number is already in the list
						match = true;
						break;
					}
				}
				// store the element in the list
				if (!match) {
					list.add(number);
				}
			}
		}
		return list;
	}

	/**
	 * Lists numbers of unknown incoming and missed callers in the call log's default sort order,
	 * newest first.
	 */
	private List<SuggestorElement> getSuggestListFromCallLog(Activity activity) {
		List<SuggestorElement> list = new ArrayList<SuggestorElement>();
		Cursor c;

		// Get incoming and missed calls from the call log
		String[] projection = new String[] { android.provider.CallLog.Calls.CACHED_NAME , android.provider.CallLog.Calls.NUMBER };

		c = activity.managedQuery(android.provider.CallLog.Calls.CONTENT_URI,
				projection, "(type=" + android.provider.CallLog.Calls.INCOMING_TYPE + ") | " + "(type=" + android.provider.CallLog.Calls.MISSED_TYPE + ")", null,
				android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);

		// for each call
		int count = c.getCount();
		for (int i = 0; i < count; i++) {
			c.moveToPosition(i);
			String name = c.getString(c.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));
			String number= c.getString(c.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
			// replace the German country code by the national prefix
			if (number.startsWith("+49")) {
				if (number.length() > 3) {
					number = "0" + number.substring(3);
				} else {
					continue;
				}
			}
			// skip hidden numbers and callers known by name
			if (!number.equalsIgnoreCase("-1") && name==null) {
				boolean match = false;
				// search for the entry in the list
				for (int j = 0; j < list.size(); j++) {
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
					// Priority is the cursor position, so newer calls get lower values and skipped
					// rows leave gaps, e.g. 0, 2, 5.
					element.priority = i;
					list.add(element);
				}
			}
		}
		return list;
	}	
}
