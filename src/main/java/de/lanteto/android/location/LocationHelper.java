package de.lanteto.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * Process-wide singleton that keeps the last fix from GPS and from the network provider. Getters
 * prefer a valid GPS fix over a network fix.
 */
public class LocationHelper implements LocationListener {

	private static LocationHelper instance = null;

	private LocationManager locationManager;
	private TelephonyManager tm;

	private boolean active = false;
	private int users = 0;

	private double gpsLatitude;
	private double gpsLongitude;

	private double netLatitude;
	private double netLongitude;

	private float accuracy;

	// wenn true, wird in Suche Standort als Kriterium mit einbezogen
	public boolean _locationSearchEnabled = false;

	// Gueltigkeit der gespeicherten Werte
	private boolean gpsValid;
	private boolean netValid;
	// Mindestabstand eines neuen Positionswertes zur zuletzt gespeicherten
	// Position
	private final long MINIMUM_DISTANCECHANGE_FOR_UPDATE = 25;
	// Minimale Zeitspanne zwischen zwei Positionsbestimmungen
	private final long MINIMUM_TIME_BETWEEN_UPDATE = 30000;

	private LocationHelper(Context context) {
		if (context != null) {
			active = false;

			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			gpsLatitude = 0;
			gpsLongitude = 0;
			netLatitude = 0;
			netLongitude = 0;
		}
	}

	// Singleton Pattern - Instanz dieser Klasse
	public static LocationHelper getInstance(Context context) {

		if (instance == null) {
			// Only the first caller's context is used, and only its application context, so no
			// activity is held. Later arguments are ignored.
			instance = new LocationHelper(context.getApplicationContext());
		}
		return instance;
	}

	// Gibt an, ob GPS-Empfang oder GSM funktioniert und aktiviert ist
	public boolean isLocationEnabled() {
		boolean gpsEnabled = false;
		boolean networkEnabled = false;
		if (locationManager != null) {
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}

		if (gpsEnabled || networkEnabled) {
			return true;
		}
		return false;
	}

