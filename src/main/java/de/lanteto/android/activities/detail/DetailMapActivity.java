/*
 * Shows one detail entry on a full-screen Google map. It reads a MapDataDetailEntry from the
 * "mapData" extra and sets title, zoom and center from its map info. A single overlay draws the
 * entry's marker and, once known, the device position. When location is enabled, a worker thread
 * polls LocationHelper every 500 ms until a coordinate is non-zero, then stores position and
 * accuracy in fields the overlay reads and deactivates location. onDestroy sets the stop flag and
 * interrupts the worker.
 */
package de.lanteto.android.activities.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import de.lanteto.android.R;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.location.WGSRecord;

import java.util.List;

/**
 * 
 * A map view fullscreen activity holding a google map and all relevant feets
 * for displaying a detail entry address<br>
 * This activity is meant to be started out of the detail view presenting an
 * entries detail data. It (the activity) requires an of the type of
 * <code>MapDataDetailEntry</code> to be present as extra flag.
 * 
 */
public class DetailMapActivity extends MapActivity {
    /**
     * In meters, used with 256-pixel tiles to turn accuracy meters into pixels; the scale has no
     * latitude factor.
     */
    public static final float EARTH_CIRCUMFERENCE = 4.0075016E7f;

    private MapDataDetailEntry mMapData;
    private MapController mMapController;
    private MapView mMapView;
    private LinearLayout mEntryPanel;
    private Bitmap mPoiBitmap;
    private Bitmap mCurrentPositionBitmap;
    private Paint mAccuracyCirclePaint;
    private GeoPoint mCurrentPositionPoint;
    /**
     * Accuracy in meters written by the worker thread and read by the overlay; 0 means the
     * position icon is drawn instead of a circle.
     */
    private float mAccuracy = 0.0f;

    private Thread mGPSThread;

    /**
     * Volatile so the value set on the UI thread in onDestroy is seen by the polling loop.
     */
    private volatile boolean mStopWaitingForGPS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.google_map);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extras must carry the entry under "mapData"; title, zoom and center all read it
            // below.
            mMapData = (MapDataDetailEntry) extras.getSerializable("mapData");
        }

        setTitle(mMapData.getDisplayName() + ", " + mMapData.getAddress() + ", " + mMapData.getCity());

        mPoiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_single_poi);
        mCurrentPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_center);

        // paint the accuracy circle with transparent light blue
        mAccuracyCirclePaint = new Paint();
        mAccuracyCirclePaint.setColor(0x44A9CDE9);

        mMapView = (MapView) findViewById(R.id.map);
        mMapView.setBuiltInZoomControls(true);

        mMapController = mMapView.getController();

        mEntryPanel = (LinearLayout) findViewById(R.id.dataEntry);
        mEntryPanel.setVisibility(View.GONE);

        // the Google zoom level is derived from the KT zoom level
        if ((21 - mMapData.getMapInfo().mZoomLevel) > 0) {
            // A KT zoom level of 5 gives Google zoom 16, and 21 or more falls back to 1.
            mMapController.setZoom(21 - mMapData.getMapInfo().mZoomLevel);
        } else {
            mMapController.setZoom(1);
        }

        // based on information received through query:
        WGSRecord record = LocationHelper.convertKT2WGS84(mMapData.getMapInfo().mCenterLongitude,
                mMapData.getMapInfo().mCenterLatitude);

        // GeoPoint takes integer microdegrees as latitude then longitude, so Y is the latitude;
        // 48.137 becomes 48137000, and the cast truncates.
        mMapController.setCenter(new GeoPoint((int) (record.Y * 1e6), (int) (record.X * 1e6)));

        // Add this new overlay to the mMapView:
        MapOverlay mapOverlay = new MapOverlay();
        List<Overlay> listOfOverlays = mMapView.getOverlays();
        // Cleared first so this overlay is the only one on the map.
        listOfOverlays.clear();
        listOfOverlays.add(mapOverlay);

        if (LocationHelper.getInstance(this).isLocationEnabled()) {
            LocationHelper.getInstance(this).activate();
            mStopWaitingForGPS = false;
            mGPSThread = new Thread() {
                @Override
                public void run() {
                    // Ends when either coordinate is non-zero or the stop flag is set; an
                    // interrupt from onDestroy is swallowed here, so the flag is what ends the
                    // loop.
                    while (LocationHelper.getInstance(DetailMapActivity.this).getLongitude() == 0.0
                            && LocationHelper.getInstance(DetailMapActivity.this).getLatitude() == 0.0
                            && !mStopWaitingForGPS) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // Ignore
                        }
                    }
                    // Stored in microdegrees as well, and also read when the loop ended through
                    // the stop flag.
                    mCurrentPositionPoint = new GeoPoint((int) (LocationHelper.getInstance(DetailMapActivity.this)
                            .getLatitude() * 1e6), (int) (LocationHelper.getInstance(DetailMapActivity.this)
                            .getLongitude() * 1e6));
                    mAccuracy = LocationHelper.getInstance(DetailMapActivity.this).getAccuracy();
                    LocationHelper.getInstance(DetailMapActivity.this).deactivate();
                }
            };
            mGPSThread.start();
        }

        mMapView.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mGPSThread != null) {
                mStopWaitingForGPS = true;
                mGPSThread.interrupt();
            }
        } catch (Exception e) {
        }
    }

    /**
     * @see com.google.android.maps.MapActivity#isRouteDisplayed()
     */
    @Override
    protected boolean isRouteDisplayed() {
        // No route is shown on this map.
        return false;
    }

    class MapOverlay extends Overlay {
        @Override
        public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
            super.draw(canvas, mapView, shadow);

            if (mMapData == null) {
                return false;
            }

            if (mCurrentPositionPoint != null) {
                Point screenPts = new Point();
                mapView.getProjection().toPixels(mCurrentPositionPoint, screenPts);
                if (mAccuracy > 0.0f) {
                    // accuracy in meters converted to pixels at the current zoom level
                    float radius = (float) (mAccuracy * 256.0f * Math.pow(2, mMapView.getZoomLevel()) / EARTH_CIRCUMFERENCE);
                    canvas.drawCircle(screenPts.x, screenPts.y, radius, mAccuracyCirclePaint);
                } else if (mCurrentPositionBitmap != null) {
                    // Centered on the position by subtracting half the width and height.
                    canvas.drawBitmap(mCurrentPositionBitmap, screenPts.x - mCurrentPositionBitmap.getWidth() / 2,
                            screenPts.y - mCurrentPositionBitmap.getHeight() / 2, null);
                }
            }

            Point screenPts = new Point();
            mapView.getProjection().toPixels(
                    new GeoPoint(mMapData.getGeoPointData().getIntLatitude(), mMapData.getGeoPointData()
                            .getIntLongitude()), screenPts);
            // The marker's bottom-left corner sits on the entry's point.
            canvas.drawBitmap(mPoiBitmap, screenPts.x, screenPts.y - mPoiBitmap.getHeight(), null);

            // Returning true asks the map to draw again right away, so a position stored later by
            // the worker shows up without an explicit invalidate.
            return true;
        }
    }
}
