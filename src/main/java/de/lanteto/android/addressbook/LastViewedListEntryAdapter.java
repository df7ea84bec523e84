/*
 * Turns a list of last-viewed address book entries into list rows, building each row from the
 * entry's DataDetailEntry standard view and then adjusting it. Each row gets a category and city
 * label, hides its address, marker and rating parts, and has a save button. Tapping save marks the
 * last-viewed entry as saved and stores a type 1 entry built from it. Depending on the
 * saveEntriesToContacts preference it also adds the entry to the contacts, then shows a toast and
 * logs a SAVE ROAItem. refresh posts notifyDataSetChanged to the UI thread, so callers on other
 * threads can trigger a redraw.
 */
package de.lanteto.android.addressbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.ROAItem;
import de.lanteto.android.domain.ROAItemManager;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Preferences;

import java.util.List;

public class LastViewedListEntryAdapter extends ArrayAdapter<AddressBookListItem> {
    private Lanteto mNewLanteto;
    /**
     * Holds the same list object handed to the ArrayAdapter superclass, so the items read here and
     * the count kept by the superclass agree as long as the list is changed in place.
     */
    private List<? extends AddressBookListItem> entries = null;
    private int listEntryResourceId = 0;
    private int ratingResourceId = 0;
    private int text1ResourceId = 0;
    private int text2ResourceId = 0;
    private int text3ResourceId = 0;
    private int icon1ResourceId = 0;
    private int icon2ResourceId = 0;
    private int icon3ResourceId = 0;

    private View[] mEntryViews;
    private ROAItemManager mRoaItemManager;

    public LastViewedListEntryAdapter(Lanteto newLanteto, int listEntryResourceId, int ratingResourceId, int text1ResourceId, int text2ResourceId,
            int text3ResourceId, int icon2ResourceId, int icon3ResourceId, List<AddressBookListItem> entries) {
        // The superclass gets the row layout and the first text id, but getView is overridden
        // without calling super, so its own inflation is never used.
        super(newLanteto, listEntryResourceId, text1ResourceId, entries);
        this.mNewLanteto = newLanteto;

        this.entries = entries;
        this.listEntryResourceId = listEntryResourceId;
        this.ratingResourceId = ratingResourceId;
        this.text1ResourceId = text1ResourceId;
        this.text2ResourceId = text2ResourceId;
        this.text3ResourceId = text3ResourceId;
        this.icon1ResourceId = icon1ResourceId;
        this.icon2ResourceId = icon2ResourceId;
        this.icon3ResourceId = icon3ResourceId;

        // One ROAItemManager per adapter, shared by every save listener this adapter creates.
        mRoaItemManager = new ROAItemManager(mNewLanteto);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the ListView keeps none of these rows
        // for recycling and getView normally receives a null convertView.
        return -1;
    }

