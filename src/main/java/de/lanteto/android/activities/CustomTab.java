/*
 * Describes one tabbed screen: its view, active and inactive icon resources, and label.
 */
package de.lanteto.android.activities;

import android.view.View;

public interface CustomTab {
		
		public abstract int getActiveThumbResId();
		
		public abstract int getInactiveThumbResId();
		
		public abstract View getBaseLayout();
		
		public abstract String getTabLabel();
	}
