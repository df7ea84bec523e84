package de.lanteto.android.activities.resultlist;

import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.GeoPointData;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.location.WGSRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains the information for the MapView.
 */
public class MapDataResultList implements Serializable {

    /**
     * Unique serial version ID.
     */
    public static final long serialVersionUID = -2648755693413610711L;

    /**
     * List containing the whole geoPointData.
     */
    private List<GeoPointData> mGeoPointData = new ArrayList<GeoPointData>();

    /**
     * List containing all SourceObjects which values are mapped to the
     * geoPointData.
     */
    private List<DataListEntry> mEntries = new ArrayList<DataListEntry>();

    /**
     * Constructor.
     * 
     * @param result
     *            DataListEntry list
     */
    public MapDataResultList(final List<DataListEntry> result) {
        // Add all DataListEntries to the result List, that do have valid
        // coordinates.
        for (int i = 0; i < result.size(); i++) {
            // Entries with a zero longitude or latitude are dropped, so indices here differ from
            // the input list. For an input [A, B(latitude 0), C], C ends up at index 1.
            if ((result.get(i).getLongitude() != 0)
                    && (result.get(i).getLatitude() != 0)) {
                mEntries.add(result.get(i));
            }
        }
        // Generate the geopoints List
        generateGeoPoints();
    }

    /**
     * The method generates the geoPoints for the MapView.
     */
    private void generateGeoPoints() {
        // for all entries in the ResultList, generate a geoPoint
        for (int i = 0; i < mEntries.size(); i++) {
            // Always true after the constructor's filter, so each entry gets a point and
            // mGeoPointData keeps the same indices as mEntries. The null branch preserves that
            // alignment.
            if ((mEntries.get(i).getLongitude() != 0)
                    && (mEntries.get(i).getLatitude() != 0)) {
                final WGSRecord aRecord = LocationHelper.convertKT2WGS84(
                        mEntries.get(i).getLongitude(), mEntries.get(i)
                                .getLatitude());
                this.mGeoPointData.add(new GeoPointData(aRecord.Y, aRecord.X));
            } else {
                this.mGeoPointData.add(null);
            }
        }
    }

    /**
     * Method to return the geoPoint information of an entry that is stored
     * in the MapData.
     * 
     * @param i
     *            Index of the entry
     * @return Returns the GeoPointData, or null if there is none
     */
    public final GeoPointData getGeoPointData(final int i) {
        // Check, if there is infos for this entry in mapDataList
        GeoPointData point = null;
        // An index at or past the end returns null. A negative index still throws from the list.
        if (i < this.mGeoPointData.size()) {
            point = this.mGeoPointData.get(i);
        }
        return point;
    }

    /**
     * Method to get the DomainData for an Entry at a specific position.
     * 
     * @param pos
     *            Position of the entry that shall be looked up at
     * @return Returns the entry at the given position
     */
    public final DataListEntry getListEntry(final int pos) {
        // Unlike getGeoPointData, an out-of-range position throws instead of returning null.
        return this.mEntries.get(pos);
    }

    /**
     * Function to get the current number of stored entries (geopoints).
     * 
     * @return Number of stored list entries.
     */
    public final int getNumEntries() {
        return mEntries.size();
    }
}
