/*
 * Extends an ArrayAdapter with one extra loading row at the end while more items may exist. When
 * the list draws that row, the adapter calls updateListContent so the subclass can fetch more
 * data; after the data changes, notifyDataSetChanged asks hasMoreElements whether to keep the row.
 * Rows for real items come from the subclass's getView(int).
 */
package de.lanteto.android.activities.resultlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataListItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ExpandableListEntryAdapter extends ArrayAdapter<DataListItem> {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "ExpandableListEntryAdapter";

    private Context mContext;
    private View mPendingView = null;
    /**
     * Starts true, so even an empty list shows the loading row and triggers the first load.
     */
    private AtomicBoolean mHasMoreEntries = new AtomicBoolean(true);

    public ExpandableListEntryAdapter(final Context context, final int textViewResourceId, final List<DataListItem> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
    }

    @Override
    public final int getCount() {
        // With 20 items and more to come, the list shows 21 rows, the last being the loading row.
        return mHasMoreEntries.get() ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public final int getItemViewType(final int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public DataListItem getItem(final int position) {
        // Returns null for the loading row, which has no item behind it.
        return position == super.getCount() && mHasMoreEntries.get() ? null : super.getItem(position);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        if (position == super.getCount() && mHasMoreEntries.get()) {
            // The loading view is inflated once and reused.
            if (mPendingView == null) {
                mPendingView = createPendingView(parent);
            }
            // Called each time the loading row is drawn, so the subclass must cope with repeated
            // calls while a load is running.
            updateListContent();
            view = mPendingView;
        } else {
            // The recycled convertView is not passed on; the subclass builds the view from the
            // position alone.
            view = getView(position);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is refreshed before the list is notified, so the new row count already includes
        // or drops the loading row.
        mHasMoreEntries.set(hasMoreElements());
        super.notifyDataSetChanged();
    }

    protected abstract void updateListContent();

    protected abstract boolean hasMoreElements();

    protected abstract View getView(final int position);

    private View createPendingView(final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.extendable_list_refresh_item, parent, false);
    }
}
