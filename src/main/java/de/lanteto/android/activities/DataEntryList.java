package de.lanteto.android.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.lanteto.android.R;
import de.lanteto.android.activities.resultlist.MapDataResultList;
import de.lanteto.android.domain.DataEntryListNoResultEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.DataListEntryAdapter;
import de.lanteto.android.domain.DataListEntryBuilder;
import de.lanteto.android.domain.DataListItem;
import de.lanteto.android.domain.DataListTopRatingEntryAdapter;
import de.lanteto.android.domain.MapContent;
import de.lanteto.android.domain.SearchResult;
import de.lanteto.android.domain.SearchResultBitmap;
import de.lanteto.android.domain.SearchResultManager;
import de.lanteto.android.domain.SoundManager;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.PeopleSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.RestaurantTipSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchManager;
import de.lanteto.android.search.ServiceNumberSearch;
import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Base64;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.views.CustomButton;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Displays the results of a search or a suggestion.
 */
public class DataEntryList extends LantetoActivity implements ServerQueryListener, View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
	/** Response result object. */
	private SearchResult result;

	/** A LinearLayout in the list header that contains the banner. **/
	private LinearLayout container;
	/** Entries of the list. **/
	private ArrayList<DataListItem> entries;

	/** List view for suggestion entrys. **/
	private ListView entryList;

	/** Progress dialog shown while a query is running. **/
	private ProgressDialog progressDialog;

	/** Button to sort the entry list **/
	private Button sortButton;

	/** Button to get the next 10 entries **/
	private Button nextTenButton;

	/** Button to get the previous 10 entries **/
	private Button previousTenButton;

	/** LinearLayout that will contain the previous and next buttons **/
	private LinearLayout footer;

	/** Button to show new Top Ratings **/
	private Button showNextTopRatings;

	/** Value to object of actual selected search; **/
	private Object mRawSearchObject;

	/** Value to search object of actual selected search. **/
	private Search mSearchObject;

	/** Reference to search result activity. **/
	private SearchResultActivity mSearchResultActivity;

	/** Value of actual page number of entry list. **/
	private int pageNum;

	/** ServerQuery object to query the server. */
	private ServerQuery query;

	/** Counts the number of entries. **/
	private int entriesFound;
	/** The number of entries that are shown. **/
	private int entriesShown;
	/**
	 * This value stores the previous sortMode. It needed to discover if the
	 * sortMode changed
	 **/
	private int lastSortMode;

	/** Banner **/
	private SearchResultBitmap banner;

	/** Image view that shows the banner. **/
	private ImageView bannerImage;
	/** Tag to for debug in list. **/
	private static final String LOG_TAG = "DataEntryList";
	/** Manager that runs the search queries. **/
	private SearchManager searchManager;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchManager = new SearchManager(this);
		setContentView(R.layout.data_entry_list);
		entryList = (ListView) findViewById(R.id.dataEntryListList);
		Bundle extras = getIntent().getExtras();
		mRawSearchObject = extras.getSerializable("SearchObject");

		boolean activityUnderTest = extras.getBoolean("activityUnderTest",false);
		// Every branch assigns the same field. The final cast throws ClassCastException if the
		// extra is not a Search.
		if (mRawSearchObject instanceof RestaurantTipSearch) {
			mSearchObject = (RestaurantTipSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof QuickSearch) {
			mSearchObject = (QuickSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof MetaSearch) {
			mSearchObject = (MetaSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof PeopleSearch) {
			mSearchObject = (PeopleSearch) mRawSearchObject;
		} else if (mRawSearchObject instanceof ServiceNumberSearch) {
			mSearchObject = (ServiceNumberSearch) mRawSearchObject;
		} else {
			mSearchObject = (Search) mRawSearchObject;
		}
		mSearchResultActivity = (SearchResultActivity) extras.getSerializable("SearchResultActivity");
		initScreenElements();

		// -1 means no sort was chosen yet, so the sort button keeps offering "best".
		lastSortMode = -1;
		// When the test flag is set, no query is started.
		if(!activityUnderTest){
			startQuery();
		}
	}

	/**
	 * initializes the Screen Elements
	 */
	private void initScreenElements() {
		pageNum = 1;
		container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL); // set layout to
		// vertical to add a
		// button above you list
		container.setGravity(Gravity.RIGHT); // set Gravity of the linear layout.
		// The header is added before setAdapter, which older ListView versions require. Passing
		// false makes it unselectable, but it still takes list position 0.
		entryList.addHeaderView(container, null, false);
		if (mSearchObject instanceof RestaurantTipSearch) {
			showNextTopRatings = new CustomButton(this);
			showNextTopRatings.setText(R.string.nextTopRatings);
			showNextTopRatings.setOnClickListener(this);
			showNextTopRatings.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			showNextTopRatings.setFocusable(false);
			addTitleView(showNextTopRatings);
		} else {
			sortButton = new CustomButton(this);
			sortButton.setText(R.string.SearchResultSortButtonLabelBest);
			sortButton.setOnClickListener(this);
			sortButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			sortButton.setFocusable(false);
			// The sort button stays hidden until a response reports that the result can be sorted
			// by rating.
			sortButton.setVisibility(View.GONE);
			addTitleView(sortButton);
		}

		footer = new LinearLayout(this);
		footer.setOrientation(LinearLayout.HORIZONTAL); // set Layout to
		// horizontal to add the buttons next to each other
		footer.setGravity(Gravity.CENTER_HORIZONTAL); // set Gravity to center.
		footer.setPadding(0, 20, 0, 0);

		previousTenButton = new CustomButton(this);
		previousTenButton.setText(getString(R.string.SearchResultPreviousButtonPrefix) + " 10");
		previousTenButton.setOnClickListener(this);

		previousTenButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		nextTenButton = new CustomButton(this);
		nextTenButton.setText(getString(R.string.SearchResultNextButtonPrefix) + " 10");
		nextTenButton.setOnClickListener(this);

		nextTenButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		previousTenButton.setWidth(150);
		nextTenButton.setWidth(150);

		// Both paging buttons stay hidden until a response shows that other pages exist.
		previousTenButton.setVisibility(View.GONE);
		nextTenButton.setVisibility(View.GONE);

		footer.addView(previousTenButton);
		footer.addView(nextTenButton);

		// The footer is also added before setAdapter, for the same reason.
		entryList.addFooterView(footer);

		entryList.setItemsCanFocus(true);

		entries = new ArrayList<DataListItem>();
		if (mSearchObject instanceof RestaurantTipSearch) {
			// define list view for restaurant recommendations from other users
			entryList.setAdapter(new DataListTopRatingEntryAdapter(this, R.layout.data_list_top_rating_entry,
					R.id.dataListEntryTopRatingImage, R.id.dataListEntryTopRatingDisplayName, R.id.starLineStars, R.id.ratingText, R.id.ratingAuthorAndDate,
					R.id.dataListEntryTopRatingDistance, entries));
		} else {
			entryList.setAdapter(new DataListEntryAdapter(this, R.layout.data_list_entry, R.id.dataListEntryRating, R.id.dataListEntryText1, R.id.dataListEntryText2, R.id.dataListEntryText3, R.id.dataListEntryEmailIcon, R.id.dataListEntryWebsiteIcon, entries));
		}
		entryList.setOnItemClickListener(this);
		bannerImage = new ImageView(this);
		bannerImage.setOnClickListener(this);
	}

	/**
	 * Disables the map tab.
	 */
	private void disableMapTab() {
		if (mSearchResultActivity != null) {
			mSearchResultActivity.enableMapTab(false);
		}
	}

	/**
	 * Calls the actual query to server.
	 */
	private void startQuery() {
		query = searchManager.query(mSearchObject,this,-1);
		progressDialog = showProgressDialog(this);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(final View view) {
		// Clicks are ignored while a query is running, so the page number and query parameters
		// cannot change under a request in flight.
		if (!query.isRunning()) {
			if (view == sortButton) {
				// The mode in effect before the toggle is remembered. The response handler uses it
				// to label the button with that mode, so the user can switch back.
				lastSortMode = result.getSortMode();
				// A new sort order restarts at the first page.
				pageNum = 1;
				// The button label decides the request. If it offers "best", mode 5 is requested;
				// otherwise the default mode -1 is requested.
				if (sortButton.getText().toString().equals(getString(R.string.SearchResultSortButtonLabelBest))) {
					// sort by best if the sort button offers best
					mSearchObject.getGeneralQueryParameters().mSort = 5;
				} else {
					// otherwise use the default sort mode
					mSearchObject.getGeneralQueryParameters().mSort = -1;
				}
				// The start offset is zero-based. For page 3 with 10 entries per page it is 20.
				mSearchObject.getGeneralQueryParameters().mStart = (pageNum - 1) * result.getEntriesPerPage();
				query = searchManager.query(mSearchObject,this,-1);
				// A cached response is handed over directly on this thread without a progress
				// dialog, because there is nothing to wait for.
				if (!query.wasCached) {
					progressDialog = showProgressDialog(this);
				} else {
					onServerQueryResponse(mSearchObject, query.cachedResult);
				}
			} else if (view == nextTenButton) {
				pageNum++;
				previousNextTen();
			} else if (view == previousTenButton) {
				pageNum--;
				previousNextTen();
			} else if (view == bannerImage) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(banner.getUrl()));
				startActivity(i);
			} else if (view == showNextTopRatings) {
				//show next top ratings
				updateTopRatings();
			}
		}
	}

	/**
	 * Calls onShakeEvent when the phone is shaken, i.e. accelerated by more than twice gravity.
	 */
	private final SensorEventListener mShakeListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(final SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			if (x * x + y * y + z * z > 4 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) {
				onShakeEvent();
			}
		}

		@Override
		public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(mShakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mShakeListener);
		super.onPause();
	}

	/**
	 * Updates the top rating suggestions on a shake event if the window has focus.
	 */
	public void onShakeEvent() {
		// A shake only starts a query for a top rating list while this window has focus.
		if (hasWindowFocus() && mSearchObject instanceof RestaurantTipSearch) {
			updateTopRatings();
		}
	}

	/**
	 * Finishes this activity when a dialog is dismissed.
	 */
	@Override
	public void onDismiss(final DialogInterface dialog) {
		// Any dismissed dialog this activity listens to ends the activity.
		finish();
	}

	/**
	 * Implements the onclick reaction for the list on a data entry or a
	 * suggestion entry.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View data, final int index, final long id) {
		// the first list position is the header view
		final int idx = index - 1;
		// Position 0 is the header view, so every list position is shifted by one. The footer's
		// position gives idx == entries.size() and is excluded by the upper bound.
		if (idx >= 0 && idx < entries.size()) {
			Intent intent = new Intent();
			if (entries.get(idx) instanceof DataListEntry) {
				DataListEntry entry = (DataListEntry) entries.get(idx);
				String type = entry.getEntryType();
				if (type.equals("AMB")) {
					mSearchObject.setAddressId(entry.getCoreId());
					// For AMB entries, the search is run again for that address instead of opening
					// a detail screen.
					mSearchObject.perform(this);

				} else if (type.equals("T")) {
					// Traffic entries reuse the generic fields: the display name is passed as the
					// street, the street as the segment and the city as the message.
					intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.TrafficEntryDetailActivity");

					intent.putExtra("street", entry.getDisplayName());
					intent.putExtra("segment", entry.getStreet());
					intent.putExtra("message", entry.getCity());
					intent.putExtra("distance", entry.getDistance());

					startActivity(intent);
				} else {
					intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
					intent.putExtras(entry.toBundle());
					startActivity(intent);
				}
			} else if (entries.get(idx) instanceof DataEntryListNoResultEntry) {
				// Only type 1 end entries react to a tap.
				if (((DataEntryListNoResultEntry) entries.get(idx)).getType() == 1)
				{
					// no more entries for this catalog
					// go to feedback activity
					Intent feedbackIntent = new Intent();
					feedbackIntent.setClassName(ActivityClassNames.getPackage(), FeedbackActivity.class.getName());
					feedbackIntent.putExtra("content", 1);
					feedbackIntent.putExtra("search", mSearchObject);
					startActivity(feedbackIntent);
				}
			}
		}

	}

	/**
	 * Call search for next top rating suggestion and show query dialog.
	 */
	private void updateTopRatings() {
		SoundManager.playSound(this, "dice_shake_roll");
		query = searchManager.query(mSearchObject,this,-1);
		progressDialog = showProgressDialog(this);
	}

	/**
	 * Update search Query parameters for new results and perform it.
	 */
	private void previousNextTen() {
		// Same offset rule as for sorting: page 2 with 10 per page starts at 10.
		mSearchObject.getGeneralQueryParameters().mStart = (pageNum - 1) * result.getEntriesPerPage();
		query = searchManager.query(mSearchObject,this,-1);
		if (!query.wasCached) {
			progressDialog = showProgressDialog(this);
		} else {
			onServerQueryResponse(mSearchObject, query.cachedResult);
		}
	}

	/**
	 * Calls a handler on the UI thread which shows an error and finishes this activity.
	 */
	@Override
	public void onServerQueryError(final Search search, final int errorcode, final String message) {
		// The listener may be called off the UI thread, so the dialog is posted to it.
		runOnUiThread(new ServerQueryErrorHandler(this, getString(R.string.serverConnectionExceptionContent), this));
	}

	/**
	 * Catches the result of a server query and puts it to the view.
	 */
	@Override
	public void onServerQueryResponse(final Search search, final String response) {

		// Responses are stored under the parameters of the latest query so that paging back or
		// re-sorting can be served from the cache. Responses that came from the cache are not
		// stored again. Restaurant tip responses are never stored, so each updateTopRatings call
		// can return a new set.
		if (!query.wasCached && !(mSearchObject instanceof RestaurantTipSearch)) {
			searchManager.mDataHashMap.put(searchManager.mQueryParameters, response);
		}
		// Building the list touches views, so it runs on the UI thread. A new builder is created
		// for each response.
		runOnUiThread(new ServerQueryResponseHandler(entries, search, this, response, this, new DataListEntryBuilder()));
	}

	/**
	 * Raw responses are not used by this list.
	 */
	@Override
	public void onServerQueryRawResponse(final Search search, final byte[] response) {
		// Does nothing.

	}

	/**
	 * Shows a ProgressDialog.
	 *
	 * @param context
	 *            context of the calling activity
	 * @return the dialog to be shown
	 */
	private ProgressDialog showProgressDialog(final Context context) {
		return Dialog.showProgressDialog(R.string.serverConnectionProgressDialogTitle, R.string.serverConnectionProgressDialogContent, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(final DialogInterface dialog) {
				// Cancelling the progress dialog stops the query and leaves the list.
				query.cancel();
				DataEntryList.this.finish();
			}

		}, this, false);
	}

	/**
	 * Updates the title.
	 */
	private void updateTitle() {
		// maxPage is the ceiling of entriesFound divided by entries per page. With 37 and 10, the
		// division gives 3 and the remainder 7 bumps it to 4. With no entries it is 0, which leads
		// to the no-result title below.
		int maxPage = entriesFound / result.getEntriesPerPage();
		if (entriesFound % result.getEntriesPerPage() > 0) {
			maxPage++;
		}
		String currentSortModeTitleText = null;
		// Intermediate results get their own headline, and the sort mode is then ignored.
		if (result.getIntermediateCount() > 0) {
			currentSortModeTitleText = getString(R.string.SearchResultHeadlineIntermediate);
		} else {
			if (result.getSortMode() == 1) {
				currentSortModeTitleText = getString(R.string.SearchResultHeadlineSortModePrefix) + ": \"" + getString(R.string.SearchResultSortButtonLabelDistance) + "\"";
			} else if (result.getSortMode() == 0 || result.getSortMode() == 4) {
				currentSortModeTitleText = getString(R.string.SearchResultHeadlineSortModePrefix) + ": \"" + getString(R.string.SearchResultSortButtonLabelAlphabet) + "\"";
			} else if (result.getSortMode() == 5) {
				currentSortModeTitleText = getString(R.string.SearchResultHeadlineSortModePrefix) + ": \"" + getString(R.string.SearchResultSortButtonLabelBest) + "\"";
			} else if (result.getSortMode() == 6) {
				currentSortModeTitleText = getString(R.string.SearchResultHeadlineFuzzy);
			}
		}

		if (mSearchObject instanceof RestaurantTipSearch) {
			setTitle(getString(R.string.topRatingListTitle));
		} else if (result.getIntermediateCount() > 0) {
			setTitle(currentSortModeTitleText);
		} else if (maxPage == 1) {
			if (currentSortModeTitleText != null) {
				setTitle("Seite 1" + "\n" + currentSortModeTitleText);
			} else {
				setTitle("Seite 1");
			}
		} else {
			if (entriesFound == 0) {
				setTitle(getString(R.string.SearchResultHeadlineNoResult));
			} else if (currentSortModeTitleText != null) {
				setTitle("Seite " + pageNum + " von " + maxPage + "\n" + currentSortModeTitleText);
			} else {
				setTitle("Seite " + pageNum + " von " + maxPage);
			}
		}
	}

	/**
	 * Generates a stack track string for debug.
	 *
	 * @param throwable
	 *            to parse
	 * @return string representation of stack track
	 */
	public static String getStackTrace(final Throwable throwable) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		return writer.toString();
	}

	/**
	 * Displays a message dialog and then finishes this activity.
	 */
	private class ServerQueryErrorHandler implements Runnable {
		/** Activity to show the dialog. */
		private Activity activity;
		/** Listener for dialog cancellation. */
		private DialogInterface.OnDismissListener dismissListener;
		/** Message to be shown by the dialog. */
		private String message;

		/**
		 * Default constructor.
		 *
		 * @param activity
		 *            activity to show the dialog
		 * @param message
		 *            string with the message to be shown
		 * @param dismissListener
		 *            listener that is called if the dialog is dismissed
		 */
		ServerQueryErrorHandler(final Activity activity, final String message, final DialogInterface.OnDismissListener dismissListener) {
			this.activity = activity;
			this.dismissListener = dismissListener;
			this.message = message;
		}

		/**
		 * Shows the message dialog.
		 */
		@Override
		public void run() {
			// The progress dialog is closed before the error dialog appears. Dismissing the error
			// dialog finishes the activity.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			entryList.removeFooterView(nextTenButton);
			Dialog.showMessageDialog(null, message, getString(R.string.buttonLabelOk), activity, new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(final DialogInterface dialogInterface) {
					DataEntryList.this.finish();
				}

			});
		}

	}

	/**
	 * Builds the result list from a server response and updates the view.
	 */
	private class ServerQueryResponseHandler implements Runnable {
		/** Response of the server query. */
		private String message;
		/** Listener for dialog cancellation. */
		private DialogInterface.OnDismissListener dismissListener;
		/** Context of the calling activity. */
		private Context context;
		/** Entries of the list. */
		private ArrayList<DataListItem> entries;
		/** Builder, that will construct a list for an entry. */
		private DataListEntryBuilder dataListEntryBuilder;
		/** Last executed search. */
		private Search search;

		public ServerQueryResponseHandler(final ArrayList<DataListItem> entries, final Search search, final Context context, final String message, final DialogInterface.OnDismissListener dismissListener,
				final DataListEntryBuilder dataListEntryBuilder) {
			this.entries = entries;
			this.search = search;
			this.context = context;
			this.dismissListener = dismissListener;
			this.message = message;
			this.dataListEntryBuilder = dataListEntryBuilder;
		}

		@Override
		public void run() {
			// The progress dialog is closed before the list is rebuilt.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// buildList fills the same entries list that backs the adapter, so the rows only
			// appear after the notifyDataSetChanged call further down. The list's current height
			// and divider height are passed so the builder can size the page to the visible area.
			result = dataListEntryBuilder.buildList(mSearchObject, entries, message, (mSearchObject instanceof RestaurantTipSearch), entryList.getHeight(), entryList.getDividerHeight(), context);
			int temp = result.getResultCount();
			// entriesFound only ever grows. A later page that reports a smaller total does not
			// shrink the page count or hide the next button.
			if (temp >= entriesFound) {
				entriesFound = temp;
			}
			entriesShown = result.getEntriesShown();
			// Header and footer views make the ListView wrap the adapter. It has to be unwrapped
			// before it is cast to the concrete adapter class.
			ListAdapter adapter = DataEntryList.this.entryList.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}

			// When everything fits on one page, the paging footer is removed. It is not added back
			// here.
			if (entriesFound <= result.getEntriesPerPage()) {
				if (entryList.getFooterViewsCount() > 0) {
					entryList.removeFooterView(footer);
				}
			}
			previousTenButton.setVisibility(View.GONE);
			previousTenButton.setText(getString(R.string.SearchResultPreviousButtonPrefix) + " " + result.getEntriesPerPage());

			nextTenButton.setVisibility(View.GONE);
			// The next button shows how many entries remain after this page. With 37 found, 10 per
			// page and page 3, the remainder is 37 - 30 = 7, so the label reads "next 7". On page
			// 1 it is 27, which is capped to 10. On the last page the value can be zero or
			// negative, but the button stays hidden then.
			int entriesLeft = entriesFound - pageNum * result.getEntriesPerPage();
			if (entriesLeft > result.getEntriesPerPage()) {
				nextTenButton.setText(getString(R.string.SearchResultNextButtonPrefix) + " " + result.getEntriesPerPage());
			} else {
				nextTenButton.setText(getString(R.string.SearchResultNextButtonPrefix) + " " + entriesLeft);
			}

			if (sortButton != null) {
				sortButton.setVisibility(View.GONE);
			}
			// The banner view is reused, so it is detached here before it may be added again.
			// Adding a view that already has a parent throws.
			container.removeAllViews();
			if (entriesFound > 0 && result.getIntermediateCount() == 0) {
				if (sortButton != null) {
					// check if the result is sortable by rating
					if (result.getSortableByRating()) {
						sortButton.setVisibility(View.VISIBLE);
						// set the correct text for the sort button depending on
						// the selected sort mode
						if (lastSortMode != -1 && lastSortMode != 5) {
							if (lastSortMode == 1)
							{
								sortButton.setText(getString(R.string.SearchResultSortButtonLabelDistance));
							} else if (lastSortMode == 0 || lastSortMode == 4) {
								sortButton.setText(getString(R.string.SearchResultSortButtonLabelAlphabet));
							}
						} else {
							sortButton.setText(getString(R.string.SearchResultSortButtonLabelBest));
						}
					}
				}

				// The previous button is shown from page 2 on.
				if (pageNum > 1) {
					footer.setVisibility(View.VISIBLE);
					previousTenButton.setVisibility(View.VISIBLE);
				}
				// if there are more entries than the pages shown so far
				if (entriesFound > pageNum * result.getEntriesPerPage()) {
					footer.setVisibility(View.VISIBLE);
					// show next button if pageNum is less than the number of
					// pages.
					nextTenButton.setVisibility(View.VISIBLE);
				} else {// if it's the last page, add another entry to the list,
					// to tell the user, there are no more entries
					DataEntryListNoResultEntry endResultItem = null;
					// Type 1 end entries open the feedback screen when tapped. They are not added
					// for STAUS or RADAR quick searches, and MetaSearch results only get one when
					// the search object is in the suggest list.
					if (search instanceof QuickSearch) {
						// for status and radar items no additional entry
						if ((((QuickSearch) search).getTrade().equalsIgnoreCase("STAUS")) || (((QuickSearch) search).getTrade().equalsIgnoreCase("RADAR"))) {

						} else {
							endResultItem = new DataEntryListNoResultEntry(1, null);
						}
					}// the local search of the home suggest is a meta search,
					// so we check if the local search is a suggest element
					// (because the feedback
					// activity will only work with the suggest).
					else if (search instanceof MetaSearch) {
						if (SuggestListBuilder.getInstance().isInSuggestList(((MetaSearch) search).getSearchObject(), SuggestListBuilder.SUGGESTLIST_BRANCH)) {
							endResultItem = new DataEntryListNoResultEntry(1, null);
						}
					}

					if (endResultItem != null) {
						entries.add(endResultItem);
					}

				}
			}
			int intermediate = result.getIntermediateCount();

			// get banner
			banner = result.getBanner();
			// show banner on top of the list and behind the buttons
			if (banner != null && intermediate == 0 && result.getSortMode() != 6) {
				byte[] imageData = Base64.decode(banner.getBase64());

				// Check for result.getSortMode() == 6 -> fuzzy sort; do not show banner
				BitmapDrawable drawable = new BitmapDrawable(new ByteArrayInputStream(imageData));

				bannerImage.setImageDrawable(drawable);

				container.addView(bannerImage);
			}
			if (DataEntryList.this.mSearchObject instanceof RestaurantTipSearch) {
				((DataListTopRatingEntryAdapter) adapter).notifyDataSetChanged();
			} else {
				((DataListEntryAdapter) adapter).notifyDataSetChanged();
			}
			updateTitle();
			if (entriesFound > 0) {
				// set the entry list view to the first item afterScrolling the
				// list view by the baneer height
				entryList.setSelectionFromTop(1, 225);
				entryList.computeScroll();
				SearchResultManager.getInstance().setSearchResult(result);
				// Without dynamic map info the map tab is disabled. Otherwise the result entries
				// are handed to the map.
				if (result.getSearchResultDynamicMapInfo() == null) {
					disableMapTab();
				} else {
					MapContent.setResultListMapData(new MapDataResultList(result.getEntries()));
				}
			} else if (entriesFound == 0) {
				disableMapTab();
			}
		}
	}
}
