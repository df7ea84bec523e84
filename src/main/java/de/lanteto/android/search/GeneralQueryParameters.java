/*
 * Collects the paging, map size, sort and layout options that each search appends after its own
 * parameters, and renders them as "&name=value" pairs. A value of -1 for mSort or mCombined marks
 * it as unset and leaves it out.
 */
package de.lanteto.android.search;

import android.content.Context;

import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.utils.Utils;

import java.io.Serializable;

/**
 * Simple holder for common search query parameters, e.g. paging information
 * or whether a map is shown.
 *
 */
public class GeneralQueryParameters implements Serializable {

	public static final int SORT_TYPE_DEFAULT = 0;
	public static final int SORT_TYPE_DISTANCE = 1;
	public static final int SORT_TYPE_TRAFFIC = 2;
	public static final int SORT_TYPE_ROUTING = 3;
	public static final int SORT_TYPE_NAME = 4;
	public static final int SORT_TYPE_RATING = 5;
	public static final int COMBINED_LIST_ONLY = 0;
	public static final int COMBINED_MAP_ONLY = 1;
	public static final int COMBINED_BOTH = 2;
	public static final int COMBINED_DYNAMICMAP = 3;

	public boolean mNoBanner;
	public int mMapHeight;
	public int mMapWidth;
	public int mMarkcenter;
	private static final long serialVersionUID = -4548755693413610711L;
	public int mStart = 0;
	public int mCount = 0;
	private int mCombined = COMBINED_DYNAMICMAP;
	public int mSort = -1;

	public GeneralQueryParameters() {
		mMarkcenter = 1;
		mMapHeight = mMapWidth = -1;
		mSort = -1;
		mNoBanner = false;
	}

	public String getQueryParameters(Context context) {
		// Width and height are recomputed from the display on every call, overwriting earlier
		// values. A 1080x1920 display gives min(1070, 1910) = 1070 for both. A display of 10
		// pixels or less gives a non-positive size, and width/height are then omitted.
		mMapHeight = mMapWidth = Math.min(Utils.getInstance(context).getDisplayWidth() - 10,Utils.getInstance(context).getDisplayHeight() - 10);
		String qparams = "";
		qparams += (mStart > 0 ? "&start=" + HttpHelper.urlEncode("" + mStart) : "");
		qparams += (mCount > 0 ? "&count=" + HttpHelper.urlEncode("" + mCount) : "");
		qparams += (mMarkcenter != 0 ? "&markcenter=" + HttpHelper.urlEncode("" + mMarkcenter) : "");
		qparams += (mMapWidth > 0 ? "&width=" + HttpHelper.urlEncode("" + mMapWidth) : "");
		qparams += (mMapHeight > 0 ? "&height=" + HttpHelper.urlEncode("" + mMapHeight) : "");
		// mCombined is private and only set by its initializer in this class, so this normally
		// appends combined=3.
		qparams += (mCombined != -1 ? "&combined=" + HttpHelper.urlEncode("" + mCombined) : "");
		qparams += (mSort != -1 ? "&sort=" + HttpHelper.urlEncode("" + mSort) : "");
		
		// Sent on every call as "true" or "false", so the result is never empty and always starts
		// with "&".
		qparams +=  "&noBanner=" + mNoBanner;

		return qparams;
	}
}
