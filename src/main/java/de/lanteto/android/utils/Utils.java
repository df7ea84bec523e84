/*
 * Gathers device, package and formatting helpers around one Context held by a lazily created
 * instance; only getApplicationName is static and takes its own Context. dateToLabel turns a
 * seconds timestamp into a German day label. computeMD5 and toHex produce an uppercase hex digest,
 * which getUserIdHash shortens into an id suffix.
 */
package de.lanteto.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utils
{
	
	/**
	 * Created on the first getInstance call; later calls return it and ignore their context
	 * argument.
	 */
	private static Utils mInstance;
	
	private Context mContext;
	
	
	/**
	 * 24 × 60 × 60 × 1000 milliseconds; dateToLabel counts whole days in this unit.
	 */
	public static final long MILLISECONDS_DAY = 86400000;
	
	/**
	 * Sunday comes first, so index Calendar.DAY_OF_WEEK - 1 (Sunday = 1) selects the right name.
	 */
	private final String[] weekdays = new String[]{"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"};
	
	private Utils(Context context)
	{
		mContext = context;
	}
	
	public static Utils getInstance(Context context)
	{
		if(mInstance == null)
		{
			mInstance = new Utils(context);
		}
		
		return mInstance;
	}
	
	/**
	 * returns the width of the actual display
	 */
	public int getDisplayWidth()
	{
		Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		return display.getWidth();
	}
	
	/**
	 * returns the height of the actual display
	 */
	public int getDisplayHeight()
	{
		Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		return display.getHeight();
	}
	
	/**
	 * returns the IMEI of the current device
	 */
	public String getImei()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	/**
	 * returns the version code of the current app
	 */
	public int getVersionCode()
	{
		// Stays -1 when the package manager cannot find this app's own package.
		int versionCode = -1;
		
		try
		{
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		return versionCode;
	}
	
	/**
	 * returns the version number of the current app
	 */
	public String getVersionNumber()
	{
		String versionNumber = "unknown";
		
		try
		{
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionNumber = packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		return versionNumber;
	}
	
	/**
	 * Takes seconds since the epoch and scales them to milliseconds below. Future times, and times
	 * seven or more days back, keep the dd.MM.yyyy string in the default time zone.
	 */
	public String dateToLabel(long date)
	{
		date *= 1000;
		
		long now = System.currentTimeMillis();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		String dateString = sdf.format(new Date(date));
		
		if(now >= date)
		{
			// Rounds now down to local midnight to form the cutoff.
			Calendar midnight = Calendar.getInstance();
			midnight.setTimeInMillis(now);
			midnight.set(Calendar.HOUR_OF_DAY, 0);
			midnight.set(Calendar.MINUTE, 0);
			midnight.set(Calendar.SECOND, 0);
			midnight.set(Calendar.MILLISECOND, 0);
			now = midnight.getTimeInMillis();
			
			// Adding one day before the division shifts the count. 21:00 yesterday is 3 h before
			// midnight, and (3 h + 24 h) / 24 h = 1, so Gestern. Any time after today's midnight
			// gives a gap between -24 h and 0, so 0, Heute. 30 h back gives 2, a weekday name.
			int dayDifference = (int)((now - date + MILLISECONDS_DAY) / MILLISECONDS_DAY);
			
			if(dayDifference == 0)
			{
				dateString = "Heute";
			}
			else if(dayDifference == 1)
			{
				dateString = "Gestern";
			}
			else if(dayDifference >= 2 && dayDifference <= 6)
			{
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(date);
				
				int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
				
				// sanity check
				if(day >= 0 && day <= 6)
				{
					dateString = weekdays[cal.get(Calendar.DAY_OF_WEEK) - 1];
				}
			}
		}
		
		return dateString;
		
	}
	
	public String computeMD5(String data) throws NoSuchAlgorithmException
	{
		StringBuffer output = new StringBuffer();
		
		MessageDigest md = MessageDigest.getInstance("MD5");
		
		byte[] buffer = md.digest(data.getBytes());
		
		for (int i = 0; i < buffer.length; i++)
		{
			int value;
			if(buffer[i] < 0)
			{
				// Maps a negative byte to its unsigned value; subtraction binds before ^. So -1
				// gives (1 - 1) ^ 255 = 255, and -128 gives 127 ^ 255 = 128.
				value = Math.abs(buffer[i]) - 1 ^ 255;
			}
			else
			{
				value = buffer[i];
			}
			
			// Writes the high nibble, then the low one: two hex characters per byte, 32 for the
			// 16-byte MD5 digest.
			output.append(toHex(value >>> 4) + toHex(value & 15));
		}
		
		return output.toString();
	}
	
	/**
	 * Adds 48 to get '0' to '9' for 0 to 9, and 55 to get 'A' to 'F' for 10 to 15, so digests come
	 * out uppercase.
	 */
	private final String toHex(int nibble)
	{
		if(nibble < 10)
		{
			return new StringBuffer().append((char)(nibble + 48)).toString();
		}
		else
		{
			return new StringBuffer().append((char)(nibble - 10 + 65)).toString();
		}
	}
	
	public boolean isAppInstalled(String uri)
	{
		PackageManager pm = mContext.getPackageManager();
		boolean app_installed = false;
		
		try
		{
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			app_installed = false;
		}
		
		return app_installed;
	}
	
	public boolean isIntentAvailable(Intent intent)
	{
		final PackageManager packageManager = mContext.getPackageManager();
		// True when at least one activity can handle the intent under the default-category match.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		
		return list.size() > 0;
	}
	
	public String getUserIdHash(String userId)
	{
		String hash = null;
		
		try
		{
			// Appends "x" and the first six digest characters, lowercased, to the id; hash stays
			// null if MD5 is unavailable.
			hash = userId + "x" + computeMD5(userId + "11880" + "nitram").substring(0, 6).toLowerCase();
		}
		catch (NoSuchAlgorithmException e)
		{
			// algorithm hasn't been found..huh?
		}
		
		return hash;
	}
	
	public static String getApplicationName(Context context)
	{
		PackageManager pm = context.getPackageManager();
		
		String name = null;
		
		try
		{
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
			name = (String)(info != null ? pm.getApplicationLabel(info) : null);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		
		return name;
	}
}
