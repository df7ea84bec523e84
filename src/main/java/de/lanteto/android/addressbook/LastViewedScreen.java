/*
 * Sets up the last-viewed list on the hosting activity's screen. It loads the last-viewed entries
 * from the address book singleton, hands them to a LastViewedListEntryAdapter, and acts as the
 * list's click and long-click listener. A click opens the detail activity with the chosen entry; a
 * long click asks whether to delete the entry and, on confirm, deletes it and refreshes the list.
 * The empty-list label is shown or hidden by the entry count, both after construction and after
 * each refresh.
 */
package de.lanteto.android.addressbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Dialog;

import java.util.ArrayList;

public class LastViewedScreen implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Lanteto mNewLanteto;
    private ArrayList<AddressBookEntry> mEntries;
    private ListView mLastViewedList;
    private LastViewedListEntryAdapter mAdapter;
    private TextView mLastViewedEmptyLabel;

    public LastViewedScreen(Lanteto activity) {
        mNewLanteto = activity;
        // This list object is the one given to the adapter below, so the adapter, the click
        // handlers and the empty-label check all read the same entries.
        mEntries = AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).getLastViewed();
        mLastViewedList = (ListView) mNewLanteto.findViewById(R.id.lastViewedList);
        mLastViewedEmptyLabel = (TextView) mNewLanteto.findViewById(R.id.labelLastViewedNoEntry);
        // The raw ArrayList cast lets the AddressBookEntry list pass as a List of
        // AddressBookListItem; the email icon id fills icon2 and the website icon id fills icon3.
        mAdapter = new LastViewedListEntryAdapter(mNewLanteto, R.layout.data_list_entry, R.id.dataListEntryRating, R.id.dataListEntryText1,
                R.id.dataListEntryText2, R.id.dataListEntryText3, R.id.dataListEntryEmailIcon, R.id.dataListEntryWebsiteIcon, (ArrayList) mEntries);
        mLastViewedList.setAdapter(mAdapter);

        mLastViewedList.setOnItemClickListener(this);
        mLastViewedList.setOnItemLongClickListener(this);
        setEmptyListLabel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to size-1 are ignored, so no intent is started for them.
        if (position >= 0 && position < mEntries.size()) {
            Intent intent = new Intent();
            // The detail activity is addressed by class name in the package from
            // ActivityClassNames, and the entry travels as the "AddressBookEntry" extra.
            intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
            intent.putExtra("AddressBookEntry", mEntries.get(position));
            mNewLanteto.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < mEntries.size()) {
            showUpDeleteLastViewedEntryDialog(mEntries.get(position));
        }
        // true is returned even for ignored positions, so a long click is always consumed and no
        // normal click follows it.
        return true;
    }

    public void notifyContentChanged() {
        refreshList();
    }

    private void refreshList() {
        if (mAdapter != null) {
            // refresh only schedules notifyDataSetChanged on the UI thread, while
            // setEmptyListLabel runs at once on the current list size.
            mAdapter.refresh();
        }
        setEmptyListLabel();
    }

    private void setEmptyListLabel() {
        if (mEntries.size() == 0) {
            mLastViewedEmptyLabel.setVisibility(View.VISIBLE);
        } else {
            mLastViewedEmptyLabel.setVisibility(View.GONE);
        }
        mLastViewedEmptyLabel.invalidate();
    }

    public void setListToOrigin() {
        // Scrolls back to the first item after any header views.
        mLastViewedList.setSelectionAfterHeaderView();
    }

    private void showUpDeleteLastViewedEntryDialog(final AddressBookEntry entry) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    // After deleting, notifyContentChanged redraws the list and recomputes the
                    // empty label from mEntries.
                    AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).deleteEntry(entry, false);
                    notifyContentChanged();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                }
            }
        };

        // Title and message are the delete-entry texts, while both buttons use the clear-dialog
        // texts.
        Dialog.showQuestionalMessageDialog(R.string.LastEntriesDeleteEntryDialogTitle, R.string.LastEntriesDeleteEntryDialogMessage, R.string.LastEntriesClearDialogPositiveButton, R.string.LastEntriesClearDialogNegativeButton, mNewLanteto, dialogClickListener);
    }
}
