package de.lanteto.android.domain;

import java.io.Serializable;

/**
 * Serializable WGS 84 point. Y is latitude and X is longitude, and the constructor takes Y first.
 */
public class GeoPointData implements Serializable {

    private double mY;
    private double mX;

    /**
	 * field 'serialVersionUID' is specialized for java.io.Serializable Interface Implementation
	 */
    public static final long serialVersionUID = 3648755693413610711L;

    /**
     * Instantiates a new geo point data with X and Y.
     * 
     * @param fieldY the GPS y in {WGS 84}
     * @param fieldX the GPS x in {WGS 84}
     */
    public GeoPointData(double fieldY, double fieldX) {
        super();
        mY = fieldY;
        mX = fieldX;
    }
    
    /**
     * 
     * Returns a double value of the Longitude.
     *
     * @return the geo point double longitude.
     */
    public double getDoubleLongitude() {
        return mX;
    }

    /**
     * 
     * Returns a double value of the Latitude.
     *
     * @return the geo point double latitude.
     */
    public double getDoubleLatitude() {
        return mY;
    }

    /**
     * 
     * Returns the int value of the Longitude in the unit of micro degree.
     *
     * @return the int value of the Longitude in micro degree.
     */
    public int getIntLongitude() {
        // Micro-degrees are truncated toward zero, e.g. 13.4049999 gives 13404999.
        return (int) (mX * 1E6);
    }

    /**
     * 
     * Returns the int value of the Latitude in the unit of micro degree.
     *
     * @return the int latitude.
     */
    public int getIntLatitude() {
        return (int) (mY * 1E6);
    }
    
}
