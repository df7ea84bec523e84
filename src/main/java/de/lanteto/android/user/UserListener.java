package de.lanteto.android.user;

/**
 * Listener interface for authentication results from {@link de.lanteto.android.user.LantetoUser}.
 *
 *
 * @see de.lanteto.android.user.LantetoUser#setUserListener(UserListener)
 */
public interface UserListener {
	
	/**
	 * Authentication Callback. 
	 * 
	 * @param resultCode authentication result
	 * @param id user id, or null if authentication failed
	 */
	public void onAuthenticationFinish(int resultCode, String id);
	
}
