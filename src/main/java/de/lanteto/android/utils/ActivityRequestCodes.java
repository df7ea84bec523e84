/*
 * Holds twelve distinct integer codes, 1 through 12, each named for an activity, service or app.
 * No two share a value, so a switch over them stays unambiguous.
 */
package de.lanteto.android.utils;

public class ActivityRequestCodes
{
	public static final int ACTIVITY_SPLASH = 1;
	public static final int ATIVITY_SEARCH_META = 2;
	public static final int SERVICE_INCOMING_CALL = 3;
	public static final int ACTIVITY_LOCAL_HINTS_HOME_SETTING = 4;
	public static final int ACTIVITY_SETTINGS = 5;
	public static final int LANTETO_REGISTRATION_LOGIN_ACTIVITY = 6;
	public static final int ACCOUNT_CHOOSER_ACTIVITY = 7;
	public static final int FACEBOOK_APP = 8;
	public static final int CONFIRM_ANB_ACTIVITY = 9;
	public static final int ACCOUNT_ADVANTAGES_ACTIVITY = 10;
	public static final int RATING_ACTIVITY = 11;
	public static final int SELECTION_ACTIVITY = 12;
}
