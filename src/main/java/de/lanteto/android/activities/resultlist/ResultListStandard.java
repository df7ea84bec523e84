/*
 * Result list for standard search results. It passes all of its constructor arguments unchanged to
 * ResultList, binds to the standardResultList view, and always labels its sort button with the
 * SearchResultSortButtonLabelBest string.
 */
package de.lanteto.android.activities.resultlist;

import de.lanteto.android.R;
import de.lanteto.android.search.Search;

/**
 * 
 * A result list representing standard search results.
 *
 */
public class ResultListStandard extends ResultList {

	public ResultListStandard(ResultListActivity resultListActivity, Search search, int listIndex, int modeSortable) {
		super(resultListActivity, search, listIndex, modeSortable);
	}

	@Override
	public final int getListResourceId() {
		return R.id.standardResultList;
	}

	@Override
	public final String getSortButtonLabel() {
		return getResultListActivity().getString(R.string.SearchResultSortButtonLabelBest);
	}
}
