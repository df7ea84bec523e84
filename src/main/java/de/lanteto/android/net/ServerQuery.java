package de.lanteto.android.net;

import android.util.Log;

import de.lanteto.android.crypto.AESCipher;
import de.lanteto.android.search.Search;
import de.lanteto.android.utils.Base64;
import de.lanteto.android.utils.LantetoLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Class to handle a http request
 */
public class ServerQuery implements Runnable
{
	/**
	 * Identifies the LOG_TAG for the Androids logging system
	 */
	private static final String LOG_TAG = "ServerQuery";
	
	/**
	 * Identifier for GET method 
	 */
	public static final int REQUEST_METHOD_GET = 1;
	
	
	/**
	 * Identifier for POST method 
	 */
	public static final int REQUEST_METHOD_POST = 2;
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while the connection is being opened.
	 */
	public static final int ERROR_OPEN_CONNECTION = 0x01;
	
	/**
	 * Error code for a failure while closing the connection.
	 */
	public static final int ERROR_CLOSE_CONNECTION = 0x02;
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while the response is being read. The IOException will 
	 * not be passed.
	 */
	public static final int ERROR_READ_CONNECTION = 0x03;
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while the data is being written to the connection. The IOException will 
	 * not be passed.
	 */
	public static final int ERROR_WRITE_CONNECTION = 0x04;
	
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while the request method is being configured. 
	 */
	public static final int ERROR_ILLEGAL_METHOD = 0x05;
	
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while converting the UTF-8 encoded string
	 */
	public static final int ERROR_ILLEGAL_ENCODING = 0x06;
	
	/**
	 * Indicates the an error occurred in method "run()"
	 * This error code will be passed to <tt>onServerQueryError()</tt> if an 
	 * error occurs while the connection is being prepared.
	 */
	public static final int ERROR_PREPARE_CONNECTION = 0x00;
	/**
	 * The url to which the http request is sent
	 */
	private URL url;
	
	/**
	 * The string with the request parameters
	 */
	private String parameters;
	
	/**
	 * The request method (GET or POST)
	 */
	private int requestMethod;
	
	/**
	 * The user agent header
	 */
	private String userAgent;

	/**
	 * The thread which is used to start the http request
	 */
	private Thread thread;

	/**
	 * The connection used to send the http request
	 */
	private HttpURLConnection connection;
	
	/**
	 * The listener which will be notified 
	 */
	private ServerQueryListener listener;

	/**
	 * Timeout for reading from the socket
	 */
	private int timeout;
	
	public String hashKey;
	
	/**
	 * True if the response of the request is encrypted 
	 */
	private boolean responseIsEncrypted;
	
	/**
	 * Credentials for HTTP basic authentication, null for none
	 */
	private String serverAuthentication;
	
	/**
	 * The search this query belongs to, null for internal queries
	 */
	private Search mSearch;

	/**
	 * True, if the response is delivered from cache
	 */
	public boolean wasCached = false;
	
	/**
	 * The Cached data
	 */
	public String cachedResult = "";
	
	/**
	 * true, if the thread is interrupted by the cancle() method 
	 */
	private boolean interrupted = false;
	
	/**
	 * 
	 * @param timeout Read timeout in milliseconds.
	 * 	A value of 0 or less means the timeout is not used.
	 */
	public ServerQuery(int timeout) {
		setTimeout(timeout);
	}
	
	
	/**
	 * Cancels the thread which is running run().
	 */
	public void cancel() {
		interrupted = true;
		if (thread != null)
			thread.interrupt();
		thread = null;
	}
	
	/**
	 * Returns true, if the thread which is running in run() is alive.
	 * 
	 * @return true, if the thread which is running in run() is alive.
	 */
	public boolean isRunning() {
		return (thread!=null)?thread.isAlive():false;
	}
	
	/**
	 * Sets the listener which should be notified when a response has been received.
	 * @param l The listener
	 */
	public void setServerQueryListener(ServerQueryListener l)
	{
		Log.d(LOG_TAG, "listener: " + l);
		listener = l;
	}
	
