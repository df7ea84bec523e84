/*
 * Holds one parsed search response: error text and code, result counts, sort settings, list
 * entries, bitmaps such as the map and banner, and optional dynamic map info. It is Serializable,
 * so it can be passed whole between components. Its lists start empty rather than null, so callers
 * can add to them and iterate them at once.
 */
package de.lanteto.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Serializable {

	private static final long serialVersionUID = -7711599534827376039L;
	private String errorText;
	private int errorCode;
	private int resultCount;
	private int entriesShown;
	private boolean sortableByRating;
	private int sortMode;
	private ArrayList<SearchResultBitmap> bitmaps;
	private List<DataListEntry> entries;
	private SearchResultDynamicMapInfo mSearchResultDynamicMapInfo;

	private int bitmapCount;
	private int intermediateCount;
	private int entriesPerPage;
	private int numberOfNewRatings;

	public static final int SORT_MODE_STANDARD = 0;
	public static final int SORT_MODE_DISTANCE = 1;
	public static final int SORT_MODE_ABC = 4;
	public static final int SORT_MODE_WKB = 5;
	public static final int SORT_MODE_FUZZY = 6;
	
	public SearchResult() {
		entries = new ArrayList<DataListEntry>();
		bitmaps = new ArrayList<SearchResultBitmap>();
		bitmapCount = 0;
		intermediateCount = 0;
		// Ten is the page size until setEntriesPerPage is called.
		entriesPerPage = 10; 
		numberOfNewRatings = 0;
	}
	
	public int getIntermediateCount() {
		return intermediateCount;
	}

	public void setIntermediateCount(int intermediateCount) {
		this.intermediateCount = intermediateCount;
	}
	
	public int getEntriesPerPage() {
		return entriesPerPage;
	}

	public void setEntriesPerPage(int entriesPerPage) {
		this.entriesPerPage = entriesPerPage;
	}
	
	public void setSortableByRating(boolean sortable)
	{
		sortableByRating = sortable;
	}
	
	public boolean getSortableByRating()
	{
		return sortableByRating;
	}
	
	public void setSortMode(int mode) {
		sortMode = mode;
	}
	
	public int getSortMode() {
		return sortMode;
	}
	
	/**
	 * Counts the list itself, so the count matches getBitmaps even when bitmaps were added through
	 * the returned list.
	 */
	public int getBitmapCount() {
		return bitmaps.size();
	}

	public List<SearchResultBitmap> getBitmaps() {
		return bitmaps;
	}

	public void addBitmap(SearchResultBitmap bitmap) {
		bitmaps.add(bitmap);
		bitmapCount++;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Scans every bitmap and overwrites the match each time, so with two type 0 bitmaps the later
	 * one is returned; gives null when none has type 0.
	 */
	public SearchResultBitmap getMap() {
		SearchResultBitmap result = null;

		for (int b = 0; b < bitmaps.size(); b++) {
			SearchResultBitmap bitmap = (SearchResultBitmap) bitmaps.get(b);
			if (bitmap.getType() == 0) {
				result = bitmap;
				continue;
			}

		}

		return result;
	}

	/**
	 * The index is a position in the whole bitmap list, map and banner included; an index out of
	 * range throws IndexOutOfBoundsException.
	 */
	public SearchResultBitmap getPoi(int i) {

		SearchResultBitmap result = null;
		result = (SearchResultBitmap) bitmaps.get(i);
		return result;
	}

	/**
	 * Same scan as getMap but for type 1, again returning the last match or null.
	 */
	public SearchResultBitmap getBanner() {
		SearchResultBitmap result = null;

		for (int b = 0; b < bitmaps.size(); b++) {
			SearchResultBitmap bitmap = bitmaps.get(b);
			if (bitmap.getType() == 1) {
				result = bitmap;
				continue;
			}

		}

		return result;
	}

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	public List<DataListEntry> getEntries() {
		return entries;
	}

	public void addEntry(DataListEntry entry) {
		entries.add(entry);
	}

	public void setEntriesShown(int entriesShown) {
		this.entriesShown = entriesShown;
	}

	/**
	 * Reports the size of the entries list, not the value passed to setEntriesShown.
	 */
	public int getEntriesShown() {
		return entries.size();
	}

	public void setSearchResultDynamicMapInfo(SearchResultDynamicMapInfo dynamicMapHeaderLine) {
		mSearchResultDynamicMapInfo = dynamicMapHeaderLine;
	}
	
	public SearchResultDynamicMapInfo getSearchResultDynamicMapInfo() {
		return mSearchResultDynamicMapInfo;
	}

	/**
	 * @param numberOfNewRatings the numberOfNewRatings to set
	 */
	public void setNumberOfNewRatings(int numberOfNewRatings) {
		this.numberOfNewRatings = numberOfNewRatings;
	}

	/**
	 * @return the numberOfNewRatings
	 */
	public int getNumberOfNewRatings() {
		return numberOfNewRatings;
	}
}
