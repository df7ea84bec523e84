/*
 * Builds a non-selectable header row that marks where a new entry class begins in a result list.
 * The entryClass value selects the background colour, which also depends on the release brand, and
 * it is also the string resource whose text the row shows. The value -1 shows the generic media
 * label instead.
 */
package de.lanteto.android.domain;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.ReleaseInfo;

public class DataListSeparator extends DataListItem {

	/**
	 * @param entryClass Class of Adressbucheintrag
	 */
	public DataListSeparator(int entryClass) {
		this.entryClass = entryClass;
	}

	private int entryClass;
	
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getStandardView(Context context, int listEntryResourceId, int ratingResourceId, int text1ResourceId, int text2ResourceId, int text3ResourceId, int icon2ResourceId, int icon3ResourceId) {
		TextView view = new TextView(context);
		
		if (entryClass == -1) {
			if (ReleaseInfo.getBrand().equals("11880")) {
				view.setBackgroundColor(-4997872);
			}
			else {
				view.setBackgroundColor(-1147627);
			}
			view.setTextColor(Color.WHITE);
			view.setText(R.string.entryClassGenericMedia);
		}
		else
		{
			// Classes other than the five listed get no background colour, but their value is
			// still used as the text resource.
			if (entryClass == R.string.entryClassExclusive) {
				if (ReleaseInfo.getBrand().equals("11880")) {
					view.setBackgroundColor(-16614462);
				} else {
					view.setBackgroundColor(-16614462);
				}
			} else if (entryClass == R.string.entryClassClassic) {
				if (ReleaseInfo.getBrand().equals("11880")) {
					view.setBackgroundColor(-3024318);
				} else {
					view.setBackgroundColor(-872076);
				}
			} else if (entryClass == R.string.entryClassComfort) {
				if (ReleaseInfo.getBrand().equals("11880")) {
					view.setBackgroundColor(-4010974);
				} else {
					view.setBackgroundColor(-944574);
				}
			} else if (entryClass == R.string.entryClassPremium) {
				if (ReleaseInfo.getBrand().equals("11880")) {
					view.setBackgroundColor(-4997872);
				} else {
					view.setBackgroundColor(-1147627);
				}
			} else if (entryClass == R.string.entryClassBasic) {
				if (ReleaseInfo.getBrand().equals("11880")) {
					view.setBackgroundColor(-10254436);
				} else {
					view.setBackgroundColor(-10254436);
				}
				
			}
			view.setTextColor(Color.WHITE);
			// Here entryClass must be a string resource id, since setText takes it as one.
			view.setText(entryClass);
		}
		return view;
	}

	/**
	 * Separators have no top-rating form, so the top-rating adapter gets null for them.
	 */
	@Override
	public View getTopRatingView(Context context, int listEntryResourceId, int topRatingImageResourceId, int topRatingDisplayNameResourceId, int topRatingStarsResourceId, int topRatingCommentResourceId, int topRatingAuthorResourceId, int topRatingDistanceResourceId) {
		return null;
	}

}
