/*
 * Builds and starts backend requests through ServerQuery. Searches take their parameters and
 * script path from the Search object, while entry details, ROA activities and WebTrends actions
 * build fixed cmd strings with a script path from OverrideUrlManager. Each method attaches the
 * listener, sends a user agent from HttpHelper, and returns the ServerQuery even when the URL is
 * rejected.
 */
package de.lanteto.android.search;

import android.content.Context;

import de.lanteto.android.domain.ROAItem;
import de.lanteto.android.domain.WebtrendsItem;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;

import java.net.MalformedURLException;
import java.util.Hashtable;

public class SearchManager {
	private Context mContext;
	/**
	 * Holds the parameters of the most recent query call.
	 */
	public String mQueryParameters ="";
	
	public Hashtable<String ,String> mDataHashMap = new Hashtable<String, String>();
	
	public SearchManager(Context context) {
		// The application context is kept so the manager does not hold on to an Activity.
		mContext = context.getApplicationContext();
	}
	
	/**
	 * The timeout goes to ServerQuery as given, and the search object is passed along with its
	 * base URL and parameters.
	 */
	public ServerQuery query(Search searchObject, ServerQueryListener listener, int timeout) {
		mQueryParameters = searchObject.getQueryParameters(mContext);
		final String userAgent = HttpHelper.generateUserAgent(mContext);
		ServerQuery serverQuery = new ServerQuery(timeout);
		serverQuery.setServerQueryListener(listener);
		try {
			serverQuery.query(searchObject, searchObject.getBaseUrl(mContext), 2, mQueryParameters, userAgent, true, null);
		} catch (MalformedURLException e) {}
		return serverQuery;
	}
	
	public ServerQuery getEntry(String coreId, ServerQueryListener listener, int mediaWidth, int mediaHeight, int logoWidth) {
		// The timeout is -1 here, as in the two send methods.
		final ServerQuery serverQuery = new ServerQuery(-1);
		serverQuery.setServerQueryListener(listener);

		final String scriptPath = OverrideUrlManager.getInstance(mContext).getScriptPathForCommand("detail");
		// Example: coreId 42 gives cmd=detail&entryId= followed by 42 as encoded by HttpHelper.
		final String queryParameters = "cmd=detail&entryId=" + HttpHelper.urlEncode(coreId);
		final String userAgent = HttpHelper.generateUserAgent(mContext);
		try {
			serverQuery.query(null, scriptPath, 2, queryParameters, userAgent, true, null);
		} catch (MalformedURLException e) {}
		return serverQuery;
	}

	/**
	 * Sends an ROA activity for an entry to the backend.
	 */
	public ServerQuery sendROAActivity(ROAItem aROAItem, ServerQueryListener listener, int mediaWidth, int mediaHeight) throws IllegalArgumentException {
		final ServerQuery serverQuery = new ServerQuery(-1);
		// A null listener is allowed, and the query then runs with none set.
		if(listener != null){
			serverQuery.setServerQueryListener(listener);
		}
		try {
			final String scriptPath = OverrideUrlManager.getInstance(mContext).getScriptPathForCommand("roa");
			String queryParameters = "cmd=" + HttpHelper.urlEncode("roa");
			// Timestamp, action and entry id all come from the ROAItem, and each is URL-encoded.
			queryParameters += "&timestamp=" + HttpHelper.urlEncode(aROAItem.getDateTimeStamp());
			queryParameters += "&action=" + HttpHelper.urlEncode(aROAItem.getStringForRequestActivity());
			queryParameters += "&entryId=" + HttpHelper.urlEncode(aROAItem.getCoreId());
			final String userAgent = HttpHelper.generateUserAgent(mContext);
			serverQuery.query(null, scriptPath, 2, queryParameters, userAgent, true, null);
		} catch (MalformedURLException e) {}
		return serverQuery;
	}
	
	/**
	 * Sends a WebTrends tracking action to the backend.
	 * 
	 * @return The server query for the WebTrends action.
	 */
	public ServerQuery sendWebtrendsActivity(WebtrendsItem webtrendsItem, ServerQueryListener listener, int mediaWidth, int mediaHeight)  throws IllegalArgumentException {
		final ServerQuery serverQuery = new ServerQuery(-1);
		if(listener != null){
			serverQuery.setServerQueryListener(listener);
		}
		try {
			final String scriptPath = OverrideUrlManager.getInstance(mContext).getScriptPathForCommand("webtrends");
			
			String queryParameters = "cmd=" + HttpHelper.urlEncode("webtrends");
			// Only the action string is sent besides cmd.
			queryParameters += "&action=" + HttpHelper.urlEncode(webtrendsItem.getStringForRequestActivity());

			final String userAgent = HttpHelper.generateUserAgent(mContext);
			serverQuery.query(null, scriptPath, 2, queryParameters, userAgent, true, null);
		} catch (MalformedURLException e) {}
		return serverQuery;
	}}
