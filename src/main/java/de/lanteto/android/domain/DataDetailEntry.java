/*
 * Detail record parsed from a newline-separated server reply: a status line, then a header line
 * and a Base64 line per bitmap, then one data line handed to the DataListEntry parser. The first
 * logo and photo bitmaps supply the URLs, the category is split into trades on '^', and the item
 * list is split on '^' into media fields.
 */
package de.lanteto.android.domain;

import java.util.ArrayList;

public class DataDetailEntry extends DataListEntry {

	private static final long serialVersionUID = 8035015645310492699L;

	/**
	 * Raw reply kept as received by the one-argument buildFromServerString.
	 */
	private String mServerData;

	/**
	 * Explicit logo value that takes precedence over the bitmaps in getLogoAsBase64.
	 */
	private String mLogoAsBase64;
	private String mLogoUrl;
	private String mPhotoUrl;

	/**
	 * Set to a fixed message when the status line is not OK; otherwise left null.
	 */
	public String generalErrorCode;

	private String[] trades;
	private ArrayList<DataDetailEntryMediaField> mediaEntryFields;
	private ArrayList<SearchResultBitmap> bitmaps;

    public DataDetailEntry() {
        mediaEntryFields = new ArrayList<DataDetailEntryMediaField>();
        bitmaps = new ArrayList<SearchResultBitmap>();
    }

	public void buildFromServerString(String serverData) {
		mServerData = serverData;
		SimpleTokenizer simpleTokenizer = new SimpleTokenizer();
		buildFromServerString(serverData, simpleTokenizer);
	}

	public String getServerData() {
		return mServerData;
	}

    protected void buildFromServerString(String serverData, SimpleTokenizer simpleTokenizer) {

        String[] searchResults = serverData.split("\n");
        // Parse status line
        simpleTokenizer.parseStatusLine(searchResults[0]);
        if ("OK".equals(simpleTokenizer.status)) {
            for (int i=0; i<simpleTokenizer.bitmapCount; i++) {
                String header = searchResults[1+i*2];
                String bitmapAsBase64 = searchResults[1+i*2+1];
                SearchResultBitmap b = simpleTokenizer.parseBitmap(header, bitmapAsBase64);
                bitmaps.add(b);
                // Only the first type 2 bitmap gives the logo URL and the first type 3 the photo
                // URL.
                if (b.getType() == 2 && getLogoUrl() == null) setLogoUrl(b.getUrl());
                else if (b.getType() == 3 && getPhotoUrl() == null) setPhotoUrl(b.getUrl());
            }

            simpleTokenizer.currentTokenIdx = 0;

            int baseIndex = 1+(simpleTokenizer.bitmapCount*2);
            String dataLine = searchResults[baseIndex].trim();

            populateFromSearchResult(simpleTokenizer, dataLine);
        } else {
            generalErrorCode = "Der Eintrag ist nicht mehr verf\u00fcgbar.";
        }
    }
	
	public String getLogoAsBase64() {
		if (mLogoAsBase64 != null) return mLogoAsBase64;
		if (bitmaps.size() > 0) {
			for (int i=0; i<bitmaps.size(); i++) {
				if (bitmaps.get(i).getType() == 2) {
					return bitmaps.get(i).getBase64();
				}
			}
		}
		return null;
	}
	
	public String getPhotoAsBase64() {
		// No explicit override exists here; the first type 3 bitmap wins.
		if (bitmaps.size() > 0) {
			for (int i=0; i<bitmaps.size(); i++) {
				if (bitmaps.get(i).getType() == 3) {
					return bitmaps.get(i).getBase64();
				}
			}
		}
		return null;
	}	

	/**
	 * 
	 * @param base64
	 */
	public void setLogoAsBase64(String base64) {
		mLogoAsBase64 = base64;
	}

	public String getLogoUrl() {
		return mLogoUrl;
	}

	/**
	 * 
	 * @param url
	 */
	public void setLogoUrl(String url) {
		this.mLogoUrl = url;
	}
	/**
	 * 
	 * @param url
	 */
	public void setPhotoUrl(String url) {
		this.mPhotoUrl = url;
	}

	/**
	 * @return the photoUrl
	 */
	public String getPhotoUrl() {
		return mPhotoUrl;
	}

    public int getBitmapCount() {
        return bitmaps.size();
    }

    public ArrayList<SearchResultBitmap> getBitmaps() {
       return bitmaps;
    }

	public String[] getTrades() {
		return trades;
	}

	public ArrayList<DataDetailEntryMediaField> getMediaEntryFields() {
		return mediaEntryFields;
	}

	public void addMediaEntryField(DataDetailEntryMediaField dataField) {
		mediaEntryFields.add(dataField);
	}

    public void populateFromSearchResult(SimpleTokenizer simpleTokenizer, String dataLine) {
        super.populateFromSearchResult(simpleTokenizer, dataLine, true);
        String category = getCategory();
		// Each '^'-separated part of the category becomes one trade.
		trades = category.split("\\^");

		/* parse media data fields and add them to mediaEntryDataFields */
		String allItems = getAllItems();
		String mediaItems[] = allItems.split("\\^");
		for (String mediaItem : mediaItems) {
			if (mediaItem.length() > 0) {
				DataDetailEntryMediaField mi = new DataDetailEntryMediaField();
				mi.fromString(mediaItem);
				// Entries with fewer than three '~' parts get a null type in fromString and are
				// dropped; empty items between '^' are skipped.
				if (mi.getType() != null) mediaEntryFields.add(mi);
			}
		}
    }

}
