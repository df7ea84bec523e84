/*
 * Parses pipe-separated response lines and caret-separated entry fields into domain objects. Every
 * pipe parser splits its line, resets the shared cursor currentTokenIdx to 0 and reads tokens in
 * order through getNextToken, which yields an empty string once the tokens run out.
 * parseStatusLine also copies what it reads into the tokenizer's public fields besides returning a
 * StatusLineData. Because the cursor lives on the instance, calls on one tokenizer must not
 * interleave.
 */
package de.lanteto.android.domain;

import android.util.Log;

public final class SimpleTokenizer {

	public static final String LOG_TAG = "SimpleTokenizer";
	
	/**
	 * Position of the next token to hand out; each pipe parse method sets it to 0 before reading.
	 */
	public int currentTokenIdx = 0;

	public String status;
	public int errorCode, intermediateResultCount, bitmapCount, results;
	public int sortMode;
	public String errorText;
	public int resultsPerPage;
	public boolean isSortableByRating;
	public int numberOfNewTopRatings;
	public boolean hasDynamicMapHeader;

	public SimpleTokenizer() {
	}

	/**
	 * Never throws for running past the end: with tokens {"a"} the first call gives "a" and every
	 * later call gives "", leaving the cursor at 1.
	 */
	public String getNextToken(String[] tokens) {
		String result = "";
		if (tokens.length > currentTokenIdx) {
			result = tokens[currentTokenIdx];
			currentTokenIdx += 1;
		}
		return result;
	}

	public SearchResultBitmap parseBitmap(String line, String base64) {

		SearchResultBitmap bitmap = new SearchResultBitmap();

		// split takes a regular expression, so the pipe must be escaped; unescaped it would split
		// between every character.
		String[] parsePZ = line.split("\\|");
		currentTokenIdx = 0;

		// Extent, left and top may be empty, and the matching setter is then not called.
		String extent = getNextToken(parsePZ);
		if (extent.length() > 0) {
			bitmap.setExtent(Integer.parseInt(extent));

		}
		String left = getNextToken(parsePZ);
		if (left.length() > 0) {
			bitmap.setLeft(Integer.parseInt(left));

		}
		String top = getNextToken(parsePZ);
		if (top.length() > 0) {
			bitmap.setTop(Integer.parseInt(top));

		}
		String width = getNextToken(parsePZ);
		// Width, height and type have no empty check, so a missing or non-numeric token throws
		// NumberFormatException to the caller.
		bitmap.setWidth(Integer.parseInt(width));

		String height = getNextToken(parsePZ);
		bitmap.setHeight(Integer.parseInt(height));

		String type = getNextToken(parsePZ);
		bitmap.setType(Integer.parseInt(type));

		String format = getNextToken(parsePZ);
		bitmap.setFormat(format);

		String url = getNextToken(parsePZ);
		bitmap.setUrl(url);

		// --- Bitmap	
		currentTokenIdx = 0;
		// The image data arrives as a separate string; only its first pipe-separated token is
		// kept.
		parsePZ = base64.split("\\|");

		String base64content = getNextToken(parsePZ);
		bitmap.setBase64(base64content);

		return bitmap;
	}

