/*
 * Keeps one process-wide MapDataResultList in a static field so that one screen can store map data
 * for another to read. The getter returns null until data is set.
 */
package de.lanteto.android.domain;

import android.util.Log;

import de.lanteto.android.activities.resultlist.MapDataResultList;

public class MapContent {

	private static final String LOG_TAG = "MapContent";
	
	private static MapDataResultList mMapDataResultList;

	
	public static final void setResultListMapData( MapDataResultList data ){
		Log.d(LOG_TAG, "setResultListMapData: " +data);		
		    mMapDataResultList = data;
	}
	
	public final static MapDataResultList getResultListMapContent(){
		Log.d(LOG_TAG, "getResultListMapContent: " + mMapDataResultList);
		return mMapDataResultList;		
	}
	
}
