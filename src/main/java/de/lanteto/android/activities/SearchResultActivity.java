/*
 * Shows search results in two tabs: tab 0 is the list, started with a copy of the launching
 * intent, and tab 1 is the map, started with a fresh intent. Both tab intents carry this activity
 * as a Serializable extra. The map tab starts disabled, with a dimmed icon, a dark gray label and
 * no enabled or focusable state, and enableMapTab switches between that look and the normal one. A
 * tap on the map tab selects it only after a registered OnMapTabPressedListener has run. When the
 * activity finishes, onPause logs a tracking item whose outcome depends on whether
 * setDetailEntryWasOpenendDuringSession was called during its life.
 */
package de.lanteto.android.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.resultlist.ResultListActivity;
import de.lanteto.android.activities.resultlist.ResultListMapActivity;
import de.lanteto.android.domain.WebtrendsItem;
import de.lanteto.android.domain.WebtrendsItemManager;

import java.io.Serializable;

/**
 * Displays the result entries of a search.
 */
public class SearchResultActivity extends TabActivity implements Serializable {
	
	private static final String LOG_TAG = "SearchResultActivity";

	public static final long serialVersionUID = -8648755693413610711L;

	private TabHost mTabHost;

	/**
	 * Holds the map tab's label colors from before the first disable; null means they have not
	 * been captured yet.
	 */
	private ColorStateList mapTabOriginLabelColor;

	/**
	 * Set only by setDetailEntryWasOpenendDuringSession and never reset, so one opened detail
	 * entry turns the whole session into a success when onPause logs it at finish.
	 */
	private boolean mDetailEntryWasOpenendDuringSession;
	
	/**
	 * Stays null until setOnMapTabPressedListener is called; while it is null, the click listener
	 * on the map tab does nothing.
	 */
	private OnMapTabPressedListener mOnMapTabPressedListener;

	public SearchResultActivity() {
		this.mapTabOriginLabelColor = null;
	}
	
	public interface OnMapTabPressedListener {
		public void onMapTabPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.search_result);

		Resources res = getResources();

		mTabHost = getTabHost();

		// List tab
		Intent tabIntent = new Intent(this.getIntent()).setClass(this,
				ResultListActivity.class);
		// Copying the launching intent passes its extras on to the list tab, while the map tab's
		// intent below starts empty and gets only this activity extra.
		tabIntent.putExtra("SearchResultActivity", this);
		TabHost.TabSpec listSpec = mTabHost.newTabSpec("tabList")
				.setIndicator(getString(R.string.SearchResultTabLabelList),
						res.getDrawable(R.drawable.tab_icon_basicinfo))
				.setContent(tabIntent);
		mTabHost.addTab(listSpec);

		// Map tab
		tabIntent = new Intent().setClass(this, ResultListMapActivity.class);
		tabIntent.putExtra("SearchResultActivity", this);
		TabHost.TabSpec mapSpec = mTabHost.newTabSpec("tabMap")
				.setIndicator(getString(R.string.SearchResultTabLabelMap),
						res.getDrawable(android.R.drawable.ic_dialog_map))
				.setContent(tabIntent);
		mTabHost.addTab(mapSpec);

		// By default, disable the map tab.
		this.enableMapTab(false);
		
		// Index 1 is the map tab because it was added second. Enabling and styling in enableMapTab
		// rely on this same index.
		mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( mOnMapTabPressedListener != null ) {
					mOnMapTabPressedListener.onMapTabPressed();
					// The switch happens only after the listener has run; with no listener the tap
					// leaves the current tab unchanged.
					mTabHost.setCurrentTab(1);
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

		// Tracking is logged only when the activity is really closing, not on every pause, for
		// example while another activity covers it.
		if (this.isFinishing()) {
			WebtrendsItemManager mWebtrendsItemManager = new WebtrendsItemManager(
					this);
			if (this.mDetailEntryWasOpenendDuringSession == true) {
				mWebtrendsItemManager
						.logActivity(new WebtrendsItem(
								WebtrendsItem.RequestActivities.RESULT_SUCCESS));
			} else {
				mWebtrendsItemManager
						.logActivity(new WebtrendsItem(
								WebtrendsItem.RequestActivities.RESULT_NOSUCCESS));
			}
		}
	}

	public final void setDetailEntryWasOpenendDuringSession() {
		this.mDetailEntryWasOpenendDuringSession = true;
	}
	
	public final void setOnMapTabPressedListener(final OnMapTabPressedListener onMapTabPressedListener) {
		mOnMapTabPressedListener = onMapTabPressedListener;
	}

	/**
	 * Enables or disables the map tab, which handles the visibility of the map
	 * tab, including icon alpha and text color.
	 * 
	 * @param enable
	 *            true to enable, false to disable.
	 */
	public final void enableMapTab(boolean enable) {
		// Updating Icon alpha.
		if (enable == true) {
			try {
				// The tab view is assumed to hold the icon ImageView at child 0 and the label
				// TextView at child 1. Any failure in that layout lookup is caught and only
				// logged, and the enabled and focusable state below is still applied.
				ViewGroup tabView = (ViewGroup) mTabHost.getTabWidget()
						.getChildTabViewAt(1);
				((ImageView) tabView.getChildAt(0)).getDrawable().setAlpha(255);
				// The original label colors exist only after an earlier disable, so enabling
				// before any disable leaves the label as it is. Alpha 255 makes the icon fully
				// opaque again.
				if (this.mapTabOriginLabelColor != null) {
					((TextView) tabView.getChildAt(1))
							.setTextColor(this.mapTabOriginLabelColor);
				}
			} catch (Exception e) {
				Log.d(LOG_TAG,
						"Error scaling up visibility of tab text color and drawable.");
			}
			// This sits outside the try block, so the tab becomes tappable even when restyling
			// failed.
			mTabHost.getTabWidget().getChildTabViewAt(1).setEnabled(true);
			mTabHost.getTabWidget().getChildTabViewAt(1).setFocusable(true);

		} else {
			try {
				ViewGroup tabView = (ViewGroup) mTabHost.getTabWidget()
						.getChildTabViewAt(1);
				((ImageView) tabView.getChildAt(0)).getDrawable().setAlpha(64);
				// Only the first disable captures the colors. A later disable would otherwise save
				// the dark gray set below and lose the original colors for good.
				if (this.mapTabOriginLabelColor == null) {
					this.mapTabOriginLabelColor = ((TextView) tabView
							.getChildAt(1)).getTextColors();
				}
				((TextView) tabView.getChildAt(1)).setTextColor(getResources()
						.getColor(R.color.darkgray));
			} catch (Exception e) {
				Log.d(LOG_TAG,
						"Error scaling down visibility of tab text color and drawable.");
			}

			// Disabled and unfocusable, the tab view no longer reacts to taps, so the click
			// listener set in onCreate does not run.
			mTabHost.getTabWidget().getChildTabViewAt(1).setEnabled(false);
			mTabHost.getTabWidget().getChildTabViewAt(1).setFocusable(false);
		}
	}
}
