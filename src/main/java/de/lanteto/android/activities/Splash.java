/*
 * Shows a terms screen whose title and up to three rows come from intent extras. It also has a
 * checkbox for saving entries to contacts and an accept button or menu item. From creation the
 * result is RESULT_OK with splashAccepted false, so leaving any other way reports that the terms
 * were not accepted; accept() overwrites it with true and finishes. The next and back buttons swap
 * between rows 1 to 3 and rows 3 and 4, though both buttons start hidden. The checkbox value is
 * saved on each pause under the key SettingsActivity also uses.
 */
package de.lanteto.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.Preferences;

import java.io.Serializable;

public class Splash extends LantetoActivity implements View.OnClickListener {
	public static final String EXTRA_TITLE = "EXTRA_TITLE";
	public static final String EXTRA_ROW_1_CONTENT = "EXTRA_ROW_1_CONTENT";
	public static final String EXTRA_ROW_2_CONTENT = "EXTRA_ROW_2_CONTENT";
	public static final String EXTRA_ROW_3_CONTENT = "EXTRA_ROW_3_CONTENT";
	
	private Button backButton;
	private Button nextButton;
	
	private Button splashAcceptButton;
	
	private CheckBox saveFavCheckbox;
	
	private View viewRow1;
	private View viewRow2;
	private View viewRow3;
	private View viewRow4;
	
	/**
	 * Remains null until the options menu is built, and onOptionsItemSelected compares menu items
	 * against it by identity.
	 */
	private MenuItem acceptMenuItem = null;
	
	public Splash() {}
	
	/**
	 * Builds the layout and fills it from the intent.
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Splash has not been accepted yet.
		this.setResult(false);
		
		this.setContentView(R.layout.splash_lanteto);
		this.setTitle(null);
				
		// Favorite storage option.
		this.saveFavCheckbox = (CheckBox) this.findViewById(R.id.SplashFavCheckbox);
		// Shares the saveEntriesToContacts key with SettingsActivity, with the same default of
		// true, so both screens show and change one setting.
		this.saveFavCheckbox.setChecked(Preferences.getInstance(this).getBoolean("saveEntriesToContacts", true));
		TextView checkText = (TextView) this.findViewById(R.id.SplashFavCheckboxText);
		// Tapping the text beside the checkbox toggles it as well, through onClick.
		checkText.setOnClickListener(this);
		
		// Navigation buttons.
		this.backButton = (Button) this.findViewById(R.id.termsBackButton);
		this.backButton.setOnClickListener(this);
		this.nextButton = (Button) this.findViewById(R.id.termsNextButton);
		this.nextButton.setOnClickListener(this);
		
		// Retrieve row items.
		this.viewRow1 = this.findViewById(R.id.SplashRow1);
		this.viewRow2 = this.findViewById(R.id.SplashRow2);
		this.viewRow3 = this.findViewById(R.id.SplashRow3);
		this.viewRow4 = this.findViewById(R.id.SplashRow4);
		
		// Setting default page state/view.
		this.viewRow1.setVisibility(View.VISIBLE);
		this.viewRow2.setVisibility(View.VISIBLE);
		this.viewRow3.setVisibility(View.VISIBLE);
		// Row 4 starts hidden, and handleIntent never fills it because getRow has no key for it.
		this.viewRow4.setVisibility(View.GONE);
		
		// Both navigation buttons start hidden, so the first page shows rows 1 to 3 without
		// paging.
		this.nextButton.setVisibility(View.GONE);
		this.backButton.setVisibility(View.GONE);
			
		// Splash accept button.
		this.splashAcceptButton = (Button) this.findViewById(R.id.termsAcceptButton);
		this.splashAcceptButton.setOnClickListener(this);
		
		// This runs after the default visibility is set, so a missing row extra can still hide
		// rows 1 to 3.
		handleIntent(this.getIntent());
	}
	
	private void handleIntent(Intent intent) {
		if(intent != null) {
			TextView title = (TextView) findViewById(R.id.SplashTitleText);
			title.setText(intent.getStringExtra(EXTRA_TITLE));
			
			setRow(EXTRA_ROW_1_CONTENT, (RowItem) intent.getSerializableExtra(EXTRA_ROW_1_CONTENT));
			setRow(EXTRA_ROW_2_CONTENT, (RowItem) intent.getSerializableExtra(EXTRA_ROW_2_CONTENT));
			setRow(EXTRA_ROW_3_CONTENT, (RowItem) intent.getSerializableExtra(EXTRA_ROW_3_CONTENT));
		}
	}
	
	/**
	 * A null item hides its row. Otherwise the title and description are set, and the icon changes
	 * only for a nonzero resource id, so 0 keeps the layout's icon.
	 */
	private void setRow(String whichRow, RowItem item) {
		View row = this.getRow(whichRow);
		if(item == null) {
			if(row != null) {
				row.setVisibility(View.GONE);
			}
		}
		else {
			TextView title = (TextView) row.findViewById(R.id.SplashRowTitleText);
			title.setText(item.title);
			
			TextView desc = (TextView) row.findViewById(R.id.SplashRowDescriptionText);
			desc.setText(item.description);
			
			if(item.iconResId != 0) {
				ImageView icon = (ImageView) row.findViewById(R.id.SplashRowIcon);
				icon.setImageResource(item.iconResId);
			}
		}
	}
	
