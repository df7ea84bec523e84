/*
 * Result list for WKB results. It is built with a fixed list index of 5 and binds to the
 * wkbResultList view. The sort-button label follows the sortable mode: 1 gives the distance label,
 * 0 or 4 give the alphabet label, and any other mode gives null.
 */
package de.lanteto.android.activities.resultlist;

import de.lanteto.android.R;
import de.lanteto.android.search.Search;

/**
 * 
 * A result list representing WKB results.
 * 
 */
public class ResultListWkb extends ResultList {

	public ResultListWkb(ResultListActivity resultListActivity, Search search, int modeSortable) {
		super(resultListActivity, search, 5, modeSortable);
	}

	@Override
	public final int getListResourceId() {
		return R.id.wkbResultList;
	}

	@Override
	public final String getSortButtonLabel() {
		if (getModeSortable() == 1) {
			return getResultListActivity().getString(R.string.SearchResultSortButtonLabelDistance);
		}
		else if (getModeSortable() == 0 || getModeSortable() == 4) {
			return getResultListActivity().getString(R.string.SearchResultSortButtonLabelAlphabet);
		}
		else {
			return null;
		}
	}
}