    private View createView(final int position) {
        View retView = null;
        if (position >= 0 && position <= entries.size()) {

            // Every item is taken to be an AddressBookEntry; any other AddressBookListItem here
            // would fail this cast with a ClassCastException.
            final DataDetailEntry entry = ((AddressBookEntry) entries.get(position)).getDataDetailEntry();
            // The entry builds its own standard row from the given ids; the rest of this method
            // only changes texts, visibility and the save button of that row.
            retView = entry.getStandardView(mNewLanteto, listEntryResourceId, ratingResourceId, text1ResourceId, text2ResourceId, text3ResourceId,
                    icon2ResourceId, icon3ResourceId);

            // put business category and city to the label layout:
            final String branchName = entry.getCategory();
            String cityName = null;
            // Blank cities count as missing: category "Bakery" with city "  " gives "Bakery",
            // while city " Berlin " gives "Bakery in Berlin".
            if (entry.getCity() != null && entry.getCity().trim().length() > 0)
                cityName = entry.getCity().trim();
            // If both category and city are missing, the label keeps the text the standard view
            // gave it, yet it is still made visible below.
            if (branchName != null && cityName != null)
                ((TextView) retView.findViewById(R.id.branch)).setText(branchName + " in " + cityName);
            else if (branchName != null)
                ((TextView) retView.findViewById(R.id.branch)).setText(branchName);
            else if (cityName != null)
                ((TextView) retView.findViewById(R.id.branch)).setText("in " + cityName);

            retView.findViewById(R.id.branch).setVisibility(View.VISIBLE);
            // no addressPart:
            retView.findViewById(R.id.addressPart).setVisibility(View.GONE);

            retView.findViewById(R.id.mediaEntryMarker).setVisibility(View.GONE);
            retView.findViewById(R.id.dataListEntryRating).setVisibility(View.GONE);
            final Button saveEntryButton = (Button) retView.findViewById(R.id.saveEntryButton);
            // A focusable child would take clicks away from the ListView row, so the button is
            // made non-focusable and the row keeps receiving item clicks.
            saveEntryButton.setFocusable(false);
            saveEntryButton.setFocusableInTouchMode(false);
            saveEntryButton.setVisibility(View.VISIBLE);
            // A stored value of 1 means the entry was already saved, so the button stays hidden
            // and gets no listener.
            if (((AddressBookEntry) entries.get(position)).getStored() == 1) {
                // disable save button if entry has already been saved
                saveEntryButton.setVisibility(View.GONE);
            } else {
                saveEntryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // position is captured as a final value, so the listener reads whatever
                        // item sits at that index when clicked.
                        AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).markLastViewedEntryAsSavedToContacts(
                                ((AddressBookEntry) entries.get(position)).getEntryId());
                        // A new AddressBookEntry is built from the clicked item and typed 1 before
                        // storing, rather than changing the item in the list itself.
                        AddressBookEntry suggEntry = new AddressBookEntry((AddressBookEntry) entries.get(position));
                        suggEntry.setType(1);
                        // Taken from the type 1 entry before it is stored; this is the value
                        // handed to addToContacts below.
                        DataDetailEntry entry = suggEntry.getDataDetailEntry();
                        // updateEntry is tried first, and only when it returns false is saveEntry
                        // called with true.
                        if (!AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).updateEntry(suggEntry)) {
                            AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).saveEntry(suggEntry, true);
                        }
                        // The preference defaults to true, so unless it was switched off the entry
                        // also goes to the contacts and the matching toast is shown.
                        if (Preferences.getInstance(mNewLanteto).getBoolean("saveEntriesToContacts", true)) {
                            AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).addToContacts(entry);
                            Dialog.showShortToast(mNewLanteto, mNewLanteto.getString(R.string.AddressBookEntrySavedAdditionallyToContacts));
                        } else {
                            Dialog.showShortToast(mNewLanteto, mNewLanteto.getString(R.string.AddressBookEntrySavedNormal));
                        }

                        //TRACK ACTIVITY - SAVE
                        ROAItem aROAItem = new ROAItem(suggEntry.getDataDetailEntry().getEntryType(), suggEntry.getDataDetailEntry().getCoreId(),
                                ROAItem.RequestActivities.SAVE);
                        // Logged after storing, using the entry type and core id of the type 1
                        // entry.
                        mRoaItemManager.LogActivity(aROAItem);
                    }
                });
            }

        }

        return retView;
    }

    /**
     * Hides the save button of each row whose entry id equals the given id; mEntryViews is indexed
     * by list position and must hold a view for every index of entries before this runs.
     */
    private void disableSaveButtons(String saveButtonEntryId) {
        for (int i = 0; i < entries.size(); i++) {
            if (((AddressBookEntry) entries.get(i)).getEntryId().equals(saveButtonEntryId)) {
                mEntryViews[i].findViewById(R.id.saveEntryButton).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A non-null convertView is returned unchanged, without binding the item at position to
        // it.
        if (view == null) {
            if (position >= 0 && position <= entries.size()) {
                view = createView(position);
            }
        }

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // false makes the ListView ask isEnabled for each position instead of treating every row
        // as clickable.
        return false;
    }

    public void refresh() {
        // Adapter observers must be told of data changes on the UI thread, so the call is handed
        // over through runOnUiThread.
        mNewLanteto.runOnUiThread(new ListUpdateHandler());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Wraps notifyDataSetChanged in a Runnable so refresh can post it.
     */
    private class ListUpdateHandler implements Runnable {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    }
}
