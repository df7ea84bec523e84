/*
 * Shows the account-advantages screen and passes through to the account chooser. The close button
 * starts AccountChooserActivity for a result, and whatever comes back is handed unchanged to this
 * activity's caller before it finishes. For one brand value, the headline and favorites texts are
 * replaced with brand-specific strings.
 */
package de.lanteto.android.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.utils.ReleaseInfo;

/**
 * This activity shows several advantages of creating an account.
 * 
 */
public class AccountAdvantagesActivity extends LantetoActivity {

	/**
	 * Request code, used for requesting this activity from another one.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 10;
	/**
	 * Clickable button, which opens the account chooser.
	 */
	private Button mCloseButton;
	/**
	 * Log tag.
	 */
	private static final String LOG_TAG = "AccountAdvantagesActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_advantages);
		setTitle(getString(R.string.registrationInfoTitle));
		String brand = ReleaseInfo.getBrand();
		// Only these two text views change; every other brand keeps the texts defined in the
		// layout.
		if(brand.equals("11880")){
			TextView headline = (TextView)findViewById(R.id.RegistrationAdvantagesHeadline);
			headline.setText(getString(R.string.RegistrationAdvantagesHeadline11880));
			TextView favorites = (TextView)findViewById(R.id.RegistrationAdvantagesFavorites);
			favorites.setText(getString(R.string.RegistrationAdvantagesFavorites11880));
		}
		
		mCloseButton = (Button) findViewById(R.id.closeButton);
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent tmpIntent = new Intent();
				tmpIntent.setClass(AccountAdvantagesActivity.this, AccountChooserActivity.class);
				AccountAdvantagesActivity.this.startActivityForResult(tmpIntent, AccountChooserActivity.ACTIVITY_REQUEST_CODE);
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
		// Any result is forwarded without checking the request code, including RESULT_CANCELED and
		// a null data Intent, so the caller sees exactly what the chooser returned; this screen
		// then closes in every case.
		setResult(resultCode, data);
		finish();

	}

}
