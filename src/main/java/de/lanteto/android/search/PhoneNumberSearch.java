/*
 * A non-location search by phone number. perform checks the number and hands the search to
 * PerformSearchHandler, which has no receiver to notify and no location step, so it starts the
 * result activity named here with the search attached.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;

public class PhoneNumberSearch implements Search {
	private static final long serialVersionUID = -5548755693413610711L;
	private final String mIntentClass = "de.lanteto.android.activities.SearchResultActivity";
	private String mPhoneNumber;
	private boolean mInitiatedManually;
	private GeneralQueryParameters mGeneralQueryParameters = new GeneralQueryParameters();

	public PhoneNumberSearch(String phoneNumber, boolean initiatedManually) {
		mPhoneNumber = phoneNumber;
		mInitiatedManually = initiatedManually;
	}

	public String getPhoneNumber(){
		return mPhoneNumber;
	}
	
	public String getIntentClassName(){
		return mIntentClass;
	}
	
	public SearchReceiver getSearchReceiver(){
		return null;
	}
	
	public String getIntentOnCancelClassName(){
		return null;
	}

	/**
	 * True only for a non-null, non-empty number; perform does nothing otherwise.
	 */
	public boolean check(Activity activity) {
		if(mPhoneNumber != null && mPhoneNumber.length() > 0){
			return true;
		}
		return false;
	}

	public void perform(Activity activity) {
		if(check(activity))
			new PerformSearchHandler(activity).performSearch(this);
	}

	/**
	 * Builds the cmd, what and manually parameters, each value passed through
	 * HttpHelper.urlEncode, then appends the shared general parameters; manually is the text of
	 * the boolean, true or false, before encoding.
	 */
	public String getQueryParameters(Context context) {
		String queryParameters = "cmd=" + HttpHelper.urlEncode("search");
		queryParameters += "&what=" + HttpHelper.urlEncode(mPhoneNumber);
		queryParameters += "&manually=" + HttpHelper.urlEncode(mInitiatedManually + "");
		queryParameters += getGeneralQueryParameters().getQueryParameters(context);
		return queryParameters;
	}

	public void setAddressId(String id) {}
	public GeneralQueryParameters getGeneralQueryParameters() {return mGeneralQueryParameters;}

	/**
	 * The location setters do nothing because PerformSearchHandler calls them only for
	 * location-based searches.
	 */
	public boolean isLocationBasedSearch(){return false;};
	public void setLongitude(double value){};
	public void setLatitude(double value){};
	public String getMessageOnLocationNotAvailable(Context context) {return null;}
	public String getBaseUrl(Context context) {return OverrideUrlManager.getInstance(context).getScriptPathForCommand("search");}
	public boolean runInBackground() {return false;}
}
