package de.lanteto.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import de.lanteto.android.R;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.suggest.Suggestor;
import de.lanteto.android.utils.ActivityClassNames;

import java.io.Serializable;

/**
 * Defines and draws the 'where'-part of the quick search
 */
public class QuickSearchWhere extends SearchActivity implements
        View.OnClickListener {
    // Declare all objects
    private ImageButton locateButton;
    private Button searchButton;
    private QuickSearch mSearchObject;

    private int quickSearchParent;

    private Thread backgroundThread;
    private Suggestor citySuggestor;
    private Handler backgroundHandler = new Handler();

    /**
     * Method is called, when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quicksearch_where);
        setTitle(getString(R.string.quicksearchWhereTitle));

        // The SearchObject extra is optional. If it is present, the button searches directly; if
        // not, the button returns the address to the caller.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Serializable rawSearchObject = extras
                    .getSerializable("SearchObject");
            if (rawSearchObject != null
                    && rawSearchObject instanceof QuickSearch) {
                mSearchObject = (QuickSearch) rawSearchObject;
            }
        }

        locateButton = (ImageButton) findViewById(R.id.searchBranchLocateButton);
        // The locate button is hidden and disabled when location is off, so locate() can only be
        // reached while location is enabled.
        if (LocationHelper.getInstance(this).isLocationEnabled()) {
            locateButton.setOnClickListener(this);
        } else {
            locateButton.setEnabled(false);
            locateButton.setVisibility(View.GONE);
        }

        searchButton = (Button) findViewById(R.id.searchPhoneSearchButton);
        searchButton.setOnClickListener(this);

        cityField = (AutoCompleteTextView) findViewById(R.id.city);
        // The key typed into the caller's field starts the city, with the cursor after it.
        cityField.setText(getIntent().getStringExtra("searchKey"));
        cityField.setSelection(cityField.length());
        addLocatorView(cityField, getString(R.string.locatorActiveLabel));
        streetField = (EditText) findViewById(R.id.street);
        addLocatorView(streetField, getString(R.string.locatorActiveLabel));
        streetNumberField = (EditText) findViewById(R.id.streetNumber);
        // The street number field is registered with an empty locator label.
        addLocatorView(streetNumberField, "");

        // The Suggestor is built off the UI thread. Binding it to cityField is posted through
        // backgroundHandler, which was created with the activity on the main thread, so the view
        // is only touched there.
        backgroundThread = new Thread() {
            @Override
            public void run() {
                createSuggestors();
                backgroundHandler.post(addSuggestorViews);
            }
        };
        backgroundThread.start();
    }

    private void createSuggestors() {
        citySuggestor = new Suggestor(this, SuggestListBuilder.SUGGESTLIST_CITY);
    }

    private Runnable addSuggestorViews = new Runnable() {

        public void run() {
            // citySuggestor is set before this Runnable is posted, so it is non-null here.
            citySuggestor.bindSuggestorToView(QuickSearchWhere.this, cityField,
                    false);
            addSuggestorView(citySuggestor);
        }

    };

    /**
     * Overrides onStart for the action when the activity starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        Intent in = getIntent();
        // This needs non-null extras. If the key is absent, quickSearchParent keeps 0.
        if (in.getExtras().containsKey("quickSearchParent")) {
            quickSearchParent = in.getExtras().getInt("quickSearchParent");
        }

        // The button label follows whether a SearchObject was passed in onCreate.
        if (mSearchObject != null) {
            searchButton.setText(getString(R.string.searchButtonSearch));
        } else {
            searchButton.setText(getString(R.string.searchButtonContinue));
        }

        cityField.requestFocus();
    }

    /**
     * Overrides the onClick method, and checks the clicked button, to call the
     * registered class.
     */
    public void onClick(View view) {
        if (view == searchButton) {
            if (mSearchObject != null) {
                search(mSearchObject);
            } else {
                returnToQuickSearch();
            }
        } else if (view == locateButton) {
            locate();
        }
    }

    /**
     * The menu item "search" does what the button does.
     */
    @Override
    protected void search() {
        onClick(searchButton);
    }

    /**
     * Checks, if all necessary fields are filled out
     * 
     * @return boolean value
     */
    protected boolean checkFields() {
        // Whitespace-only city text counts as empty.
        return cityField != null
                && cityField.getText().toString().trim().length() != 0;
    }

    /**
     * Calls method by Parent to update the QuickSearch AND start a search
     */
    protected void search(final QuickSearch mSearchObject) {
        // Marking the activity as searching keeps the next onResume from cleaning the locator
        // fields.
        super.search();

        boolean locationBasedSearch = false;
        String cityText = cityField.getText().toString();
        String cityHint = cityField.getHint().toString();

        // Check if we search at our current position from the quick search menu
        if (
        // we did not select cityField since locating
        (cityText.equals("") && cityHint.equals("<Aktuelle Position>"))
                // we selected cityField and text is now "<Aktuelle Position>"
                || cityText.equals("<Aktuelle Position>")) {
            locationBasedSearch = true;
        }

        QuickSearch searchToPerform = null;
        if (locationBasedSearch) {
            searchToPerform = new QuickSearch(mSearchObject.getTrade(),
                    mSearchObject.getIconLabel(),
                    mSearchObject.getParentIconLabel());
            // A location-based search drops the street, number and city and clears the cancel
            // target class name.
            searchToPerform.setIntentOnCancelClassName(null);
        } else {
            searchToPerform = new QuickSearch(mSearchObject.getTrade(),
                    mSearchObject.getIconLabel(),
                    mSearchObject.getParentIconLabel(), streetField.getText()
                            .toString(), streetNumberField.getText().toString(),
                    cityText);
        }
        searchToPerform.perform(this);
    }

    /**
     * Returns the entered location to the quick search and finishes.
     */
    public void returnToQuickSearch() {

        // This intent is only handed back through setResult; it is never started.
        Intent i = new Intent();
        i.setClassName(ActivityClassNames.getPackage(),
                "de.lanteto.android.activities.QuickSearch");
        i.putExtra("searchKey", "");

        String cityString = cityField.getText().toString();
        String streetString = streetField.getText().toString();
        String streetNumberString = streetNumberField.getText().toString();

        // Location string
        String tmp = "";
        // Check if the text "<Aktuelle Position>" (or button selected)
        if (cityString.equals("<Aktuelle Position>")) {
            i.putExtra("city", "");
            i.putExtra("street", "");
            i.putExtra("streetnumber", "");
        } else {
            // Check if we only enter "Z" in the street field
            if (streetNumberString.equals("") && streetString.matches("^[z,Z]$")) {
                tmp = tmp.concat(cityString).concat(", ").concat(streetString)
                        .trim();
            } else {
                tmp = tmp.concat(cityString).concat(", ").concat(streetString)
                        .concat(" ").concat(streetNumberString).trim();
            }
            // Check if we did not fill in a street
            if (streetString.equals("")) {
                tmp = cityString;
            }
            // Check if we did not fill in a city
            if (cityString.equals("")) {
                tmp = streetString.concat(" ").concat(streetNumberString)
                        .trim();
            }
            i.putExtra("city", cityString);
            i.putExtra("street", streetString);
            i.putExtra("streetnumber", streetNumberString);
        }
        i.putExtra("location", tmp);
        // The parent received in onStart is echoed back to the caller.
        i.putExtra("parent", quickSearchParent);
        setResult(Activity.RESULT_OK, i);
        this.finish();
    }
}
