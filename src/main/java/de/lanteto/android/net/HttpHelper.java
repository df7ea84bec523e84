/*
 * Builds a slash-separated User-Agent value from device build data, app identifiers, screen size
 * and cell and location values, and uses it as a header when fetching a URL with
 * HttpURLConnection. SendHttpRequest reads the whole body into memory, then either decodes it as
 * UTF-8 text or decrypts it with AESCipher and strips null characters, depending on whether the
 * URL contains "noenc=true". Failures are logged and turned into an empty string rather than
 * thrown, and urlEncode follows the same pattern.
 */
package de.lanteto.android.net;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import de.lanteto.android.crypto.AESCipher;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;
import de.lanteto.android.vertical.VerticalCustomizer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpHelper
{
	/**
	 * Generate User Agent header value
	 * 
	 * @param context
	 *            Context, for determine screen size and other phone parameters
	 * @return User Agent value
	 */
	public static String generateUserAgent(Context context)
	{
		// A null context yields null instead of a string, because the utilities and the display
		// lookup below need it.
		if (context == null) return null;
		String userAgent = "";
		LocationHelper lh = LocationHelper.getInstance(context);

		// A model of "generic" in any case is reported as "Android Emulator"; a null model leaves
		// the field empty while the separator is still appended, so later fields keep their
		// positions.
		userAgent += Build.MODEL != null ? (Build.MODEL.equalsIgnoreCase("generic")?"Android Emulator":"Android " + Build.MODEL) : "";
		userAgent += "/";
		userAgent += Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
		userAgent += " (" + (Build.VERSION.INCREMENTAL != null ? Build.VERSION.INCREMENTAL : "") + ")";
		userAgent += "/";
		userAgent += Utils.getInstance(context).getImei();
		userAgent += "/"; 
		userAgent += VerticalCustomizer.getAppId();
		userAgent += "/"; 
		userAgent += Utils.getInstance(context).getVersionNumber() != null ? Utils.getInstance(context).getVersionNumber() : "";
		userAgent += "/" + ReleaseInfo.getBrand();
		userAgent += "/"; // empty field
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		userAgent += "/" + display.getWidth();
		userAgent += "/" + display.getHeight();
		// Without a LocationHelper the cell id, LAC, longitude and latitude become empty fields,
		// keeping the same number of separators.
		userAgent += "/" + (lh != null ? lh.getCellId() : "");
		userAgent += "/"; // empty field
		userAgent += "/" + (lh != null ? lh.getLac() : "");
		userAgent += "/" + (lh != null ? lh.getLongitude() : "");
		userAgent += "/" + (lh != null ? lh.getLatitude() : "");
		userAgent += "/"; // empty field
		
		Log.d("UserAgent", userAgent);
		return userAgent;
	}

	/**
	 * Sending HTTP request
	 * 
	 * @param url
	 *            Request url
	 * @param context
	 *            Context for generate User Agent HTTP header.
	 * @return String result from server
	 */
	public static String SendHttpRequest(String url, Context context)
	{
		URL target;
		try
		{
			target = new URL(url);
		} catch (Exception ex)
		{
			Log.e("SendHttpRequest Exception", ex.toString());
			// A malformed URL returns "" without connecting, so callers cannot tell it apart from
			// an empty or undecryptable response.
			return "";
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try
		{
			conn = (HttpURLConnection) target.openConnection();
			conn.setDoInput(true);
			conn.setRequestProperty("User-agent", generateUserAgent(context));
			conn.connect();
			in = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] data = new byte[4096];
			int rd;

			// Reads 4096-byte chunks until read returns -1, collecting the full body before any
			// decoding.
			while ((rd = in.read(data, 0, data.length)) != -1)
			{
				baos.write(data, 0, rd);
			}

			in.close();
			baos.flush();
			baos.close();
			// This is a substring test on the whole URL, so "noenc=true" anywhere in it skips
			// decryption.
			if (url.indexOf("noenc=true") > -1) return new String(baos.toByteArray(), "UTF-8");
			else 
			{
			byte[] dec = AESCipher.decryptAES(baos.toByteArray());
			// If decryption gives null, the result is "" rather than an exception.
			if (dec != null)
			{
				String decStr = new String(dec, "UTF-8");
				decStr = AESCipher.removeNullChars(decStr);
				return decStr;
			}
			else return "";
			}
		} catch (Exception ex)
		{
			Log.e("SendHttpRequest exception", ex.toString());
		} finally
		{
			// Runs on both success and failure; closing an already closed stream is allowed, and
			// any error from it is ignored, so disconnect is always reached.
			if (in != null)
			{
				try
				{
					in.close();
				} catch (Exception e)
				{
				}
			}
			if (conn != null) conn.disconnect();
		}
		// Reached only when an exception was caught above.
		return "";
	}
	
	/**
	 * URL encoder.
	 * 
	 * @param wert
	 *            String for encoding
	 * @return Encoded string in UTF-8 format
	 */
	public static String urlEncode(String wert)
	{
		String ret = "";

		// UTF-8 is always supported in Java, so the empty-string fallback is only a formality.
		try
		{
			ret = URLEncoder.encode(wert, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
		}

		return ret;
	}

}
