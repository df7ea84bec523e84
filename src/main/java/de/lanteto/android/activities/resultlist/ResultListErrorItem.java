/*
 * Error row for the result list, whose view is inflated from the result_list_error_item layout
 * with no parent.
 */
package de.lanteto.android.activities.resultlist;

import android.app.Activity;
import android.view.View;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataListItem;

public class ResultListErrorItem extends DataListItem {
	
	@Override
	public View getErrorView(Activity activity) {
		return View.inflate(activity, R.layout.result_list_error_item, null);
	}
	
}
