package de.lanteto.android.location;

/**
 * Result of convertKT2WGS84: X holds longitude, Y latitude, both in degrees.
 */
public class WGSRecord {
	// WGS84 Laenge
	public double X;

	// WGS84 Breite
	public double Y;
}
