/*
 * Builds rows for a suggestions list that mixes address book entries with divider items. Entry
 * rows come from the entry's DataDetailEntry standard view with a fixed background color, hidden
 * address, marker and rating parts, and a visible save button. Divider rows are the divider's own
 * view. The save button marks the item as saved, deletes a type 2 entry built from it, stores a
 * type 1 entry, optionally adds it to the contacts, shows a toast and logs a SAVE ROAItem. Only
 * entry rows are enabled for clicks.
 */
package de.lanteto.android.addressbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataListItem;
import de.lanteto.android.domain.ROAItem;
import de.lanteto.android.domain.ROAItemManager;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Preferences;

import java.util.List;
import java.util.Vector;

public class SuggestionsListEntryAdapter extends ArrayAdapter<AddressBookListItem> {
    private Lanteto mNewLanteto;
    /**
     * Holds the same list object handed to the superclass; items may be AddressBookEntry or
     * AddressBookDivider.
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
    private Vector<View> mEntryViews;
    private ROAItemManager mRoaItemManager;

    public SuggestionsListEntryAdapter(Lanteto newLanteto, int listEntryResourceId, int ratingResourceId, int text1ResourceId, int text2ResourceId,
            int text3ResourceId, int icon2ResourceId, int icon3ResourceId, List<AddressBookListItem> entries) {
        // The superclass gets the row layout and first text id, but rows are built only by
        // createView.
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

        mRoaItemManager = new ROAItemManager(mNewLanteto);
    }

    private View createView(final int position) {
        View retView = null;
        if (position >= 0 && position <= entries.size()) {
            // Items that are neither an AddressBookEntry nor an AddressBookDivider leave retView
            // null.
            if (entries.get(position) instanceof AddressBookEntry) {
                // Typed as DataListItem, which is enough for getStandardView; the listener reads
                // the full DataDetailEntry from its own new entry.
                final DataListItem entry = ((AddressBookEntry) entries.get(position)).getDataDetailEntry();
                retView = entry.getStandardView(mNewLanteto, listEntryResourceId, ratingResourceId, text1ResourceId, text2ResourceId, text3ResourceId,
                        icon2ResourceId, icon3ResourceId);
                // Each suggestion row gets the same fixed background color on its content view.
                retView.findViewById(R.id.resultListContent).setBackgroundColor(0x996F95B3);
                retView.findViewById(R.id.addressPart).setVisibility(View.GONE);
                retView.findViewById(R.id.mediaEntryMarker).setVisibility(View.GONE);
                retView.findViewById(R.id.dataListEntryRating).setVisibility(View.GONE);
                final Button saveEntryButton = (Button) retView.findViewById(R.id.saveEntryButton);
                // Non-focusable, so the row itself still receives list item clicks.
                saveEntryButton.setFocusable(false);
                saveEntryButton.setFocusableInTouchMode(false);
                saveEntryButton.setVisibility(View.VISIBLE);
                // Unlike the last-viewed list, there is no stored check here, so every entry row
                // gets a listener.
                saveEntryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).markLastViewedEntryAsSavedToContacts(
                                ((AddressBookEntry) entries.get(position)).getEntryId());
                        // A type 2 entry built from the item is passed to deleteEntry first, and
                        // only then is a further type 1 entry built and stored.
                        AddressBookEntry suggEntry = new AddressBookEntry((AddressBookEntry) entries.get(position));
                        suggEntry.setType(2);
                        AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).deleteEntry(suggEntry, false);

                        AddressBookEntry favEntry = new AddressBookEntry(suggEntry);
                        favEntry.setType(1);
                        DataDetailEntry entry = favEntry.getDataDetailEntry();
                        // updateEntry is tried first, and only when it returns false is saveEntry
                        // called with true.
                        if (!AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).updateEntry(favEntry)) {
                            AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).saveEntry(favEntry, true);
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
                        ROAItem aROAItem = new ROAItem(favEntry.getDataDetailEntry().getEntryType(), favEntry.getDataDetailEntry().getCoreId(),
                                ROAItem.RequestActivities.SAVE);
                        // Logged after storing, using the entry type and core id of the type 1
                        // entry.
                        mRoaItemManager.LogActivity(aROAItem);
                    }
                });
            } else if (entries.get(position) instanceof AddressBookDivider) {
                // Divider rows use the divider's own view and get no save button.
                retView = ((AddressBookDivider) entries.get(position)).getView();
            }
        }
        return retView;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows are not kept for recycling and
        // convertView is normally null.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A non-null convertView is returned as is, without binding the item at position.
        if (view == null) {
            if (position >= 0 && position <= entries.size()) {
                view = createView(position);
            }
        }
        return view;
    }

    public void refresh() {
        // The notification is posted to the UI thread, where adapter observers must be told of
        // changes.
        mNewLanteto.runOnUiThread(new ListUpdateHandler());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    // Enable/disable if item is clickable or not
    @Override
    public boolean isEnabled(int position) {
        // Dividers and any other non-entry items return false, so they cannot be clicked; for the
        // list [divider, entry] position 0 gives false and position 1 gives true.
        if (entries.get(position) instanceof AddressBookEntry) {
            return true;
        }
        return false;
    }

    private class ListUpdateHandler implements Runnable {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    }
}
