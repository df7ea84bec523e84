/*
 * Lets the user choose two IconItem entries, one from each of two spinners, and returns them to
 * the caller. setSelectionContent fills a spinner chosen by key 0 or 1, and setSelectedItem can
 * preselect a position. Every selection that reaches a spinner's listener writes its position,
 * label, icon file name and search term to Preferences under userpreset1_ or userpreset2_ keys and
 * commits them. The next button finishes with RESULT_OK and both selected items as extras, and any
 * other click finishes with RESULT_CANCELED.
 */
package de.lanteto.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.quicksearch.IconItem;
import de.lanteto.android.utils.Preferences;

public class SelectionActivity extends Activity implements View.OnClickListener {
	public static final String EXTRA_SELECTION_POS_1 = "EXTRA_SELECTION_POS_1";
	public static final String EXTRA_SELECTION_POS_2 = "EXTRA_SELECTION_POS_2";
	
	public static final int ACTIVITY_REQUEST_CODE = 12;
	
	protected static final String LOG_TAG = SelectionActivity.class.getSimpleName();
	
public SelectionActivity() {}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.selection_activity);
		
		Button btn = (Button) this.findViewById(R.id.selection_activity_btn_cancel);
		btn.setOnClickListener(this);
		btn = (Button) this.findViewById(R.id.selection_activity_btn_next);
		btn.setOnClickListener(this);
		
		Spinner spinner = (Spinner) this.findViewById(R.id.selection_activity_spinner_1);
		// A selection made from code, such as setSelection in setSelectionContent or
		// setSelectedItem, can also reach this listener and overwrite all four stored preset
		// values.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				final Preferences settings = Preferences.getInstance(SelectionActivity.this);
				// The cast holds because setSelectionContent fills the spinners only with IconItem
				// adapters.
				final IconItem item = (IconItem) parent.getItemAtPosition(position);
				
				settings.setInt("userpreset1_position", position);
				settings.setString("userpreset1_title", item.mIconLabel);
				settings.setString("userpreset1_icon", item.mIconFileName);
				settings.setString("userpreset1_searchkey", item.mSearchTerm);
				
				// The commit follows all four sets, so the position and its title, icon and search
				// key are stored together.
				settings.commit();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {}
		});
		final Spinner spinner2 = (Spinner) this.findViewById(R.id.selection_activity_spinner_2);
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				final Preferences settings = Preferences.getInstance(SelectionActivity.this);
				final IconItem item = (IconItem) parent.getItemAtPosition(position);
				
				settings.setInt("userpreset2_position", position);
				settings.setString("userpreset2_title", item.mIconLabel);
				settings.setString("userpreset2_icon", item.mIconFileName);
				settings.setString("userpreset2_searchkey", item.mSearchTerm);
				
				settings.commit();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {}
		});
	}
	
	/**
	 * Resolves the string resource and passes it on to the String overload.
	 */
	protected void setInfoText(final int infoTextResId) {
		this.setInfoText( this.getResources().getString(infoTextResId) );
	}

	protected void setInfoText(final String infoText) {
		final TextView infoTextView = (TextView) this.findViewById(R.id.selection_activity_info_text);
		// When the layout has no info text view, the text is dropped and only a debug line is
		// logged.
		if(infoTextView != null) {
			infoTextView.setText(infoText);
		}
		else {
			Log.d(LOG_TAG, "setInfoText: Could not find info text view!");
		}
	}
	
	/**
	 * Key 0 fills the first spinner and key 1 the second; any other key only logs. A null array
	 * throws, and an empty array gives an empty adapter with no selection.
	 */
	protected void setSelectionContent(final int key, final IconItem[] items) throws IllegalArgumentException {
		if(items == null) {
			throw new IllegalArgumentException("Selection content must not be null!");
		}
		
		final Spinner spinner = this.getSelector(key);
		
		if(spinner != null) {
			final ArrayAdapter<IconItem> adapter = new ArrayAdapter<IconItem>(this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			spinner.setAdapter(adapter);
			// Only a non-empty list gets its first entry selected, so the spinner starts on item 0
			// rather than keeping an earlier position.
			if(adapter.getCount() > 0) {
				spinner.setSelection(0);
			}
		}
		else {
			Log.d(LOG_TAG, "setSelectionContent: Could not find selection with key " + key + "!");
		}
	}
	
	/**
	 * Keys map as 0 to the first spinner and 1 to the second; any other key returns null, which
	 * every caller treats as no spinner.
	 */
	private Spinner getSelector(final int key) {
		Spinner spinner = null;
		
		switch (key) {
		case 0:
			spinner = (Spinner) this.findViewById(R.id.selection_activity_spinner_1);
			break;
		case 1:
			spinner = (Spinner) this.findViewById(R.id.selection_activity_spinner_2);
			break;
		}
		
		return spinner;
	}
	
	/**
	 * Returns null both for an unknown key and for a spinner with no selected item, for example
	 * one that was never filled.
	 */
	private IconItem getSelectedItem(final int key) {
		IconItem selected = null;
		Spinner spinner = this.getSelector(key);
		
		if(spinner != null) {
			selected = (IconItem) spinner.getSelectedItem();
		}
		
		return selected;
	}
	
	protected void setSelectedItem(final int key, final int position) {
		Spinner spinner = this.getSelector(key);
		
		// Positions not below the item count are ignored; with 3 items, position 3 does nothing
		// and position 2 selects the last item.
		if(spinner != null && spinner.getCount() > position) {
			spinner.setSelection(position);
		}
	}

	@Override
	public void onClick(final View arg) {
		// Every other view that sends a click here, including the cancel button, ends in
		// RESULT_CANCELED.
		if( arg.getId() == R.id.selection_activity_btn_next ) {
			final Intent resultIntent = new Intent();
			// Either extra can be null when its spinner has no selection, so the caller must allow
			// for a missing item.
			resultIntent.putExtra(EXTRA_SELECTION_POS_1, this.getSelectedItem(0));
			resultIntent.putExtra(EXTRA_SELECTION_POS_2, this.getSelectedItem(1));
			
			this.setResult(Activity.RESULT_OK, resultIntent);
		}
		else {
			this.setResult(Activity.RESULT_CANCELED);
		}
		
		SelectionActivity.this.finish();
	}
}
