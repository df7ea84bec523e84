/*
 * Adapts DataListItem objects to list rows, letting each item build its own view: no-result
 * entries supply their own layout and all others are built from the layout and view ids passed at
 * construction.
 */
package de.lanteto.android.domain;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class DataListEntryAdapter extends ArrayAdapter<DataListItem> {

	private int listEntryResourceId;
	private int text1ResourceId;
	private int ratingResourceId;
	private int text2ResourceId;
	private int text3ResourceId;
	private int icon1ResourceId;
	private int icon2ResourceId;
	private int icon3ResourceId;
	private Activity activity;
	private List<DataListItem> entries;
	
	public DataListEntryAdapter(final Activity activity, int listEntryResourceId, int ratingResourceId, int text1ResourceId, int text2ResourceId, int text3ResourceId, int icon2ResourceId, int icon3ResourceId, List<DataListItem> entries) {
		// text1ResourceId is handed to ArrayAdapter as the id of its text view; the other ids are
		// kept for getStandardView.
		super(activity, listEntryResourceId, text1ResourceId, entries);

		this.activity = activity;
		this.entries = entries;
		this.listEntryResourceId = listEntryResourceId;
		this.ratingResourceId = ratingResourceId;
		this.text1ResourceId = text1ResourceId;
		this.text2ResourceId = text2ResourceId;
		this.text3ResourceId = text3ResourceId;
		this.icon1ResourceId = icon1ResourceId;
		this.icon2ResourceId = icon2ResourceId;
		this.icon3ResourceId = icon3ResourceId;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these rows and
		// getView is normally called with a null convertView.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (position >= 0 && position < entries.size()) {
				DataListItem e = entries.get(position);
				if (e instanceof DataEntryListNoResultEntry) {
					convertView = ((DataEntryListNoResultEntry)e).getNoResultView(activity);
				} else {
					convertView = e.getStandardView(activity, listEntryResourceId, ratingResourceId, text1ResourceId, text2ResourceId, text3ResourceId, icon2ResourceId, icon3ResourceId);
				}
			} else {
				// Positions outside the list yield no view.
				convertView = null;
			}
		}
		return convertView;
	}
}
