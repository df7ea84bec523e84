/*
 * Loads result pages for one search from the server and keeps them as list items.
 * updateListContent works out the next page offset from the entries loaded so far and starts a
 * query through SearchManager unless that offset is already requested. Server responses and errors
 * arrive through the ServerQueryListener methods and are handled on the UI thread: a response is
 * built by ResultListEntryBuilder into the current SearchResult, which is passed to the ResultList
 * listener before the list is redrawn. mRequestedOffset stops the same page from being requested
 * twice and is reset after an error so it can be retried.
 */
package de.lanteto.android.activities.resultlist;

import android.view.View;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataEntryListNoResultEntry;
import de.lanteto.android.domain.DataListItem;
import de.lanteto.android.domain.SearchResult;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchManager;

import java.util.ArrayList;

public class ResultListEntryAdapter extends ExpandableListEntryAdapter implements ServerQueryListener {
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "ResultListEntryAdapter";
	private static final int RATING_VIEW_ID = R.id.dataListEntryRating;
	private static final int DISPLAY_NAME_VIEW_ID = R.id.dataListEntryText1;
	private static final int STREET_VIEW_ID = R.id.dataListEntryText2;
	private static final int CITY_VIEW_ID = R.id.dataListEntryText3;
	private static final int EMAIL_VIEW_ID = R.id.dataListEntryEmailIcon;
	private static final int WEBSITE_VIEW_ID = R.id.dataListEntryWebsiteIcon;

	// Dependencies
	private ResultList mResultList;
	private ResultListActivity mResultListActivity;
	private Search mSearch;
	private SearchManager mSearchManager;

	// Keep track of the search result this adapter is currently representing
	private SearchResult mCurrentSearchResult;

	/**
	 * Fixed at construction and sent as the sort parameter with every page.
	 */
	private int mSortType;
	// Offset of the page asked for last: the pending row is drawn again while that page loads.
	private int mRequestedOffset = -1;
	private int mLayoutResourceId;
	private ResultListReceivesSearchResultListener mResultListReceivesSearchResultListener;
	private ResultListEntryBuilder mResultListEntryBuilder;

	public ResultListEntryAdapter(Search search, int sortType, ResultList resultList, int layoutResourceId, ArrayList<DataListItem> listItems) {
		super(resultList.getResultListActivity(), layoutResourceId, listItems);
		setNotifyOnChange(false);

		mSearch = search;
		mSortType = sortType;

		mResultList = resultList;
		mResultListActivity = mResultList.getResultListActivity();
		mLayoutResourceId = layoutResourceId;


		// Built with the application context rather than the activity.
		mSearchManager = new SearchManager(mResultListActivity.getApplicationContext());
		mResultListEntryBuilder = new ResultListEntryBuilder(this);
	}

	public final void setResultListReceivesSearchResultListener(ResultListReceivesSearchResultListener resultListReceivesSearchResultListener) {
		mResultListReceivesSearchResultListener = resultListReceivesSearchResultListener;
	}

	/**
	 * With 20 entries loaded the offset is 20; a second call while page 20 is still pending starts
	 * nothing. Before any result the offset is 0.
	 */
	@Override
	public final void updateListContent() {
		final int resultOffset;
		if (mCurrentSearchResult != null)
		{
			resultOffset = mCurrentSearchResult.getEntries().size();
		}
		else
		{
			resultOffset = 0;
		}

		if (resultOffset != mRequestedOffset) {
			mRequestedOffset = resultOffset;
			startQuery(resultOffset, mSortType);
		}
	}

	/**
	 * Writes into the search's shared query parameters; ResultList.setBanner later reads mNoBanner
	 * from the same object.
	 */
	private void startQuery(final int resultOffset, final int sortType) {
		// Set parameter values
		mSearch.getGeneralQueryParameters().mStart = resultOffset;
		// Only the first page asks for a banner.
		if (resultOffset == 0)
		{
			mSearch.getGeneralQueryParameters().mNoBanner = false;
		}
		else
		{
			mSearch.getGeneralQueryParameters().mNoBanner = true;
		}
		
		mSearch.getGeneralQueryParameters().mSort = sortType;

		// Start query
		mSearchManager.query(mSearch, this, -1);
	}

	/**
	 * True while the list is empty, so the first page loads, or while the server reports more
	 * results than are loaded, for example 57 against 40.
	 */
	@Override
	public final boolean hasMoreElements() {
		return
		(this.getCount() == 0) ||
		((mCurrentSearchResult != null) &&
			(mCurrentSearchResult.getResultCount() > mCurrentSearchResult.getEntries().size()));
	}

	/**
	 * No-result and error items draw their own views; every other item uses the standard row
	 * layout and its view ids.
	 */
	@Override
	public final View getView(final int position) {
		final View view;
		if (getItem(position) instanceof DataEntryListNoResultEntry) {
			view = ((DataEntryListNoResultEntry)getItem(position)).getNoResultView(mResultListActivity);
		} else if (getItem(position) instanceof ResultListErrorItem) {
			view = ((ResultListErrorItem)getItem(position)).getErrorView(mResultListActivity);
		} else {
			view = getItem(position).getStandardView(
					mResultListActivity, mLayoutResourceId,
					RATING_VIEW_ID, DISPLAY_NAME_VIEW_ID, STREET_VIEW_ID, CITY_VIEW_ID, EMAIL_VIEW_ID, WEBSITE_VIEW_ID);
		}

		return view;
	}

	@Override
	public final void onServerQueryError(Search search, final int errorcode, final String message) {
		mResultListActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The failed page may be requested again.
				mRequestedOffset = -1;
				// Check if this was the first search. Then we have to display the error message
				if (mCurrentSearchResult == null) {
					mResultListEntryBuilder.addErrorItem();
					notifyNewSearchResultAvailable();
				} else {
					mResultList.scrollEntryToTop((getCount() - mCurrentSearchResult.getEntriesPerPage()));
				}
			}
		});
	}

	@Override
	public final void onServerQueryRawResponse(Search search, byte[] response) {
	}

	@Override
	public final void onServerQueryResponse(final Search search, final String response) {
		mResultListActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The built result replaces the stored one, and its entry count sets the offset of
				// the next page.
				mCurrentSearchResult = mResultListEntryBuilder.buildList(search, response);

				notifyNewSearchResultAvailable();
			}
		});
	}

	/**
	 * The listener must be set before the first response arrives; ResultList sets it in its
	 * constructor. It runs before the redraw so header and title match the new rows.
	 */
	private void notifyNewSearchResultAvailable() {
		mResultListReceivesSearchResultListener.onSearchResultReceived(mCurrentSearchResult);

		// Update the list
		notifyDataSetChanged();
		setNotifyOnChange(false);
	}

	public final SearchResult getCurrentSearchResult() {
		return mCurrentSearchResult;
	}
}
