package de.lanteto.android.net;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.Hashtable;

public class RatingManager
{
	/**
	 * Request timeout in milliseconds
	 */
	private final int timeout = -1; // no timeout
	private Context context;

	/**
	 * Store results, with identificator is Vendor core id and data is String.
	 */
	public Hashtable<String, String> dataHashMap = new Hashtable();

	/**
	 * Constructor.
	 * 
	 * @param cx
	 *            Context, need for generating User Agent header for request
	 */
	public RatingManager (Context cx) 
	{
		this.context = cx;
	}

	/**
	 * Getting ratings list from server
	 * 
	 * @param entryId
	 *            Vendor core id
	 * @param listener
	 *            Reponse listener
	 * @param width
	 *            Not used
	 * @param height
	 *            Not used
	 * @return Query
	 */
	public ServerQuery getRatings(String entryId, ServerQueryListener listener, int width, int height)
	{
		ServerQuery s = new ServerQuery(timeout);
		s.setServerQueryListener(listener);
		String serverPath = OverrideUrlManager.getInstance(context).getScriptPathForCommand("ratings");
		String parameters = buildGetRatingsQueryParameters("ratings", entryId, 0, 0);
		String userAgent = HttpHelper.generateUserAgent(context);
		try
		{
			s.query(null, serverPath, ServerQuery.REQUEST_METHOD_POST, parameters, userAgent, true, null);
		} catch (MalformedURLException e)
		{
		}

		return s;
	}

	/**
	 * Build query parameters for rating request.
	 * 
	 * @param cmd
	 *            Command
	 * @param coreId
	 *            Vendor core id, null for without parameter
	 * @param start
	 *            Position of first result
	 * @param count
	 *            Maximum number of results, 0 for empty count parameter
	 * @return String with parameters
	 */
	protected String buildGetRatingsQueryParameters(String cmd, String coreId, int start, int count)
	{
		String ret = "cmd=" + HttpHelper.urlEncode(cmd);
		ret += coreId != null && coreId.length() != 0 ? "&entryId=" + HttpHelper.urlEncode(coreId) : "";
		if (count == 0) ret += "&start=" + start + "&count=&markcenter=1";
		else ret += "&start=" + start + "&count=" + count + "&markcenter=1";
		return ret;
	}

	/**
	 * Sending rating request to server.
	 * 
	 * @param userId
	 *            User id
	 * @param entryId
	 *            Vendor core id
	 * @param points
	 *            Rating value, -1 for dont send parameter
	 * @param comment
	 *            Comment text, null for dont send parameter
	 * @param listener
	 *            Server response listener, null if dont want response
	 * @param width
	 *            Not used
	 * @param height
	 *            Not used
	 * @return Query
	 */
	public ServerQuery sendRating(String userId, String entryId, int points, String comment, ServerQueryListener listener, int width, int height)
	{
		ServerQuery s = new ServerQuery(timeout);
		if (listener != null) s.setServerQueryListener(listener);
		String serverPath = OverrideUrlManager.getInstance(context).getScriptPathForCommand("saveRating");
		String parameters = buildSendRatingQueryParameters("saveRating", userId, entryId, points, comment);
		String userAgent = HttpHelper.generateUserAgent(context);
		try
		{
			s.query(null, serverPath, ServerQuery.REQUEST_METHOD_POST, parameters, userAgent, false, null);
		} catch (MalformedURLException e)
		{
		}

		return s;
	}

	protected String buildSendRatingQueryParameters(String cmd, String userId, String entryId, int points, String comment)
	{
		String ret = "cmd=" + HttpHelper.urlEncode(cmd);
		ret += userId != null && userId.length() != 0 ? "&userId=" + HttpHelper.urlEncode(userId) : "";
		ret += entryId != null && entryId.length() != 0 ? "&entryId=" + HttpHelper.urlEncode(entryId) : "";
		ret += points != -1 ? "&points=" + points : "";
		ret += comment != null && comment.length() != 0 ? "&comment=" + HttpHelper.urlEncode(comment) : "";
		return ret;
	}
}
