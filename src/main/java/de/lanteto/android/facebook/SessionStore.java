package de.lanteto.android.facebook;

import android.content.Context;

import com.facebook.android.Facebook;

import de.lanteto.android.utils.Preferences;

/**
 * Keeps the Facebook session (access token and its expiry) in the app's preferences, so a login
 * outlives the process.
 */
public class SessionStore {

	private static final String PREFERENCE_FACEBOOK_ACCESS_EXPIRES = "facebookAccessExpires";

	public static boolean save(Facebook session, Context context) {
		Preferences prefs = Preferences.getInstance(context);
		prefs.setString(Preferences.PREFERENCE_FACEBOOK_ACCESS_TOKEN, session.getAccessToken());
		prefs.setLong(PREFERENCE_FACEBOOK_ACCESS_EXPIRES, session.getAccessExpires());
		prefs.commit();
		return true;
	}

	/**
	 * Loads the stored session into the given Facebook object; after clear() that empties it.
	 */
	public static boolean restore(Facebook session, Context context) {
		Preferences prefs = Preferences.getInstance(context);
		session.setAccessToken(prefs.getString(Preferences.PREFERENCE_FACEBOOK_ACCESS_TOKEN, null));
		session.setAccessExpires(prefs.getLong(PREFERENCE_FACEBOOK_ACCESS_EXPIRES, 0));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		Preferences prefs = Preferences.getInstance(context);
		prefs.setString(Preferences.PREFERENCE_FACEBOOK_ACCESS_TOKEN, null);
		prefs.setLong(PREFERENCE_FACEBOOK_ACCESS_EXPIRES, 0);
		prefs.commit();
	}
}
