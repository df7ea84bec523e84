/*
 * Holds the package name of the running app and the fully qualified names of its activities and
 * one service. init() copies the package from an Activity into shared static state, and
 * getPackage() then returns it; until init() runs, the lanteto package is reported. The class-name
 * constants keep the de.lanteto.android prefix in every build, so only the package part follows
 * the installed brand.
 */
package de.lanteto.android.utils;

import android.app.Activity;
import android.util.Log;

public class ActivityClassNames
{
	// package name for lanteto brand application
	public static final String PACKAGE_LANTETO = "de.lanteto.android";
	
	// package name for 11880 brand application
	public static final String PACKAGE_11880 = "de.elfachtundachtzignull.android";
	
	private static final String LOG_TAG = "ActivityClassNames";
	
	/**
	 * Stays the lanteto package until init() runs, so getPackage() returns it even in the 11880
	 * build before that call.
	 */
	private static String currentPackage = PACKAGE_LANTETO;
	
	public static void init(Activity activity)
	{
		// Overwrites the value on every call, so whichever activity calls last decides what
		// getPackage() reports.
		currentPackage = activity.getPackageName();
		Log.d(LOG_TAG, "Application package is: " + currentPackage);
	}
	
	public static String getPackage()
	{
		return currentPackage;
	}
	
	/**
	 * The only service among these names; every constant after it names an activity class.
	 */
	public static final String CLASS_INCOMINGCALL_SERVICE = "de.lanteto.android.callmonitor.IncomingCallService";
	
	public static final String CLASS_TRAFFIC_ENTRY_DETAIL = "de.lanteto.android.activities.TrafficEntryDetailActivity";
	
	public static final String CLASS_SPLASH = "de.lanteto.android.activities.Splash";
	
	public static final String CLASS_INCOMINGCALL_ACTIVITY = "de.lanteto.android.activities.IncomingCallActivity";
	
	public static final String CLASS_SEARCH_META = "de.lanteto.android.activities.SearchMeta";
	
	public static final String CLASS_LOCAL_HINTS_HOME_SETTING = "de.lanteto.android.localtipps.LocalHintsHomeSettingActivity";
	
	public static final String CLASS_SETTINGS = "de.lanteto.android.activities.SettingsActivity";
	
	public static final String CLASS_LOG = "de.lanteto.android.activities.LogActivity";
	
	public static final String CLASS_DEBUG = "de.lanteto.android.activities.DebugActivity";
	
	public static final String CLASS_INFO = "de.lanteto.android.activities.Info";
	
	public static final String CLASS_FACEBOOK = "de.lanteto.android.activities.FacebookActivity";
	
	public static final String CLASS_QUICK_SEARCH = "de.lanteto.android.activities.QuickSearch";
	
	public static final String CLASS_QUICK_SEARCH_WHERE = "de.lanteto.android.activities.QuickSearchWhere";
	
	public static final String CLASS_DATA_ENTRY_DETAIL = "de.lanteto.android.activities.detail.DetailActivity";
}
