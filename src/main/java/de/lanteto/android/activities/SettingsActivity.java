/*
 * Settings screen with two checkbox options, call monitor and saving commercial entries to
 * contacts, read from Preferences with true as the default. Tapping an option's surrounding area
 * toggles its checkbox, and onPause writes both values, commits them and starts or stops the call
 * monitor to match. An account section appears only for a logged-in user, and its reset button
 * logs out of both the app user session and the Facebook session.
 */
package de.lanteto.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.callmonitor.CallMonitor;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.utils.Preferences;

public class SettingsActivity extends LantetoActivity implements View.OnClickListener {
	
	private CheckBox mCallMonitorCheckBox;
	
	private CheckBox mCommerialEntriesStorageCheckBox;
	
	private View mCommerialEntriesStorageArea;
	
	private View mCallMonitorArea;
	
	private View mAccountArea;
	
	private Button mAccountButton;
	
	private TextView mAccountLabel;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);
		this.setTitle(this.getString(R.string.SettingsTitle));
		
		this.mCallMonitorArea = this.findViewById(R.id.callMonitorArea);
		// The whole area takes the click, not just the checkbox, and onClick toggles the box when
		// the area's id arrives.
		this.mCallMonitorArea.setOnClickListener(this);
		this.mCallMonitorCheckBox = (CheckBox) this.findViewById(R.id.checkCallMonitor);
		// A missing key reads as true, so the call monitor counts as on until the user turns it
		// off.
		if( Preferences.getInstance(this).getBoolean("callMonitor", true) == true) {
			this.mCallMonitorCheckBox.setChecked(true);
		}
		else {
			this.mCallMonitorCheckBox.setChecked(false);
		}
		
		this.mCommerialEntriesStorageArea = this.findViewById(R.id.commercialEntriesStorageArea);
		this.mCommerialEntriesStorageArea.setOnClickListener(this);
		this.mCommerialEntriesStorageCheckBox = (CheckBox) this.findViewById(R.id.checkCommercialEntriesStorage);
		if( Preferences.getInstance(this).getBoolean("saveEntriesToContacts", true) == true ) {
			this.mCommerialEntriesStorageCheckBox.setChecked(true);
		}
		else {
			this.mCommerialEntriesStorageCheckBox.setChecked(false);
		}
		
		this.mAccountButton = (Button) this.findViewById(R.id.buttonResetAccount);
		this.mAccountButton.setOnClickListener(this);
		
		this.mAccountLabel = (TextView) this.findViewById(R.id.descriptionResetAccount);
		
		this.mAccountArea = this.findViewById(R.id.resetAccountArea);
		
		// Select FB:
		String accountUserSelector;
		
		// The null check comes first because equals on a missing origin would throw; only the
		// exact origin string facebook picks the Facebook wording.
		if( (LantetoUser.getInstance(this).getUserLoginOrigin() != null) && LantetoUser.getInstance(this).getUserLoginOrigin().equals("facebook") ) {
			accountUserSelector = "über Facebook";
		}
		else {
			accountUserSelector = "als " + LantetoUser.getInstance(this).getUsername();
		}
		
		// Logged in.
		if( LantetoUser.getInstance(this).isLoggedIn() == true ) {
			this.mAccountArea.setVisibility(View.VISIBLE);
			// The label joins the prefix resource, a space and the selector, for example the
			// prefix followed by "als" and the username.
			this.mAccountLabel.setText( this.getString(R.string.resetAccountDescriptionPrefix) + " " + accountUserSelector );
		}
		
		// Not logged in.
		else {
			// With no logged-in user the whole section is hidden, so the reset button cannot be
			// reached.
			this.mAccountArea.setVisibility(View.GONE);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {
		if( v.getId() == R.id.callMonitorArea ) {
			this.mCallMonitorCheckBox.toggle();
		}
		
		else if( v.getId() == R.id.commercialEntriesStorageArea ) {
			this.mCommerialEntriesStorageCheckBox.toggle();
		}
		
		else if( v.getId() == R.id.buttonResetAccount ) {
			// Nothing re-enables the button on this screen, so a second tap cannot start another
			// logout.
			this.mAccountButton.setEnabled(false);
			this.logoutUser();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		// Values are saved on every pause, not only on finish, so a toggle persists as soon as the
		// screen loses focus.
		Preferences.getInstance(this).setBoolean("callMonitor", this.mCallMonitorCheckBox.isChecked());
		Preferences.getInstance(this).setBoolean("saveEntriesToContacts", this.mCommerialEntriesStorageCheckBox.isChecked());
		
		// The monitor is started or stopped on every pause to match the checkbox, even when its
		// value did not change.
		if( this.mCallMonitorCheckBox.isChecked()  == true ) {
			CallMonitor.startCallMonitor(this);
		}
		else {
			CallMonitor.stopCallMonitor(this);
		}
		
		// One commit after both sets writes the two options together.
		Preferences.getInstance(this).commit();
	}
	
	
	/**
	 * Deletes persistent login.
	 */
	public void logoutUser() {
		// Deletes user session.
		LantetoUser.getInstance(this).logout();
		
		// Deletes Facebook session.
		FacebookApplicationBuilder.getFacebookHandlerSingleton(this, FacebookApplicationBuilder.getFacebookSingleton(), FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder.getFacebookSingleton())).logout();
	}

}
