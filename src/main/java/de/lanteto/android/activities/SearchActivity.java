package de.lanteto.android.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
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
 * Provides an abstract class for searching contacts
 * 
 */
public abstract class SearchActivity extends LantetoActivity {

    protected EditText searchField;
    protected AutoCompleteTextView cityField;
    protected EditText streetField;
    protected EditText streetNumberField;
    protected AutoCompleteTextView objectField;
    private Locator locator;
    private MenuItem searchMenuItem;
    private List<Suggestor> suggestors;
    private boolean isSearching;

    public String searchTerm;

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onConfigurationChanged(android.content.res.Configuration
     * )
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Disable locator
        locator.setStatus(false);

        // Unbind suggestors
        for (Suggestor suggestor : suggestors) {
            suggestor.dismissDropDown();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isSearching = false;

        // New locator
        locator = new Locator(this);

        // New suggestor
        suggestors = new ArrayList<Suggestor>();

    }

    /**
     * Creates generic menu items and fetch generic menu item actions.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The item is kept so onOptionsItemSelected can match it by identity.
        searchMenuItem = menu.add(R.string.searchSearchLabel);

        searchMenuItem.setIcon(android.R.drawable.ic_menu_search);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Button searchButton = (Button) findViewById(R.id.searchPhoneSearchButton);
        // Every subclass layout needs R.id.searchPhoneSearchButton. The menu item mirrors that
        // button's enabled state.
        searchMenuItem.setEnabled(searchButton.isEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        if (item == searchMenuItem) {
            // This dispatches to a subclass override of search().
            search();
            consumed = true;
        }

        return consumed;
    }

    /**
     * Handles contacted state of searchable activity and resets locator if
     * neccessary.
     */
    @Override
    protected void onResume() {
        // The flag is consumed once. The first resume after a search keeps the fields; any other
        // resume cleans the locator fields.
        if (isSearching) {
            isSearching = false;
        } else {
            // Clean fields in case we come back from outside a search (e.g.
            // maps / dialer)
            locator.cleanFields();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Saves contacted state for locator before state changes (e.g. locator
     * popup).
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save states
        if (!isSearching) {
            // Saving state while not searching switches the locator off.
            locator.setStatus(false);
        }

        super.onSaveInstanceState(outState);
    }

    // ********************************************************************
    // *** Protected Methods **********************************************
    // ********************************************************************

    /**
     * Adds edit text field to locator.
     * 
     * @param editText
     *            EditText view
     */
    protected final void addLocatorView(EditText editText, String label) {
        locator.addEditText(editText, label);
    }

    protected final void addSuggestorView(Suggestor suggestor) {
        suggestors.add(suggestor);
    }

    /**
     * Adds suggestor to given view.
     * 
     * @param suggestListType
     *            \c int Suggestor type
     * @param autoCompleteTextView
     *            AutoCompleteTextView view
     * @param findBySourceId
     *            \c boolean Specifies if results should be retrieved by source
     *            id or trade
     */
    protected final void addSuggestorView(int suggestListType,
            AutoCompleteTextView autoCompleteTextView, boolean findBySourceId) {
        suggestors.add(new Suggestor(this, suggestListType,
                autoCompleteTextView, findBySourceId));
    }

    /**
     * Checks all suggestors for changes and updates related views.
     */
    protected final void checkSuggestors() {
        for (Suggestor suggestor : suggestors) {
            suggestor.check();
        }
    }

    /**
     * Returns assigned locator.
     * 
     * @return Locator Locator object
     */
    protected final Locator getLocator() {
        return locator;
    }

    /**
     * Toggles current status of assigned locator.
     */
    protected final void locate() {
        locator.toggle();
    }

    /**
     * Removes trailing colon of given string. If string only consists of colon
     * (or is emtpy), empty string is returned. NULL is treated like empty
     * string.
     * 
     * @param string
     *            String string
     * @return String adjusted string
     */
    private String removeTrailingColon(String string) {
        // Examples: "Stadt:" gives "Stadt", ":" gives "", "Ort" is unchanged, and null gives "".
        String result = "";

        if (string == null || string.length() == 0) {
            result = "";
        } else if (string.substring(string.length() - 1).equalsIgnoreCase(":")) {
            if (string.length() > 1) {
                result = string.substring(0, string.length() - 1);
            }
        } else {
            result = string;
        }

        return result;
    }

    /**
     * Removes all registered views.
     */
    protected final void removeViews() {
        locator.removeEditTexts();
        // This removes all locator fields and suggestors at once.
        suggestors.clear();
    }

    /**
     * Marks the activity as searching.
     */
    protected void search() {
        // Overrides must call this so onResume knows a search was started.
        isSearching = true;
    }
}
