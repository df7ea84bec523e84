/*
 * Describes a person search by first and last name, bound either to the current position or to an
 * address depending on the constructor, and renders it as a "search" command query. perform calls
 * check, which requires at least one name and otherwise shows a dialog, before passing the object
 * to PerformSearchHandler. Latitude, longitude and address id are supplied through setters after
 * construction and read by getQueryParameters, which ends with the shared GeneralQueryParameters.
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
 * Simple holder for a people search, containing first and last name and
 * either the current position or an address.
 *
 */
public class PeopleSearch implements Search {

	private static final long serialVersionUID = -8548755693413610711L;
	private final String mIntentClass = "de.lanteto.android.activities.SearchResultActivity";
	private String mFirstname, mLastname, mStreet, mStreetNumber, mCity;
	private String mAddressId;
	private GeneralQueryParameters mGeneralQueryParameters;
	private double mLongitude, mLatitude;
	private boolean isLocationBasedSearch;

	/**
	 * Address-based form: getQueryParameters sends the address parts and ignores any coordinates.
	 */
	public PeopleSearch(String firstname, String lastname, String street, String streetNumber, String city) {
		mGeneralQueryParameters = new GeneralQueryParameters();
		mFirstname = firstname;
		mLastname = lastname;
		mStreet = street;
		mStreetNumber = streetNumber;
		mCity = city;
		isLocationBasedSearch = false;
	}

	/**
	 * Location-based form: street, number and city remain null and are not sent.
	 */
	public PeopleSearch(String firstname, String lastname) {
		mGeneralQueryParameters = new GeneralQueryParameters();
		mFirstname = firstname;
		mLastname = lastname;
		isLocationBasedSearch = true;
	}

	public String getFirstName()
	{
		return mFirstname;
	}
	
	public String getLastName()
	{
		return mLastname;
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
		// && binds tighter than ||, so this passes when either name is non-null and non-empty,
		// e.g. only a last name.
		if (mFirstname != null && mFirstname.length() > 0
				|| mLastname != null && mLastname.length() > 0) {
			return true;
		} else {
			Dialog.showMessageDialog(R.string.SearchMetaNoFirstOrLastnameDialogTitle, R.string.SearchMetaNoFirstOrLastnameDialogMessage,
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
		// Both names are appended whether or not they are empty, unlike the address parts below,
		// which are skipped when empty.
		qparams += ("&firstname=" + HttpHelper.urlEncode(mFirstname));
		qparams += ("&lastname=" + HttpHelper.urlEncode(mLastname));
		if (isLocationBasedSearch) {
			// Out-of-range values are sent without decimals (latitude 95.6 becomes "96"); in-range
			// ones get nine decimals.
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
			qparams += (mCity != null && mCity.length() != 0 ? "&zipcity=" + HttpHelper.urlEncode(mCity) : "");
			qparams += (mStreet != null && mStreet.length() != 0 ? "&street=" + HttpHelper.urlEncode(mStreet) : "");
			qparams += (mStreetNumber != null && mStreetNumber.length() != 0 ? "&housenumber="
					+ HttpHelper.urlEncode(mStreetNumber) : "");
			qparams += (mAddressId != null && mAddressId.length() != 0 ? "&addressNumber="
					+ HttpHelper.urlEncode(mAddressId) : "");
		}
		// Appended last, so the general options such as paging and map size follow the name and
		// place parameters.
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

	@Override
	public boolean runInBackground() {
		return false;
	}
}
