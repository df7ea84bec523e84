/*
 * Keeps one shared record of the signed-in user (name, password hash, id and login origin), backed
 * by Preferences, and sends login and register requests to the server. Each request stores its
 * inputs, records the pending origin in mTempLoginOrigin and sends a ServerQuery with this object
 * as listener. The reply arrives in onServerQueryResponse or onServerQueryError. It is parsed into
 * mLastResponse and shown in a message dialog, and dismissing that dialog calls doAuthFinish,
 * which reports to the UserListener. Every getInstance call replaces the static activity, so later
 * preference, dialog and UI-thread work uses the most recent caller.
 */
package de.lanteto.android.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import de.lanteto.android.R;
import de.lanteto.android.account.AccountAdvantagesActivity;
import de.lanteto.android.account.AccountChooserActivity;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.facebook.FacebookHandler;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.OverrideUrlManager;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.Search;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class manages the authentication and authorization of registered Lanteto users.
 * <p/>
 * This class is implemented as Singleton.
 *
 * @see de.lanteto.android.net.HttpHelper
 */
public class LantetoUser implements ServerQueryListener {

	private static final String LOG_TAG = "User";
	
	public static final String SOURCE_FACEBOOK = "facebook";
	public static final String SOURCE_LANTETO = "lanteto";
	public static final String SOURCE_11880 = "11880";
	
	/**
	 * Reported when no Facebook id is available or the query itself fails; LOGIN_OR_AUTH_FAILED is
	 * used when the server answered but the answer was an error or could not be parsed.
	 */
	public static final int ERROR = -1;
	
	public static final int PWD_EXCEPTION = -2;

	private static LantetoUser mInstance;

	/**
	 * Static and overwritten by every getInstance call, not only the first, so all instance
	 * methods act on the last activity passed in.
	 */
	private static Activity mActivity;

	private String mMd5HashedPassword;

	private String mEmail;

	private String mUsername;

	private String mId;
	
	private String mLoginOrigin;
	
	/**
	 * Origin of the request in flight; it is copied into mLoginOrigin only when the server reports
	 * success.
	 */
	private String mTempLoginOrigin;

	private ServerQuery mQuery;

	private UserListener mListener;

	/**
	 * Set only by the two login methods; register shows no progress dialog. It is dismissed in
	 * parseRegistrationResponse.
	 */
	private ProgressDialog mProgressDialog;
	
	public static final int LOGIN_OR_AUTH_SUCCESS = 0;
	public static final int LOGIN_OR_AUTH_FAILED = 1;

	
	/**
	 * Read again inside the dialog dismiss listeners, so it must be assigned before the message
	 * dialog is shown.
	 */
	public RegistrationResponse mLastResponse = null;

	/**
	 * Constructor for client side user data management. Loads already stored username, password hash,
	 * user id and login origin.
	 */
	private LantetoUser() {
		mUsername = Preferences.getInstance(mActivity).getString("username", null);
		mMd5HashedPassword = Preferences.getInstance(mActivity).getString("password", null);
		mId = Preferences.getInstance(mActivity).getString("userId", null);
		mLoginOrigin = Preferences.getInstance(mActivity).getString("userLoginOrigin", null);
	}
	
	public static LantetoUser getInstance(final Activity activity) {
		// Must be assigned before construction, because the constructor reads Preferences through
		// mActivity.
		mActivity = activity;
		if(mInstance == null) {
			mInstance = new LantetoUser();
		}
		return mInstance;
	}

	/**
	 * @return md5 hashed password.
	 */
	public String getMd5HashedPassword() {
		return mMd5HashedPassword;
	}

	/**
	 * Sets and stores md5 hashed password.
	 * 
	 * @param md5HashedPassword
	 *            md5 hashed password
	 */
	public void setAndStoreMd5HashedPassword(final String md5HashedPassword) {
		this.mMd5HashedPassword = md5HashedPassword;
		// Logout and failed authentication pass null here; commit makes the change permanent.
		Preferences.getInstance(mActivity).setString("password", this.mMd5HashedPassword);
		Preferences.getInstance(mActivity).commit();
	}

	/**
	 * @return username.
	 */
	public String getUsername() {
		return mUsername;
	}

	/**
	 * Sets and optionally stores username.
	 * 
	 * @param username
	 *            username
	 * @param store
	 *            true to store the username permanently
	 */
	public void setAndStoreUsername(final String username, boolean store) {
		// The in-memory value always changes; Preferences only when store is true.
		this.mUsername = username;
		if (store) {
			Preferences.getInstance(mActivity).setString("username", this.mUsername);
			Preferences.getInstance(mActivity).commit();
		}
		
	}
	
	/**
	 * @return email.
	 */
	public String getEmail() {
		return mEmail;
	}
	

