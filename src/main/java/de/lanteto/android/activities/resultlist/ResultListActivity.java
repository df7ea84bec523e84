/*
 * Hosts the results of one search as two lists on one screen and switches between them on each
 * sort button press. The search and the SearchResultActivity come from the intent extras; the
 * standard list is built at once, and the second list only on the first sort press, with the sort
 * mode of the standard list's last result. mCurrentListStatus records which list is visible, and
 * it decides whose map data is handed to MapContent when the map tab is pressed. Both lists report
 * map tab state back through enableMapTab.
 */
package de.lanteto.android.activities.resultlist;

import android.os.Bundle;
import android.view.View;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.activities.SearchResultActivity;
import de.lanteto.android.domain.MapContent;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.PeopleSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.RestaurantTipSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.ServiceNumberSearch;

import java.io.Serializable;

public class ResultListActivity extends LantetoActivity implements SortButtonListener, SearchResultActivity.OnMapTabPressedListener
{
	private static final String LOG_TAG = "ResultListActivity";
	
	/**
	 * Which of the two lists is currently visible.
	 */
	private static final int STATUS_STANDARD_SORTED = 0;
	private static final int STATUS_WKB_SORTED = 1;
	
	private ResultListStandard mStandardResultList;
	private ResultListWkb mWkbResultList;
	private SearchResultActivity mSearchResultActivity;
	private Search mSearchObject;
	private int mCurrentListStatus;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_list);
		
		Bundle extras = getIntent().getExtras();
		
		hideTitleBar();
		
		// Every branch assigns the same field; the final plain cast covers any other Search type.
		Serializable mRawSearchObject = extras.getSerializable("SearchObject");
		if (mRawSearchObject instanceof RestaurantTipSearch) {
			mSearchObject = (RestaurantTipSearch)mRawSearchObject;
		} else if (mRawSearchObject instanceof QuickSearch) {
			mSearchObject = (QuickSearch)mRawSearchObject;
		} else if (mRawSearchObject instanceof MetaSearch) {
			mSearchObject = (MetaSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof PeopleSearch) {
			mSearchObject = (PeopleSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof ServiceNumberSearch) {
			mSearchObject = (ServiceNumberSearch) mRawSearchObject;
		} else {
			mSearchObject = (Search)mRawSearchObject;
		}
		
		// For this list provider the search result activity is obligatory
		mSearchResultActivity = (SearchResultActivity)extras.getSerializable("SearchResultActivity");
		// From here on, map tab presses reach onMapTabPressed.
		mSearchResultActivity.setOnMapTabPressedListener(this);
		
		// Starts with sort mode 0, which updateTitle shows as the alphabetical sort.
		mStandardResultList = new ResultListStandard(this, mSearchObject, 0, 5);
		mStandardResultList.setSortButtonListener(this);
		
		mCurrentListStatus = STATUS_STANDARD_SORTED;
	}
	
	public final void setDetailEntryWasOpenendDuringSession()
	{
		mSearchResultActivity.setDetailEntryWasOpenendDuringSession();
	}
	
	@Override
	public void onSortButtonPressed(int lastSortMode) {
		changeList(lastSortMode);
	}
	
	/**
	 * Each press flips the visible list: standard to second list, and back again. The second list
	 * is created once and then reused, so a later sort mode does not rebuild it.
	 */
	private void changeList(int lastSortMode) {
		if (mCurrentListStatus == STATUS_STANDARD_SORTED)
		{
			mStandardResultList.setVisibility(View.GONE);							
			if (mWkbResultList == null) {
				initWkbList(lastSortMode);
			}
			mWkbResultList.setVisibility(View.VISIBLE);
			// The map tab follows the list just made visible, not the one hidden.
			mWkbResultList.determineMapTabEnabled();

			mCurrentListStatus = STATUS_WKB_SORTED;
		} else if (mCurrentListStatus == STATUS_WKB_SORTED) {
			mStandardResultList.setVisibility(View.VISIBLE);
			mStandardResultList.determineMapTabEnabled();
			mWkbResultList.setVisibility(View.GONE);
			
			mCurrentListStatus = STATUS_STANDARD_SORTED;
		}
	}
	
	private void initWkbList(int lastSortMode) {
		// Built with the sort mode of the standard list's last result.
		mWkbResultList = new ResultListWkb(this, mSearchObject, lastSortMode);
		mWkbResultList.setSortButtonListener(this);
	}

	@Override
	public final void onMapTabPressed() {
		if (mCurrentListStatus == STATUS_STANDARD_SORTED) {
			// Hands over the visible list's map data, which is null if that list never had an
			// entry with coordinates.
			MapContent.setResultListMapData(mStandardResultList.getMapData());
		} else if (mCurrentListStatus == STATUS_WKB_SORTED) {
			MapContent.setResultListMapData(mWkbResultList.getMapData());
		}
	}

	public final void enableMapTab(boolean enable) {
		mSearchResultActivity.enableMapTab(enable);
		
	}
}
