/*
 * Turns a newline-separated search response into list items pushed into the
 * ResultListEntryAdapter, and into a SearchResult object reused across calls that holds counts,
 * sort info, bitmaps and entries. buildList parses the first line as a status line. On success it
 * reads an optional dynamic map header, then pairs of bitmap lines, then one entry per remaining
 * line; otherwise it adds a single no-result item and sets the result count to zero.
 * mLastEntryClass persists between buildList calls, so separators appear only when the entry class
 * changes, and reset() clears it. Bitmaps are parsed before entries so entries can copy base64
 * data through searchResult.getPoi.
 */
package de.lanteto.android.activities.resultlist;

import de.lanteto.android.domain.DataEntryListNoResultEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.DataListItem;
import de.lanteto.android.domain.DataListSeparator;
import de.lanteto.android.domain.SearchResult;
import de.lanteto.android.domain.SearchResultBitmap;
import de.lanteto.android.domain.SimpleTokenizer;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.suggest.SuggestListBuilder;

public class ResultListEntryBuilder {
	@SuppressWarnings("unused")
	private static final String LOG_TAG = ResultListEntryBuilder.class.getSimpleName();
	
	private ResultListEntryAdapter mResultListEntryAdapter;

	private SimpleTokenizer mSimpleTokenizer;
	/**
	 * Class of the last entry that got a separator; -1 means none yet.
	 */
	private int mLastEntryClass;
	/**
	 * Created lazily and reused by every buildList call. Only its bitmaps are cleared per call, so
	 * entries added by earlier calls are not cleared here.
	 */
	private SearchResult mSearchResult;
	
	public ResultListEntryBuilder(ResultListEntryAdapter resultListEntryAdapter) {
		mResultListEntryAdapter = resultListEntryAdapter;
		reset();
	}
	
	/**
	 * Also run by the constructor; calling it again makes the next qualifying entry start a new
	 * separator section.
	 */
	public void reset() {
		mLastEntryClass = -1;
	}
	
	public final SearchResult buildList(Search search, String searchResultData) {
		SimpleTokenizer.StatusLineData statusLineData = null;
		
		// A new tokenizer per call; parseEntries reads its sortMode field after parsing lines with
		// it.
		mSimpleTokenizer = new SimpleTokenizer();
		
		if (mSearchResult == null) {
			mSearchResult = new SearchResult();
		}
		mSearchResult.getBitmaps().clear();
		
		String[] entries = searchResultData.split("\n");
		if (entries.length > 0) {
			statusLineData = mSimpleTokenizer.parseStatusLine(entries[0]);
			
			/****************************************************
			 * istOK 
			 */
			if ((statusLineData != null) && statusLineData.isSuccessfulResponse()) {
				mSearchResult.setIntermediateCount(statusLineData.getIntermediateResultCount());
				mSearchResult.setNumberOfNewRatings(statusLineData.getNumberOfNewTopRatings());
				/* maximal 300 results */
				if (statusLineData.getNumberOfTotalResults() < 300) {
					// Reached only when the total is below 300; a total of 300 or more, e.g. 450,
					// is stored as 300.
					mSearchResult.setResultCount(statusLineData.getNumberOfTotalResults());
				} else {
					mSearchResult.setResultCount(300);
				}
				mSearchResult.setEntriesPerPage(statusLineData.getResultsPerPage());
				mSearchResult.setSortMode(statusLineData.getSortMode());
				mSearchResult.setSortableByRating(statusLineData.isSortableByRating());
			
				/**********************************************
				 * if with map, parse the dynamic map header
				 */
				int offset = 1;
				if (statusLineData.hasDynamicMapHeader()) {
					mSearchResult.setSearchResultDynamicMapInfo(mSimpleTokenizer.parseDynamicMapHeader(entries[1]));
					offset++;
				}
				
				/**********************************************
				 * if the status line has told us about bitmaps let parse them
				 */
				if (statusLineData.getNumberOfBitmaps() > 0) {
					parseBitmaps(mSearchResult, entries, offset, statusLineData.getNumberOfBitmaps());
					offset += 2 * statusLineData.getNumberOfBitmaps();
				}
				
				/******************************************************
				 * enter the entries to the list
				 */
				parseEntries(search, mSearchResult, entries, offset, statusLineData.hasDynamicMapHeader());
				
				// The success path returns here without adding a no-result item.
				return mSearchResult;
			}
		}
		
		// Reached when the status line is null or does not signal success.
		addNoResultItem(search, statusLineData);
		mSearchResult.setResultCount(0);
		
		return mSearchResult;
	}
	
	public final void addErrorItem() {
		addToItems(new ResultListErrorItem());
	}
	
