/*
 * Lets the user sign in with the app's own account or with Facebook, and reports success back
 * through setResult and finish. The own-account path starts LantetoRegistrationLoginActivity and
 * finishes only if it returns RESULT_OK. The Facebook path logs in through the shared
 * FacebookHandler and then asks for terms acceptance in ConfirmAnbActivity. Only after that
 * acceptance does LantetoUser log in via the Facebook account. onActivityResult routes all three
 * returns by request code.
 */
package de.lanteto.android.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.facebook.FacebookHandler;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.user.UserListener;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.ReleaseInfo;

/**
 * This activity shows login options: own account and Facebook account.
 * 
 */
public class AccountChooserActivity extends LantetoActivity implements View.OnClickListener {

	/**
	 * Request code, used for requesting this activity from another one.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 7;
	/**
	 * Clickable button, with which the Facebook account can be chosen.
	 */
	private Button mFacebookButton;
	/**
	 * The own-account button. onCreate points it at one of two layout buttons depending on the
	 * brand, before any click can arrive.
	 */
	private Button mLantetoButton;
	/**
	 * Log tag.
	 */
	private static final String LOG_TAG = "AccountChooserActivity";

	public void onCreate(Bundle savedStateInstance) {
		super.onCreate(savedStateInstance);
		setContentView(R.layout.login);
		setTitle(getString(R.string.LoginTitle));
		mFacebookButton = (Button) findViewById(R.id.facebookButton);
		mFacebookButton.setOnClickListener(this);

		String brand = ReleaseInfo.getBrand();
		// Exactly one of the two account buttons stays visible, and mLantetoButton refers to that
		// one, so onClick compares against the button actually shown.
		if(brand.equals("11880")){
			findViewById(R.id.lantetoButton).setVisibility(View.GONE);
			mLantetoButton = (Button) findViewById(R.id.button11880);
		}else{
			findViewById(R.id.button11880).setVisibility(View.GONE);
			mLantetoButton = (Button) findViewById(R.id.lantetoButton);
		}
		mLantetoButton.setOnClickListener(this);

		// With redirectToLantetoLogin set to true, the chooser opens the login screen at once with
		// startLogin true, so that screen can log in with stored credentials; its result comes
		// back through onActivityResult.
		final Bundle intentExtras = getIntent().getExtras();
		if (intentExtras != null && intentExtras.getBoolean("redirectToLantetoLogin", false)) {
			Intent klicktelloginIntent = new Intent();
			klicktelloginIntent.setClass(this, LantetoRegistrationLoginActivity.class);
			klicktelloginIntent.putExtra("startLogin", true);
			startActivityForResult(klicktelloginIntent, LantetoRegistrationLoginActivity.ACTIVITY_REQUEST_CODE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == mFacebookButton) {

			// The handler, the Facebook object and the async runner all come from builder
			// singletons, so onActivityResult reaches the same handler again the same way.
			final FacebookHandler facebookHandler = FacebookApplicationBuilder.getFacebookHandlerSingleton(this,
					FacebookApplicationBuilder.getFacebookSingleton(),
					FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder
							.getFacebookSingleton()));
			// A successful Facebook login opens the terms confirmation screen; the LantetoUser
			// login runs only after that screen returns RESULT_OK.
			facebookHandler.login(facebookHandler.new LoginDialogListener(new FacebookHandler.FacebookLoginListener() {
				@Override
				public void onLoginSucceed() {
					Intent anbConfirmIntent = new Intent();
					anbConfirmIntent.setClass(AccountChooserActivity.this, ConfirmAnbActivity.class);
					AccountChooserActivity.this.startActivityForResult(anbConfirmIntent, ConfirmAnbActivity.ACTIVITY_REQUEST_CODE);
				}
			}));
		} else if (view == mLantetoButton) {
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LantetoRegistrationLoginActivity.class);
			startActivityForResult(loginIntent, LantetoRegistrationLoginActivity.ACTIVITY_REQUEST_CODE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
		switch (requestCode) {
		// We logged in with our own account.
		case LantetoRegistrationLoginActivity.ACTIVITY_REQUEST_CODE:
			// A canceled own-account login leaves the chooser open, so the user can choose again.
			if (resultCode == RESULT_OK) {
				setResult(resultCode, data);
				finish();
			}
			break;
		// Facebook login callback
		case 8:
			final FacebookHandler facebookHandler = FacebookApplicationBuilder.getFacebookHandlerSingleton(this,
					FacebookApplicationBuilder.getFacebookSingleton(),
					FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder
							.getFacebookSingleton()));
			facebookHandler.authorizeCallback(requestCode, resultCode, data);
			break;
		case ConfirmAnbActivity.ACTIVITY_REQUEST_CODE:
			if (resultCode == RESULT_OK) {

				LantetoUser.getInstance(AccountChooserActivity.this)
						.loginViaFacebookAccount(new UserListener() {
							@Override
							public void onAuthenticationFinish(int result, String userId) {
								Log.d(LOG_TAG, "Authentication finished with Result: " + result + ", UserId: "
										+ userId);
								// A result of 0 counts as success and returns RESULT_OK with the
								// original data. Any other value sets RESULT_CANCELED but keeps
								// the chooser open. It then shows the last server response message
								// in a dialog, posted with runOnUiThread because the dialog needs
								// the UI thread.
								if (result == 0) {
									AccountChooserActivity.this.setResult(RESULT_OK, data);
									finish();
								} else {
									AccountChooserActivity.this.setResult(RESULT_CANCELED, data);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Dialog.showMessageDialog(null, LantetoUser.getInstance(
													AccountChooserActivity.this).getLastResponse().getMessage(),
													getString(R.string.buttonLabelOk), AccountChooserActivity.this,
													null);
										}
									});
								}
							}
						});
			}
			break;
		}
	}
}