	/**
	 * Sets email.
	 * 
	 * @param email
	 *            email
	 */
	public void setEmail(final String email) {
		// Memory only; register sends a request only when this and the username are both non-null.
		this.mEmail = email;
	}

	/**
	 * @return id of user.
	 */
	public String getId() {
		return mId;
	}
	
	public void setAndStoreId(String id, boolean store) {
		this.mId = id;
		if (store) {
			Preferences.getInstance(mActivity).setString("userId", this.mId);
			Preferences.getInstance(mActivity).commit();
		}
	}
	
	/**
	 * @return login origin of user.
	 */
	public String getUserLoginOrigin() {
		return mLoginOrigin;
	}
	
	private void setTempLoginOrigin(String loginOrigin) {
		mTempLoginOrigin = loginOrigin;
	}
	
	public void setAndStoreUserLoginOrigin(String loginOrigin, boolean store) {
		this.mLoginOrigin = loginOrigin;
		if (store) {
			Preferences.getInstance(mActivity).setString("userLoginOrigin", this.mLoginOrigin);
			Preferences.getInstance(mActivity).commit();
		}
	}

	/**
	 * @return true if service account login possible.
	 */
	public boolean hasStoredLogginableUserData() {

		// Needs both a name and a hash; the user id is not required, so this can be true while
		// isLoggedIn is false, for example after logout.
		return getUsername() != null && getMd5HashedPassword() != null;
	}


	/**
	 * Sets the listener for authentication results and error handling.
	 * 
	 * @see de.lanteto.android.user.UserListener
	 * @param listener
	 *            UserListener for this User instance.
	 */
	public void setUserListener(final UserListener listener) {
		this.mListener = listener;
	}
	
	public RegistrationResponse getLastResponse() {
		return this.mLastResponse;
	}

	private void execQuery(final String params, final String cmd) {
		// A new query is created per call and replaces the previous one, but replies still reach
		// this object as listener.
		mQuery = new ServerQuery(-1);
		mQuery.setServerQueryListener(this);
		
		try {
			// The script path is looked up by command name ("login" or "register") through
			// OverrideUrlManager.
			mQuery.query(null, OverrideUrlManager.getInstance(mActivity).getScriptPathForCommand(cmd),
					2, params, HttpHelper.generateUserAgent(mActivity), false, null);
		} catch (MalformedURLException e) {
		}
	}

	/**
	 * Performs registered user authentication on the server.
	 * 
	 * @param isLegacyAccount true if the user data of a legacy account are being updated
	 * @param username username
	 * @param md5HashedPassword md5 hashed password
	 * @param listener listener to receive authentication result
	 */
	public void loginViaLantetoAccount(final boolean isLegacyAccount, final String username, final String md5HashedPassword, final UserListener listener) {
		
		if (isLegacyAccount) {
			mProgressDialog = Dialog.showProgressDialog("Benutzerdaten werden aktualisiert", "Bitte warten...", null, mActivity, false);
		} else {
			mProgressDialog = Dialog.showProgressDialog("Anmelden", "Bitte warten...", null, mActivity, false);
		}
		
		// Credentials are stored before the reply arrives. If authentication then fails,
		// doAuthFinish clears only the hash, so the username survives for the next attempt.
		setAndStoreUsername(username, true);
		setAndStoreMd5HashedPassword(md5HashedPassword);
		setUserListener(listener);

		StringBuffer params = new StringBuffer();
		params.append("cmd=" + HttpHelper.urlEncode("login"));
		params.append("&source=" + HttpHelper.urlEncode(getSource()));
		params.append("&user=" + HttpHelper.urlEncode(username));
		params.append("&pwd=" + HttpHelper.urlEncode(md5HashedPassword));
		
		// Recorded as the Lanteto origin even when getSource sends "11880", so mLoginOrigin never
		// holds SOURCE_11880 from this path.
		setTempLoginOrigin(SOURCE_LANTETO);
		execQuery(params.toString(), "login");
	}

	/**
	 * Performs registered user authentication with a Facebook Login on the server.
	 * 
	 * @param listener listener to receive authentication result
	 */
	public void loginViaFacebookAccount(final UserListener listener) {
		
		// The progress dialog is shown before the Facebook id is checked; in the no-id branch,
		// parseRegistrationResponse(null) dismisses it.
		mProgressDialog = Dialog.showProgressDialog("Anmelden", "Bitte warten...", null, mActivity, false);
		setUserListener(listener);
		FacebookHandler facebookHandler = FacebookApplicationBuilder.getFacebookHandlerSingleton(mActivity,
				FacebookApplicationBuilder.getFacebookSingleton(), FacebookApplicationBuilder
						.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder.getFacebookSingleton()));
		
