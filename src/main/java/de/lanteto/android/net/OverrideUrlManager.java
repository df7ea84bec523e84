/*
 * Keeps a map from command names to server script paths that replace the defaults from UrlManager,
 * but only for one brand value. The singleton's constructor first loads a stored server response
 * from Preferences, or seeds a single "search" entry, then starts an asynchronous ServerQuery with
 * itself as listener. Each successful response replaces the whole map and is stored again for the
 * next start. Lookups fall back to UrlManager whenever no override exists.
 */
package de.lanteto.android.net;

import android.content.Context;
import android.util.Log;

import de.lanteto.android.search.Search;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.ReleaseInfo;

import java.net.MalformedURLException;
import java.util.HashMap;

public class OverrideUrlManager implements ServerQueryListener
{

	private Context context;
	private final String logId = "OverrideUrlManager";
	private static OverrideUrlManager instance = null;
	
	/**
	 * The volatile reference lets the query thread publish a newly built map that lookup calls on
	 * other threads will see.
	 */
	private volatile HashMap<String, String> overrideUrls = new HashMap<String, String>();

	private OverrideUrlManager(Context context)
	{
		this.context = context;
				
		// For any other brand the map stays empty and no request is made, so every lookup goes to
		// UrlManager.
		if(ReleaseInfo.getBrand().equals("vodafone")) {
			Log.d(logId, "Is Vodafone brand, so check rs for stored override url response: ");
			String overrideUrlResponse = Preferences.getInstance(context).getString("overrideUrls", null);
			if(overrideUrlResponse == null) {
				Log.d(logId, "Nothing found in rs, set search - http://search.example/mobile/de/4.1/index.php as default");
				overrideUrls.put("search", "http://search.example/mobile/de/5.1/index.php");
			} else {
				Log.d(logId, "Data found in rs, parse it.");
				parseResponse(overrideUrlResponse);
			}
			requestOverrideUrls();

		}
	}
	
	/**
	 * Only the context from the first call is kept; later contexts are ignored.
	 */
	public static OverrideUrlManager getInstance(Context context) {
		if(instance == null) {
			instance = new OverrideUrlManager(context);
		}
		return instance;
	}
	
	private void requestOverrideUrls() {
		Log.d(logId, "Request override urls.");
		ServerQuery s = new ServerQuery(-1);
		s.setServerQueryListener(this);
		try
		{
			// Passing true makes ServerQuery decrypt the body before onServerQueryResponse; a
			// MalformedURLException skips the request and keeps the current map.
			s.query(null, UrlManager.getInstance().getScriptPathForCommandOrAction("getOverrideUrls"),
					ServerQuery.REQUEST_METHOD_POST, buildQueryParameters(), HttpHelper.generateUserAgent(context), true, null);
		} catch (MalformedURLException e)
		{
		}
	}
	
	private String buildQueryParameters() {
		String returnString;
		returnString = "cmd=" + HttpHelper.urlEncode("getOverrideUrls");
		return returnString;
	}
	
	public String getScriptPathForCommand(String cmd) {
		// Reading the volatile field once means every lookup in this call uses the same map even
		// if a response arrives meanwhile.
		HashMap<String, String> urls = overrideUrls;
		if(ReleaseInfo.getBrand().equals("vodafone") && urls.get(cmd) != null) {
			Log.d(logId, "Requested override url for " + cmd + ". Script path: " + urls.get(cmd));
			return urls.get(cmd);
		} else {
			Log.d(logId, "Requested override url for " + cmd + " command: " + UrlManager.getInstance().getScriptPathForCommandOrAction(cmd));
			return UrlManager.getInstance().getScriptPathForCommandOrAction(cmd);
		}
	}
	
	private void parseResponse(String response) {
		Log.d(logId, "Parse resonse.");

			// Expects "OK" as the first '|'-field of line one, then "key|value" lines with the
			// value being everything after the first '|', e.g. "OK\nratings|/r.php" gives
			// {ratings=/r.php}. Any other first line leaves the map and stored data unchanged.
			String[] responseLines = response.split("\n");
			if (responseLines.length > 0)
			{
				String[] firstLine = responseLines[0].split("\\|");
				if (firstLine[0].equals("OK"))
				{
					Log.d(logId, "Clear old override urls.");
					HashMap<String, String> newUrls = new HashMap<String, String>();
					for (int i = 1; i < responseLines.length; i++)
					{
						String key = responseLines[i].substring(0, responseLines[i].indexOf("|"));
						String value = responseLines[i].substring(responseLines[i].indexOf("|") + 1);
						Log.d(logId, "Add new overrride url: " + key + " - " + value);
						newUrls.put(key, value);
					}
					// Swapping in a complete new map means readers never see a partly filled one.
					overrideUrls = newUrls;
					
					Log.d(logId, "Store reponse to rs.");
					Preferences.getInstance(context).setString("overrideUrls", response);
					Preferences.getInstance(context).commit();
				}
			}
	}

	@Override
	public void onServerQueryResponse(Search search, String response) {
		parseResponse(response);
	}

	/**
	 * Errors are ignored, so the stored or default overrides stay in effect.
	 */
	@Override
	public void onServerQueryError(Search search, int error, String msg) {
	}

	@Override
	public void onServerQueryRawResponse(Search s, byte[] res) {
		// nop
	}
}
