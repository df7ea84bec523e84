/*
 * Builds a getCityByCoords request from a latitude and longitude pair and hands itself to
 * PerformSearchHandler to run it. The constructor stores the receiver and marks the search as
 * location based. Callers supply coordinates through setLatitude and setLongitude before
 * getQueryParameters reads them; unset coordinates stay 0.0. The shared GeneralQueryParameters are
 * appended after the coordinates, and getBaseUrl resolves the same "search" script path as the
 * other searches.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;

import java.util.Locale;

/**
 * Simple holder for a retrieve city by coordinates command.
 *
 */
public class CityByCoordsSearch implements Search {

	private static final long serialVersionUID = -2548755693413610711L;
	private GeneralQueryParameters mGeneralQueryParameters;
	private SearchReceiver mCityByCoordsSearchReceiver;
	private double mLongitude, mLatitude;
	private boolean isLocationBasedSearch;

	public CityByCoordsSearch(SearchReceiver searchReceiver) {

		mGeneralQueryParameters = new GeneralQueryParameters();
		setSearchReceiver(searchReceiver);
		// Set only here, so isLocationBasedSearch always reports a coordinate search for this
		// class.
		isLocationBasedSearch = true;
	}

	@Override
	public String getIntentClassName() {
		return null;
	}

	public void setSearchReceiver(SearchReceiver cityByCoordsSearchReceiver) {
		mCityByCoordsSearchReceiver = cityByCoordsSearchReceiver;
	}

	@Override
	public SearchReceiver getSearchReceiver() {
		return mCityByCoordsSearchReceiver;
	}

	@Override
	public String getIntentOnCancelClassName() {
		return null;
	}

	@Override
	public boolean check(Activity activity) {
		return true;
	}

	@Override
	public void perform(Activity activity) {
		// check always returns true here, so perform always passes this object on to
		// PerformSearchHandler.
		if (check(activity)) {
			(new PerformSearchHandler(activity)).performSearch(this);
		}
	}

	@Override
	public String getQueryParameters(Context context) {
		String qparams = "cmd=" + HttpHelper.urlEncode("getCityByCoords");

		// Values outside the latitude range (±90) or longitude range (±180) are sent with no
		// decimals, e.g. latitude 200.7 becomes "201". In-range values keep nine decimals, e.g.
		// 52.5 becomes "52.500000000". Locale.ENGLISH keeps a dot as the decimal separator
		// whatever the device locale.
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

		qparams += getGeneralQueryParameters().getQueryParameters(context);
		return qparams;
	}

	@Override
	public void setAddressId(String id) {
		// ignore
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
