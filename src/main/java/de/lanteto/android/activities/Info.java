/*
 * Shows an about screen filled from optional Intent extras: the version and application name, each
 * falling back to the unknown string, a web link text, a terms-of-use URL kept as the terms
 * button's tag, and header and footer icons. Clicks on the link, the terms button and the test
 * button all reach the single onClick. It tells them apart by view identity and starts a view
 * Intent or an activity.
 */
package de.lanteto.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.ActivityClassNames;

/**
 * Information about client with version number and terms of use
 */
public class Info extends LantetoActivity implements View.OnClickListener {

	private TextView link;
	private Button webTerms;
	private Button testButton;

	/**
	 * Keys for callers' extras. The string extras are read with Bundle.getString, and the two icon
	 * keys with getIntExtra as drawable resource IDs.
	 */
	public static final String EXTRA_APPLICATION_VERSION = "EXTRA_APPLICATION_VERSION";
	public static final String EXTRA_APPLICATION_NAME = "EXTRA_APPLICATION_NAME";
	public static final String EXTRA_APPLICATION_LINK = "EXTRA_APPLICATION_LINK";
	public static final String EXTRA_TERMS_OF_USE_LINK = "EXTRA_TERMS_OF_USE_LINK";
	public static final String EXTRA_HEADER_ICON = "EXTRA_HEADER_ICON";
	public static final String EXTRA_FOOTER_ICON = "EXTRA_FOOTER_ICON";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		setTitle(getString(R.string.lantetoInfoTitle));

		link = (TextView) findViewById(R.id.weblink);
		link.setOnClickListener(this);

		webTerms = (Button) findViewById(R.id.webterms);
		webTerms.setOnClickListener(this);

		Intent intent = getIntent();

		// Without extras none of the views below is changed, so they keep whatever the layout
		// defines.
		if (intent != null && intent.getExtras() != null) {

			String appVersion = intent.getExtras().getString(
					EXTRA_APPLICATION_VERSION);
			TextView versionView = (TextView) findViewById(R.id.version);
			if (appVersion == null) {
				versionView.setText(getString(R.string.unknown));
			} else
				versionView.setText(appVersion);

			String appName = intent.getExtras().getString(EXTRA_APPLICATION_NAME);
			TextView nameView = (TextView) findViewById(R.id.appName);
			if (appName == null) {
				nameView.setText(getString(R.string.unknown));
			} else
				nameView.setText(appName);
			
			String appLink = intent.getExtras().getString(EXTRA_APPLICATION_LINK);
			if (appLink != null) {
				link.setText(appLink);
			}

			String termsOfUseLink = intent.getExtras().getString(
					EXTRA_TERMS_OF_USE_LINK);
			if (termsOfUseLink != null) {
				// The URL lives in the button's tag so onClick can read it back without a separate
				// field.
				webTerms.setTag(termsOfUseLink);
			}

			// 0 is the default for a missing extra and means no icon. Visibility is only ever
			// switched to VISIBLE here, never hidden.
			int headerIconResId = intent.getIntExtra(EXTRA_HEADER_ICON, 0);
			ImageView headerIconView = (ImageView) findViewById(R.id.header_icon);
			if (headerIconResId != 0) {
				headerIconView.setImageResource(headerIconResId);
				headerIconView.setVisibility(View.VISIBLE);
			}

			int footerIconResId = intent.getIntExtra(EXTRA_FOOTER_ICON, 0);
			ImageView footerIconView = (ImageView) findViewById(R.id.footer_icon);
			if (footerIconResId != 0) {
				footerIconView.setImageResource(footerIconResId);
				footerIconView.setVisibility(View.VISIBLE);
			}
		}

		testButton = (Button) findViewById(R.id.testButton);
		testButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		if (view == webTerms) {
			String termsOfUseLink = (String) webTerms.getTag();

			// A null tag means no URL was set, and the click does nothing.
			if (termsOfUseLink != null) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(termsOfUseLink)));
			}
		}

		if (view == testButton) {

			Intent intent = new Intent();
			// The target activity is named by class string inside the package that
			// ActivityClassNames.getPackage returns.
			intent.setClassName(ActivityClassNames.getPackage(),
					"de.lanteto.android.activities.TestActivity");
			startActivity(intent);

		}

		if (view == link) {
			// Whatever text the link view holds is parsed as the URI. This is either the supplied
			// extra or the layout's own text.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link
					.getText().toString())));
		}
	}
}