	/**
	 * Parse status line.
	 * 
	 * @param line the status line
	 */
	public StatusLineData parseStatusLine(String line) {
		try {
			// Null or empty input gives null, the same as a line that fails to parse.
			if (null == line || line.length() <= 0) {
				return null;
			}

			StatusLineData result = new StatusLineData();

			String[] tokens = line.split("\\|");
			currentTokenIdx = 0;
			this.status = getNextToken(tokens);

			result.setSuccessfulResponse(this.status.equalsIgnoreCase("ok"));

			// Only the exact token OK selects the result layout; any other status is read as an
			// error code followed by error text.
			if (status.compareTo("OK") == 0) {

				String iBitmaps = getNextToken(tokens);
				bitmapCount = Integer.parseInt(iBitmaps);
				result.setNumberOfBitmaps(bitmapCount);

				String iIntermediateResults = getNextToken(tokens);
				intermediateResultCount = Integer.parseInt(iIntermediateResults);
				result.setIntermediateResultCount(intermediateResultCount);

				// Intermediate results replace the total: for "OK|2|5|120|..." the 120 is skipped
				// and results becomes 5, while "OK|2|0|120|..." gives 120.
				if (intermediateResultCount > 0) {
					// skip the total and take the
					// intermediate count as result count
					getNextToken(tokens);
					this.results = intermediateResultCount;
				}
				else {
					String iResults = getNextToken(tokens);
					this.results = Integer.parseInt(iResults);
				}

				result.setNumberOfTotalResults(this.results);

				String nSortMode = getNextToken(tokens);
				sortMode = Integer.parseInt(nSortMode);
				result.setSortMode(sortMode);

				getNextToken(tokens);
				// not in use

				String sResultsPerPage = getNextToken(tokens);
				resultsPerPage = Integer.parseInt(sResultsPerPage);
				result.setResultsPerPage(resultsPerPage);

				String bitMascFlagString = getNextToken(tokens);
				int bitMascFlag = Integer.parseInt(bitMascFlagString);

				// Bit 0 marks a dynamic map header, and a set bit 1 means no sorting by rating:
				// flag 1 gives header and sortable, 3 gives header and not sortable, 2 gives
				// neither.
				hasDynamicMapHeader = ((bitMascFlag & 1) == 1);
				result.setHasDynamicMapHeader(hasDynamicMapHeader);

				isSortableByRating = (((bitMascFlag >> 1) & 1) != 1);
				result.setSortableByRating(isSortableByRating);
				
				// optional token, may be missing or empty
				String numberOfNewTopRatingsString = getNextToken(tokens);
				// getNextToken returns "" for an absent token, so a missing and an empty count
				// both leave the value at its default.
				if(!numberOfNewTopRatingsString.equals("")) {
					numberOfNewTopRatings = Integer.parseInt(numberOfNewTopRatingsString);
					result.setNumberOfNewTopRatings(numberOfNewTopRatings);
				}
			} else {
				String iErrorCode = getNextToken(tokens);
				errorCode = Integer.parseInt(iErrorCode);
				result.setErrorCode(errorCode);

				errorText = getNextToken(tokens);
				result.setErrorText(errorText);
			}

			return result;
		} catch (Exception e) {
			Log.d(LOG_TAG, "Error parsing status line.");
			return null;
		}
	}

	/**
	 * Updates only the tokenizer's fields; on OK the second token is read and discarded, otherwise
	 * the error code and text are stored. An empty line changes nothing.
	 */
	public void parseQuickSearchStatusLine(String line) {
		if (line.length() > 0) {
			String[] tokens = line.split("\\|");
			currentTokenIdx = 0;
			this.status = getNextToken(tokens);

			if (status.compareTo("OK") == 0) {
				getNextToken(tokens);
			} else {
				String iErrorCode = getNextToken(tokens);
				errorCode = Integer.parseInt(iErrorCode);

				errorText = getNextToken(tokens);
			}
		}
	}

	public SearchResultDynamicMapInfo parseDynamicMapHeader(String line) {
		SearchResultDynamicMapInfo result = null;

		if ((line != null) && (line.length() != 0)) {
			String[] items = line.split("\\|");

			currentTokenIdx = 0;
			String zoomLevel = getNextToken(items);
			String centerLatitude = getNextToken(items);
			String centerLongitude = getNextToken(items);
			String searchLatitude = getNextToken(items);
			String searchLongitude = getNextToken(items);

			// The line lists latitude before longitude while the constructor takes longitude
			// first, so arguments are matched by name, not by position.
			result = new SearchResultDynamicMapInfo(zoomLevel, centerLongitude, centerLatitude, searchLongitude, searchLatitude);
		}

		return result;
	}

