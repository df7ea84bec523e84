/*
 * Opaque ARGB color constants for each entry type, one for the lanteto brand and one suffixed
 * _11880. Basic and exclusive use the same value for both brands.
 */
package de.lanteto.android.utils;

public class Colors
{
	// Basic type
	public static final int COLOR_BASIC_ENTRY = 0xFF63879C;
	
	public static final int COLOR_BASIC_ENTRY_11880 = 0xFF63879C;

	// Premium type
	public static final int COLOR_PREMIUM_ENTRY = 0xFFEE7D15;
	
	public static final int COLOR_PREMIUM_ENTRY_11880 = 0xFFB3BD10;

	// Comfort type
	public static final int COLOR_COMFORT_ENTRY = 0xFFF19642;
	
	public static final int COLOR_COMFORT_ENTRY_11880 = 0xFFC2CC22;
	
	// Exclusive type
	public static final int COLOR_EXCLUSIVE_ENTRY = 0xFF027BC2;
	
	public static final int COLOR_EXCLUSIVE_ENTRY_11880 = 0xFF027BC2;
	
	// Classic type
	public static final int COLOR_CLASSIC_ENTRY = 0xFFF2B174;
	
	public static final int COLOR_CLASSIC_ENTRY_11880 = 0xFFD1DA42;
}
