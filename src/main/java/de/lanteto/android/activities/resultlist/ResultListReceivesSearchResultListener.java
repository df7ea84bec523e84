package de.lanteto.android.activities.resultlist;

import de.lanteto.android.domain.SearchResult;

/**
 * 
 * Defines callback method necessary to receive a search result object.
 *
 */
public interface ResultListReceivesSearchResultListener {

	/**
	 * Callback method being called when a search result was received.
	 * 
	 * @param searchResult The SearchResult object
	 */
	void onSearchResultReceived(SearchResult searchResult);
}
