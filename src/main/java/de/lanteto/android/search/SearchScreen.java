/*
 * Sets up the main search screen inside the hosting activity: a quick-search icon grid, a search
 * field that only launches the meta search activity, and an info button in the activity's title.
 * The constructor initialises the icon manager singleton and then calls updateIconGrid, which
 * looks up views by id, so the activity's layout must already be set. Touches, clicks and printing
 * keys on the field each start the meta search activity instead of editing the field. Taps on grid
 * items are forwarded to the current adapter's activate method.
 */
package de.lanteto.android.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.activities.SelectionActivity;
import de.lanteto.android.quicksearch.QuickSearchAdapter;
import de.lanteto.android.quicksearch.QuickSearchApplicationBuilder;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.vertical.VerticalCustomizer;
import de.lanteto.android.views.ExtendedGridView;

public class SearchScreen implements AdapterView.OnItemClickListener {

	/**
	 * Owning activity: the source of the views, the starter of every intent, and the host that
	 * receives the title buttons.
	 */
	private Lanteto mActivity;
	private ExtendedGridView mainMenuGridView;
	private QuickSearchAdapter quickSearchAdapter;
	private EditText searchField;

	public SearchScreen(Lanteto activity) {

		mActivity = activity;

		QuickSearchApplicationBuilder.getIconManagerSingleton(
				mActivity.getApplicationContext()).init();
		// updateIconGrid calls init on the icon manager again, so building a screen initialises it
		// twice.
		updateIconGrid();

		addInfoButton();
	}

	/**
	 * Can be called again to rebuild the grid: it looks up the views again, creates a new adapter
	 * and re-registers the listeners, so onItemClick compares against the newest adapter.
	 */
	public void updateIconGrid() {

		mainMenuGridView = (ExtendedGridView) mActivity
				.findViewById(R.id.mainMenuGrid);

		QuickSearchApplicationBuilder.getIconManagerSingleton(
				mActivity.getApplicationContext()).init();

		quickSearchAdapter = new QuickSearchAdapter(mActivity, 0,
				(ExtendedGridView) mainMenuGridView);
		mainMenuGridView.setAdapter(quickSearchAdapter);
		mainMenuGridView.setOnItemClickListener(this);

		searchField = (EditText)mActivity.findViewById(R.id.whatMain);
		setListeners();
		// Focus goes to the search field, which any touch, click or printing key turns into a meta
		// search launch.
		searchField.requestFocus();


	}

	private void setListeners() {
		// Returning true consumes every touch, so the field never handles touches itself. Only
		// ACTION_DOWN launches, so one tap starts one activity rather than one per down, move and
		// up event.
		searchField.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
					startMetaSearchActivity("");
				}
				return true;
			}
			
		});
		
		searchField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMetaSearchActivity("");
			}
		});
		
		searchField.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Unlike startMetaSearchActivity, this intent carries no isPeopleSearch extra.
				Intent i = new Intent();
				i.setClassName(ActivityClassNames.getPackage(),
						"de.lanteto.android.activities.SearchMeta");
				
				boolean consumed = false;
				// Printing keys are consumed on both down and up but launch only on down, passing
				// the typed character as the first search key. For example, pressing 'a' starts
				// the meta search with searchKey "a". Other keys return false and keep their
				// default handling.
				if (event.isPrintingKey()){
					consumed = true;		
					i.putExtra("searchKey", Character.toString((char)event.getUnicodeChar()));
					if (event.getAction() == KeyEvent.ACTION_DOWN)
						mActivity.startActivity(i);
				}

				return consumed;
			}
		});
	}

	/**
	 * The target is named by its class name within ActivityClassNames.getPackage(). An empty
	 * searchKey opens the search with nothing typed.
	 */
	private void startMetaSearchActivity(String searchKey) {
		Intent i = new Intent();
		i.setClassName(ActivityClassNames.getPackage(),
						"de.lanteto.android.activities.SearchMeta");
		i.putExtra("searchKey", searchKey);
		i.putExtra("isPeopleSearch", false);

		mActivity.startActivity(i);
	}

	private void addInfoButton() {
		addButton(android.R.drawable.ic_menu_info_details,
				new View.OnClickListener() {
					public void onClick(View view) {
						actionOpenSelectorActivity();
					}
				});

	}

	private void addFeedbackButton() {
		addButton(R.drawable.feedback, new View.OnClickListener() {
			public void onClick(View view) {
				actionOpenFeedbackDialog();
			}
		});
	}

	/**
	 * Builds a borderless image button sized to its content and hands it to the activity's title
	 * area. It adds 7 pixels of top and bottom padding only for one release brand.
	 */
	private void addButton(int resid, View.OnClickListener onClickListener) {
		ImageButton infoButton = new ImageButton(mActivity);
		infoButton.setImageResource(resid);
		infoButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Alpha 0 makes the background fully transparent, so only the icon shows.
		infoButton.setBackgroundColor(0x00000000);
		if (ReleaseInfo.getBrand().equals("11880"))
			infoButton.setPadding(0, 7, 0, 7);
		else
			infoButton.setPadding(0, 0, 0, 0);
		infoButton.setOnClickListener(onClickListener);
		mActivity.addTitleView(infoButton);
	}

	private void actionOpenFeedbackDialog() {
		Intent myIntent = new Intent();
		myIntent.setClassName(ActivityClassNames.getPackage(),
				FeedbackActivity.class.getName());
		myIntent.putExtra("content", 0);
		mActivity.startActivity(myIntent);

	}

	private void actionOpenSelectorActivity() {
		// The selector activity class comes from VerticalCustomizer and can vary between builds.
		Intent i = new Intent(mActivity, VerticalCustomizer.getSelectorActivityClass());
		// The result goes to the activity's onActivityResult.
		mActivity.startActivityForResult(i, SelectionActivity.ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Only clicks from a grid backed by the current adapter are handled. Events from any other
		// adapter are ignored.
		if (adapter.getAdapter() == quickSearchAdapter) {
			quickSearchAdapter.activate(position);
		}
	}
}
