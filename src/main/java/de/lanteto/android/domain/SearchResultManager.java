/*
 * Keeps the current SearchResult in one lazily created shared instance so separate screens can
 * reach it; getSearchResult returns null until a result is set, and each set replaces the previous
 * one.
 */
package de.lanteto.android.domain;

public class SearchResultManager {
	
	private static SearchResultManager mInstance = null;
	private SearchResult mSearchResult;
	
	private SearchResultManager() {
		
	}
	
	public static SearchResultManager getInstance() {
		if (mInstance == null) {
			mInstance = new SearchResultManager();
		}
		
		return mInstance;
	}
	
	public void setSearchResult(SearchResult searchResult) {
		mSearchResult = searchResult;
	}
	
	public SearchResult getSearchResult() {
		return mSearchResult;
	}
}
