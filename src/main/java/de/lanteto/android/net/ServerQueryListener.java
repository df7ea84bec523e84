package de.lanteto.android.net;

import de.lanteto.android.search.Search;

/**
 * Listener to receive the results of a performed query or a http error
 */
public interface ServerQueryListener
{
	/**
	 * Called when a http response has been received.
	 * @param search null for internal querys, else the search object for which this searchquery should be performed
	 * @param res The response from the server 
	 */
	public void onServerQueryResponse(Search search, String res);
	/**
	 * Called when a raw bytearray has been received.
	 * @param search null for internal querys, else the search object for which this searchquery should be performed
	 * @param res byte[] the byte[] respones
	 */
	public void onServerQueryRawResponse(Search search, byte[] res);
	/**
	 * Called when a http error || no data hav occurred. 
	 * @param search null for internal querys, else the search object for which this searchquery should be performed
	 * @param errorCode one of the ServerQuery.ERROR_* constants, indicating the type of error
	 * @param errMsg more detailed information about the error
	 */
	public void onServerQueryError(Search search, int errorCode, String errMsg);
}
