/*
 * Searches by a trade name: check rejects a null or empty trade, and perform then passes the
 * object to a new PerformSearchHandler. The query is cmd=search plus the URL-encoded trade,
 * followed by the shared general parameters. It is sent to the script path that OverrideUrlManager
 * maps to the search command. Results open SearchResultActivity. The search is never
 * location-based and supplies no receiver, cancel target or location-unavailable message. The icon
 * labels are held only for callers to read back.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;

public class ServiceNumberSearch implements Search {
	private static final long serialVersionUID = -7548755693413610711L;

	private String mTrade;
	private String mIconLabel;
	private String mParentIconLabel;

	private final String mIntentClass = "de.lanteto.android.activities.SearchResultActivity";

	private boolean isLocationBasedSearch;
	private double mLatitude;
	private double mLongitude;
	/**
	 * Created once per search and appended to every query, so changes made through the getter
	 * appear in later queries.
	 */
	private GeneralQueryParameters mGeneralQueryParameters = new GeneralQueryParameters();

	public ServiceNumberSearch(String trade, String iconLabel, String parentIconLabel) {
		mTrade = trade;
		mIconLabel = iconLabel;
		mParentIconLabel = parentIconLabel;		
		isLocationBasedSearch = false;
	}

	@Override
	public String getIntentClassName() {
		return mIntentClass;
	}

	@Override
	public SearchReceiver getSearchReceiver() {
		return null;
	}

	@Override
	public String getIntentOnCancelClassName() {
		return null;
	}

	/**
	 * Only the trade is checked; the activity is not used. For example, a trade of "" fails and
	 * "Taxi" passes.
	 */
	@Override
	public boolean check(Activity activity) {
		if (mTrade == null || mTrade.length() <= 0) {
			return false;
		}
		return true;
	}

	@Override
	public void perform(Activity activity) {
		// A new handler is created for each call, so no handler state is carried between searches.
		new PerformSearchHandler(activity).performSearch(this);
	}

	@Override
	public String getQueryParameters(Context context) {
		// For trade "Taxi" this builds "cmd=search&trade=Taxi". The general parameters are then
		// appended as returned, with no separator added here.
		String queryParameters = "cmd=" + HttpHelper.urlEncode("search");
		queryParameters += "&trade=" + HttpHelper.urlEncode(mTrade);
		queryParameters += getGeneralQueryParameters().getQueryParameters(
				context);
		return queryParameters;
	}

	@Override
	public void setAddressId(String addressId) {
		// unused
	}

	@Override
	public GeneralQueryParameters getGeneralQueryParameters() {
		return mGeneralQueryParameters;
	}

	@Override
	public boolean isLocationBasedSearch() {
		return isLocationBasedSearch;
	}

	@Override
	public void setLongitude(double longitude) {
		mLongitude = longitude;
	}

	@Override
	public void setLatitude(double latitude) {
		mLatitude = latitude;
	}

	@Override
	public String getMessageOnLocationNotAvailable(Context context) {
		return null;
	}

	@Override
	public String getBaseUrl(Context context) {
		// Uses the same command name as the cmd parameter, so both must change together.
		return OverrideUrlManager.getInstance(context).getScriptPathForCommand("search");
	}
	
	@Override
	public boolean runInBackground(){
		// False keeps the search in the foreground.
		return false;
	}

	public String getIconLabel() {
		return mIconLabel;
	}

	public String getParentIconLabel() {
		return mParentIconLabel;
	}
}
