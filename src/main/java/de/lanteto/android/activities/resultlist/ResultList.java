/*
 * Shows one search's results in a list with a header area, a sort button and data for a map tab,
 * and routes taps on rows. The constructor finds the subclass's layout, adds a header view,
 * creates a ResultListEntryAdapter that reports to this object, and sets a header text for the
 * search type. Each result the adapter delivers runs onSearchResultReceived, which in order
 * updates the sort mode, the map data and map tab, the banner, the sort button and the title.
 * Subclasses supply only the layout id and the sort button label.
 */
package de.lanteto.android.activities.resultlist;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.domain.DataEntryListNoResultEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.DataListItem;
import de.lanteto.android.domain.SearchResult;
import de.lanteto.android.domain.SearchResultBitmap;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.PeopleSearch;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.ServiceNumberSearch;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Base64;
import de.lanteto.android.views.CustomButton;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ResultList implements AdapterView.OnItemClickListener,
		ResultListReceivesSearchResultListener {
	private static final String LOG_TAG = "ResultList";

	/**
	 * Set only when some entry has positive coordinates and never cleared afterwards, so once set
	 * it keeps the map tab enabled for later results.
	 */
	private MapDataResultList mResultListMapData;
	/**
	 * Cap on entries passed to the map: with 100 entries only the first 40 are used.
	 */
	private static final int NUM_ENTRIES_SHOWN_IN_MAP = 40;

	private ResultListEntryAdapter mResultListEntryAdapter;
	private ResultListActivity mResultListActivity;
	private Search mSearch;
	private ViewGroup mListLayout;
	private LinearLayout mListHeader;
	private CustomButton mSortButton;
	private ListView mListView;
	private SortButtonListener mSortButtonListener;

	/**
	 * Starts as the constructor's sortType and is then replaced by each non-null result's sort
	 * mode; it is what the sort listener receives.
	 */
	private int mSortMode;
	private int mTypeSortable;

	public ResultList(ResultListActivity resultListActivity, Search search,
			int sortType, int typeSortable) {
		mResultListActivity = resultListActivity;
		mSearch = search;
		mSortMode = sortType;
		mTypeSortable = typeSortable;

		// Called from the constructor, so a subclass's getListResourceId runs before that
		// subclass's own fields are set and must not rely on them.
		mListLayout = (ViewGroup) mResultListActivity.findViewById(getListResourceId());
		mListView = (ListView) mListLayout.findViewById(R.id.resultList);
		// Lets focusable views inside rows take focus; the sort button is made non-focusable
		// separately.
		mListView.setItemsCanFocus(true);
		mListHeader = new LinearLayout(mResultListActivity);
		mListHeader.setOrientation(LinearLayout.VERTICAL);
		mListHeader.setGravity(Gravity.RIGHT);
		// The header is added with null data and is not selectable, so it takes list position 0
		// and shifts every entry's position by one.
		mListView.addHeaderView(mListHeader, null, false);
		


		// This object is both the adapter's ResultList and, on the next line, its result listener.
		mResultListEntryAdapter = new ResultListEntryAdapter(mSearch,
				mSortMode, this, R.layout.data_list_entry, new ArrayList<DataListItem>());
		mResultListEntryAdapter.setResultListReceivesSearchResultListener(this);
		mListView.setAdapter(mResultListEntryAdapter);
		mListView.setOnItemClickListener(this);

		// Header text depends on the search type; a search type not matched here keeps whatever
		// the layout shows until updateTitle sets the title.
		if (search instanceof QuickSearch) {
			QuickSearch quickSearch = (QuickSearch) mSearch;
			if (quickSearch.getParentIconLabel() == null) {
				setHeaderText("Ihre Suche nach " + quickSearch.getIconLabel());
			} else {
				setHeaderText("Ihre Suche nach "
						+ quickSearch.getParentIconLabel() + "-"
						+ quickSearch.getIconLabel());
			}
		} else if (search instanceof MetaSearch) {
			setHeaderText("Ihre Suche nach " + ((MetaSearch) mSearch).getSearchObject());
		} else if (search instanceof PhoneNumberSearch) {
			setHeaderText("Ihre Suche nach " + ((PhoneNumberSearch) mSearch).getPhoneNumber());
		} else if (search instanceof PeopleSearch) {
			String firstName = ((PeopleSearch) mSearch).getFirstName();
			String lastName = ((PeopleSearch) mSearch).getLastName();
			// Both names present gives "first last"; only a last name gives that name; any other
			// case falls back to the first name.
			if (firstName != null && firstName.length() > 0 &&
					lastName != null && lastName.length() > 0) {
				setHeaderText("Ihre Suche nach " + firstName + " " + lastName);
			}
			else if (lastName != null && lastName.length() != 0) {
				setHeaderText("Ihre Suche nach " + lastName);
			}
			else {
				setHeaderText("Ihre Suche nach " + firstName);
			}
		} else if (search instanceof ServiceNumberSearch) {
			setHeaderText("Ihre Suche nach " + ((ServiceNumberSearch) mSearch).getParentIconLabel() + " - " + ((ServiceNumberSearch) mSearch).getIconLabel());
		}
	}
	
	/**
	 * Applies to the whole list layout, header and sort button included, which is how the activity
	 * switches between lists.
	 */
	public final void setVisibility(int status) {
		mListLayout.setVisibility(status);
	}
	
	public final ResultListActivity getResultListActivity() {
		return mResultListActivity;
	}

	public abstract String getSortButtonLabel();
	public abstract int getListResourceId();
	
	/**
	 * A null result only disables the map tab; the other steps skip null. updateTitle runs last,
	 * so its title replaces the search text set in the constructor.
	 */
	@Override
	public final void onSearchResultReceived(final SearchResult searchResult) {
		setSortMode(searchResult);
		generateMapData(searchResult);
		setBanner(searchResult);
		handleSortButton(searchResult);
		updateTitle(searchResult);
	}

	private void generateMapData(final SearchResult searchResult) {
		boolean showMap;

		// No map for a missing result, an intermediate result or one with no entries shown;
		// earlier map data is left in place.
		if (searchResult == null || (searchResult.getIntermediateCount() > 0) || searchResult.getEntriesShown() == 0)
		{
			mResultListActivity.enableMapTab(false);
		}
		else
		{
			showMap = false;
			List<DataListEntry> entries = searchResult.getEntries();

			for (int i = 0; i < entries.size(); i++) {
				// Both coordinates must be above zero: an entry at longitude 13.4, latitude 52.5
				// enables the map, one with a zero or negative value does not count.
				if ((entries.get(i).getLongitude() > 0) && (entries.get(i).getLatitude() > 0)) {
					showMap = true;
					break;
				}
			}
			
			if (showMap) {
				// optimization for big number of entries.
				// Limit the number of entries passed to the map.
				if(searchResult.getEntries().size() > NUM_ENTRIES_SHOWN_IN_MAP) {
					mResultListMapData = new MapDataResultList(searchResult.getEntries().subList(0, NUM_ENTRIES_SHOWN_IN_MAP));
				} else {
					mResultListMapData = new MapDataResultList(searchResult.getEntries());
				}
			}
			// Decides from the stored map data, not from this result, so data kept from an earlier
			// result still enables the tab.
			determineMapTabEnabled();
		}
	}


	public final MapDataResultList getMapData() {
		return mResultListMapData;
	}

	/**
	 * Also called by the activity when this list becomes visible, so the tab matches the list on
	 * screen.
	 */
	public final void determineMapTabEnabled() {
		if (getMapData() == null)
		{
			mResultListActivity.enableMapTab(false);
		}
		else
		{
			mResultListActivity.enableMapTab(true);
		}
	}
	
	private void setBanner(SearchResult searchResult) {
		// Sort mode 6 and a later page, which asked for no banner, leave the header and any
		// earlier banner untouched. Every other non-null result clears the header, even without a
		// new banner.
		if (searchResult != null && searchResult.getSortMode() != 6 && !mSearch.getGeneralQueryParameters().mNoBanner)
		{
			// Clears the header's views even when no new banner follows.
			mListHeader.removeAllViewsInLayout();
			final SearchResultBitmap banner = searchResult.getBanner();
			if (banner != null) {
				ImageView bannerImageView = new ImageView(mResultListActivity);
				// The banner is final so the click handler can open its URL with an ACTION_VIEW
				// intent.
				bannerImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(android.content.Intent.ACTION_VIEW);
						i.setData(Uri.parse(banner.getUrl()));
						mResultListActivity.startActivity(i);
					}
				});
				// The banner image arrives Base64 encoded and is decoded into a drawable from the
				// raw bytes.
				byte[] imageData = Base64.decode(banner.getBase64());
				BitmapDrawable drawable = new BitmapDrawable(new ByteArrayInputStream(imageData));
				bannerImageView.setImageDrawable(drawable);
				mListHeader.addView(bannerImageView);
			}
		}
	}
	
	/**
	 * The button is created and added to headerFeatures only once; later sortable results just
	 * update its label, and unsortable results leave an existing button as it is.
	 */
	private void handleSortButton(SearchResult searchResult) {
		if (searchResult != null) {
			boolean isSortable = false;
			if (searchResult.getIntermediateCount() == 0) {
				isSortable = searchResult.getSortableByRating();
			}
			if (isSortable) {
				if (mSortButton == null) {
					mSortButton = new CustomButton(mResultListActivity);
					mSortButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					mSortButton.setFocusable(false);
					// This first label is replaced at once by getSortButtonLabel below.
					mSortButton.setText(mResultListActivity.getString(R.string.SearchResultSortButtonLabelBest));
					mSortButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onSortButtonPressed();								
						}
					});
					LinearLayout headerFeatures = (LinearLayout) mListLayout.findViewById(R.id.headerFeatures);
					headerFeatures.addView(mSortButton);
				}
				mSortButton.setText(getSortButtonLabel());
			}
		}
	}
	
	/**
	 * No entries wins over an intermediate result, which wins over the sort mode title; a sort
	 * mode other than 0, 1, 4, 5 or 6 leaves the text null.
	 */
	private void updateTitle(SearchResult searchResult) {
		if (searchResult != null) {
			String currentSortModeTitleText = null;
			if (searchResult.getEntriesShown() == 0) {
				currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineNoResult);
			}
			else if (searchResult.getIntermediateCount() > 0) {
				currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineIntermediate);
			}
			else {
				if (searchResult.getSortMode() == 1) {
					// Builds the prefix, a colon and the label in quotes, as in prefix: "label".
					currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineSortModePrefix) + ": " + "\"" + mResultListActivity.getString(R.string.SearchResultSortButtonLabelDistance) + "\"";
				} else if (searchResult.getSortMode() == 0 || searchResult.getSortMode() == 4) {
					currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineSortModePrefix) + ": " + "\"" + mResultListActivity.getString(R.string.SearchResultSortButtonLabelAlphabet) + "\"";
				} else if (searchResult.getSortMode() == 5) {
					currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineSortModePrefix) + ": " + "\"" + mResultListActivity.getString(R.string.SearchResultSortButtonLabelBest) + "\"";
				} else if (searchResult.getSortMode() == 6) {
					currentSortModeTitleText = mResultListActivity.getString(R.string.SearchResultHeadlineFuzzy);
				}
			}
			setHeaderText(currentSortModeTitleText);
		}
	}
	
	/**
	 * Looks the view up inside this list's own layout, so each list keeps its own header text.
	 */
	private void setHeaderText(String text) {
		TextView headerText = (TextView) mListLayout.findViewById(R.id.headerText);
		headerText.setText(text);
	}
	
	/**
	 * A null result keeps the previous mode.
	 */
	public final void setSortMode(SearchResult searchResult) {
		if (searchResult != null) {
			mSortMode = searchResult.getSortMode();
		}
	}
	
	public final int getSortMode() {
		return mSortMode;
	}


    public final int getModeSortable() {
        return mTypeSortable;
    }
    
	
	public final void setSortButtonListener(SortButtonListener sortButtonListener) {
		mSortButtonListener = sortButtonListener;		
	}
	
	/**
	 * Passes the mode of the last result received; the activity uses it to create the second list.
	 */
	public final void onSortButtonPressed() {
		if (mSortButtonListener != null)
		{
			mSortButtonListener.onSortButtonPressed(getSortMode());
		}
	}
	
    /**
     * Position counts the header, and mListView.getAdapter() is the header-wrapping adapter, so
     * position 0 returns the header's null data and is skipped.
     */
    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mListView.getAdapter().getItem(position) != null) {
			if (mListView.getAdapter().getItem(position) instanceof DataListEntry) {
				DataListEntry entry = (DataListEntry) mListView.getAdapter().getItem(position);
				String type = entry.getEntryType();
				// "AMB" reruns the search for the entry's address id, "T" opens the traffic detail
				// screen, and any other type opens the detail screen with the whole entry as a
				// bundle.
				if (type.equals("AMB")) {
					mSearch.setAddressId(entry.getCoreId());
					mSearch.perform(mResultListActivity);
				} else if (type.equals("T")){
					Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(),
					"de.lanteto.android.activities.TrafficEntryDetailActivity");
					// The traffic screen takes display name, street and city under the keys
					// street, segment and message.
					intent.putExtra("street", entry.getDisplayName());
					intent.putExtra("segment", entry.getStreet());
					intent.putExtra("message", entry.getCity());
					intent.putExtra("distance", entry.getDistance());
					mResultListActivity.startActivity(intent);
				} else {
					mResultListActivity.setDetailEntryWasOpenendDuringSession();
					Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(),
							"de.lanteto.android.activities.detail.DetailActivity");
					intent.putExtras(entry.toBundle());
					mResultListActivity.startActivity(intent);
				}										
			} else if (mListView.getAdapter().getItem(position) instanceof DataEntryListNoResultEntry) {
				// Only no-result entries of type 1 open feedback, carrying the search; other types
				// do nothing.
				if (((DataEntryListNoResultEntry) mListView.getAdapter().getItem(position)).getType() == 1) {
					Intent feedbackIntent = new Intent();
					feedbackIntent.setClassName(ActivityClassNames.getPackage(), FeedbackActivity.class.getName());
					feedbackIntent.putExtra("content", 1);
					feedbackIntent.putExtra("search", mSearch);
					mResultListActivity.startActivity(feedbackIntent);
				}
			} else if (mListView.getAdapter().getItem(position) instanceof ResultListErrorItem) {
				// The list's adapter wraps ours because of the header view, so it is unwrapped
				// before removing the error item.
				ListAdapter adapter = mListView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
				}
				final ResultListEntryAdapter resultListAdapter = (ResultListEntryAdapter)adapter;
				resultListAdapter.remove((ResultListErrorItem)mListView.getAdapter().getItem(position));
				// Notifies once, then turns auto-notify off again so later changes stay silent
				// until the next explicit notify, as the adapter itself does.
				mResultListActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resultListAdapter.notifyDataSetChanged();
						resultListAdapter.setNotifyOnChange(false);
					}
				});
			}

		}
	}
	
	/**
	 * Negative positions, such as a row count smaller than one page, are ignored.
	 */
	public final void scrollEntryToTop(int position) {
		if (position >= 0)
		{
			if (mListView != null)
			{
				mListView.setSelectionFromTop(position, 0);
			}
		}
	}
}
