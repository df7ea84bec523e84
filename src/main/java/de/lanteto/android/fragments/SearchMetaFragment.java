/*
 * Search form fragment that runs either a meta search or a people search from one layout.
 * onCreateView binds the fields and registers the locator fields and four suggestors with the base
 * class. onStart reads the activity's intent extras to choose which query fields to show and to
 * refill the query. search() turns the form into a MetaSearch, PhoneNumberSearch or PeopleSearch,
 * and intercepts a few special query texts instead of searching. The last meta query is kept in
 * mObjectText and restored when the fragment starts or resumes again.
 */
package de.lanteto.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.PeopleSearch;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.suggest.Suggestor;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.LantetoLog;

public class SearchMetaFragment extends BaseSearchFragment implements View.OnClickListener {

	/* private fields */
	private boolean mIsPeopleSearch = false;
	/**
	 * Looked up by the same view id as objectField, so both refer to the one query widget.
	 */
	private EditText mWhatSearchMeta;
	private Button mSearchButton;
	private ImageButton mLocateButton;

	private AutoCompleteTextView mFirstnameField;
	private AutoCompleteTextView mLastnameField;

	/**
	 * Last submitted meta query; it is empty until search() runs and takes precedence over the
	 * intent's searchKey when refilling.
	 */
	private String mObjectText;

	/* The suggestors */

	private Suggestor mFirstnameSuggestor;
	private Suggestor mLastnameSuggestor;
	private Suggestor mBranchSuggestor;
	private Suggestor mCitySuggestor;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* set all the default stuff */

		View search = inflater.inflate(R.layout.search_meta, container, false);
		mSearchButton = (Button) search.findViewById(R.id.searchPhoneSearchButton);
		mSearchButton.setOnClickListener(this);
		mSearchButton.setText(R.string.searchSearchLabel);

		/* bind all the fields to class-attributes */

		// first lets do the location fields
		cityField = (AutoCompleteTextView) search.findViewById(R.id.city);
		streetField = (EditText) search.findViewById(R.id.street);
		streetNumberField = (EditText) search.findViewById(R.id.streetNumber);

		// When location is disabled the locate button is removed from the layout and never gets a
		// click listener, so locate() cannot be reached through it.
		mLocateButton = (ImageButton) search.findViewById(R.id.searchBranchLocateButton);
		LocationHelper locator = LocationHelper.getInstance(getActivity());
		if (locator.isLocationEnabled()) {
			mLocateButton.setOnClickListener(this);
		} else {
			mLocateButton.setEnabled(false);
			mLocateButton.setVisibility(View.GONE);
		}

		objectField = (AutoCompleteTextView) search.findViewById(R.id.whatSearchMeta);
		mObjectText = "";

		mFirstnameField = (AutoCompleteTextView) search.findViewById(R.id.firstName);
		mLastnameField = (AutoCompleteTextView) search.findViewById(R.id.surName);

		/* location stuff */
		addLocatorView(cityField, getString(R.string.locatorActiveLabel));
		addLocatorView(streetField, getString(R.string.locatorActiveLabel));
		// The street number is tied to the locator with an empty label instead of the
		// active-location label.
		addLocatorView(streetNumberField, "");

		/* suggestlists */
		mBranchSuggestor = new Suggestor(getActivity(), SuggestListBuilder.SUGGESTLIST_BRANCH);
		mBranchSuggestor.bindSuggestorToView(getActivity(), objectField, false);
		// Registering with the base class lets it check these suggestors and dismiss their
		// dropdowns on a configuration change.
		addSuggestorView(mBranchSuggestor);

		mCitySuggestor = new Suggestor(getActivity(), SuggestListBuilder.SUGGESTLIST_CITY);
		mCitySuggestor.bindSuggestorToView(getActivity(), cityField, false);
		addSuggestorView(mCitySuggestor);

		// suggestors for firstname and lastname
		mFirstnameSuggestor = new Suggestor(getActivity(), SuggestListBuilder.SUGGESTLIST_FIRSTNAME);
		mFirstnameSuggestor.bindSuggestorToView(getActivity(), mFirstnameField, false);
		addSuggestorView(mFirstnameSuggestor);

		mLastnameSuggestor = new Suggestor(getActivity(), SuggestListBuilder.SUGGESTLIST_SURNAME);
		mLastnameSuggestor.bindSuggestorToView(getActivity(), mLastnameField, false);
		addSuggestorView(mLastnameSuggestor);

		mWhatSearchMeta = (EditText) search.findViewById(R.id.whatSearchMeta);

