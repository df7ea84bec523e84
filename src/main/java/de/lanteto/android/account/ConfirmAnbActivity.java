/*
 * Presents a terms-of-use acceptance step and reports the choice as the activity result: the
 * positive button returns RESULT_OK and the negative one RESULT_CANCELED. The positive button
 * starts disabled and follows the checkbox, so RESULT_OK can only be returned after the box is
 * ticked. Tapping the terms text opens the terms page through an ACTION_VIEW intent.
 */
package de.lanteto.android.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;

/**
 * This activity asks the user to accept the terms of use before the Facebook
 * login is completed.
 * 
 */
public class ConfirmAnbActivity extends LantetoActivity implements View.OnClickListener {

	/**
	 * Request code, used for requesting this activity from another one.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 9;
	/**
	 * Checkbox for accepting the terms of use.
	 */
	private CheckBox mCheckTermsOfUse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_anb);
		setTitle(getString(R.string.ConfirmANBTitle));
		TextView termsOfUseText = (TextView) findViewById(R.id.ratingTermsOfUseText);

		final Button positiveButton = (Button) findViewById(R.id.confirmANBPositiveButton);
		positiveButton.setOnClickListener(this);
		positiveButton.setEnabled(false);

		final Button negativeButton = (Button) findViewById(R.id.confirmANBNegativeButton);
		negativeButton.setOnClickListener(this);

		termsOfUseText.setText(R.string.ConfirmANBText);
		termsOfUseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openTermsOfUse();
			}
		});
		
		this.mCheckTermsOfUse = ((CheckBox) findViewById(R.id.termsOfUseCheckBox));
		// The checkbox is reset on every creation, so it matches the positive button's disabled
		// start state.
		this.mCheckTermsOfUse.setChecked(false);
		this.mCheckTermsOfUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View changedView) {
				// The button state is taken from the checkbox after each click, so ticking and
				// unticking toggle it back and forth.
				if(mCheckTermsOfUse.isChecked()){
					positiveButton.setEnabled(true);
				}else{
					positiveButton.setEnabled(false);
				}
			}
		});
	}

	private void openTermsOfUse() {
		Intent callOpenTermsOfUseIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.provider.example/footer/nutzungsbedingungen/"));
		startActivity(callOpenTermsOfUseIntent);
	}

	@Override
	public void onClick(View v) {
		// Either button finishes the activity; the chooser continues with the Facebook account
		// login only on RESULT_OK.
		if (v.getId() == R.id.confirmANBPositiveButton) {
			setResult(RESULT_OK);
		} else if (v.getId() == R.id.confirmANBNegativeButton) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