	/**
	 * Maps the three row extra names to rows 1 to 3; any other name returns null.
	 */
	private View getRow(String whichRow) {
		View row = null;
		
		if(EXTRA_ROW_1_CONTENT.equals(whichRow)) {
			row = viewRow1;
		}
		else if(EXTRA_ROW_2_CONTENT.equals(whichRow)) {
			row = viewRow2;
		}
		else if(EXTRA_ROW_3_CONTENT.equals(whichRow)) {
			row = viewRow3;
		}
		
		return row;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public final void onPause() {
		super.onPause();
		// Saved on every pause, including the pause that follows accept, so the box's state when
		// the screen is left is kept.
		Preferences.getInstance(this).setBoolean("saveEntriesToContacts", this.saveFavCheckbox.isChecked());
		Preferences.getInstance(this).commit();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {
		// Row 3 appears on both pages. Paging makes rows visible again even when setRow hid them
		// for a missing extra.
		if(v.getId() == R.id.termsNextButton) {
			viewRow1.setVisibility(View.GONE);
			viewRow2.setVisibility(View.GONE);
			viewRow3.setVisibility(View.VISIBLE);
			viewRow4.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		}
		else if(v.getId() == R.id.termsBackButton) {
			viewRow1.setVisibility(View.VISIBLE);
			viewRow2.setVisibility(View.VISIBLE);
			viewRow3.setVisibility(View.GONE);
			viewRow4.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
		}
		else if( v.getId() == R.id.SplashFavCheckboxText ) {
			this.saveFavCheckbox.toggle();
		} else if(v.getId() == R.id.termsAcceptButton) {
			this.accept();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item is added with a fixed title and no id, so it is recognized only through the
		// stored reference.
		this.acceptMenuItem = menu.add("Schließen");
		
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = false;
		
		// Any other item is reported as unhandled, returning false.
		if( item == this.acceptMenuItem ) {
			this.accept();
			handled = true;
		}
		
		return handled;
	}
	
	/**
	 * The result is set before finish, so the caller receives splashAccepted as true.
	 */
	protected void accept() {
		// Marking splash as accepted.
		this.setResult(true);
		
		// Closing activity.
		this.finish();
	}
	
	/**
	 * The result code is always RESULT_OK, so the caller has to read the boolean splashAccepted
	 * extra to tell acceptance apart.
	 */
	private void setResult(boolean resultBool) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("splashAccepted", resultBool);
		this.setResult(Activity.RESULT_OK, resultIntent);
	}

	/**
	 * Serializable so it can travel as an intent extra and be read back by handleIntent.
	 */
	public static class RowItem implements Serializable {
		private static final long serialVersionUID = -6993409369947047439L;
		
		public String title;
		public String description;
		/**
		 * 0 means the row keeps the icon from the layout; setRow checks for it.
		 */
		public int iconResId;
		
		public RowItem(String title, String description, int iconResId) {
			this.title = title;
			this.description = description;
			this.iconResId = iconResId;
		}
		
		/**
		 * Resolves the two string resource ids through the context and passes the icon id through
		 * unchanged.
		 */
		public RowItem(Context pContext, int title, int description, int iconResId) {
			this(pContext.getResources().getString(title), pContext.getResources().getString(description), iconResId);
		}
	}
}