	/**
	 * Needs at least three caret fields with an integer first field; the fourth is optional. split
	 * drops trailing empty strings, so "1^a^b^" yields three fields and a null fourth value; fewer
	 * fields or a non-numeric first field return null.
	 */
	public PhoneNumber parsePhoneNumber(String line) {
		String[] phoneFields = line.split("\\^");
		PhoneNumber result = null;

		try {
			if (phoneFields.length > 3) {
				result = new PhoneNumber(Integer.parseInt(phoneFields[0]), phoneFields[1], phoneFields[2], phoneFields[3]);
			} else {
				if (phoneFields.length > 2) {
					result = new PhoneNumber(Integer.parseInt(phoneFields[0]), phoneFields[1], phoneFields[2], null);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Fills entry fields in positional order and stops where the line ends, so "A^B" sets only
	 * prename and surname.
	 */
	public void parseNameField(String line, DataListEntry entry) {
		String[] nFields = line.split("\\^");
		if (nFields.length > 0) {
			entry.setPrename(nFields[0]);
		}

		if (nFields.length > 1) {
			entry.setSurname(nFields[1]);
		}

		if (nFields.length > 2) {
			entry.setCompany(nFields[2]);
		}

		if (nFields.length > 3) {
			entry.setTitle(nFields[3]);
		}

		if (nFields.length > 4) {
			entry.setNameAddition(nFields[4]);
		}

		if (nFields.length > 5) {
			entry.setNamePrefix(nFields[5]);
		}

		if (nFields.length > 6) {
			entry.setNamePrefix(nFields[6]);
		}
	}

	/**
	 * Status and status details.
	 */
	public class StatusLineData {
		/**
		 * Filled by parseStatusLine; on the OK path the error fields stay 0 and null, on the error
		 * path the counts stay 0.
		 */
		public boolean mSuccessfullResponse;
		public int mErrorCode;
		public String mErrorText;
		public int mNumberOfBitmaps;
		public int mIntermediateResultCount;
		public int mNumberOfTotalResults;
		public int mSortMode;
		public int mResultsPerPage;
		public boolean mIsSortableByRating;
		public boolean mHasDynamicMapHeader;
		public int mNumberOfNewTopRatings;

		public void setSuccessfulResponse(boolean successfullResponse) {
			this.mSuccessfullResponse = successfullResponse;
		}

		public boolean isSuccessfulResponse() {
			return mSuccessfullResponse;
		}

		public void setErrorCode(int errorCode) {
			this.mErrorCode = errorCode;
		}

		public int getErrorCode() {
			return mErrorCode;
		}

		public void setErrorText(String errorText) {
			this.mErrorText = errorText;
		}
		
		public String getErrorText() {
			return this.mErrorText;
		}
		
		public void setNumberOfBitmaps(int numerOfBitmaps) {
			this.mNumberOfBitmaps = numerOfBitmaps;
		}
		
		public int getNumberOfBitmaps() {
			return mNumberOfBitmaps;
		}
		
		public void setIntermediateResultCount(int intermediateResultCount) {
			this.mIntermediateResultCount = intermediateResultCount;
		}
		
		public int getIntermediateResultCount() {
			return mIntermediateResultCount;
		}
		
		public void setNumberOfTotalResults(int numberOfTotalResults) {
			this.mNumberOfTotalResults = numberOfTotalResults;
		}
		
		public int getNumberOfTotalResults() {
			return mNumberOfTotalResults;
		}
		
		public void setSortMode(int sortMode) {
			this.mSortMode = sortMode;
		}
		
		public int getSortMode() {
			return mSortMode;
		}
		
		public void setResultsPerPage(int resultsPerPage) {
			this.mResultsPerPage = resultsPerPage;
		}
		
		public int getResultsPerPage() {
			return mResultsPerPage;
		}
		
		public void setSortableByRating(boolean sortableByRating) {
			this.mIsSortableByRating = sortableByRating;
		}
		
		public boolean isSortableByRating() {
			return mIsSortableByRating;
		}
		
		public void setHasDynamicMapHeader(boolean hasDynamicMapHeader) {
			this.mHasDynamicMapHeader = hasDynamicMapHeader;
		}
		
		public boolean hasDynamicMapHeader() {
			return mHasDynamicMapHeader;
		}
		
		public void setNumberOfNewTopRatings(int n) {
			this.mNumberOfNewTopRatings = n;
		}
		
		public int getNumberOfNewTopRatings() {
			return mNumberOfNewTopRatings;
		}
		
	}
}
