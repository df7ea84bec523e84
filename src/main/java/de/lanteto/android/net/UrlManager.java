/*
 * Maps command and action keys to web service URLs for the server environment in use. A lazily
 * created singleton fills three static tables, one per environment, in its constructor. The lookup
 * method picks a table from ReleaseInfo.getServer() and returns that table's entry for the key, or
 * its DEFAULT entry when the key is missing. getInstance must run before any lookup, because the
 * tables stay null until the constructor assigns them.
 */
package de.lanteto.android.net;

import android.util.Log;

import de.lanteto.android.utils.ReleaseInfo;

import java.util.Hashtable;

public class UrlManager {

	/** commands */
	public static final String CMD_START_UP = "startup";
	/**
	 * None of the command values is a key in any table, so looking one up, for example "startup",
	 * returns the DEFAULT URL.
	 */
	public static final String CMD_OVERRIDE_URLS = "getOverrideUrls";
	public static final String CMD_TOP_RATING = "topRatings";
	public static final String CMD_LOGIN = "login";
	public static final String CMD_REGISTER = "register";
	public static final String CMD_DEALOMIO = "deals";
	public static final String CMD_WEBTRENDS = "webtrends";
	public static final String CMD_SAVE_RATING = "saveRating";
	public static final String CMD_GET_QUICKSEARCHS = "getQuickSearchs";
	public static final String CMD_GET_ICONS = "getIcons";
	public static final String CMD_RATINGS = "ratings";
	public static final String CMD_SEARCH = "search";
	public static final String CMD_DETAIL = "detail";
	public static final String CMD_ROA = "roa";

	/** actions */
	public static final String ACTION_SYNC_PHONEBOOK = "sync_phonebook";
	public static final String ACTION_SYNC_PUSH_ENTRIES = "sync_push_entries";
	public static final String DEFAULT = "default";

	/** singleton instance */
	private static UrlManager mInstance;

	private static final String LOG_TAG = "UrlManager";

	/** all script paths to used urls for particular commands or actions */
	private static Hashtable<String, String> SCRIPT_PATHS_LIVE;
	/**
	 * These fields are static but assigned only by the constructor, so each new instance replaces
	 * all three tables.
	 */
	private static Hashtable<String, String> SCRIPT_PATHS_RELEASE;
	private static Hashtable<String, String> SCRIPT_PATHS_DEV;

	/**
	 * Each table gets the same three keys: DEFAULT and the two sync actions.
	 */
	private UrlManager() {
		SCRIPT_PATHS_LIVE = new Hashtable<String, String>();
		SCRIPT_PATHS_LIVE.put(UrlManager.DEFAULT,
				"http://webservice.live-service.example/mobile/de/5.1/index.php");
		SCRIPT_PATHS_LIVE
				.put(UrlManager.ACTION_SYNC_PHONEBOOK,
						"http://webservice.live-service.example/de/1.0/SyncPhonebook.php");
		SCRIPT_PATHS_LIVE
				.put(UrlManager.ACTION_SYNC_PUSH_ENTRIES,
						"http://webservice.live-service.example/de/1.0/SyncPushEntries.php");

		SCRIPT_PATHS_RELEASE = new Hashtable<String, String>();
		SCRIPT_PATHS_RELEASE
				.put(UrlManager.DEFAULT,
						"http://webservice.release.staging-service.example/mobile/de/5.1/index.php");
		SCRIPT_PATHS_RELEASE
				.put(UrlManager.ACTION_SYNC_PHONEBOOK,
						"http://webservice.release.staging-service.example/de/1.0/SyncPhonebook.php");
		SCRIPT_PATHS_RELEASE
				.put(UrlManager.ACTION_SYNC_PUSH_ENTRIES,
						"http://webservice.release.staging-service.example/de/1.0/SyncPushEntries.php");

		SCRIPT_PATHS_DEV = new Hashtable<String, String>();
		SCRIPT_PATHS_DEV.put(UrlManager.DEFAULT,
				"http://mobile5.dev.staging-service.example/5.1/index.php");
		SCRIPT_PATHS_DEV
				.put(UrlManager.ACTION_SYNC_PHONEBOOK,
						"http://webservice.release.staging-service.example/de/1.0/SyncPhonebook.php");
		SCRIPT_PATHS_DEV
				.put(UrlManager.ACTION_SYNC_PUSH_ENTRIES,
						"http://webservice.release.staging-service.example/de/1.0/SyncPushEntries.php");

	}

	/**
	 * returns singleton instance of {@link UrlManager}
	 * 
	 * @return
	 */
	public static UrlManager getInstance() {
		// The first call builds the instance and its tables, and later calls return that same
		// instance.
		if (mInstance == null) {
			mInstance = new UrlManager();
		}
		return mInstance;
	}

	/**
	 * returns script path or action to a provided id. If id not in dict return
	 * default path
	 * 
	 * @param id
	 * @return url
	 */
	public String getScriptPathForCommandOrAction(String id) {

		/* get script paths from configuration */

		Hashtable<String, String> mScriptPathItmInUse;
		/* check server to use (0 = live, 1 = dev) */
		if (ReleaseInfo.getServer() == 0) {
			mScriptPathItmInUse = SCRIPT_PATHS_LIVE;
		} else if (ReleaseInfo.getServer() == 1) {
			mScriptPathItmInUse = SCRIPT_PATHS_DEV;
		} else {
			// Any server value other than 0 or 1 falls back to the live table after a debug log.
			Log.d(LOG_TAG,"Cannot choose script. Set LIVE seeting to default.");
			mScriptPathItmInUse = SCRIPT_PATHS_LIVE;
		}

		/** checks if url contains key and returns it */
		if (mScriptPathItmInUse.containsKey(id)) {
			// Example: with server 0 and id "sync_phonebook", the live SyncPhonebook URL is
			// returned. A null id makes Hashtable.containsKey throw NullPointerException.
			Log.d(LOG_TAG,"Url for command " + id + " has Value: "
					+ mScriptPathItmInUse.get(id));
			return mScriptPathItmInUse.get(id);
		} else if(mScriptPathItmInUse.containsKey(DEFAULT)){
			Log.d(LOG_TAG,"Url for command DEFAULT has Value: "
					+ mScriptPathItmInUse.get(DEFAULT));
			return mScriptPathItmInUse.get(DEFAULT);
		} else {
			Log.e(LOG_TAG,"No default defined");
			return null;
		}

	}

}
