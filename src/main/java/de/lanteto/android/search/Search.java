/*
 * Contract that PerformSearchHandler and SearchManager use to run a search: where the results go
 * (an activity or a receiver), what to do without location, and how to build the request URL and
 * parameters. It is Serializable so it can travel in Intents.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

public interface Search extends Serializable{
	public static final long serialVersionUID = -1548755693413610711L;
	public String getIntentClassName();
	public SearchReceiver getSearchReceiver();
	public String getIntentOnCancelClassName();
	public boolean check(Activity activity);
	public void perform(Activity activity);
	public String getQueryParameters(Context context);
	public void setAddressId(String id);
	public GeneralQueryParameters getGeneralQueryParameters();
	public boolean isLocationBasedSearch();
	public void setLongitude(double value);
	public void setLatitude(double value);
	public String getMessageOnLocationNotAvailable(Context context);
	public boolean runInBackground();
	public String getBaseUrl(Context context);
}
