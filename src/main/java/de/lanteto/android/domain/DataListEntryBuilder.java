/*
 * Turns a newline-separated server response into the rows of a result list and a SearchResult
 * summary. The first line is a status header parsed by a SimpleTokenizer. A non-OK status ends
 * parsing with a single no-result row. Otherwise optional dynamic map and bitmap lines are
 * consumed, each remaining line becomes a DataListEntry, and DataListSeparator rows are inserted
 * where the entry class changes. The tokenizer keeps the header values and one token index across
 * all lines.
 */
package de.lanteto.android.domain;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.suggest.SuggestListBuilder;

import java.util.List;

public class DataListEntryBuilder {

    public DataListEntryBuilder() {
	}

	/**
	 * Clears and refills entries in place and returns the summary. Entries receives separators and
	 * no-result rows as well as entries, while the SearchResult gets only the DataListEntry
	 * objects. The listHeight and itemDividerHeight values matter only when containsLokaltipps is
	 * set, and context only for the dip-to-pixel conversion.
	 */
	public final SearchResult buildList(Search currentSearchObject, List<DataListItem> entries, String data, boolean containsLokaltipps, int listHeight, int itemDividerHeight, Context context) {
        // Starts at -1 so the first classed entry gets a separator, unless its own class is -1.
        int lastEntryClass = -1;
        int entryCount = 0;
        int lineIdx = 0;
        String[] lines;
        String[] poiTokens;
        SearchResult searchResult = new SearchResult();
        DataEntryListNoResultEntry noResultEntry = null;

        entries.clear();

        // no data? return immediately
        if ((null == data) || (data.length() == 0)) {
            // Null or empty input gives a result count of zero and one no-result row of variant 0
            // with a fixed message.
            searchResult.setResultCount(0);
            entries.add(new DataEntryListNoResultEntry(0, "Leider können keine Einträge angezeigt werden."));
            return searchResult;
        }

        // split data at newline separator
        lines = data.split("\n");
        if (0 == lines.length) {
            searchResult.setResultCount(0);
            entries.add(new DataEntryListNoResultEntry(0, "Leider können keine Einträge angezeigt werden."));
            return searchResult;
        }

        // Row height is the list height minus five dividers, split into thirds: (800 - 5*2)/3 =
        // 263. Values under 140, such as (400 - 5*4)/3 = 126, become 150.
        int listFillHeight = (listHeight - (itemDividerHeight * 5)) / 3;
        if (listFillHeight < 140)
            listFillHeight = 150;

        // Start with first data line
        SimpleTokenizer tokenizer = new SimpleTokenizer();

        // The header is consumed only on the first pass, and each pass with lines left consumes
        // one entry line, so lineIdx grows every pass.
        while (lineIdx < lines.length) {
            // The first line is the status header
            if (lineIdx == 0) {
                tokenizer.parseStatusLine(lines[0]);

                // Any status other than OK stops parsing here, and the single no-result row
                // depends on the kind of search.
                if (tokenizer.status.compareTo("OK") != 0) {
                    searchResult.setResultCount(0);
                    searchResult.setErrorCode(tokenizer.errorCode);
                    searchResult.setErrorText(tokenizer.errorText);

                    // Quick searches for the STAUS or RADAR trade show the server's error text as
                    // variant 0, and other trades get variant 1 without text.
                    if (currentSearchObject instanceof QuickSearch) {
                        QuickSearch qs = (QuickSearch) currentSearchObject;
                        if (qs.getTrade().equalsIgnoreCase("STAUS") || qs.getTrade().equalsIgnoreCase("RADAR")) {
                            noResultEntry = new DataEntryListNoResultEntry(0, tokenizer.errorText);
                        } else {
                            noResultEntry = new DataEntryListNoResultEntry(1, null);
                        }
                    }
                    else if (currentSearchObject instanceof MetaSearch) {
                        MetaSearch ms = (MetaSearch) currentSearchObject;
                        SuggestListBuilder slb = SuggestListBuilder.getInstance();
                        // Meta searches whose term is in the branch suggest list get variant 1,
                        // and any other term shows the error text.
                        if (slb.isInSuggestList(ms.getSearchObject(), SuggestListBuilder.SUGGESTLIST_BRANCH)) {
                            noResultEntry = new DataEntryListNoResultEntry(1, null);
                        }
                        else noResultEntry = new DataEntryListNoResultEntry(0, tokenizer.errorText);
                    }
                    else noResultEntry = new DataEntryListNoResultEntry(0, tokenizer.errorText);

                    if (noResultEntry != null) entries.add(noResultEntry);
                    return searchResult;
                }

                searchResult.setIntermediateCount(tokenizer.intermediateResultCount);
                searchResult.setNumberOfNewRatings(tokenizer.numberOfNewTopRatings);

                // Reset so that the next line's parse starts from its first token.
                tokenizer.currentTokenIdx = 0;
                lineIdx++;
            }

            //|-------------------------------------------|
            //|  Server-side dynamic map handling         |
            //|-------------------------------------------|
            SearchResultDynamicMapInfo searchResultDynamicMapInfo = null;
            // When the status line announces a dynamic map header, that header must be the line
            // right after it.
            if (tokenizer.hasDynamicMapHeader && lineIdx == 1) {
                searchResultDynamicMapInfo = tokenizer.parseDynamicMapHeader(lines[lineIdx++]);

                searchResult.setSearchResultDynamicMapInfo(searchResultDynamicMapInfo);
            }

            // Bitmaps are read only while the result reports none. Each bitmap takes a header line
            // and a data line, and lineIdx then moves one line further.
            if (tokenizer.bitmapCount > 0 && searchResult.getBitmapCount() == 0) {
                for (int i1 = 0; i1 < tokenizer.bitmapCount; i1++) {
                    String bitmapHeader = lines[lineIdx++];
                    String bitmapData = lines[lineIdx++];

                    SearchResultBitmap sResultBitmap = tokenizer.parseBitmap(bitmapHeader, bitmapData);

                    searchResult.addBitmap(sResultBitmap);

                    tokenizer.currentTokenIdx = 0;

                    ++lineIdx;
                    if (lineIdx < lines.length) {
                        String firstInlinePoiLine = lines[lineIdx];
                        poiTokens = firstInlinePoiLine.split("\\|");

                    }
                }
            }

            // Anything left?
            if (lineIdx < lines.length) {
                DataListEntry entry = new DataListEntry();

                // Init
                entry.setIconPixelLeft(-1);
                entry.setIconPixelTop(-1);
                entry.setIconWidth(-1);
                entry.setIconHeight(-1);

                entry.populateFromSearchResult(tokenizer, lines[lineIdx], tokenizer.hasDynamicMapHeader);

                String entryType = entry.getEntryType();
                int entryClass = entry.getEntryClass();

                // In Lokaltipps mode every entry gets the computed fixed height and no separators
                // are added.
                if (containsLokaltipps) {
                    int iHeight = (int) ((listFillHeight) );
                    if (iHeight < 140) iHeight = 150 ;

                    if (context != null) {
                        // Convert the dip value to pixels for the current display density
                        Resources r = context.getResources();
                        iHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iHeight, r.getDisplayMetrics());
                    }
                    entry.setHeight(iHeight);
                }
                else {
                    // Sort modes 5 and 1 suppress separators. Entries with an empty type or type
                    // MEC neither get a separator nor change lastEntryClass.
                    if ((tokenizer.sortMode != 5) && (tokenizer.sortMode != 1)) {

                        if (!entryType.equals("")) {
                            if (!entryType.equals("MEC") && entryClass != lastEntryClass) {
                                lastEntryClass = entryClass;
                                DataListSeparator separator = new DataListSeparator(entryClass);
                                entries.add(separator);
                            }
                        }                    }
                }

                // set the POI images if present..
                if (entry.getUnselectedPoiIndex() != -1) {
                    // An index of -1 means no POI image. Otherwise the Base64 image is taken from
                    // this SearchResult's POI list.
                    entry.setUnselectedPoiBitmapAsBase64String(searchResult.getPoi(entry.getUnselectedPoiIndex()).getBase64());
                }
                if (entry.getSelectedPoiIndex() != -1) {
                    entry.setSelectedPoiBitmapAsBase64String(searchResult.getPoi(entry.getSelectedPoiIndex()).getBase64());
                }

                entries.add(entry);

                searchResult.addEntry(entry);

                tokenizer.currentTokenIdx = 0;

                lineIdx++;
                entryCount++;
            }
        }
        searchResult.setEntriesShown(entryCount);
        // The result count is the server's total from the header, which can differ from
        // entriesShown, the number of entries parsed here.
        searchResult.setResultCount(tokenizer.results);
        searchResult.setEntriesPerPage(tokenizer.resultsPerPage);
        searchResult.setSortMode(tokenizer.sortMode);
        searchResult.setSortableByRating(tokenizer.isSortableByRating);
        return searchResult;
    }

}
