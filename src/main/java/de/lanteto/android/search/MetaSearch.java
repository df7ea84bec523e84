/*
 * Describes a keyword search tied either to the current position or to an address, chosen by the
 * constructor used, and turns it into the query string for the "search" command. perform first
 * calls check, which shows a dialog when no keyword is given, and only then passes the object to
 * PerformSearchHandler. Coordinates arrive through setLatitude and setLongitude, and an address id
 * through setAddressId, before getQueryParameters reads them. getValuesForFeedback gives a
 * readable summary of the same fields.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.R;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;
import de.lanteto.android.utils.Dialog;

import java.util.Locale;

/**
 * Simple holder for a basic (meta) search, containing the search object and
 * the current position (the latter one of course can be empty/invalid).
 *
 */
public class MetaSearch implements Search {

	private static final long serialVersionUID = -2548755693413610711L;
	private final String mIntentClass = "de.lanteto.android.activities.SearchResultActivity";
	private String mObject, mStreet, mStreetNumber, mCity;
	private String mAddressId;
	private GeneralQueryParameters mGeneralQueryParameters;
	private double mLongitude, mLatitude;
	private boolean isLocationBasedSearch;

	/**
	 * Address-based form: the query carries city, street, house number and address id instead of
	 * coordinates.
	 */
	public MetaSearch(String object, String street, String streetNumber, String city) {
		mGeneralQueryParameters = new GeneralQueryParameters();
		mObject = object;
		mStreet = street;
		mStreetNumber = streetNumber;
		mCity = city;
		isLocationBasedSearch = false;
	}

	/**
	 * Location-based form: address fields stay null and the query carries lat/long, which are 0.0
	 * until set.
	 */
	public MetaSearch(String object) {
		mGeneralQueryParameters = new GeneralQueryParameters();
		mObject = object;
		isLocationBasedSearch = true;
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

	@Override
	public boolean check(Activity activity) {
		// A null or empty keyword fails. The dialog is shown on the given activity and false is
		// returned, so perform does not start the search.
		if (mObject != null && mObject.length() > 0) {
			return true;
		} else {
			Dialog.showMessageDialog(R.string.SearchMetaNoWhatDialogTitle, R.string.SearchMetaNoWhatDialogMessage,
					R.string.buttonLabelOk, activity, null);
		}
		return false;
	}

	@Override
	public void perform(Activity activity) {
		if (check(activity)) {
			(new PerformSearchHandler(activity)).performSearch(this);
		}
	}

	@Override
	public String getQueryParameters(Context context) {
		String qparams = "cmd=" + HttpHelper.urlEncode("search");
		qparams += ("&what=" + HttpHelper.urlEncode(mObject));
		if (isLocationBasedSearch) {
			// Out-of-range coordinates are sent rounded to whole numbers, e.g. longitude -181.4
			// becomes "-181". Valid ones keep nine decimals, with a dot separator from
			// Locale.ENGLISH.
			if((Math.abs(mLatitude) > 90) || (Math.abs(mLongitude) > 180))
			{
				qparams += ("&lat=" + String.format(Locale.ENGLISH, "%.0f", mLatitude));
				qparams += ("&long=" + String.format(Locale.ENGLISH, "%.0f", mLongitude));
			}
			else
			{
				qparams += ("&lat=" + String.format(Locale.ENGLISH, "%.9f", mLatitude));
				qparams += ("&long=" + String.format(Locale.ENGLISH, "%.9f", mLongitude));
			}
		} else {

			// Each address part is appended only when non-empty. For example, city "Berlin" with
			// no street or number yields only "&zipcity=Berlin" before the general parameters.
			qparams += (mCity != null && mCity.length() != 0 ? "&zipcity=" + HttpHelper.urlEncode(mCity) : "");
			qparams += (mStreet != null && mStreet.length() != 0 ? "&street=" + HttpHelper.urlEncode(mStreet) : "");
			qparams += (mStreetNumber != null && mStreetNumber.length() != 0 ? "&housenumber="
					+ HttpHelper.urlEncode(mStreetNumber) : "");
			qparams += (mAddressId != null && mAddressId.length() != 0 ? "&addressNumber="
					+ HttpHelper.urlEncode(mAddressId) : "");
		}
		qparams += getGeneralQueryParameters().getQueryParameters(context);
		return qparams;
	}

	@Override
	public void setAddressId(String mAddressId) {
		this.mAddressId = mAddressId;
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
		return OverrideUrlManager.getInstance(context).getScriptPathForCommand("search");
	}

	public String getSearchObject() {
		return mObject;
	}

	@Override
	public boolean runInBackground() {
		return false;
	}
	
	public String getCity()
	{
		return mCity;
	}

	public String getValuesForFeedback() {
		String message = "Suchwort\t: " + mObject + "\n";

		if (mCity != null && mCity.trim().length() > 0) {
			message += "Stadt\t\t\t: " + mCity + "\n";
		}
		if (mStreet != null && mStreet.trim().length() > 0) {
			message += "Stra\u00dfe\t\t\t: " + mStreet + "\n";
		}
		if (mStreetNumber != null && mStreetNumber.trim().length() > 0) {
			message += "Nr.\t\t\t\t\t: " + mStreetNumber + "\n";
		}
		// Coordinates are listed only when both are non-zero. This leaves out an unset location
		// (0.0) and also any position lying exactly on latitude 0 or longitude 0.
		if(mLongitude != 0 && mLatitude != 0){
			message += "Long.\t\t\t: " + mLongitude + "\n";
			message += "Lat.\t\t\t\t: " + mLatitude;
		}
		return message;
	}
}