	/**
	 * Chooses a type-0 item carrying text or a type-1 item without text. With non-empty error
	 * text, a QuickSearch with trade STAUS or RADAR shows the text, other quick searches get type
	 * 1. A MetaSearch whose object is in the branch suggest list gets type 1, otherwise the text.
	 * Any other search shows the text.
	 */
	private final void addNoResultItem(Search currentSearchObject, SimpleTokenizer.StatusLineData statusLineData) {
		String errorText = null;
		DataEntryListNoResultEntry noResultItem = null;
		
		if (statusLineData != null) {
			errorText = statusLineData.getErrorText();
		}
		
		if ((errorText != null) && (errorText.length() != 0)) {
			if (currentSearchObject instanceof QuickSearch) {
				if (((QuickSearch) currentSearchObject).getTrade().equalsIgnoreCase("STAUS")
					|| ((QuickSearch) currentSearchObject).getTrade().equalsIgnoreCase("RADAR")) {
					noResultItem = new DataEntryListNoResultEntry(0, errorText);
				} else {
					noResultItem = new DataEntryListNoResultEntry(1, null);
				}
				
			} else if (currentSearchObject instanceof MetaSearch) {
				if (SuggestListBuilder.getInstance().isInSuggestList(((MetaSearch) currentSearchObject).getSearchObject(), SuggestListBuilder.SUGGESTLIST_BRANCH)) {
					noResultItem = new DataEntryListNoResultEntry(1, null);
				} else {
					noResultItem = new DataEntryListNoResultEntry(0, errorText);
				}
				
			} else {
				noResultItem = new DataEntryListNoResultEntry(0, errorText);
			}
			
		} else {
			// Fallback message used when the status line is missing or has no error text.
			errorText = "Leider können keine Einträge angezeigt werden.";
			noResultItem = new DataEntryListNoResultEntry(0, errorText);
		}
		
		if (noResultItem != null) {
			addToItems(noResultItem);
		}
	}
	
	/**
	 * Parses the given number of bitmaps, each stored in two consecutive lines.
	 * 
	 * @param searchResult receives the parsed bitmaps
	 * @param data lines of the search result
	 * @param offset index of the first bitmap line
	 * @param numberOfBitmaps number of bitmaps to parse
	 */
	private final void parseBitmaps(SearchResult searchResult, String[] data, int offset, int numberOfBitmaps) {
		for (int n = 0; n < numberOfBitmaps; n++) {
			SearchResultBitmap bitmap = mSimpleTokenizer.parseBitmap(data[2 * n + offset], data[2 * n + 1 + offset]);
			searchResult.addBitmap(bitmap);
		}
	}
	
	/**
	 * Every line from offset on becomes an entry stored in searchResult and in the adapter,
	 * possibly preceded by a separator and followed by an end item.
	 */
	private final void parseEntries(Search search, SearchResult searchResult, String[] data, int offset, boolean hasDynamicMapHeader) {
		for (int n = offset; n < data.length; n++) {
			DataListEntry entry = new DataListEntry();
			entry.populateFromSearchResult(mSimpleTokenizer, data[n], hasDynamicMapHeader);
			
			/**
			 * check if we've to add a new ordering section
			 */
			if ((searchResult.getIntermediateCount() == 0)
				 && (mSimpleTokenizer.sortMode != 5)
				 && (mSimpleTokenizer.sortMode != 1)
				 && !entry.getEntryType().equals("")
				 && !entry.getEntryType().equals("MEC")
			) {
				// Separators are added only for non-intermediate results, sort modes other than 1
				// and 5, and entry types other than empty or MEC. Classes 2, 2, 3 give separators
				// before the first and third entries.
				if (entry.getEntryClass() != mLastEntryClass) {
					mLastEntryClass = entry.getEntryClass();
					DataListSeparator separator = new DataListSeparator(entry.getEntryClass());
					addToItems(separator);
				}
			}
			
			/**
			 * lets add the base64 encoded bitmaps to save the lookup later
			 */
			if (entry.getUnselectedPoiIndex() != -1) {
				// An index of -1 means no POI bitmap; otherwise the base64 data is copied from
				// searchResult at that index.
				entry.setUnselectedPoiBitmapAsBase64String(searchResult.getPoi(entry.getUnselectedPoiIndex()).getBase64());
			}
			if (entry.getSelectedPoiIndex() != -1) {
				entry.setSelectedPoiBitmapAsBase64String(searchResult.getPoi(entry.getSelectedPoiIndex()).getBase64());
			}
			
			searchResult.addEntry(entry);
			addToItems(entry);
			
			// Fires when the accumulated entry count reaches the capped result count, e.g. after
			// the 300th entry when the count is 300; intermediate results never get it.
			if ((searchResult.getEntries().size() == searchResult.getResultCount())
				&& (searchResult.getIntermediateCount() == 0)) {
				addEndResultItem(search);
			}
		}
	}
	
	/**
	 * Adds a type-1 end item for quick searches other than STAUS and RADAR, and for meta searches
	 * in the branch suggest list; otherwise adds nothing.
	 */
	private void addEndResultItem(Search search) {
		DataEntryListNoResultEntry endResultItem = null;
		
		if (search instanceof QuickSearch) {
			if (!((QuickSearch) search).getTrade().equalsIgnoreCase("STAUS")
				&& !((QuickSearch) search).getTrade().equalsIgnoreCase("RADAR")) {
				endResultItem = new DataEntryListNoResultEntry(1, null);	
			}
			
		} else if (search instanceof MetaSearch 
				  && SuggestListBuilder.getInstance().isInSuggestList(((MetaSearch) search).getSearchObject(), SuggestListBuilder.SUGGESTLIST_BRANCH)) {
			endResultItem = new DataEntryListNoResultEntry(1, null);
		}
		
		if (endResultItem != null) {
			addToItems(endResultItem);
		}
	}
	
	/**
	 * Every list item reaches the adapter through here, in the order it was built.
	 */
	private void addToItems(DataListItem item) {
		mResultListEntryAdapter.add(item);
	}
	
}
