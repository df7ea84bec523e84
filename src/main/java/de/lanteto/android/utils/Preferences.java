package de.lanteto.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton wrapper around one private SharedPreferences file used across the app.
 */
public class Preferences
{
	/**
	 * If the service should monitor incoming calls
	 */
	public static final String PREFERENCE_CALL_MONITOR_ENABLED = "callMonitor";
	/**
	 * If the service should initially override Urls
	 */
	public static final String PREFERENCE_OVERRIDE_URLS = "overrideUrls";
	/**
	 * The user's login name
	 */
	public static final String PREFERENCE_USER_USERNAME = "username";
	/**
	 * The user's password
	 */
	public static final String PREFERENCE_USER_PASSWORD = "password";
	/**
	 * The user's id
	 */
	public static final String PREFERENCE_USER_ID = "userId";
	/**
	 * If sound will be played
	 */
	public static final String PREFERENCE_SOUND_ENABLED = "soundSetting";
	
	/**
	 * Facebook access token for API calls
	 */
	public static final String PREFERENCE_FACEBOOK_ACCESS_TOKEN = "facebookAccessToken";
	
	/**
	 * Flag if should ask for rating
	 */
	public static final String PREFERENCE_FACEBOOK_DO_NOT_ASK_FOR_RATING = "facebookAskForRating";
	
	/**
	 * Last time when we remind the user to go to rating window
	 */
	public static final String PREFERENCE_LAST_TOPRATING_REMIND_TIME = "lastTopRatingsRemindTime";
	
	/**
	 * Number of startups
	 */
	public static final String PREFERENCE_NUM_APP_STARTS = "numAppStarts";
	
	/**
	 * Key strings are what is stored on the device, so changing one leaves values saved under the
	 * old key unread.
	 */
	public static final String PREFERENCE_APP_VERSION = "appVersion";
	
	public static final String PREFERENCE_APP_BRAND = "appBrand";
	
	public static final String PREFERENCE_SAVE_ENTRIES_TO_CONTACTS = "saveEntriesToContacts";
	
	public static final String PREFERENCE_USER_LOGIN_ORIGIN = "userLoginOrigin";
	
	/**
	 * Each of the two user presets is spread over four keys: title, icon, search key and position.
	 */
	public static final String PREFERENCE_USER_PRESET_1_TITLE = "userpreset1_title";
	
	public static final String PREFERENCE_USER_PRESET_1_ICON = "userpreset1_icon";
	
	public static final String PREFERENCE_USER_PRESET_1_SEARCHKEY = "userpreset1_searchkey";
	
	public static final String PREFERENCE_USER_PRESET_1_POSITION = "userpreset1_position";
	
	public static final String PREFERENCE_USER_PRESET_2_TITLE = "userpreset2_title";
	
	public static final String PREFERENCE_USER_PRESET_2_ICON = "userpreset2_icon";
	
	public static final String PREFERENCE_USER_PRESET_2_SEARCHKEY = "userpreset2_searchkey";
	
	public static final String PREFERENCE_USER_PRESET_2_POSITION = "userpreset2_position";
	
	private static Preferences mInstance;
	
	/**
	 * Static, so the file opened for the first instance serves the whole process.
	 */
	private static SharedPreferences mPreferences;
	
	private static SharedPreferences.Editor mEditor;
	
	/**
	 * Opens the file through the application context, so the singleton keeps no reference to the
	 * context passed in.
	 */
	private Preferences(Context context)
	{
		// open shared preference and setup object
		mPreferences = context.getApplicationContext().getSharedPreferences("lantetoPreferences", Context.MODE_PRIVATE);
		// One shared editor collects every set call, and the changes stay pending until commit().
		mEditor = mPreferences.edit();
	}
	
	/**
	 * Only the first call's context is used; later contexts are ignored.
	 */
	public static Preferences getInstance(Context context)
	{
		if(mInstance == null)
		{
			mInstance = new Preferences(context);
		}
		
		return mInstance;
	}
	
	/**
	 * Retrieve a string value from SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is stored
	 * @param defaultValue
	 *            A default value to be returned if the value cannot be found
	 * @return The value associated with key, or defaultValue if no such value exists
	 */
	public String getString(String key, String defaultValue)
	{
		// SharedPreferences keeps the stored type, so reading a key with a getter of another type
		// throws ClassCastException.
		return mPreferences != null ? mPreferences.getString(key, defaultValue) : defaultValue;
	}
	
	/**
	 * Set a string value in SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is to be stored
	 * @param value
	 *            The value to be stored
	 */
	public void setString(String key, String value)
	{
		// Only stages the value; nothing reaches storage until commit() is called.
		if(mEditor != null)
		{
			mEditor.putString(key, value);
		}
	}
	
	/**
	 * Retrieve a boolean value from SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is stored
	 * @param defaultValue
	 *            A default value to be returned if the value cannot be found
	 * @return The value associated with key, or defaultValue if no such value exists
	 */
	public boolean getBoolean(String key, boolean defaultValue)
	{
		return mPreferences != null ? mPreferences.getBoolean(key, defaultValue) : defaultValue;
	}
	
	/**
	 * Set a boolean value in SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is to be stored
	 * @param value
	 *            The value to be stored
	 */
	public void setBoolean(String key, boolean value)
	{
		if(mEditor != null)
		{
			mEditor.putBoolean(key, value);
		}
	}
	
	/**
	 * Retrieve a integer value from SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is stored
	 * @param defaultValue
	 *            A default value to be returned if the value cannot be found
	 * @return The value associated with key, or defaultValue if no such value exists
	 */
	public int getInt(String key, int defaultValue)
	{
		return mPreferences != null ? mPreferences.getInt(key, defaultValue) : defaultValue;
	}
	
	/**
	 * Set a integer value in SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is to be stored
	 * @param value
	 *            The value to be stored
	 */
	public void setInt(String key, int value)
	{
		if(mEditor != null)
		{
			mEditor.putInt(key, value);
		}
	}
	
	/**
	 * Retrieve a long value from SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is stored
	 * @param defaultValue
	 *            A default value to be returned if the value cannot be found
	 * @return The value associated with key, or defaultValue if no such value exists
	 */
	public long getLong(String key, long defaultValue)
	{
		return mPreferences != null ? mPreferences.getLong(key, defaultValue) : defaultValue;
	}
	
	/**
	 * Set a long value in SharedPreferences
	 * 
	 * @param key
	 *            The key under which the value is to be stored
	 * @param value
	 *            The value to be stored
	 */
	public void setLong(String key, long value)
	{
		if(mEditor != null)
		{
			mEditor.putLong(key, value);
		}
	}
	
	/**
	 * Writes every staged change from all setters in one synchronous call on the calling thread.
	 */
	public void commit()
	{
		if(mEditor != null)
		{
			mEditor.commit();
		}
	}
}
