/*
 * Shows a grid of quick-search categories and lets the user pick a place for them through a
 * separate location finder. onCreate takes the parent entry, coordinates and title from the
 * launching intent's extras and builds the grid around a QuickSearchAdapter. Each grid tap calls
 * activate on that adapter. A click or printable key press in the search field first clears the
 * field and the adapter's city, street and number, then opens the finder for a result.
 * onActivityResult copies the returned location into the field and the adapter.
 */
package de.lanteto.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import de.lanteto.android.R;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.quicksearch.QuickSearchAdapter;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.views.ExtendedGridView;

/**
 * Provides a activity for the quick search.
 * 
 */
public class QuickSearchActivity extends LantetoActivity implements
        OnItemClickListener {

    // Set up the basic things
    private String location = "";
    private String streetNumber = "";
    private String street = "";
    private String city = "";
    public String searchTerm = "";
    private String iconLabel = "";
    private double latitude;
    private double longitude;
    private EditText searchField;

    private ExtendedGridView mainMenuGrid;

    private int lastSelected;
    /**
     * Read from the "parent" extra and passed to both the adapter and the finder as
     * "quickSearchParent".
     */
    private int parent;

    /**
     * Method is called, when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quicksearch);

        // Fetch parent entry
        Intent in = getIntent();
        // The launching intent must carry extras, or getExtras() returns null and this call
        // throws. A missing key reads as 0, 0.0 or null.
        parent = in.getExtras().getInt("parent");
        latitude = in.getExtras().getDouble("latitude");
        longitude = in.getExtras().getDouble("longitude");
        iconLabel = in.getExtras().getString("iconlabel");
        // Update Title
        setTitle(iconLabel);

        // Create the grid (menu)
        mainMenuGrid = (ExtendedGridView) findViewById(R.id.mainMenuGrid);
        mainMenuGrid.setAdapter(new QuickSearchAdapter(this, parent,
                mainMenuGrid));
        mainMenuGrid.setOnItemClickListener(this);

        searchField = (EditText) findViewById(R.id.where);

        // Without location services the field gets a hint asking for a city.
        if (!LocationHelper.getInstance(this).isLocationEnabled()) {
            searchField.setHint(R.string.citySearchHint);
        }

        setListeners();

        lastSelected = -1;
    }

    // Handles clicks on individual items in the quick search
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        QuickSearchAdapter QSAdapter;
        QSAdapter = (QuickSearchAdapter) mainMenuGrid.getAdapter();
        // The tapped position is passed straight to the adapter, so positions must match the
        // adapter's own item order.
        QSAdapter.activate(position);
    }

    /**
     * Use the results of the location finder activity for quick search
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

        // Only non-null data is handled, whatever the request or result code is.
        if (data != null) {
            Bundle bundle = data.getExtras();
            // A result without a "location" string empties the field but leaves the adapter's
            // city, street and number as they were.
            if (bundle.getString("location") != null) {
                location = bundle.getString("location");
                city = bundle.getString("city");
                street = bundle.getString("street");
                streetNumber = bundle.getString("streetnumber");
                searchField.setText(location);
                QuickSearchAdapter QSAdapter = (QuickSearchAdapter) mainMenuGrid
                        .getAdapter();
                // The adapter keeps city, street and number separately, because the displayed
                // location string merges them.
                QSAdapter.setSearchCity(city);
                QSAdapter.setSearchStreet(street);
                QSAdapter.setSearchStreetNumber(streetNumber);
            } else {
                searchField.setText("");
            }
        }
    }

    /**
     * Set listeners for Quick Search-Activity
     */
    public void setListeners() {
        searchField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClassName(ActivityClassNames.getPackage(),
                        "de.lanteto.android.activities.QuickSearchWhere");
                i.putExtra("searchKey", "");
                i.putExtra("quickSearchParent", parent);
                startLocateActivity(i);
            }
        });

        // Only key-down events for printing keys are consumed. Keys such as back or delete return
        // false and keep their default handling.
        searchField.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Intent i = new Intent();
                boolean consumedEvent = false;
                i.setClassName(ActivityClassNames.getPackage(),
                        "de.lanteto.android.activities.QuickSearchWhere");
                // Only printable keys open the location finder
                if (event.isPrintingKey()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The typed character is sent as "searchKey", so pressing 'b' opens the finder
                    // with "b" already entered.
                    i.putExtra("searchKey",
                            Character.toString((char) event.getUnicodeChar()));
                    i.putExtra("quickSearchParent", parent);
                    startLocateActivity(i);
                    consumedEvent = true;
                }
                return consumedEvent;
            }
        });
    }

    private void startLocateActivity(Intent intent) {
        // The field and the adapter's location are cleared first. If the finder returns no data,
        // no stale location remains.
        searchField.setText("");
        ((QuickSearchAdapter) mainMenuGrid.getAdapter()).setSearchCity("");
        ((QuickSearchAdapter) mainMenuGrid.getAdapter()).setSearchStreet("");
        ((QuickSearchAdapter) mainMenuGrid.getAdapter()).setSearchStreetNumber("");
        // Request code 1 is never checked in onActivityResult.
        startActivityForResult(intent, 1);
    }
}
