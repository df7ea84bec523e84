package de.lanteto.android.activities.detail;

import de.lanteto.android.domain.GeoPointData;
import de.lanteto.android.domain.SearchResultDynamicMapInfo;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.location.WGSRecord;

import java.io.Serializable;

/**
 * 
 * Holder for all information contained in a detail entry answer which are
 * actually required to display a entry in google maps.<br>
 * It contains all required information to correctly display the entry on the
 * map (entry coordinate, address information etc).
 * 
 */
public class MapDataDetailEntry implements Serializable {
    /**
     * Used for <code>Serializable</code>
     */
    public static final long serialVersionUID = -7648755693413610711L;

    private String mDisplayName;
    private String mAddress;
    private String mCity;
    /**
     * These are raw integers in the source coordinate system consumed by convertKT2WGS84, not
     * WGS84 microdegrees.
     */
    private int mLongitude;
    private int mLatitude;

    // additional :
    private SearchResultDynamicMapInfo mMapInfo;
    private GeoPointData mGeoPointData;

    /**
     * Create a MapDataDetailEntry with all required entry information.
     */
    public MapDataDetailEntry(String displayName, String address, String city, int latitude, int longitude,
            SearchResultDynamicMapInfo mapInfo) {
        mDisplayName = displayName;
        mAddress = address;
        mCity = city;
        // The constructor takes latitude before longitude, but convertKT2WGS84 takes longitude
        // first, so keep the two orders apart.
        mLongitude = longitude;
        mLatitude = latitude;
        // Kept by reference. For Java serialization to succeed, this field must be serializable or
        // null.
        mMapInfo = mapInfo;

        // additional :
        generateGeoPoints();
    }

    /**
     * Helper method generating geopoints from coordinates
     */
    private void generateGeoPoints() {
        WGSRecord record = LocationHelper.convertKT2WGS84(mLongitude, mLatitude);
        // Passed Y then X, the same latitude-first order DetailMapActivity uses when it builds a
        // GeoPoint from this data.
        mGeoPointData = new GeoPointData(record.Y, record.X);
    }

    /**
     * Returns the GeoPointData of this MapDataDetailEntry
     */
    public GeoPointData getGeoPointData() {
        return mGeoPointData;
    }

    /**
     * Returns the SearchResultDynamicMapInfo of this MapDataDetailEntry
     */
    public SearchResultDynamicMapInfo getMapInfo() {
        return mMapInfo;
    }

    /**
     * Returns the display name of this MapDataDetailEntry
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Returns the address of this MapDataDetailEntry
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * Returns the city of this MapDataDetailEntry
     */
    public String getCity() {
        return mCity;
    }
}
