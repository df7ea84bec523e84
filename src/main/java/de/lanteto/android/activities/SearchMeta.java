package de.lanteto.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * Provides a activity for searching all entries in the KT database.
 * 
 */
public class SearchMeta extends SearchActivity implements View.OnClickListener {

    private ImageButton mLocateButton;
    private Button mSearchButton;

    private AutoCompleteTextView mFirstnameField;
    private AutoCompleteTextView mLastnameField;

    private Suggestor mBranchSuggestor;
    private Suggestor mCitySuggestor;
    private Suggestor mFirstnameSuggestor;
    private Suggestor mLastnameSuggestor;

    private boolean mIsPeopleSearch = false;
    private String mObjectText;

    /**
     * Method is called, when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decorate the window
        setContentView(R.layout.search_meta);
        setTitle(getString(R.string.searchMetaTitle));

        // Create button handler
        mSearchButton = (Button) findViewById(R.id.searchPhoneSearchButton);
        mSearchButton.setOnClickListener(this);
        mSearchButton.setText(R.string.searchSearchLabel);

        // These inherited fields must be found before they are registered with the locator below.
        cityField = (AutoCompleteTextView) findViewById(R.id.city);
        streetField = (EditText) findViewById(R.id.street);
        streetNumberField = (EditText) findViewById(R.id.streetNumber);

        mLocateButton = (ImageButton) findViewById(R.id.searchBranchLocateButton);
        if (LocationHelper.getInstance(this).isLocationEnabled()) {
            mLocateButton.setOnClickListener(this);
        } else {
            mLocateButton.setEnabled(false);
            mLocateButton.setVisibility(View.GONE);
        }

        objectField = (AutoCompleteTextView) findViewById(R.id.whatSearchMeta);
        mObjectText = "";

        mFirstnameField = (AutoCompleteTextView) findViewById(R.id.firstName);
        mLastnameField = (AutoCompleteTextView) findViewById(R.id.surName);

        addLocatorView(cityField, getString(R.string.locatorActiveLabel));
        addLocatorView(streetField, getString(R.string.locatorActiveLabel));
        addLocatorView(streetNumberField, "");

        // Create suggestors and associate them with the related text fields
        mBranchSuggestor = new Suggestor(this, SuggestListBuilder.SUGGESTLIST_BRANCH);
        // Here the suggestors are created and bound on the UI thread during onCreate.
        mBranchSuggestor
                .bindSuggestorToView(this, objectField, false);
        addSuggestorView(mBranchSuggestor);

        mCitySuggestor = new Suggestor(this, SuggestListBuilder.SUGGESTLIST_CITY);
        mCitySuggestor.bindSuggestorToView(this, cityField, false);
        addSuggestorView(mCitySuggestor);

        mFirstnameSuggestor = new Suggestor(this,
                SuggestListBuilder.SUGGESTLIST_FIRSTNAME);
        mFirstnameSuggestor.bindSuggestorToView(this, mFirstnameField, false);
        addSuggestorView(mFirstnameSuggestor);

        mLastnameSuggestor = new Suggestor(this, SuggestListBuilder.SUGGESTLIST_SURNAME);
        mLastnameSuggestor.bindSuggestorToView(this, mLastnameField, false);
        addSuggestorView(mLastnameSuggestor);
    }

    /**
     * Overrides onStart for the action when starting the activity.
     */
    @Override
    public void onStart() {
        super.onStart();

        // get search text out of bundle
        Intent in = getIntent();
        // This needs non-null extras. searchKey may be absent and then reads null.
        String searchText = in.getExtras().getString("searchKey");

        // Decorates the GUI based on search mode
        mIsPeopleSearch = in.getExtras().getBoolean("isPeopleSearch");

        if (mIsPeopleSearch) {
            // people search
            objectField.setVisibility(View.GONE);
            mFirstnameField.setVisibility(View.VISIBLE);
            mLastnameField.setVisibility(View.VISIBLE);
        } else {
            // meta search
            objectField.setVisibility(View.VISIBLE);
            mFirstnameField.setVisibility(View.GONE);
            mLastnameField.setVisibility(View.GONE);
        }

        // fill the search field if it is opened by the search
        EditText searchField = (EditText) findViewById(R.id.whatSearchMeta);
        // mObjectText is only set by search(). It takes precedence over searchKey, so text from an
        // earlier search survives a return to this screen. searchKey is used only when non-empty.
        if (mObjectText.length() > 0) { // Preferred way to
                                                // keep text alive in
                                                // case
                                                // textField vanishes
            searchField.setText(mObjectText);
        } else if (searchText != null) {
            if (searchText.length() > 0) {
                searchField.setText(searchText);
            }
        }
    } // end onStart

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * (non-Javadoc)
     * 
     * @see de.lanteto.android.activities.LantetoActivity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        // Restores the last meta search text after resume.
        if (mObjectText.length() > 0) { // Preferred way to
                                                // keep text alive in
                                                // case
                                                // textField vanishes
            objectField.setText(mObjectText);
        }
    }

    /**
     * Overrides the onClick method, and checks the clicked button, to call the
     * registered class.
     */
    public void onClick(View v) {
        if (v == mSearchButton) {
            search();
        }
        if (v == mLocateButton) {
            locate();
        }
    }

    /**
     * Checks if the input parameter is a phone number or not
     * 
     * @param s
     *            String holding string to check
     * @return true in case of a phone numer, false otherwise
     */
    public static boolean isPhoneNumber(String s) {
        // s must be non-null. After trimming it must be longer than 3 characters and contain only
        // digits, '+', '-', '(', ')', space or '.'. For example, "0221 123" and "+49 (0)221-12.34"
        // pass, while "112" fails on length.
        boolean result = false;

        s = s.trim();

        if (s.length() > 3) {
            result = true;

            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // Character.isDigit also accepts non-ASCII digits.
                if (!Character.isDigit(c) && c != '+' && c != '-' && c != '('
                        && c != ')' && c != ' ' && c != '.') {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void search() {
        super.search();

        // The pattern matches "z", "Z" or "," followed by digits, e.g. "z123", which opens the
        // detail screen with coreId "Z123".
        if (objectField.getText().toString().matches("^([z,Z])([0-9]+)$")) {
            showDummyEntry(objectField.getText().toString());
        } else if (objectField.getText().toString()
                .equalsIgnoreCase("#enablelog#")) {
            LantetoLog.getInstance().enableLog();
        } else if (objectField.getText().toString().equalsIgnoreCase("#debug#")) {
            Lanteto.setDebugMode(true);
        } else {

            boolean locationBasedSearch = false;
            String cityString = cityField.getText().toString();
            String cityHint = cityField.getHint().toString();

            // Check if we search at our current position from the quick search
            // menu
            if (
            // we did not select cityField since locating
            (cityString.equals("") && cityHint.equals("<Aktuelle Position>"))
                    // we selected cityField and text is now
                    // "<Aktuelle Position>"
                    || cityString.equals("<Aktuelle Position>")) {
                locationBasedSearch = true;
            }

            if (!mIsPeopleSearch) {
                // meta search:
                mObjectText = objectField.getText().toString();
                if (locationBasedSearch) {
                    // start meta phone number search if phone number is
                    // inserted, if not start meta location search
                    if (isPhoneNumber(mObjectText) == true) {
                        new PhoneNumberSearch(mObjectText, true).perform(this);
                    } else {
                        new MetaSearch(mObjectText).perform(this);
                    }
                } else {
                    new MetaSearch(mObjectText, streetField.getText()
                            .toString(), streetNumberField.getText().toString(),
                            cityString).perform(this);
                }
            } else {
                // people search:
                PeopleSearch peopleSearchToPerform;
                if (locationBasedSearch) {
                    // A location-based people search drops street, number and city.
                    peopleSearchToPerform = new PeopleSearch(mFirstnameField
                            .getText().toString(), mLastnameField.getText()
                            .toString());
                } else {
                    peopleSearchToPerform = new PeopleSearch(mFirstnameField
                            .getText().toString(), mLastnameField.getText()
                            .toString(), streetField.getText().toString(),
                            streetNumberField.getText().toString(), cityString);
                }
                peopleSearchToPerform.perform(this);
            }
        }
    }

    /**
     * 
     * Use the results of the location finder activity
     * 
     * @param requestCode
     *            int, code for context of request
     * @param resultCode
     *            int, code for result
     * @param data
     *            Intent, result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDummyEntry(String coreid) {
        Intent i = new Intent();
        i.setClassName(ActivityClassNames.getPackage(),
                "de.lanteto.android.activities.detail.DetailActivity");
        // The id is upper-cased, so "z12" becomes "Z12".
        i.putExtra("coreId", coreid.toUpperCase());
        startActivity(i);
    }
}
