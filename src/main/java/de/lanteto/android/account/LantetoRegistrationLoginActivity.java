/*
 * Runs one screen in two modes, registration and login, chosen by a toggle link and by whether a
 * username is already stored. setContent rebuilds hints, visibility and labels for the current
 * mStatus. checkCommitButtonEnabled runs on every text change and checkbox click; it validates the
 * fields with regular expressions and enables the submit button. Submitting hashes the password
 * with MD5 and calls commitLoginRegisterForm, which asks LantetoUser to log in or register. The
 * asynchronous callback is handled on the UI thread and finishes with RESULT_OK when the server
 * response carries no error. When started with startLogin, the screen logs in with the stored
 * hashed password without user input.
 */
package de.lanteto.android.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.user.UserListener;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Utils;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Performs the login and registration progress.
 */
public class LantetoRegistrationLoginActivity extends LantetoActivity implements View.OnClickListener, TextWatcher {

	/**
	 * Request code, used for requesting this activity from another one.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 6;

	/**
	 * Current mode. It decides which fields setContent shows, which patterns
	 * checkCommitButtonEnabled applies and which LantetoUser call commitLoginRegisterForm makes.
	 */
	private int mStatus = STATUS_REGISTER;
	private static final int STATUS_REGISTER = 0;
	private static final int STATUS_LOGIN = 1;

	private EditText mUserNameField;
	private EditText mUserEmailField;
	private EditText mUserPasswordField;
	private Button mRegisterLoginButton;
	private CheckBox mCheckTermsOfUse;
	/**
	 * Trimmed input read on submit.
	 */
	private String mUserNameFieldValue;
	/**
	 * In login mode this holds the typed password; in register mode, commitLoginRegisterForm
	 * overwrites it with the email address.
	 */
	private String mUserEmailOrPasswordFieldValue;

	private ServerQuery mRegistrationQuery;
	private ProgressDialog mProgressDialog;
	/** A username should have a length from 4 to 32 characters */
	private Pattern mUserNamePattern = Pattern.compile("^[a-zA-Z0-9\\.\\_\\-]{4,32}$");
	private Matcher mUserNameMatcher;
	/**
	 * Login accepts either a name that meets the registration rule or an email-style address. A
	 * name such as abc fails both: the first alternative needs 4 to 32 characters and the second
	 * needs an @.
	 */
	private Pattern mUserNameLoginPattern = Pattern.compile("^[a-zA-Z0-9\\.\\_\\-]{4,32}$|^[a-zA-Z0-9\\.\\_\\-]+@[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,6}$");
	private Matcher mUserNameLoginMatcher;
	/** E-Mail address pattern */
	private Pattern mEmailPattern = Pattern.compile("^[a-zA-Z0-9\\.\\_\\-]+@[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,6}$");
	private Matcher mEmailMatcher;
	/** Password may only contain letters, digits and . _ - + */
	private Pattern mPasswordPattern = Pattern.compile("^[a-zA-Z0-9\\.\\_\\-\\+]+$");
	private Matcher mPasswordMatcher;
	/** True if this activity was started with the Intent extra "startLogin" being true. */
	private boolean mIntentExtraStartLogin = false;

	private static final String LOG_TAG = "LantetoRegistrationLoginActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		setTitle(getString(R.string.registrationTitle));
		final Bundle intentExtras = getIntent().getExtras();

		mUserNameField = (EditText) findViewById(R.id.userName);
		mUserEmailField = (EditText) findViewById(R.id.userEmail);
		mUserPasswordField = (EditText) findViewById(R.id.userPassword);
		mRegisterLoginButton = (Button) findViewById(R.id.registerLoginButton);
		mRegisterLoginButton.setOnClickListener(this);
		mCheckTermsOfUse = ((CheckBox) findViewById(R.id.termsOfUseCheckBox));
		mCheckTermsOfUse.setOnClickListener(this);
		mUserNameField = (EditText) findViewById(R.id.userName);
		// All three fields share this activity as TextWatcher, so any edit reruns validation
		// through afterTextChanged.
		mUserNameField.addTextChangedListener(this);
		mUserEmailField.addTextChangedListener(this);
		mUserPasswordField.addTextChangedListener(this);
		
