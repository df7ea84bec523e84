/*
 * Shows the search screen: a grid of quick-search entries for the current level, built over the
 * Lanteto host, and a location field. Tapping the field or typing a printable key clears the
 * stored place and opens the QuickSearchWhere activity for a result. That result goes to the host
 * through setSearchFields, and setSearchField then writes the location into the field and the grid
 * adapter. The level survives re-creation through the saved instance state.
 */
package de.lanteto.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.quicksearch.QuickSearchAdapter;
import de.lanteto.android.quicksearch.QuickSearchApplicationBuilder;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.views.ExtendedGridView;

public class SearchScreenFragment extends Fragment implements AdapterView.OnItemClickListener {
	private static final String LOG_TAG = SearchScreenFragment.class.getSimpleName();

	private ExtendedGridView mainMenuGridView;

	/**
	 * Grid adapter.
	 */
	private QuickSearchAdapter quickSearchAdapter;

	private EditText searchField;
	/**
	 * Links startLocateActivity to the matching branch in onActivityResult; any other request code
	 * goes to the superclass.
	 */
	private static final int REQUEST_CODE_LOCATE_ACTIVITY = 1;
	
	/**
	 * Activity hosting the current grid.
	 */
	private Lanteto mActivity;
	
	/**
	 * Current Level of current grid.
	 */
	private int mLevel = 0;

	/**
	 * Bundle key for mLevel, written in onSaveInstanceState and read in onCreateView, where the
	 * current mLevel is the default.
	 */
	private static final String STATE_LEVEL = "level";

	public SearchScreenFragment() {
	}

	/**
	 * After re-creation through the empty constructor, mActivity is null and onCreateView takes it
	 * from getActivity().
	 */
	public SearchScreenFragment(Lanteto activity, int level) {
		mActivity = activity;
		mLevel = level;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (mActivity == null) {
			mActivity = (Lanteto) getActivity();
		}
		if (savedInstanceState != null) {
			mLevel = savedInstanceState.getInt(STATE_LEVEL, mLevel);
		}
		View view = inflater.inflate(R.layout.mainscreen_search, container, false);
		setView(view);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_LEVEL, mLevel);
	}

	/**
	 * Rebuilds the grid with a new adapter on the existing view, which keeps the search place the
	 * field shows. Before onCreateView or after the view is gone it does nothing.
	 */
	public void updateIconGrid() {
		if (getView() != null) {
			QuickSearchAdapter previous = quickSearchAdapter;
			setView(getView());
			quickSearchAdapter.setSearchPlace(previous);
		}
	}

	/**
	 * Called again by updateIconGrid, so each call builds a fresh adapter and rebinds the
	 * listeners. The icon manager is initialised before the adapter is created.
	 */
	private void setView(View view) {

		mainMenuGridView = (ExtendedGridView) view.findViewById(R.id.mainMenuGrid);

		QuickSearchApplicationBuilder.getIconManagerSingleton(mActivity.getApplicationContext()).init();

		quickSearchAdapter = new QuickSearchAdapter(mActivity, mLevel, mainMenuGridView);
		mainMenuGridView.setAdapter(quickSearchAdapter);
		mainMenuGridView.setOnItemClickListener(this);

		searchField = (EditText) view.findViewById(R.id.whatMain);
		searchField.requestFocus();

		setListeners();

	}

	public void setListeners() {
		searchField.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent quicksearchwhereIntent = new Intent();

				// call the where-part of the search on the basis of the
				// location-part
				quicksearchwhereIntent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.QuickSearchWhere");
				// A click passes an empty key, while the key listener passes the typed character.
				quicksearchwhereIntent.putExtra("searchKey", "");
				quicksearchwhereIntent.putExtra("quickSearchParent", mLevel);

				startLocateActivity(quicksearchwhereIntent);
			}
		});
		searchField.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				boolean handled = false;
				Intent quicksearchwhereIntent = new Intent();

				quicksearchwhereIntent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.QuickSearchWhere");

				// Only key-down events of printing keys start the search. For example, pressing
				// "b" starts it with searchKey "b". Its key-up and keys such as delete return
				// false, so the field handles them normally.
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.isPrintingKey()) {
					int uniCode = event.getUnicodeChar();
					String searchKey = Character.toString((char) uniCode);
					quicksearchwhereIntent.putExtra("searchKey", searchKey);
					quicksearchwhereIntent.putExtra("quickSearchParent", mLevel);

					// start quicksearchwhere
					startLocateActivity(quicksearchwhereIntent);
					handled = true;
				}
				return handled;
			}
		});
	}

	/**
	 * Field and adapter place are cleared before launching, so a search that returns no data
	 * leaves both empty.
	 */
	private void startLocateActivity(Intent intent) {
		// clear the search field
		searchField.setText("");
		// clear the values for the search city, street etc. on the search
		// object
		((QuickSearchAdapter) mainMenuGridView.getAdapter()).setSearchCity("");
		((QuickSearchAdapter) mainMenuGridView.getAdapter()).setSearchStreet("");
		((QuickSearchAdapter) mainMenuGridView.getAdapter()).setSearchStreetNumber("");
		
		startActivityForResult(intent, REQUEST_CODE_LOCATE_ACTIVITY);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_LOCATE_ACTIVITY:
			// Without data nothing is passed on, and the field stays cleared.
			if (data != null) {
				// The result goes to the host activity, which decides what to set. A host that is
				// not Lanteto is only logged.
				try {
					((Lanteto)getActivity()).setSearchFields(data.getExtras());
				} catch (ClassCastException cce) {
					Log.e(LOG_TAG, cce.toString());
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Fills the field only when the bundle has a "location" entry. City, street and number come
	 * from their own keys and may be null if absent. A null bundle or missing location empties the
	 * field but leaves the adapter's place values unchanged.
	 */
	public void setSearchField(Bundle result) {
		if (result != null) {
			String location = result.getString("location");
			if (location != null) {
				searchField.setText(location);

				// set the location info to the QuickSearch-object
				QuickSearchAdapter QSAdapter = (QuickSearchAdapter) mainMenuGridView.getAdapter();
				QSAdapter.setSearchCity(result.getString("city"));
				QSAdapter.setSearchStreet(result.getString("street"));
				QSAdapter.setSearchStreetNumber(result.getString("streetnumber"));
				return;
			}
		}
		searchField.setText("");
	}
	
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Compares by identity, so clicks are handled only when the grid shows the adapter built
		// in the last setView.
		if (parent.getAdapter() == quickSearchAdapter) {
			quickSearchAdapter.activate(position);
		}
	}
	

}