		if (facebookHandler.getId() != null) {
			
			StringBuffer params = new StringBuffer();
			params.append("cmd=" + HttpHelper.urlEncode("login"));
			params.append("&source=" + HttpHelper.urlEncode(SOURCE_FACEBOOK));
			// The server receives a hash of the Facebook id from Utils, not the raw id. The email
			// is sent only when Facebook supplies one.
			params.append("&user=" + HttpHelper.urlEncode(Utils.getInstance(mActivity).getUserIdHash(facebookHandler.getId())));
			if (facebookHandler.getEmail() != null) {
				params.append("&email=" + HttpHelper.urlEncode(facebookHandler.getEmail()));
			}
			setTempLoginOrigin(SOURCE_FACEBOOK);
			execQuery(params.toString(), "login");
			
		} else {
			// This branch reports ERROR directly, without a message dialog, and clears any stored
			// password hash through doAuthFinish.
			mLastResponse = parseRegistrationResponse(null);
			doAuthFinish(ERROR, null);
		}
	}

	/**
	 * @return true if user is authorized to access user specific services.
	 */
	public boolean isLoggedIn() {
		// Only the stored id counts; a password hash is not needed.
		return getId() != null;
	}

	/**
	 * Logs the user out. The stored password hash and user id are deleted locally.
	 */
	public void logout() {
		Log.d(LOG_TAG,"User logout");
		// The username and login origin are kept. Because the hash becomes null,
		// hasStoredLogginableUserData also turns false.
		setAndStoreMd5HashedPassword(null);
		setAndStoreId(null, true);
	}

	private void doAuthFinish(int result, String userId) {
		// Both ERROR and LOGIN_OR_AUTH_FAILED clear the stored hash, so only a success keeps the
		// credentials for later automatic use.
		if (result != LOGIN_OR_AUTH_SUCCESS) {
			setAndStoreMd5HashedPassword(null);
		}
		if (mListener != null) {
			mListener.onAuthenticationFinish(result, userId);
		}

	}
	
	public void register(final UserListener listener) {
		setUserListener(listener);

		// If either value is null, no request is sent and the listener set above is never called.
		if (getUsername() != null && getEmail() != null) {
			StringBuffer params = new StringBuffer();
			setTempLoginOrigin(SOURCE_LANTETO);
			params.append("cmd=" + HttpHelper.urlEncode("register"));
			params.append("&source=" + HttpHelper.urlEncode(getSource()));
			params.append("&username=" + HttpHelper.urlEncode(getUsername()));
			params.append("&email=" + HttpHelper.urlEncode(getEmail()));

			execQuery(params.toString(), "register");
		}
	}

	private String getSource() {
		// A brand of exactly "11880" selects SOURCE_11880; any other brand selects SOURCE_LANTETO.
		return ReleaseInfo.getBrand().equals("11880") ? SOURCE_11880 : SOURCE_LANTETO;
	}

	public void authenticateUser(final Activity baseActivity, final UserListener userListener, boolean showAccountAdvantages) {

		setUserListener(userListener);

		// An already stored id completes synchronously with success and opens no screen.
		if (isLoggedIn()) {
			doAuthFinish(LOGIN_OR_AUTH_SUCCESS, getId());
		} else {
			
			// The first and last branches start the same chooser, so AccountAdvantagesActivity
			// opens only when no name and hash are stored and showAccountAdvantages is true.
			// Results return to baseActivity.onActivityResult under the respective request codes.
			if (hasStoredLogginableUserData()) {
				Intent intent = new Intent();
				intent.setClass(baseActivity, AccountChooserActivity.class);
				intent.putExtra("redirectToLantetoLogin", true);
				baseActivity.startActivityForResult(intent, AccountChooserActivity.ACTIVITY_REQUEST_CODE);
			} else if (showAccountAdvantages) {
				Intent intent = new Intent();
				intent.setClass(baseActivity, AccountAdvantagesActivity.class);
				baseActivity.startActivityForResult(intent, AccountAdvantagesActivity.ACTIVITY_REQUEST_CODE);
			} else {
				Intent intent = new Intent();
				intent.setClass(baseActivity, AccountChooserActivity.class);
				intent.putExtra("redirectToLantetoLogin", true);
				baseActivity.startActivityForResult(intent, AccountChooserActivity.ACTIVITY_REQUEST_CODE);
			}
				
		}
	}
	
	private RegistrationResponse parseRegistrationResponse(String responseString) {
		Log.d(LOG_TAG, "Response: " + responseString);
		// Posted through runOnUiThread so the dismissal works from whichever thread delivers the
		// reply.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		});

		String errorCode = null;
		String message = null;
		String userId = null;
		boolean error = false;

		RegistrationResponse result = null;
		// A null reply, as passed by the error callback and the Facebook path, yields error true,
		// the generic message and null errorCode and userId.
		if (responseString == null) {
			error = true;
			message = "Ein Fehler ist aufgetreten!";
			result = new RegistrationResponse(error, errorCode, message, userId);
		} else {

			JSONObject jsonObject = null;
			String KEY_HEADER = "dataHeader";
			try {
				jsonObject = new JSONObject(responseString);
				// A missing or JSON-null "dataHeader" counts as an error.
				if (!jsonObject.isNull(KEY_HEADER)) {
					// The status is compared case-insensitively, so "ok" and "OK" both succeed; if
					// the error keys are missing, the JSONException below replaces the message.
					if (!("OK".equalsIgnoreCase(jsonObject.getJSONObject(KEY_HEADER).getString("status")))) {
						error = true;
						errorCode = jsonObject.getJSONObject(KEY_HEADER).getString("errorCode");
						message = jsonObject.getJSONObject(KEY_HEADER).getString("message");
					} else {
						// The userId is read from the top level, not from the header. For
						// {"dataHeader":{"status":"OK","message":"Hi"},"userId":"42"} the result
						// is error false, message "Hi" and userId "42", and the id "42" is stored,
						// so isLoggedIn becomes true.
						userId = jsonObject.getString("userId");
						message = jsonObject.getJSONObject(KEY_HEADER).getString("message");
						setAndStoreUserLoginOrigin(mTempLoginOrigin, true);
						setAndStoreId(userId, true);
					}

				} else {
					error = true;
					message = "Ein Fehler ist aufgetreten!";
					Log.e(LOG_TAG, "No status line returned");
				}
			} catch (JSONException e) {
				// Values read before the exception remain, so a response can carry error true
				// together with an errorCode or userId that was already read.
				error = true;
				message = "Ein Fehler ist aufgetreten!";
				Log.e(LOG_TAG, "" + e);
			}

			result = new RegistrationResponse(error, errorCode, message, userId);
		}
		
		
		return result;
	}

	/**
	 * Immutable holder for one parsed reply. It is an inner class, so instances are built from
	 * within LantetoUser.
	 */
	public class RegistrationResponse {
		
		private boolean error;
		private String errorCode;
		private String message;
		private String userId;

		public RegistrationResponse(boolean error, String errorCode, String message, String userId) {
			this.error = error;
			this.errorCode = errorCode;
			this.message = message;
			this.userId = userId;
		}

		public boolean containsError() {
			return error;
		}

		public String getErrorCode() {
			return errorCode;
		}

		public String getMessage() {
			return message;
		}
		
		public String getUserId() {
			return userId;
		}

	}

	/**
	 * Overridden from {@link de.lanteto.android.net.ServerQueryListener}.
	 *
	 * @see de.lanteto.android.net.ServerQueryListener
	 */
	@Override
	public void onServerQueryError(Search query, int status, String message) {
		
		// A failed query always shows the generic error message and reports ERROR once the user
		// dismisses the dialog.
		mLastResponse = parseRegistrationResponse(null);
		
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Dialog.showMessageDialog(null, mLastResponse.getMessage(), mActivity.getString(R.string.buttonLabelOk), mActivity, new DialogInterface.OnDismissListener() {
			
					@Override
					public void onDismiss(DialogInterface dialog) {
						doAuthFinish(ERROR, null);			
					}
				
				});
			}
		});
	}

	/**
	 * Overridden from {@link de.lanteto.android.net.ServerQueryListener}.
	 *
	 * @see de.lanteto.android.net.ServerQueryListener
	 */
	@Override
	public void onServerQueryRawResponse(Search query, byte[] b) {
		

	}

	/**
	 * Overridden from {@link de.lanteto.android.net.ServerQueryListener}.
	 *
	 * @see de.lanteto.android.net.ServerQueryListener
	 */
	@Override
	public void onServerQueryResponse(Search query, String responseString) {
		
		// The server message is always shown, whether the reply succeeded or failed, and the
		// listener is called only after the dialog is dismissed.
		mLastResponse = parseRegistrationResponse(responseString);
		
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				Dialog.showMessageDialog(null, mLastResponse.getMessage(), mActivity.getString(R.string.buttonLabelOk), mActivity, new DialogInterface.OnDismissListener() {
			
					@Override
					public void onDismiss(DialogInterface dialog) {

						// mLastResponse is read when the dialog closes, not when it was opened, so
						// a reply that arrives in between decides the reported result.
						if (!mLastResponse.containsError()) {

							doAuthFinish(LOGIN_OR_AUTH_SUCCESS, mLastResponse.getUserId());
						} else {
							doAuthFinish(LOGIN_OR_AUTH_FAILED, null);
						}
					}
				});
			}
		});

		
	}

}
