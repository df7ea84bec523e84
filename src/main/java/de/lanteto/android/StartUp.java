/*
 * Runs the start-up handshake with the server and passes its result on to registered listeners.
 * requestStartUp sends a startup command through ServerQuery, and the success callback hands the
 * raw body to parseResult. parseResult stores the server timestamp, the local clock at parse time
 * and the AGOF flag in static fields, then calls each listener. The listener list is static, so
 * callers clear it and re-add listeners before each request, as Lanteto.onCreate does.
 */
package de.lanteto.android;

import android.content.Context;
import android.util.Log;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.net.UrlManager;
import de.lanteto.android.search.Search;

import java.net.MalformedURLException;
import java.util.Vector;

import org.json.JSONObject;

/**
 * I am responsible for the startup logic and notify listeners who registered
 * themeselves.
 * 
 */
public final class StartUp  {

    private static final String KEY_SERVER_TIME = "servertime";
    private static final String KEY_AGOF_FLAG = "useAGOF";
    private static final String LOG_TAG = "StartUp";

    /**
     * Each listener is called once per successful parse, first with the times and then with the
     * flag.
     */
    public static interface StartUpListener {
        void onServerTimeReceived(final long serverSideUnixTimestamp, final long localRequestTime);
        void onAGOFEnabledReceived(final boolean enable);
    }

    /**
     * Set to -1 on a query error or an empty response.
     */
    private static long mServerTimeUnixTimestamp;
    /**
     * Local milliseconds taken right after parsing, so listeners can relate the server time to the
     * device clock.
     */
    private static long mServerTimeUnixTimestampLocalRequestTime;
    private static boolean mAGOFEnabled;

    private static Vector<StartUpListener> mStartUpListenerStack = new Vector<StartUpListener>();

    /**
     * hide constructor for utility class.
     */
    private StartUp() {
        super();
    }

    /**
     * I request the startup handshake. This contains basic initialisation
     * information and the actual server time.
     */
    public static void requestStartUp(final Context context) {

        final ServerQuery _startupQuery = new ServerQuery(-1);
        _startupQuery.setServerQueryListener(new ServerQueryListener() {

            public void onServerQueryResponse(Search erroneousSearch, String raw) {
                parseResult(raw);
            }

            public void onServerQueryError(final Search erroneousSearch, final int errorCode, final String errorData) {
                // query failed
                mServerTimeUnixTimestamp = -1;
            }

            public void onServerQueryRawResponse(Search erroneousSearch, byte[] rawResponse) {

            }
                        
        });

        final String url = UrlManager.getInstance().getScriptPathForCommandOrAction("startup");
        final String params = "cmd=startup";
        final String userAgent = HttpHelper.generateUserAgent(context);

        try {
            _startupQuery.query(null, url , 2, params, userAgent, false, null);
        } catch (MalformedURLException e) {
            // A malformed URL is only logged; no listener is called and the stored values stay as
            // they were.
            Log.d(LOG_TAG, "Error proceeding startup query");
        }
    }

    /**
     * parses the resulting string. This implementation is able to retrieve the
     * serverside unix timestamp and calculates a serverside unix timestamp
     * which is synchronized with the server.
     * 
     * @param jsonString
     */
    private static void parseResult(final String jsonString) {
        // A null or blank body resets the time to -1 and the flag to false without notifying
        // anyone.
        if (jsonString != null && jsonString.trim().length() > 0) {
            JSONObject json;

            try {
                json = new JSONObject(jsonString);
                Log.d(LOG_TAG, "Response: " + jsonString);

                // A missing key throws and lands in the catch, so no listener is called. If
                // "servertime" is present but "useAGOF" is missing, the timestamps are updated
                // while the flag is not.
                mServerTimeUnixTimestamp = json.getLong(KEY_SERVER_TIME);
                mServerTimeUnixTimestampLocalRequestTime = System.currentTimeMillis();

                Log.d(LOG_TAG, "Server Unix Timestamp: " + mServerTimeUnixTimestamp);
                Log.d(LOG_TAG, "Local System Time: " + mServerTimeUnixTimestampLocalRequestTime);
                // Only the value 1 enables the flag; 0 or 2, for example, both give false.
                mAGOFEnabled = json.getInt(KEY_AGOF_FLAG) == 1;
                Log.d(LOG_TAG, "AGOF enabled: " + mAGOFEnabled);
                for (StartUpListener start : mStartUpListenerStack) {
                    // we present the information of our startup to all
                    // interested listeners
                    start.onServerTimeReceived(mServerTimeUnixTimestamp, mServerTimeUnixTimestampLocalRequestTime);
                    start.onAGOFEnabledReceived(mAGOFEnabled);
                }

            } catch (Exception e) {
                Log.d(LOG_TAG, "Error on parsing startup");
            }
        } else {
            mServerTimeUnixTimestamp = -1;
            mAGOFEnabled = false;
        }
    }
    
    public static void removeAllStartUpListeners() {
        mStartUpListenerStack.clear();
    }

    public static void addStartUpListener(final StartUpListener startUpListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        mStartUpListenerStack.add(startUpListener);
    }
}
