package de.lanteto.android.quicksearch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.ServiceNumberSearch;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.views.ExtendedGridView;

import java.util.ArrayList;

public class QuickSearchAdapter extends BaseAdapter {

	private static final String LOG_TAG = "QuickSearchAdapter";

	private ArrayList<IconItem> mItems;
	private Activity mActivity;

	// address data used for the search location
	private String mStreet = "";
	private String mStreetNumber = "";
	private String mCity = "";

	private ArrayList<RelativeLayout> mLayoutArray = new ArrayList<RelativeLayout>();

	/** Screen width used to size the grid cells */
	private int mScreenWidth;

	// the item grid this adapter is for
	private ExtendedGridView mMainMenuGrid;

	/**
	 * Default constructor
	 * 
	 * @param activity
	 *            The activity containing the grid item is initialized
	 */
	public QuickSearchAdapter(Activity activity, int parent,
			ExtendedGridView mainMenuGrid) {
		// Store
		mActivity = activity;
		mMainMenuGrid = mainMenuGrid;
		// Get configration
		mItems = QuickSearchApplicationBuilder.getIconManagerSingleton(
				mActivity.getApplicationContext()).getIconsByParentId(parent);
		// Store width
		mScreenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		constructIconsAndLabels();
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	public final int getCount() {
		return mItems.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(int position) {
		Integer iconID = null;
		if (mItems != null) {
			IconItem item = mItems.get(position);
			iconID = item.mIconId;
		}
		return iconID;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		long itemID = 0;
		if (mItems != null) {
			IconItem item = mItems.get(position);
			itemID = item.mIconId;
		}
		return itemID;
	}

	/**
	 * creates icons for all list entries and binds them to the layout views
	 */
	public final void constructIconsAndLabels() {
		ImageView icon;
		TextView label;
		mLayoutArray.clear();
		for (int i = 0; i < mItems.size(); i++) {
			IconItem iconItem = mItems.get(i);

			// get a quicksearch-item, apply our configured layout
			RelativeLayout mainMenuItem = (RelativeLayout) View.inflate(
					mActivity, de.lanteto.android.R.layout.quicksearch_item,
					null);
			mainMenuItem.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth
					/ mMainMenuGrid.getNumCols(), mScreenWidth
					/ mMainMenuGrid.getNumCols()));

			// add widgets from our layout
			icon = (ImageView) mainMenuItem
					.findViewById(de.lanteto.android.R.id.icon);
			QuickSearchApplicationBuilder.getIconManagerSingleton(
					mActivity.getApplicationContext()).setBitmap(iconItem, icon);

			// attach label
			label = (TextView) mainMenuItem
					.findViewById(de.lanteto.android.R.id.label);
			label.setText(iconItem.mIconLabel);
			label.setTextSize(11.5f);

			mLayoutArray.add(mainMenuItem);
		}
	}

	/**
	 * @see android.widget.Adapter#getView(int,android.view.View,
	 *      android.view.ViewGroup)
	 */
	public final View getView(int position, View convertView,
			ViewGroup parentViewGroup) {
		// return linear layout representation for particular position
		return mLayoutArray.get(position);
	}

	/**
	 * performs the action of the icon at the given position
	 */
	public final void activate(int position) {
		// the item the user clicked on
		IconItem iconItem = mItems.get(position);

		if (iconItem.mSearchTerm == null) {
			if (iconItem.mIconLabel.toUpperCase().startsWith("PERSONEN")) {
				startPeopleSearchActivity();
			} else {
				Intent i = new Intent();
				i.setClassName(ActivityClassNames.getPackage(),
						"de.lanteto.android.activities.QuickSearchActivity");
				i.putExtra("parent", iconItem.mIconId);		
				i.putExtra("iconlabel", iconItem.mIconLabel);
				mActivity.startActivity(i);
			}
		} else if(iconItem.mIconParentId==1100){
			new ServiceNumberSearch(iconItem.mSearchTerm,
					iconItem.mIconLabel,iconItem.mParentIconLabel).perform(mActivity);
			
		}else { 
			// create quicksearch object and perform the search
			QuickSearch qs = null;
			if (mCity.length() > 0 || mStreet.length() > 0) {
				// with new location data
				qs = new QuickSearch(iconItem.mSearchTerm,
						iconItem.mIconLabel,iconItem.mParentIconLabel, mStreet, mStreetNumber, mCity);
			} else {
				// without location data
				qs = new QuickSearch(iconItem.mSearchTerm,
						iconItem.mIconLabel,iconItem.mParentIconLabel);
			}
			qs.perform(mActivity);
		}
	}

	/**
	 * starts the SearchMeta activity if people search is activated.
	 * People search is done by providing an empty search key to trigger
	 * the search meta activity in "people mode".
	 */
	private void startPeopleSearchActivity() {
		Intent i = new Intent();
		i.setClassName(ActivityClassNames.getPackage(),
				"de.lanteto.android.activities.SearchMeta");
		i.putExtra("searchKey", "");
		i.putExtra("isPeopleSearch", true);
		mActivity.startActivity(i);
	}

	/**
	 * updating saved values for search location street
	 */
	public final void setSearchStreet(String street) {
		mStreet = street;
	}

	/**
	 * updating saved values for search location street number
	 */
	public final void setSearchStreetNumber(String number) {
		mStreetNumber = number;
	}

	/**
	 * updating saved values for search location street city or zip
	 */
	public final void setSearchCity(String city) {
		mCity = city;
	}

	/**
	 * taking over the saved search location of another adapter
	 */
	public final void setSearchPlace(QuickSearchAdapter other) {
		mStreet = other.mStreet;
		mStreetNumber = other.mStreetNumber;
		mCity = other.mCity;
	}
}