	/**
	 * 
	 * @param timeout Read timeout in milliseconds.
	 * 	A value of 0 or less means the timeout is not used.
	 */
	private void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	/**
	 * Query the give url.
	 * @param search null for internal querys, else the search object for which this searchquery should be performed
	 * @param serverPath path of the url
	 * @param requestMethod one of the ServerQuery.REQUEST_METHOD_* constants
	 * @param parameters The string with the request parameters
	 * @param userAgent user agent string
	 * @param responseIsEncrypted The response is encrypted and need decryption
	 * @param serverAuthentication credentials for HTTP basic authentication, null for none
	 * @throws MalformedURLException
	 */
	public void query(Search search, String serverPath, int requestMethod, String parameters, 
			String userAgent, boolean responseIsEncrypted, String serverAuthentication) throws MalformedURLException
	{
		this.mSearch = search;
		if(requestMethod == ServerQuery.REQUEST_METHOD_GET) {
			this.url = new URL(serverPath + "?" + parameters);
		} else {
			this.url = new URL(serverPath);
		}
		Log.d("query url", serverPath);
		Log.d("query params", parameters);
		LantetoLog.getInstance().put("query url", serverPath);
		LantetoLog.getInstance().put("query params", parameters);
		this.parameters = parameters;
		this.userAgent = userAgent;
		this.requestMethod = requestMethod;
		this.serverAuthentication = serverAuthentication;
		this.responseIsEncrypted = responseIsEncrypted;
		
		// execute the query in a new thread
		this.thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Handle a failed connection
	 * @param e exception received when opening up the connection
	 * @throws MalformedURLException
	 */
	private void handleConnectionFailure(final Exception e) throws MalformedURLException {
		if (listener != null && !interrupted)
		{
			String errorMessage;
			if(e == null) {
				errorMessage = "Verbindungsfehler";
			} else {
				errorMessage = "Exception: " + e.getMessage();
			}
			Log.e(LOG_TAG, errorMessage);
			listener.onServerQueryError(mSearch, ERROR_READ_CONNECTION, errorMessage);
		}	
		connection.disconnect();
	}
	
	@Override
	public void run()
	{
		try
		{
			connection = (HttpURLConnection) url.openConnection();
			
			if (timeout > 0)
				connection.setReadTimeout(timeout);
			
			switch (requestMethod)
			{
				case  REQUEST_METHOD_POST:
					connection.setRequestMethod("POST");
					break;
				default:
					connection.setRequestMethod("GET");
			}
		} catch (ProtocolException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "ProtocolException: " + e.getMessage());
				listener.onServerQueryError(mSearch, ERROR_ILLEGAL_METHOD, "ProtocolException: " + e.getMessage());
			}
			return;
		} catch (java.io.IOException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "IOException: " + e.getMessage());
				listener.onServerQueryError(mSearch, ERROR_PREPARE_CONNECTION, "IOException: " + e.getMessage());
			}
			return;
		}
		connection.setDoOutput(true);
		if (requestMethod == REQUEST_METHOD_POST)
		{
			connection.setDoInput(true);
		}
		connection.setRequestProperty("User-agent", userAgent);
		
		if (serverAuthentication != null)
		{
			connection.setRequestProperty("Authorization", "Basic " + Base64.encodeBytes(serverAuthentication.getBytes()));
		}
		byte[] poststring = new byte[0];
		
		try
		{
			if (requestMethod == REQUEST_METHOD_POST)
				poststring = parameters.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "UnsupportedEncodingException: " + e.getMessage());
				listener.onServerQueryError(mSearch, ERROR_ILLEGAL_ENCODING, "UnsupportedEncodingException: " + e.getMessage());
			}
			return;
		}
		try
		{
			connection.connect();
		} catch (java.io.IOException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "IOException: " + e.getMessage());
				listener.onServerQueryError(mSearch, ERROR_OPEN_CONNECTION, "IOException: " + e.getMessage());
			}
			return;
		}
		try
		{
			if (requestMethod == REQUEST_METHOD_POST)
			{
				OutputStream os = connection.getOutputStream();
				os.write(poststring);
				os.flush();
				os.close();
			}
		} catch (java.io.IOException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "IOException: " + e.getMessage());
				listener.onServerQueryError(mSearch, ERROR_WRITE_CONNECTION, "IOException: " + e.getMessage());
			}
			connection.disconnect();
			return;
		}
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int rd;
			Log.d(LOG_TAG, "Http response code: " + connection.getResponseCode());
			InputStream in;
			try
			{
				if(connection.getResponseCode() != 200) {
					handleConnectionFailure(null);
					return;
				}
				in = connection.getInputStream();
			} catch (Exception e) {
				handleConnectionFailure(e);	
				return;
			}
			
			byte[] data = new byte[4096];
			while ((rd = in.read(data, 0, data.length)) != -1)
			{
				baos.write(data, 0, rd);
			}
			in.close();
			baos.close();
			String result = "";
			if (!responseIsEncrypted) 
			{
				result = new String(baos.toByteArray(), "UTF-8");
				Log.d(LOG_TAG, result);
			}
			else
			{
				byte[] dec = AESCipher.decryptAES(baos.toByteArray());
				if (dec != null)
    			{
    	    		result = new String(dec, "UTF-8");
    	    		result = AESCipher.removeNullChars(result);
    	    		Log.d(LOG_TAG,result);
    			}
			}
			
			if (listener != null & !interrupted)
			{
				Log.d(LOG_TAG, "listener receiving reponse: " + listener);
				listener.onServerQueryResponse(mSearch, result);
			}
		} catch (java.io.IOException e)
		{
			if (listener != null && !interrupted)
			{
				Log.e(LOG_TAG, "IOException: " + e.getMessage());					
				listener.onServerQueryError(mSearch, ERROR_READ_CONNECTION, "IOException: " + e.getMessage());
			}
			connection.disconnect();
			return;
		}

		connection.disconnect();
	}
}
