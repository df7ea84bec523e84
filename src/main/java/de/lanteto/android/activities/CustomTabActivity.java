/*
 * Shows registered screens in a view flipper, paired with a tab strip that reports presses back to
 * this activity. onCreate must run before invalidate, since it finds both views. Subclasses call
 * addScreen for each screen, then invalidate to sort and build them. A tab press switches the
 * flipper via setScreen and then fires onActivityContentChanged.
 */
package de.lanteto.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import de.lanteto.android.R;
import de.lanteto.android.views.CustomTabs;
import de.lanteto.android.views.MyViewFlipper;

import java.util.Vector;

public abstract class CustomTabActivity extends LantetoActivity implements CustomTabs.OnTabChangedListener {

	private CustomTabs mTabs;
	private MyViewFlipper mFlipper;
	private Vector<CustomTab> mScreens = new Vector<CustomTab>();
	private Vector<Integer> mTabPositions = new Vector<Integer>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_tab_activity);
		
		mFlipper = (MyViewFlipper)findViewById(R.id.flipper);
		mTabs = (CustomTabs)findViewById(R.id.tabs);
		mTabs.setOnTabChangedListener(this);
	}
	
	/**
	 * Only records the screen and its sort key, so nothing appears until invalidate runs. Equal
	 * positions keep their insertion order.
	 */
	public void addScreen(int position, CustomTab screen) {
		mScreens.add(screen);
		mTabPositions.add(Integer.valueOf(position));
	}
	
	public void invalidate() {
		boolean unsorted = true;
		// Bubble sort that swaps both vectors together so each screen keeps its position. One pass
		// turns 2,0,1 into 0,1,2, and the next pass finds no swap and ends.
		while (unsorted) {
			unsorted = false;	// will be set to true as soon as we found two items that are unsorted, so that another cycle happens
			for (int i = 0; i < mTabPositions.size() - 1; i++) {
				if (mTabPositions.get(i).intValue() > mTabPositions.get(i + 1).intValue()) {
					// the tabs are unsorted 
					
					int tempPosition = mTabPositions.get(i).intValue();
					CustomTab tempScreen = mScreens.get(i);
					
					mTabPositions.set(i, mTabPositions.get(i + 1));
					mScreens.set(i, mScreens.get(i + 1));
					
					mTabPositions.set(i + 1, tempPosition);
					mScreens.set(i + 1, tempScreen);
					
					unsorted = true;
				}
			}
		}
		
		// Clearing first lets invalidate run again without duplicating views or tabs, and keeps
		// flipper child and tab indices aligned.
		mFlipper.removeAllViews();
		mTabs.clear();
		
		for (CustomTab screen : mScreens) {
			mFlipper.addView(screen.getBaseLayout());
			mTabs.addTab(screen.getActiveThumbResId(), screen.getInactiveThumbResId(), screen.getTabLabel());
		}
		
		mTabs.invalidateTabs();
		
		// Exactly one screen hides the tab strip; zero screens leave it visible.
		if (mScreens.size() == 1) mTabs.setVisibility(View.GONE);
		else mTabs.setVisibility(View.VISIBLE);
	}
		
	/**
	 * Called after the displayed screen has changed; subclasses may override it.
	 */
	public void onActivityContentChanged(int oldScreenIdx, int newScreenIdx) {}
	
	/**
	 * Selects the given tab as if it had been pressed.
	 */
	public void simulateTabPress(int idx) {
		mTabs.setCurrentItem(idx);
	}
	
	@Override
	public void onTabPressed(int newTab) {
		setScreen(newTab);
	}

	public final void setScreen(int idx) {
		// Re-selecting the displayed screen fires no callback.
		int oldTab = mFlipper.getDisplayedChild(); 
		if (oldTab!=idx) {
			mFlipper.setDisplayedChild(idx);
			onActivityContentChanged(oldTab, idx);
		}
	}
}