		return search;
	}

	@Override
	public void onStart() {
		super.onStart();

		/* check if there is saved data and a intent */
		Intent it = getActivity().getIntent();

		String searchKey = null;

		if (it != null && it.getExtras() != null) {
			Bundle bu = it.getExtras();

			searchKey = bu.getString("searchKey");
			mIsPeopleSearch = bu.getBoolean("isPeopleSearch");
		}

		// People mode hides the single query field and shows first and last name; meta mode does
		// the reverse.
		if (mIsPeopleSearch) {
			// show the firstname lastname fields
			objectField.setVisibility(View.GONE);
			mFirstnameField.setVisibility(View.VISIBLE);
			mLastnameField.setVisibility(View.VISIBLE);
		} else {
			// show the searchfield
			objectField.setVisibility(View.VISIBLE);
			mFirstnameField.setVisibility(View.GONE);
			mLastnameField.setVisibility(View.GONE);

		}

		// For example, after a search for bank mObjectText holds bank, so a searchKey extra of atm
		// is ignored on restart.
		if (mObjectText.length() > 0) {
			mWhatSearchMeta.setText(mObjectText);
		} else if (searchKey != null && searchKey.length() > 0) {
			mWhatSearchMeta.setText(searchKey);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs after super.onResume, where the base either clears the searching flag or cleans the
		// locator fields, and then puts the last query back.
		if (mObjectText.length() > 0) {
			objectField.setText(mObjectText);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mSearchButton) {
			search();
		}
		if (v == mLocateButton) {
			locate();
		}
	}

	/** Checks whether the text has more than three characters, all digits or phone number punctuation. */
	public static boolean isPhoneNumber(String number) {
		boolean strNumber = false;
		number = number.trim();

		// At least four characters are needed: "110" gives false, "+49 (30) 123" gives true, and
		// "12a4" gives false at the letter.
		if (number.length() > 3) {
			for (int i = 0; i < number.length(); i++) {
				char c = number.charAt(i);
				if (!Character.isDigit(c) && c != '+' && c != '-' && c != '(' && c != ')' && c != ' ' && c != '.') {
					return strNumber;
				}
			}
			strNumber = true;
		}
		return strNumber;
	}

	/**
	 * Does the search tasks.
	 * 
	 * Overwrites some functions.
	 */
	@Override
	protected void search() {
		// Marks the search as in progress first, so the base onSaveInstanceState leaves the
		// locator status alone and onResume skips cleaning its fields on return.
		super.search();

		/* if dummy entry the search should not be performed */
		if (objectField.getText().toString().matches("^([z,Z])([0-9]+)$")) {

			// A query such as z123 or Z7 skips searching and opens that entry directly.
			showDummyEntry(objectField.getText().toString());
		} else if (objectField.getText().toString().equalsIgnoreCase("#enablelog#")) {
			// The text #enablelog# in any case switches logging on instead of searching; #debug#
			// likewise turns on debug mode.
			LantetoLog.getInstance().enableLog();
		} else if (objectField.getText().toString().equalsIgnoreCase("#debug#")) {
			Lanteto.setDebugMode(true);
		} else {
			boolean isPosSearch = false;

			String cityText = cityField.getText().toString();
			String cityTextHint = cityField.getHint().toString();

			// A position search applies when the city is empty but its hint shows the placeholder,
			// or when the placeholder text itself was left in the field.
			if ((cityText.equals("") && cityTextHint.equals("<Aktuelle Position>"))
					|| cityText.equals("<Aktuelle Position>")) {
				isPosSearch = true;
			}

			if (!mIsPeopleSearch) {
				mObjectText = objectField.getText().toString();

				if (isPosSearch) {
					// In a position search, a phone-like query goes to PhoneNumberSearch and
					// anything else to a MetaSearch around the current position.
					if (isPhoneNumber(mObjectText)) {
						new PhoneNumberSearch(mObjectText, true).perform(getActivity());
					} else {
						new MetaSearch(mObjectText).perform(getActivity());
					}
				} else {
					new MetaSearch(mObjectText, streetField.getText().toString(), streetNumberField.getText()
							.toString(), cityText).perform(getActivity());
				}

			} else {
				PeopleSearch search;
				// A people search uses only the names for a position search and adds the address
				// fields otherwise; in both cases mObjectText stays untouched.
				if (isPosSearch) {
					search = new PeopleSearch(mFirstnameField.getText().toString(), mLastnameField.getText().toString());
				} else {
					search = new PeopleSearch(mFirstnameField.getText().toString(), mLastnameField.getText().toString(),
							streetField.getText().toString(), streetNumberField.getText().toString(), cityText);
				}
				search.perform(getActivity());
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the detail view for a dummy entry.
	 * 
	 * @param detailId
	 *            the entry id, sent upper-cased
	 */
	private void showDummyEntry(String detailId) {

		Intent detailActivity = new Intent();
		detailActivity.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
		// The id is upper-cased, so z123 opens entry Z123; the detail activity is addressed by
		// class name in the package from ActivityClassNames.
		detailActivity.putExtra("coreId", detailId.toUpperCase());
		startActivity(detailActivity);
	}

}
