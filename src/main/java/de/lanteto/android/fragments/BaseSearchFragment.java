package de.lanteto.android.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import de.lanteto.android.R;
import de.lanteto.android.location.Locator;
import de.lanteto.android.suggest.Suggestor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for search screens. It owns a Locator for location text fields and the registered
 * Suggestors, and adds a search item to the options menu. isSearching marks a started search, so
 * the next resume keeps the located fields.
 */
public abstract class BaseSearchFragment extends Fragment {

	/**
	 * Protected search field this text is serialized and finaly posted to the
	 * search engine after search was pressed.
	 */
	protected EditText searchField;

	/**
	 * Protected city field, this text is serialized and finaly posted to the
	 * search engine after search was pressed.
	 */
	protected AutoCompleteTextView cityField;

	/**
	 * Protected object field, this text is serialized and finaly posted to the
	 * search engine after search was pressed.
	 */
	protected AutoCompleteTextView objectField;

	/**
	 * Protected street field, this text is serialized and finaly posted to the
	 * search engine after search was pressed.
	 */
	protected EditText streetField;

	/**
	 * Protected street number field, this text is serialized and finaly posted
	 * to the search engine after search was pressed.
	 */
	protected EditText streetNumberField;

	/** The locator */
	private Locator locator;

	/** The suggestors */
	private List<Suggestor> suggestors;

	/** Search is in progress */
	private boolean isSearching;

	/** Search menu item */
	private MenuItem searchMenuItem;

	/** The Search Term */
	public String searchTerm;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// On a configuration change the locator is switched off and any open suggestion drop-downs
		// are dismissed.
		locator.setStatus(false);

		for (Suggestor s : suggestors) {
			s.dismissDropDown();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isSearching = false;
		// The locator and the suggestor list exist only after onCreate, so the add methods and
		// callbacks depend on it having run.
		locator = new Locator(getActivity());
		suggestors = new ArrayList<Suggestor>();
	}

	/**
	 * Adds the locator view.
	 * 
	 * @param view
	 *            the view
	 * @param locatorActiveLabel
	 *            the locator active label
	 */
	protected final void addLocatorView(EditText view, String locatorActiveLabel) {
		locator.addEditText(view, locatorActiveLabel);
	}

	/**
	 * Adds the suggestor view.
	 * 
	 * @param v
	 *            the view
	 */
	protected final void addSuggestorView(Suggestor v) {
		suggestors.add(v);
	}

	/**
	 * Adds the suggestor view.
	 * 
	 * @param suggestListType
	 *            the suggest list type
	 * @param v
	 *            the view
	 * @param restricted
	 *            passed on to the suggestor
	 */
	protected final void addSuggestorView(int suggestListType, AutoCompleteTextView v, boolean restricted) {
		suggestors.add(new Suggestor(getActivity(), suggestListType, v, restricted));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The item is kept so onOptionsItemSelected can match it by identity.
		searchMenuItem = menu.add(R.string.searchSearchLabel);
		searchMenuItem.setIcon(android.R.drawable.ic_menu_search);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// The menu item mirrors the on-screen search button's enabled state. If the layout has
			// no such button, the item keeps its current state.
			Button searchButton = (Button) activity.findViewById(R.id.searchPhoneSearchButton);
			if (searchButton != null) {
				searchMenuItem.setEnabled(searchButton.isEnabled());
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;

		if (item == searchMenuItem) {
			search();
			consumed = true;
		}

		return consumed;
	}

	/**
	 * Checks for auto completions from server.
	 */
	protected final void checkSuggestors() {
		for (Suggestor s : suggestors) {
			s.check();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A running search keeps the locator status; otherwise the locator is turned off before
		// state is saved.
		if (!isSearching) {
			locator.setStatus(false);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		// The first resume after a search only clears the flag and keeps the fields. Any other
		// resume clears the located fields.
		if (isSearching) {
			isSearching = false;
		} else {
			locator.cleanFields();
		}
		super.onResume();
	}

	/**
	 * Removes the suggestor objects and locator views. Listener are removed,
	 * too.
	 */
	protected final void removeViews() {
		// Both add methods may be used again afterwards to register new views.
		locator.removeEditTexts();
		suggestors.clear();
	}

	/**
	 * Gets the locator.
	 * 
	 * @return the locator
	 */
	protected final Locator getLocator() {
		return locator;
	}

	/**
	 * Toggles the locator on/off.
	 */
	protected final void locate() {
		locator.toggle();
	}

	/**
	 * Marks a search as in progress.
	 */
	protected void search() {
		// Overrides must call this so onSaveInstanceState and onResume treat the fragment as
		// searching.
		isSearching = true;
	}

}
