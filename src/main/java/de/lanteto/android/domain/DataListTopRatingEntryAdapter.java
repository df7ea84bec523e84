/*
 * Adapts a list of DataListItems for a top-rating list. No-result rows use their no-result view,
 * and every other item builds its top-rating view from the resource ids kept in the fields. The
 * same list instance is given to ArrayAdapter and kept here, so getView and ArrayAdapter read the
 * same items.
 */
package de.lanteto.android.domain;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class DataListTopRatingEntryAdapter extends ArrayAdapter<DataListItem> {

	private Activity activity;
	private List<DataListItem> entries;
	private int listEntryResourceId;
	private int topRatingImageResourceId;
	private int topRatingDisplayNameResourceId;
	private int topRatingStarsResourceId;
	private int topRatingCommentResourceId;
	private int topRatingAuthorResourceId;
	private int topRatingDistanceResourceId;
	
	public DataListTopRatingEntryAdapter(Activity activity, int listEntryResourceId, 
			int topRatingImageResourceId, int topRatingDisplayNameResourceId, 
			int topRatingStarsResourceId, int topRatingCommentResourceId, 
			int topRatingAuthorResourceId, int topRatingDistanceResourceId,
			List<DataListItem> entries) {
		
		// The comment resource is passed to ArrayAdapter as its text view id. ArrayAdapter's
		// default text binding is never used, because getView builds every view itself.
		super(activity, listEntryResourceId, topRatingCommentResourceId, entries);
		this.activity = activity;
		this.entries = entries;
		this.listEntryResourceId = listEntryResourceId;
		this.topRatingImageResourceId = topRatingImageResourceId;
		this.topRatingDisplayNameResourceId = topRatingDisplayNameResourceId;
		this.topRatingStarsResourceId = topRatingStarsResourceId;
		this.topRatingCommentResourceId = topRatingCommentResourceId;
		this.topRatingAuthorResourceId = topRatingAuthorResourceId;
		this.topRatingDistanceResourceId = topRatingDistanceResourceId;
	}

	@Override
	public int getItemViewType(int position) {
		// Marking every item as ignored stops the list from recycling views, so getView is
		// normally called with a null convertView.
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is returned unchanged, and positions outside the list give null.
		if (convertView == null) {
			if (position >= 0 && position < this.entries.size()) {
				DataListItem entry = this.entries.get(position);
				if (entry instanceof de.lanteto.android.domain.DataEntryListNoResultEntry)
					convertView = entry.getNoResultView(this.activity);
				else
					convertView = entry.getTopRatingView(this.activity, this.listEntryResourceId, this.topRatingImageResourceId, this.topRatingDisplayNameResourceId, this.topRatingStarsResourceId, this.topRatingCommentResourceId, this.topRatingAuthorResourceId, this.topRatingDistanceResourceId);
			}
			else {
				convertView = null;
			}
		}

		return convertView;
	}

}
