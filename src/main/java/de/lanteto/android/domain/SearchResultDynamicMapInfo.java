/*
 * Holds a map zoom level and two positions as integers parsed from string fields, with -1 marking
 * any value that was absent.
 */
package de.lanteto.android.domain;

import java.io.Serializable;

public class SearchResultDynamicMapInfo implements Serializable
{
	public static final long serialVersionUID = -4648755693413610711L;
	
	public int mZoomLevel;
	public int mCenterLongitude;
	public int mCenterLatitude;
	public int mSearchLongitude;
	public int mSearchLatitude;
	
	public SearchResultDynamicMapInfo(String zoomLevel, String centerLongitude, String centerLatitude, String searchLongitude, String searchLatitude)
	{
		// Each field keeps -1 when its string is null or empty, e.g. zoom "" gives -1 and "12"
		// gives 12; a non-numeric or out-of-range string makes the constructor throw
		// NumberFormatException.
		mZoomLevel = -1;
		mCenterLongitude = -1;
		mCenterLatitude = -1;
		mSearchLongitude = -1;
		mSearchLatitude = -1;
		
		if ((zoomLevel != null) && (zoomLevel.length() > 0))
		{
			mZoomLevel = Integer.parseInt(zoomLevel);
		}
		if ((centerLongitude != null) && (centerLongitude.length() > 0))
		{
			mCenterLongitude = Integer.parseInt(centerLongitude);
		}
		if ((centerLatitude != null) && (centerLatitude.length() > 0))
		{
			mCenterLatitude = Integer.parseInt(centerLatitude);
		}
		if ((searchLongitude != null) && (searchLongitude.length() > 0))
		{
			mSearchLongitude = Integer.parseInt(searchLongitude);
		}
		if ((searchLatitude != null) && (searchLatitude.length() > 0))
		{
			mSearchLatitude = Integer.parseInt(searchLatitude);
		}
	}
}
