/*
 * Finds a local deal for the device position: requestLocalDeal turns on location, a background
 * thread polls for coordinates, and nonzero coordinates are sent to the server as a deals query.
 * An OK reply that carries both url and id, with the id not yet stored in the database, marks the
 * deal as new and calls the registered listener. getUrl, getId, hasDeal and isNewDeal expose the
 * latest reply, and setStoredAsViewed records the id so the same deal is not reported again.
 */
package de.lanteto.android.dealomio;

import android.content.Context;
import android.util.Log;

import de.lanteto.android.database.DatabaseApplicationBuilder;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.net.UrlManager;
import de.lanteto.android.search.Search;

import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * <b>Dealomio</b> implements the functionality for the lanteto dealomio service.
 * Dealomio requests a local deal according to the users location.
 */
public class Dealomio {

    /** HEADER IDENTIFIER **/
    private static final String KEY_HEADER = "dataHeader";

    /** API KEYS **/
    private static final String KEY_STATUS = "status";
    /**
     * Top-level fields of the reply that carry the deal; the status sits inside the header object
     * instead.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_ID = "id";

    /** Debugging **/
    private static final String LOG_TAG = "Dealomio";

    /** Memory **/
    private String mId;
    private Context mContext;
    private String mUrl;
    /**
     * True only between an accepted reply and the next request or setStoredAsViewed call.
     */
    private boolean mIsNewDeal;

    private OnDealomioDealReceivedListener mOnDealomioDealReceivedListener;

    /* Constructor */
    public Dealomio(Context context) {
        // Keeping the application context lets this long-lived object outlive the passed Activity
        // without holding on to it.
        mContext = context.getApplicationContext();
    }

    /* Request local deal */
    public final void requestLocalDeal() {
        // Cleared first so a request that ends without a deal leaves isNewDeal false; url and id
        // keep their old values until an OK reply arrives.
        mIsNewDeal = false;
        requestCoordinatesAndStartSearchingForDeal();
    }

    /* Activate location and wait for coordinates */
    private void requestCoordinatesAndStartSearchingForDeal() {
        LocationHelper.getInstance(mContext).activate();
        // With location disabled nothing is queried and the listener is never called.
        if (!LocationHelper.getInstance(mContext).isLocationEnabled()) {
            Log.d(LOG_TAG, "GPS Sensor not enabled");
        } else {
            /** Wait for result **/
            new Thread() {
                @Override
                public void run() {
                    double longitude = 0d;
                    double latidue = 0d;

                    long timeNow = System.currentTimeMillis();
                    // Polls every 500 ms for up to 10000 ms, about 20 reads, and stops as soon as
                    // either coordinate is nonzero; zero is treated as no fix.
                    while (longitude == 0 && latidue == 0 && (System.currentTimeMillis() - timeNow  < 10000)) {
                        try {
                            Thread.sleep(500);
                        } catch(InterruptedException e) { /* Ignore me ... */ }
                        longitude = LocationHelper.getInstance(mContext).getLongitude();
                        latidue = LocationHelper.getInstance(mContext).getLatitude();
                    }
                    // Location is switched off again whether or not a fix arrived.
                    LocationHelper.getInstance(mContext).deactivate();
                    startSearchingForDeal(longitude, latidue);
                }
            }.start();
        }
    }
	/* Send Location to server and search for deals */
    private void startSearchingForDeal(double longitude, double latidue) {
        // Both coordinates must be nonzero, so a fix with either value at exactly 0 is logged and
        // skipped.
        if (longitude != 0 && latidue != 0) {
            /** Create Server Query **/
            ServerQuery searchQuery = new ServerQuery(-1);
            searchQuery.setServerQueryListener(new ServerQueryListener() {
                @Override
                public void onServerQueryResponse(Search request, String response) {
                    parseResult(response);
                }

                @Override
                public void onServerQueryRawResponse(Search request, byte[] rawResponse) {
                    // not using raw responses
                }
                @Override
                public void onServerQueryError(Search request, int errorCode, String errorMessage) {
                    // errors are ignored
                }
            });

            /** Create Server Query Parameters **/
            String scriptPath = UrlManager.getInstance().getScriptPathForCommandOrAction("deals");
            // Doubles are appended with Double.toString, e.g. longitude 8.5 and latitude 50.1 give
            // cmd=deals&long=8.5&lat=50.1.
            String parameters = "cmd=deals&long=" + longitude + "&lat=" + latidue;
            String userAgent = HttpHelper.generateUserAgent(mContext);

            /** Query server **/
            try {
                searchQuery.query(null, scriptPath, 2, parameters, userAgent, false, null);
            } catch (MalformedURLException e) {
                Log.d(LOG_TAG, "Error requesting local deal.");
            }
        } else {
            Log.d(LOG_TAG, "Longitude: " + longitude + ", Latitude: " + latidue);
        }
    }

	/* Parse result and notify the listener about a new deal */
    private void parseResult(final String result) {
        /** Handle response data **/
        if (result != null && result.trim().length() > 0) {
            try {
                JSONObject jsonResponse = new JSONObject(result);
                if (!jsonResponse.isNull(KEY_HEADER)) {
                    JSONObject header = jsonResponse.getJSONObject(KEY_HEADER);
                    String status = header.getString(KEY_STATUS);
                    // Any status other than OK, or a missing header, leaves url and id untouched.
                    if ("OK".equals(status)) {
                        Log.d(LOG_TAG, "Response: " + result);

                        // Both fields overwrite the previous deal; a missing key becomes null, so
                        // hasDeal then reports false.
                        mUrl = jsonResponse.has(KEY_URL) ? jsonResponse.getString(KEY_URL) : null;
                        mId = jsonResponse.has(KEY_ID) ? jsonResponse.getString(KEY_ID) : null;
                        // The database lookup by id keeps an already viewed deal from being
                        // reported again as new.
                        if (mUrl != null && mId != null && !isStoredAsViewed()) {
                            mIsNewDeal = true;
                            if (mOnDealomioDealReceivedListener != null) mOnDealomioDealReceivedListener.onDealomioDealReceived();
                        } // else no local deal
                    } // if status from server is OK
                } // if jsonResponse has header
            } catch (Exception e) {
                Log.d(LOG_TAG, "Error on parsing local deal: " + e);
            }
        } // if result != null
    }
		
    /* Methods */
    public final String getUrl() {
        return mUrl;
    }
    public final String getId() {
        return mId;
    }
    public final boolean hasDeal() {
        return (mId != null && mUrl != null);
    }
    public final boolean isNewDeal() {
        return mIsNewDeal;
    }
    private boolean isStoredAsViewed() {
        return DatabaseApplicationBuilder.getDatabaseHelperSingeltonInstance(mContext).hasDealomioIdStored(mId);
    }
    public final void setStoredAsViewed() {
        if (mId != null) {
            mIsNewDeal = false;
            DatabaseApplicationBuilder.getDatabaseHelperSingeltonInstance(mContext).storeDealomioId(mId);
        }
    }
    public final void setOnDealomioDealReceivedListener(OnDealomioDealReceivedListener onDealomioDealReceivedListener) {
        mOnDealomioDealReceivedListener = onDealomioDealReceivedListener;
    }
    /**
     * Interface definition for a callback to be invoked
     * when a Dealomio deal has been received from lanteto.
     */
    public interface OnDealomioDealReceivedListener {
        /**
         * The server has answered with a deal
         */
        void onDealomioDealReceived();
    }
}
