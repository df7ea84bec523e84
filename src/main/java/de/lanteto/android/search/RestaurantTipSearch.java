/*
 * A top-ratings search whose results go to a SearchReceiver instead of an activity.
 * isLocationBasedSearch is false and nothing shown changes it, so PerformSearchHandler takes its
 * direct path. There it calls the receiver and starts no activity, and the request carries the
 * city as zipcity.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.R;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;

import java.util.Locale;

public class RestaurantTipSearch implements Search {
	private static final long serialVersionUID = -6548755693413610711L;
	private GeneralQueryParameters mGeneralQueryParameters = new GeneralQueryParameters();
	private boolean isLocationBasedSearch = false;
	private double mLongitude;
	private double mLatitude;
	/**
	 * Transient: the receiver is the main screen, and the search travels in an Intent to its list.
	 */
	private transient SearchReceiver mLocalHintSearchReceiver;
	private String mCity;
	
	/**
	 * With no receiver and no city, the request holds only cmd plus the general parameters, and
	 * performing it notifies nobody.
	 */
	public RestaurantTipSearch(){}
	public RestaurantTipSearch(SearchReceiver receiver, String city){
		mLocalHintSearchReceiver = receiver;
		mCity = city;
	}
	
	public String getIntentClassName(){
		return null;
	}
	
	/**
	 * After Java deserialization the transient receiver is null, so a copy read from an Intent has
	 * no receiver.
	 */
	public SearchReceiver getSearchReceiver(){
		return mLocalHintSearchReceiver;
	}
	
	public String getIntentOnCancelClassName(){
		return null;
	}

	/**
	 * Always true: an empty city is allowed and simply leaves zipcity out.
	 */
	public boolean check(Activity activity) {
		return true;
	}

	public void perform(Activity activity) {
		new PerformSearchHandler(activity).performSearch(this);
	}

	public String getQueryParameters(Context context) {
		String queryParameters = "cmd=" + HttpHelper.urlEncode("topRatings");
		// Same coordinate formatting as QuickSearch: nine decimals inside the degree ranges, none
		// outside.
		if(isLocationBasedSearch){
			if( Math.abs(mLatitude) > 90 || Math.abs(mLongitude) > 180 ){
				queryParameters += "&lat=" +  String.format(Locale.ENGLISH, "%.0f", mLatitude);
				queryParameters += "&long=" +  String.format(Locale.ENGLISH, "%.0f", mLongitude);
			}else{
				queryParameters += "&lat=" +  String.format(Locale.ENGLISH, "%.9f", mLatitude);
				queryParameters += "&long=" +  String.format(Locale.ENGLISH, "%.9f", mLongitude);
			}
		}else{
			queryParameters += (mCity == null || mCity.length() == 0) ? "" : "&zipcity=" + HttpHelper.urlEncode(mCity);
		}
		queryParameters += getGeneralQueryParameters().getQueryParameters(context);
		return queryParameters;
	}

	public void setAddressId(String id) {}
	
	public GeneralQueryParameters getGeneralQueryParameters() {return mGeneralQueryParameters;}
	public boolean isLocationBasedSearch(){return isLocationBasedSearch;};
	public void setLongitude(double value){mLongitude = value;};
	public void setLatitude(double value){mLatitude = value;};
	/**
	 * The message, runInBackground and the coordinate setters matter only on
	 * PerformSearchHandler's location path, which this search does not take while
	 * isLocationBasedSearch is false.
	 */
	public String getMessageOnLocationNotAvailable(Context context) {return context.getString(R.string.topRatingsNoGPSAvailable);}
	public boolean runInBackground() {return true;}
	public String getBaseUrl(Context context) {
		return OverrideUrlManager.getInstance(context).getScriptPathForCommand("topRatings");
	}
}