	public void activate() {
		// Only a user with location on deactivates again.
		if (isLocationEnabled())
			users++;
		// Validity is reset on every call, even when already registered, so getters return 0 until
		// a new fix arrives.
		gpsValid = false;
		netValid = false;
		if (!active) {
			if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
				// GPS updates at most every 30000 ms and 25 m. Network updates on every change.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATE, MINIMUM_DISTANCECHANGE_FOR_UPDATE, LocationHelper.this);
			}
			if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
			}
			active = true;
		}
	}

	public void deactivate() {
		// Dealomio, a search and the map share this helper: only the last one still active stops it.
		if (--users > 0)
			return;
		// nur wenn angemeldet, dann muss deregistriert werden
		if (active)
			locationManager.removeUpdates(this);
		active = false;
		gpsLatitude = 0;
		gpsLongitude = 0;

		netLatitude = 0;
		netLongitude = 0;
	}

	/**
	 * 0 means no fix and cannot be told apart from a real position at 0.
	 */
	public double getLatitude() {
		if (gpsValid) {
			return gpsLatitude;
		} else if (netValid) {
			return netLatitude;
		}
		return 0;
	}

	public double getLongitude() {
		if (gpsValid) {
			return gpsLongitude;
		} else if (netValid) {
			return netLongitude;
		}
		return 0;
	}

	// /<summary>
	// / Gibt die Genauigkeit der Positionsbestimmung zurueck
	// / </summary>
	public float getAccuracy() {
		// Accuracy is reported only for a network fix. While a GPS fix is valid, this returns 0.
		if (!gpsValid && netValid) {
			return accuracy;
		}
		return 0;
	}

	// /<summary>
	// / Gibt zurueck, ob die GPS Positionsbestimmung aktiviert ist
	// / </summary>
	public boolean isActive() {
		return active;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
			gpsLatitude = location.getLatitude();
			gpsLongitude = location.getLongitude();
			accuracy = 0;
			gpsValid = true;
		} else if (location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
			netLatitude = location.getLatitude();
			netLongitude = location.getLongitude();
			accuracy = location.getAccuracy();
			netValid = true;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	// /<summary>
	// / Gibt die CellID zurueck
	// / </summary>
	public int getCellId() {
		if (tm != null) {
			Object location = tm.getCellLocation();
			GsmCellLocation cellLocation = location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
			if (cellLocation != null) {
				return cellLocation.getCid();
			}
		}
		// -1 when there is no telephony service or no cell location.
		return -1;
	}

	// /<summary>
	// / Gibt Location Area Code zurueck
	// / </summary>
	public int getLac() {
		if (tm != null) {
			Object location = tm.getCellLocation();
			GsmCellLocation cellLocation = location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
			if (cellLocation != null) {
				return cellLocation.getLac();
			}
		}
		return -1;
	}

	static private double deglam(double radlam)
	/*
	 * convert radians to degrees for longetude input value in Radians return
	 * value in degrees
	 */
	{
		return radlam * (180.0 / 3.141592653589793);
	}

	static private double radlam(double deglam)
	/*
	 * convert degrees to radians for longetude input value in degrees return
	 * value in Radians
	 */
	{
		return deglam / (180.0 / 3.141592653589793);
	}

	/**
	 * Inverse Lambert conformal conic on a sphere of radius 6378137 m. The origin is 6° E, 46.5°
	 * N, with standard parallels 40° and 55°. Inputs are decimetres offset by 5e7. Example: (5e7,
	 * 5e7) gives x = y = 0, so rho = rho0 and the result is X = 6.0, Y = 46.5.
	 */
	static public WGSRecord convertKT2WGS84(double fKoX, double fKoY) {

		WGSRecord aWGSRecord = new WGSRecord();

		final double PI = 3.141592653589793;
		final double PI_4 = 0.25 * PI;

		final double A_RADIUS = 6378137.000;

		final double m_fLambda0 = 6.0;

		// standard parallels and origin latitude of the conic projection
		final double m_Fi0 = 46.5;
		final double m_Fi1 = 40.0;
		final double m_Fi2 = 55.0;

		/* conversion from decimeter to meters and removing false origin */
		double x = (fKoX - 5e7) / 10.0;
		double y = (fKoY - 5e7) / 10.0;

		double m_rFi1 = radlam(m_Fi1);
		double m_rFi2 = radlam(m_Fi2);
		double m_rFi0 = radlam(m_Fi0);
		double m_rLambda0 = radlam(m_fLambda0);
		// Cone constant n from the two standard parallels. For 40° and 55° it is positive.
		double m_n = Math.log(Math.cos(m_rFi1) / Math.cos(m_rFi2)) / Math.log(Math.tan(m_rFi2 / 2 + PI_4) / Math.tan(m_rFi1 / 2 + PI_4));
		double m_F = Math.cos(m_rFi1) * Math.pow(Math.tan(m_rFi1 / 2 + PI_4), m_n) / m_n;
		double m_rho0 = A_RADIUS * m_F / Math.pow(Math.tan(m_rFi0 / 2 + PI_4), m_n);

		/* inverse translation of projection */
		double theta = Math.atan2(x, m_rho0 - y);
		double Lambda = theta / m_n + m_rLambda0;
		double rho = Math.sqrt(x * x + (m_rho0 - y) * (m_rho0 - y));
		// A negative n would flip rho's sign. With these parallels this branch is not taken.
		if (m_n < 0.0) {
			rho = -rho;
		}
		double fi = 2 * Math.atan(Math.pow((A_RADIUS * m_F / rho), (1.0 / m_n))) - PI / 2.0;

		aWGSRecord.X = deglam(Lambda);
		aWGSRecord.Y = deglam(fi);

		return aWGSRecord;
	}
}
