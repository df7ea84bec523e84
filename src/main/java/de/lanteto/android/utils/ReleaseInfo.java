package de.lanteto.android.utils;

/**
 * Contains basic info about the release
 */
public class ReleaseInfo
{
	public static final String BRAND_LANTETO = "lanteto";

	public static final String BRAND_11880 = "11880";

	public static final String BRAND_VODAFONE = "vodafone";
	
	/**
	 * Values accepted by setServer; SERVER_LIVE is the default.
	 */
	public static final int SERVER_LIVE = 0;
	
	public static final int SERVER_DEV = 1;

	public static final String BUILD_NUMBER = "2081"; 

	/**
	 * Defaults to lanteto until setBrand is called; Dialog compares it with BRAND_11880 to pick
	 * button styles.
	 */
	private static String brand = BRAND_LANTETO;

	private static int mCurrentServer = SERVER_LIVE;

	public static int getServer()
	{
		return mCurrentServer;
	}

	public static void setServer(int newServer)
	{
		mCurrentServer = newServer;
	}

	public static String getBrand()
	{
		return brand;
	}

	public static void setBrand(String brand)
	{
		ReleaseInfo.brand = brand;
	}

}
