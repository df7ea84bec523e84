/*
 * Base for the rows of the result lists. Every view factory returns null here, subclasses override
 * the ones they can show, and each adapter chooses which factory to call.
 */
package de.lanteto.android.domain;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class DataListItem {

	public View getStandardView(Context context, int listEntryResourceId, int ratingResourceId, int text1ResourceId, int text2ResourceId, int text3ResourceId, int icon2ResourceId, int icon3ResourceId) {
		return null;
	}

	public View getTopRatingView(Context context, int listEntryResourceId, int topRatingImageResourceId, int topRatingDisplayNameResourceId, int topRatingStarsResourceId, int topRatingCommentResourceId, int topRatingAuthorResourceId, int topRatingDistanceResourceId) {
		return null;
	}

	public View getNoResultView(Activity activity) {
		return null;
	}
	
	public View getErrorView(Activity activity) {
		return null;
	}
}