		TextView termsOfUseHyperLink = (TextView) findViewById(R.id.termsOfUseHyperLink);
		SpannableString termsOfUseHyperLinkUnderlineText = new SpannableString("Nutzungsbedingungen");
		termsOfUseHyperLinkUnderlineText.setSpan(new UnderlineSpan(), 0, termsOfUseHyperLinkUnderlineText.length(), 0);
		termsOfUseHyperLink.setText(termsOfUseHyperLinkUnderlineText);
		termsOfUseHyperLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openTermsOfUse();
			}
		});
		
		TextView mRegisterLoginLink = (TextView) this.findViewById(R.id.registerLoginLink);
		// Toggling the mode only rebuilds the form. The field contents are kept and revalidated
		// against the new mode's rules inside setContent.
		mRegisterLoginLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LantetoRegistrationLoginActivity.this.mStatus == STATUS_LOGIN) {
					mStatus = STATUS_REGISTER;
				} else {
					mStatus = STATUS_LOGIN;
				}
				setContent();
			}
		});

		// A stored username makes the screen open in login mode with that name filled in; without
		// one it opens in registration mode.
		final String userName = LantetoUser.getInstance(this).getUsername();
		if (userName != null) {
			mStatus = STATUS_LOGIN;
			setContent();
			mUserNameField.setText(userName);
			// The assignment inside the condition records the startLogin extra for the login
			// callback. If a stored hashed password exists, the login is sent at once; if not, the
			// user has to type the password.
			if (intentExtras != null
					&& (mIntentExtraStartLogin = intentExtras.getBoolean("startLogin", false))) {
				final String password = LantetoUser.getInstance(this).getMd5HashedPassword();
				if (password != null) {
					commitLoginRegisterForm(userName, password);
				}
			}
		} else {
			mStatus = STATUS_REGISTER;
			setContent();
		}

	}

	private void setContent() {

		// Registration asks for username and email and requires the terms checkbox. Login asks for
		// username and password and hides the checkbox. Each branch ends by revalidating, so the
		// button state fits the new mode.
		if (mStatus == STATUS_REGISTER) {
			TextView mHeadline = (TextView) findViewById(R.id.registerOrLoginHeadline);
			mHeadline.setText(getString(R.string.registerRegisterLabel));

			mUserNameField.setHint(getString(R.string.registerRegisterUsernameFieldHintText));
			mUserEmailField.setHint(getString(R.string.registerEmailFieldHintText));
			mUserEmailField.setVisibility(View.VISIBLE);

			mUserPasswordField.setVisibility(View.GONE);
			
			TextView invalid_mail_address_message = (TextView)findViewById(R.id.invalidEmailOrPassword);
			// The error view invalidEmailOrPassword is shared: it refers to the email field here
			// and to the password field in login mode, so its message is set per mode.
			invalid_mail_address_message.setText(getString(R.string.registerInvalidMailAddress));
			
			findViewById(R.id.termsOfUseCheckBox).setVisibility(View.VISIBLE);
			findViewById(R.id.termsOfUseText).setVisibility(View.VISIBLE);
			findViewById(R.id.termsOfUseHyperLink).setVisibility(View.VISIBLE);
			SpannableString toggleLinkText = new SpannableString(
					getString(R.string.registerToogleLoginHyperLinkText));
			toggleLinkText.setSpan(new UnderlineSpan(), 0, toggleLinkText.length(), 0);
			TextView mRegisterLoginLink = (TextView) findViewById(R.id.registerLoginLink);
			mRegisterLoginLink.setText(toggleLinkText);
			mRegisterLoginButton.setText(getString(R.string.registerSendButtonLabel));
			this.checkCommitButtonEnabled(this.mCheckTermsOfUse.isChecked());
		} else if (mStatus == STATUS_LOGIN) {
			TextView mHeadline = (TextView) findViewById(R.id.registerOrLoginHeadline);
			mHeadline.setText(getString(R.string.registerLoginLabel));

			mUserNameField.setHint(getString(R.string.registerLoginUsernameFieldHintText));
			mUserPasswordField.setHint(getString(R.string.registerPasswordFieldHintText));

			mUserEmailField.setVisibility(View.GONE);
			mUserPasswordField.setVisibility(View.VISIBLE);
			
			TextView invalid_mail_address_message = (TextView)findViewById(R.id.invalidEmailOrPassword);
			invalid_mail_address_message.setText(getString(R.string.registerInvalidPassword));
			
			findViewById(R.id.termsOfUseCheckBox).setVisibility(View.GONE);
			findViewById(R.id.termsOfUseText).setVisibility(View.GONE);
			findViewById(R.id.termsOfUseHyperLink).setVisibility(View.GONE);
			SpannableString toggleLinkText = new SpannableString(
					getString(R.string.registerToogleRegisterHyperLinkText));
			toggleLinkText.setSpan(new UnderlineSpan(), 0, toggleLinkText.length(), 0);
			TextView mRegisterLoginLink = (TextView) findViewById(R.id.registerLoginLink);
			mRegisterLoginLink.setText(toggleLinkText);
			mRegisterLoginButton.setText(getString(R.string.registerSendButtonLabel));
			this.checkCommitButtonEnabled(this.mCheckTermsOfUse.isChecked());
		}
	}

	@Override
	public void onClick(View view) {

		if (view == mCheckTermsOfUse) {
			// check whether commit button can be enabled
			this.checkCommitButtonEnabled(this.mCheckTermsOfUse.isChecked());
		} else if (view == mRegisterLoginButton) {
			// The typed password is trimmed and MD5-hashed before submission, which matches the
			// hashed form of the stored password used for the automatic login in onCreate.
			mUserNameFieldValue = mUserNameField.getText().toString().trim();
			mUserEmailOrPasswordFieldValue = mUserPasswordField.getText().toString().trim();

			String userPassword = null;
			try {
				userPassword = Utils.getInstance(this).computeMD5(mUserEmailOrPasswordFieldValue);
			} catch (NoSuchAlgorithmException e) {
				Log.d(LOG_TAG, "Unable to hash password");
			}

			commitLoginRegisterForm(mUserNameFieldValue, userPassword);
		}
	}

	private void commitLoginRegisterForm(String username, String md5HashedPassword) {

		mUserNameField = (EditText) findViewById(R.id.userName);

		if (mStatus == STATUS_LOGIN) {
			// The first argument tells LantetoUser whether this is the automatic login requested
			// through startLogin.
			LantetoUser.getInstance(this).loginViaLantetoAccount(mIntentExtraStartLogin, username,
					md5HashedPassword, new UserListener() {

						@Override
						public void onAuthenticationFinish(final int result, String userId) {
							// The result handling touches views and calls finish, so it is posted
							// to the UI thread with runOnUiThread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// An automatic login with result 0 finishes with RESULT_OK
									// directly. Every other outcome goes through
									// initPostRegistrationMessageDialog, which finishes only when
									// the last response has no error. The flag is then cleared, so
									// a later manual login is not treated as automatic.
									if (mIntentExtraStartLogin && result == 0) {
										setResult(RESULT_OK, null);
										finish();
									} else {
										initPostRegistrationMessageDialog(LantetoUser.getInstance(
												LantetoRegistrationLoginActivity.this).getLastResponse());
									}
									mIntentExtraStartLogin = false;
								}
							});
						}
					});

		} else if (mStatus == STATUS_REGISTER) {
			// register takes no credentials, so the username and email must be stored on the
			// shared LantetoUser before it is called.
			mUserNameFieldValue = mUserNameField.getText().toString().trim();
			mUserEmailOrPasswordFieldValue = mUserEmailField.getText().toString().trim();
			LantetoUser.getInstance(this).setAndStoreUsername(mUserNameFieldValue, true);
			LantetoUser.getInstance(this).setEmail(mUserEmailOrPasswordFieldValue);
			LantetoUser.getInstance(this).register(new UserListener() {
				@Override
				public void onAuthenticationFinish(final int result, String userid) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The progress dialog is only dismissed when mProgressDialog has been
							// set.
							if (mProgressDialog != null) {
								mProgressDialog.dismiss();
							}
							initPostRegistrationMessageDialog(LantetoUser.getInstance(
									LantetoRegistrationLoginActivity.this).getLastResponse());
						}
					});
				}
			});

			// Shown right after register is called; the register callback dismisses it before it
			// evaluates the response.
			mProgressDialog = Dialog.showProgressDialog("Registrieren", "Bitte warten...", null, this, false);
		}
	}

	/**
	 * Success leaves the screen with RESULT_OK and no data. A response containing an error leaves
	 * the activity open with the form unchanged.
	 */
	private void initPostRegistrationMessageDialog(LantetoUser.RegistrationResponse resp) {
		if (!resp.containsError()) {
			setResult(RESULT_OK, null);
			finish();
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// check whether send button can be enabled
		this.checkCommitButtonEnabled(this.mCheckTermsOfUse.isChecked());
	}

	/**
	 * Empty fields never show an error, but they also never count as valid, so the button stays
	 * disabled until every required field is filled. For example, in register mode the username ab
	 * shows invalidUserName because it has fewer than 4 characters, and the button stays off. The
	 * username abcd, a valid email and a ticked box enable the button. In login mode the checkbox
	 * argument is ignored and only username and password count.
	 */
	private void checkCommitButtonEnabled(boolean termsOfUseCheckBoxChecked) {
		String username = this.mUserNameField.getText().toString();
		String email = this.mUserEmailField.getText().toString();
		String password = this.mUserPasswordField.getText().toString();

		this.mEmailMatcher = this.mEmailPattern.matcher(email);
		this.mPasswordMatcher = this.mPasswordPattern.matcher(password);

		boolean validUsername = false;
		boolean validSecondField = false;
		boolean validPassword = false;
		if (this.mStatus == STATUS_REGISTER) {
			this.mUserNameMatcher = this.mUserNamePattern.matcher(username);
			if (!this.mUserNameMatcher.matches() && !username.equals("")) {
				((TextView) findViewById(R.id.invalidUserName)).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.invalidUserName)).setVisibility(View.INVISIBLE);
				if (!username.equals(""))
					validUsername = true;
			}
			if (!this.mEmailMatcher.matches() && !email.equals("")) {
				((TextView) findViewById(R.id.invalidEmailOrPassword)).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.invalidEmailOrPassword)).setVisibility(View.INVISIBLE);
				if (!email.equals(""))
					validSecondField = true;
			}
			this.mRegisterLoginButton.setEnabled(validUsername && validSecondField
					&& termsOfUseCheckBoxChecked);
		} else if (this.mStatus == STATUS_LOGIN) {
			this.mUserNameLoginMatcher = this.mUserNameLoginPattern.matcher(username);
			if (!this.mUserNameLoginMatcher.matches() && !username.equals("")) {
				((TextView) findViewById(R.id.invalidUserName)).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.invalidUserName)).setVisibility(View.INVISIBLE);
				if (!username.equals(""))
					validUsername = true;
			}
			if (!this.mPasswordMatcher.matches() && !password.equals("")) {
				((TextView) findViewById(R.id.invalidEmailOrPassword)).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.invalidEmailOrPassword)).setVisibility(View.INVISIBLE);
				if (!password.equals(""))
					validPassword = true;
			}
			this.mRegisterLoginButton.setEnabled(validUsername && validPassword);
		}
	}

	/**
	 * Only afterTextChanged is used; this method and onTextChanged are required by TextWatcher and
	 * do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	/**
	 * Opens the terms page with an ACTION_VIEW intent, letting the system pick the app that
	 * handles the address.
	 */
	private void openTermsOfUse() {
		Intent callOpenTermsOfUseIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.provider.example/footer/nutzungsbedingungen/"));
		startActivity(callOpenTermsOfUseIntent);
	}
}
