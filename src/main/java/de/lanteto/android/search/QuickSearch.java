/*
 * A trade search, either around the current position or at a typed address, chosen by the
 * constructor used. PerformSearchHandler reads isLocationBasedSearch, fills in coordinates through
 * the setters when needed, and starts the result activity. getQueryParameters then turns the
 * fields into the request, and getValuesForFeedback turns them into a readable summary.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;

import java.util.Locale;

public class QuickSearch implements Search {
	private static final long serialVersionUID = -3548755693413610711L;
	private final String mIntentClass = "de.lanteto.android.activities.SearchResultActivity";
	private String mTrade;
	private String mIconLabel;
	private String mParentIconLabel;
	private String mStreet;
	private String mStreetNumber;
	private String mCity;
	private String mAddressId;
	/**
	 * Zero until PerformSearchHandler supplies a fix; getValuesForFeedback treats zero as no
	 * position.
	 */
	private double mLongitude;
	private double mLatitude;
	/**
	 * Activity started when location is off or the wait for a fix ends without one; callers may
	 * replace it through the setter.
	 */
	private String mIntentOnCancelClassName = "de.lanteto.android.activities.QuickSearchWhere";
	private GeneralQueryParameters mGeneralQueryParameters = new GeneralQueryParameters();
	private boolean isLocationBasedSearch;

	/**
	 * Location-based form: only the trade is required, and coordinates are filled in later.
	 */
	public QuickSearch(String trade, String iconLabel, String parentIconLabel) {
		mTrade = trade;
		mIconLabel = iconLabel;
		mParentIconLabel = parentIconLabel;
		isLocationBasedSearch = true;
	}
	
	/**
	 * Address form: check requires trade and city, while street and number are optional.
	 */
	public QuickSearch(String trade, String iconLabel, String parentIconLabel, String street, String streetNumber, String city) {
		mTrade = trade;
		mIconLabel = iconLabel;
		mParentIconLabel = parentIconLabel;
		mStreet = street;
		mStreetNumber = streetNumber;
		mCity = city;
		isLocationBasedSearch = false;
	}
	
	public String getIntentClassName(){
		return mIntentClass;
	}
	
	public SearchReceiver getSearchReceiver(){
		return null;
	}
	
	public String getIntentOnCancelClassName(){
		return mIntentOnCancelClassName;
	}

	public void setIntentOnCancelClassName(String intentClass){
		mIntentOnCancelClassName = intentClass;
	}
	
	public boolean check(Activity activity) {
		if(isLocationBasedSearch){
			if(mTrade == null || mTrade.length() <= 0)
				return false;
			return true;
		}else{
			if(mTrade == null || mTrade.length() <= 0)
				return false;
			if(mCity == null || mCity.length() <= 0)
				return false;
			return true;
		}
	}

	public void perform(Activity activity) {
		new PerformSearchHandler(activity).performSearch(this);
	}

	public String getQueryParameters(Context context) {
		String queryParameters = "cmd=" + HttpHelper.urlEncode("search");
		queryParameters += "&trade=" + HttpHelper.urlEncode(mTrade);
		if(isLocationBasedSearch){
			// Coordinates outside the valid degree ranges are sent with no decimals, others with
			// nine; Locale.ENGLISH keeps a dot as the separator. Example: latitude 52.52 and
			// longitude 13.405 give &lat=52.520000000&long=13.405000000.
			if( Math.abs(mLatitude) > 90 || Math.abs(mLongitude) > 180 ){
				queryParameters += "&lat=" +  String.format(Locale.ENGLISH, "%.0f", mLatitude);
				queryParameters += "&long=" +  String.format(Locale.ENGLISH, "%.0f", mLongitude);
			}else{
				queryParameters += "&lat=" +  String.format(Locale.ENGLISH, "%.9f", mLatitude);
				queryParameters += "&long=" +  String.format(Locale.ENGLISH, "%.9f", mLongitude);
			}
		}else{
			// Only non-empty address parts are added, so a search with only a city yields cmd,
			// trade and zipcity before the general parameters.
			queryParameters += (mCity == null || mCity.length() == 0) ? "" : "&zipcity=" + HttpHelper.urlEncode(mCity);
			queryParameters += (mStreet == null || mStreet.length() == 0) ? "" : "&street=" + HttpHelper.urlEncode(mStreet);
			queryParameters += (mStreetNumber == null || mStreetNumber.length() == 0) ? "" : 
										"&housenumber=" + HttpHelper.urlEncode(mStreetNumber);
			queryParameters += (mAddressId == null || mAddressId.length() == 0) ? "" : 
										"&addressNumber=" + HttpHelper.urlEncode(mAddressId);
		}
		queryParameters += getGeneralQueryParameters().getQueryParameters(context);
		return queryParameters;
	}

	/**
	 * When set, the id is sent as addressNumber, but only for address-based searches.
	 */
	public void setAddressId(String id) {
		mAddressId = id;
	}
	
	public GeneralQueryParameters getGeneralQueryParameters() {return mGeneralQueryParameters;}
	
	public boolean isLocationBasedSearch(){return isLocationBasedSearch;};

	public void setLongitude(double value){
		mLongitude = value;
	};

	public void setLatitude(double value){
		mLatitude = value;
	};

	public String getMessageOnLocationNotAvailable(Context context) {return null;}
	
	public boolean runInBackground() {return false;}
	
	public String getBaseUrl(Context context) {
		return OverrideUrlManager.getInstance(context).getScriptPathForCommand("search");
	}
	
	public String getTrade(){
		return mTrade;
	}
	
	public String getIconLabel(){
		return mIconLabel;
	}
	
	public String getParentIconLabel(){
		return mParentIconLabel;
	}
	
	public String getCity(){
		return mCity;
	}
	
	/**
	 * Builds a tab-aligned summary with German labels; empty or blank address parts are skipped,
	 * and coordinates appear only when both are nonzero.
	 */
	public String getValuesForFeedback(){
		String ret = "Branche\t: " + mTrade + " (" + mIconLabel + ")\n";
		if(mCity != null && mCity.trim().length() > 0){
			ret += "Stadt\t\t\t: " + mCity + "\n";
		}
		if(mStreet != null && mStreet.trim().length() > 0){
			ret += "Straße\t\t\t: " + mStreet + "\n";
		}
		if(mStreetNumber != null && mStreetNumber.trim().length() > 0){
			ret += "Nr.\t\t\t\t\t: " + mStreetNumber + "\n";
		}
		if(mLongitude != 0 && mLatitude != 0){
			ret += "Long.\t\t\t: " + mLongitude + "\n";
			ret += "Lat.\t\t\t\t: " + mLatitude + "";
		}
		return ret;
	}
}
