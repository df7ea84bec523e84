/*
 * Shows the current result list on a Google map, with one icon per entry and an info panel for the
 * selected entry. onResume reads the shared MapContent result list and decodes each entry's two
 * icons into index-aligned bitmap lists. It then fits the zoom and center to all entries and
 * installs a single overlay. The overlay draws the icons and the device position, and picks an
 * entry when its icon is tapped. Swipes on the panel step through entries with wrap-around, and
 * tapping the panel opens a detail screen. A background thread polls LocationHelper until a
 * position is known and stores it for the overlay to draw.
 */
package de.lanteto.android.activities.resultlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import de.lanteto.android.R;
import de.lanteto.android.activities.SearchResultActivity;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.MapContent;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Base64;

import java.util.ArrayList;
import java.util.List;

public class ResultListMapActivity extends MapActivity {

	private static final String LOG_TAG = "ResultListMapActivity";
	private MapView mMapView;
	private LinearLayout mEntryPanel;
	private MapController mMapController;
	private SearchResultActivity mSearchResultActivity;
	/**
	 * Index of the selected entry; it indexes mMapData and both bitmap lists, and the overlay
	 * draws that entry with its selected icon.
	 */
	private int mCurrentPoi = 0;
	private Bitmap mCurrentPositionBitmap;
	private GeoPoint mCurrentPositionPoint;
	private Thread mGPSThread;
	/**
	 * Set by onDestroy and read by the GPS polling thread, so the polling loop can end when the
	 * activity goes away.
	 */
	private volatile boolean mStopWaitingForGPS;
	/**
	 * Divisor used by the overlay to turn the location accuracy into a pixel radius at the current
	 * zoom.
	 */
	public static final float EARTH_CIRCUMFERENCE = 40075016f;
	private ArrayList<Bitmap> mUnselectedPoiBitmaps;
	private ArrayList<Bitmap> mSelectedPoiBitmaps;
	private Paint mAccuracyCirclePaint;
	private float mAccuracy = 0;
	/**
	 * Fling limits used by MyGestureDetector: horizontal travel must exceed 60 px, horizontal
	 * speed 200 px/s, and vertical drift must stay within 250 px.
	 */
	private static final int SWIPE_MIN_DISTANCE = 60;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector mGestureDetector;
	private View.OnTouchListener mGestureListener;
	private MapDataResultList mMapData;
	private ImageView mArrowLeft;
	private ImageView mArrowRight;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Kept so that opening a non-"T" entry can call setDetailEntryWasOpenendDuringSession
			// on it; it stays null when the intent has no extras.
			mSearchResultActivity = (SearchResultActivity) extras.getSerializable("SearchResultActivity");
		}

		mCurrentPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_center);
		mAccuracyCirclePaint = new Paint();
		mAccuracyCirclePaint.setColor(0x44A9CDE9);

		mMapView = (MapView) findViewById(R.id.map);
		mMapView.setBuiltInZoomControls(true);
		mMapController = mMapView.getController();

		mGestureDetector = new GestureDetector(new MyGestureDetector());
		// Forwards touches on the entry panel to the gesture detector, so a horizontal fling there
		// changes the selected entry.
		mGestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		};

		mEntryPanel = (LinearLayout) findViewById(R.id.dataEntry);
		mEntryPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (mMapData != null) {
					Intent intent = new Intent();
					DataListEntry listEntry = mMapData.getListEntry(mCurrentPoi);
					// Entries of type "T" open TrafficEntryDetailActivity, which gets the display
					// name, street, city and distance as the street, segment, message and distance
					// extras; all other entries send their full bundle to DetailActivity.
					if (listEntry.getEntryType().equals("T")) {
						intent.setClassName(ActivityClassNames.getPackage(),
								"de.lanteto.android.activities.TrafficEntryDetailActivity");
						intent.putExtra("street", listEntry.getDisplayName());
						intent.putExtra("segment", listEntry.getStreet());
						intent.putExtra("message", listEntry.getCity());
						intent.putExtra("distance", listEntry.getDistance());
					} else {
						if (mSearchResultActivity != null) {
							mSearchResultActivity.setDetailEntryWasOpenendDuringSession();
						}
						intent.setClassName(ActivityClassNames.getPackage(),
								"de.lanteto.android.activities.detail.DetailActivity");
						intent.putExtras(listEntry.toBundle());
					}
					startActivity(intent);
				}
			}});
		mEntryPanel.setOnTouchListener(mGestureListener);

		mArrowLeft = (ImageView) findViewById(R.id.arrowLeft);
		mArrowRight = (ImageView) findViewById(R.id.arrowRight);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rebuilds everything only when the shared map content differs from the content already
		// shown, so returning from a detail screen keeps the current selection and map position.
		if (mMapData == null || !mMapData.equals(MapContent.getResultListMapContent())) {
			mMapData = MapContent.getResultListMapContent();
			// Bitmaps must exist before setCurrentPoi and the overlay run, because both index the
			// bitmap lists by entry position.
			generatePoiBitmaps();
			initArrows();

			setMapCenterAndAutoZoom();
			setCurrentPoi(0);
			MapOverlay mapOverlay = new MapOverlay();
			List<Overlay> listOfOverlays = mMapView.getOverlays();
			// Clearing first leaves exactly one MapOverlay, even after several rebuilds.
			listOfOverlays.clear();
			listOfOverlays.add(mapOverlay);

			if (LocationHelper.getInstance(this).isLocationEnabled()) {
				// start waiting for current position
				LocationHelper.getInstance(this).activate();
				mStopWaitingForGPS = false;
				mGPSThread = new Thread() {public void run() {
					// Polls every 500 ms while both coordinates are 0.0 and no stop was requested;
					// the first reading other than (0, 0) ends the wait.
					while (LocationHelper.getInstance(ResultListMapActivity.this).getLongitude() == 0.0
						&& LocationHelper.getInstance(ResultListMapActivity.this).getLatitude() == 0.0
						&& !mStopWaitingForGPS) {
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
							}
					}
					// GeoPoint takes microdegrees, so degrees are multiplied by 1,000,000 and
					// truncated; for example, 52.5 becomes 52500000.
					mCurrentPositionPoint = new GeoPoint((int)(LocationHelper.getInstance(ResultListMapActivity.this).getLatitude() * 1000000),
							(int)(LocationHelper.getInstance(ResultListMapActivity.this).getLongitude() * 1000000));
					mAccuracy = LocationHelper.getInstance(ResultListMapActivity.this).getAccuracy();
					// The location updates are needed only for this single fix, so the helper is
					// deactivated right after reading it.
					LocationHelper.getInstance(ResultListMapActivity.this).deactivate();
				}};
				mGPSThread.start();
			}
			mMapView.invalidate();
		}
	}

	/**
	 * Sets proper map center and automatically zooms to show all pois/entries.
	 *
	 */
	public final void setMapCenterAndAutoZoom() {
		double distance = 0;
		// Nothing is centered or zoomed when there are no entries, so the map keeps its previous
		// view.
		if (mMapData.getNumEntries() != 0) {
			double minLongitude = mMapData.getGeoPointData(0).getDoubleLongitude();
			double maxLongitude = mMapData.getGeoPointData(0).getDoubleLongitude();
			double minLatitude = mMapData.getGeoPointData(0).getDoubleLatitude();
			double maxLatitude = mMapData.getGeoPointData(0).getDoubleLatitude();
			int p = 0;
			// Builds the bounding box of all entries; with a single entry the box is one point.
			for (p = 1; p < mMapData.getNumEntries(); p++) {
				minLongitude = Math.min(minLongitude, mMapData.getGeoPointData(p).getDoubleLongitude());
				maxLongitude = Math.max(maxLongitude, mMapData.getGeoPointData(p).getDoubleLongitude());
				minLatitude = Math.min(minLatitude, mMapData.getGeoPointData(p).getDoubleLatitude());
				maxLatitude = Math.max(maxLatitude, mMapData.getGeoPointData(p).getDoubleLatitude());
			}
			double centerLatitude = minLatitude + ((maxLatitude - minLatitude) / 2);
			double centerLongitude = minLongitude + ((maxLongitude - minLongitude) / 2);
			// Spherical law of cosines between the box's south-west and north-east corners, with
			// degrees turned into radians by dividing by 57.2958 and the result scaled by 3958.75.
			distance = 3958.75 * Math.acos( Math.sin(minLatitude/57.2958) * Math.sin(maxLatitude/57.2958)
					+ Math.cos(minLatitude/57.2958) * Math.cos(maxLatitude/57.2958)
					* Math.cos(maxLongitude/57.2958 - minLongitude/57.2958));
			// The box midpoint becomes the center, while zoomLevel turns the diagonal length into
			// a zoom level.
			mMapController.setZoom(zoomLevel(distance));
			mMapController.setCenter(new GeoPoint((int)(centerLatitude * 1000000), (int)(centerLongitude * 1000000)));
		}
	}

	/**
	 * Computes log2(21638.8 / distance), rounds it and clamps the result to 1..21; a distance of 0
	 * means one point and gives 16. For example, a distance of 21.13 gives a ratio of about 1024,
	 * so log2 is 10, round(11) - 1 is 10 and the zoom is 10.
	 */
	private byte zoomLevel(double distance) {
		if (distance == 0) {
			return (byte) 16;
		}
		else {
			double startDistance = 21638.8;
			double gradient = Math.log(startDistance/distance)/Math.log(2);
			byte gradientInt = (byte)Math.round(gradient + 1);
			gradientInt--;
			// Very short distances give large values and are capped at 21; distances above 21638.8
			// give negative values and are raised to 1.
			if (gradientInt > 21) {
				gradientInt = 21;
			}
			if (gradientInt < 1) {
				gradientInt = 1;
			}
			return gradientInt;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			if (mGPSThread != null) {
				// The flag ends the polling loop, and the interrupt cuts short a pending 500 ms
				// sleep so the thread finishes sooner.
				mStopWaitingForGPS = true;
				mGPSThread.interrupt();
			}
		} catch (Exception e) {
		}
	}

	private void initArrows() {
		// The arrows are made visible only when swiping can reach another entry, which needs at
		// least two entries.
		if (mMapData != null
			&& mMapData.getNumEntries() > 1) {
				mArrowLeft.setVisibility(View.VISIBLE);
				mArrowRight.setVisibility(View.VISIBLE);
		}
	}

	private void nextEntry() {
		// Steps forward and wraps from the last entry to index 0; with 3 entries, 2 goes to 0.
		if (mCurrentPoi + 1 <= mMapData.getNumEntries() - 1) {
			setCurrentPoi(mCurrentPoi + 1);
		}
		else {
			setCurrentPoi(0);
		}
	}

	private void prevEntry() {
		if (mCurrentPoi - 1 >= 0) {
			setCurrentPoi(mCurrentPoi - 1);
		}
		else {
			// Going back from index 0 wraps to the last entry; with 3 entries, 0 goes to 2.
			setCurrentPoi(mMapData.getNumEntries() - 1);
		}
	}

	private void generatePoiBitmaps() {
		mUnselectedPoiBitmaps = new ArrayList<Bitmap>();
		mSelectedPoiBitmaps = new ArrayList<Bitmap>();
		byte bitmap[];
		// Both lists get one bitmap per entry, decoded from that entry's Base64 PNG data, so list
		// index p always belongs to entry p.
		for (int p = 0; p < mMapData.getNumEntries(); p++) {
			bitmap = Base64.decode(mMapData.getListEntry(p).getSelectedPoiBitmapAsBase64String());
			mSelectedPoiBitmaps.add(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
			bitmap = Base64.decode(mMapData.getListEntry(p).getUnselectedPoiBitmapAsBase64String());
			mUnselectedPoiBitmaps.add(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
		}
	}

	class MapOverlay extends Overlay {
		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
			super.draw(canvas, mapView, shadow);
			// Returns false and draws nothing until result data has been loaded.
			if (mMapData != null) {
					if (mCurrentPositionPoint != null) {
						Point screenPts = new Point();
						mapView.getProjection().toPixels(mCurrentPositionPoint, screenPts);
						// With a known accuracy a translucent circle is drawn instead of the
						// position bitmap. The radius is the accuracy × 256 × 2^zoom /
						// EARTH_CIRCUMFERENCE; for example, 50 at zoom 16 gives about 21 px.
						if (mAccuracy > 0) {
							// draw accuracy circle around geo point
							canvas.drawCircle(screenPts.x, screenPts.y,
									(float)((mAccuracy * 256 * Math.pow(2, mMapView.getZoomLevel())) / EARTH_CIRCUMFERENCE),
									mAccuracyCirclePaint);
						}
						else if (mCurrentPositionBitmap != null) {
							// draw map center bitmap at pixel position point
							canvas.drawBitmap(mCurrentPositionBitmap,
									screenPts.x - (int)(mCurrentPositionBitmap.getWidth() / 2),
									screenPts.y - (int)(mCurrentPositionBitmap.getHeight() / 2), null);
						}
					}
					// draw normal poi-entries
					int p = 0;
					// First pass, for non-media entries only. Each icon is offset from its geo
					// point by the entry's icon pixel left and top, so that anchor pixel sits on
					// the location.
					for (p = 0; p < mMapData.getNumEntries(); p++) {
						if (!mMapData.getListEntry(p).isMediaEntry()) {
							Point screenPts = new Point();
							mapView.getProjection().toPixels(new GeoPoint(
									mMapData.getGeoPointData(p).getIntLatitude(),
									mMapData.getGeoPointData(p).getIntLongitude()), screenPts);
							if (p == mCurrentPoi) {
								// draw currently selected bitmap at correct position
								canvas.drawBitmap(mSelectedPoiBitmaps.get(p),
										screenPts.x - mMapData.getListEntry(p).getIconPixelLeft(),
										screenPts.y - mMapData.getListEntry(p).getIconPixelTop(), null);
							}
							else {
								// draw unselected poi-entry bitmap
								canvas.drawBitmap(mUnselectedPoiBitmaps.get(p),
										screenPts.x - mMapData.getListEntry(p).getIconPixelLeft(),
										screenPts.y - mMapData.getListEntry(p).getIconPixelTop(), null);
							}
						}
					}
					// draw media-entries on top
					for (p = 0; p < mMapData.getNumEntries(); p++) {
						// Second pass draws the media entries after all others, so their icons lie
						// on top.
						if (mMapData.getListEntry(p).isMediaEntry()) {
							Point screenPts = new Point();
							mapView.getProjection().toPixels(new GeoPoint(
									mMapData.getGeoPointData(p).getIntLatitude(),
									mMapData.getGeoPointData(p).getIntLongitude()), screenPts);
							if (p == mCurrentPoi) {
								// draw currently selected bitmap at correct position
								canvas.drawBitmap(mSelectedPoiBitmaps.get(p),
										screenPts.x - mMapData.getListEntry(p).getIconPixelLeft(),
										screenPts.y - mMapData.getListEntry(p).getIconPixelTop(), null);
							}
							else {
								// draw unselected poi-entry bitmap
								canvas.drawBitmap(mUnselectedPoiBitmaps.get(p),
										screenPts.x - mMapData.getListEntry(p).getIconPixelLeft(),
										screenPts.y - mMapData.getListEntry(p).getIconPixelTop(), null);
							}
						}
					}
					return true;
			}
			else {
					return false;
			}
		}


		@Override
		public boolean onTouchEvent(MotionEvent e, MapView mapView)   {
			if (mMapData == null) {
					return false;
			}
			// Action 1 is ACTION_UP, so the selection changes only when a finger is lifted.
			if (e.getAction() == 1) {
				// a touch event took place
				int touchX = (int)e.getX();
				int touchY = (int)e.getY();
				// check if any symbol was clicked
				int p = 0;
				// Hit test in index order, using the selected bitmap's size for every entry; the
				// lowest index whose rectangle contains the touch wins. For example, an anchor at
				// (100,200) with icon left 10, top 30 and a 20x30 bitmap covers x 90..110 and y
				// 170..200.
				for (p = 0; p < mMapData.getNumEntries(); p++) {
					// get pixel xy of geo point
					Point screenPts = new Point();
					mapView.getProjection().toPixels(new GeoPoint(
							mMapData.getGeoPointData(p).getIntLatitude(),
							mMapData.getGeoPointData(p).getIntLongitude()), screenPts);
					// find out symbol rectangle based on xy
					int x = screenPts.x - mMapData.getListEntry(p).getIconPixelLeft();
					int y = screenPts.y - mMapData.getListEntry(p).getIconPixelTop();
					int w = mSelectedPoiBitmaps.get(p).getWidth();
					int h = mSelectedPoiBitmaps.get(p).getHeight();
					// check if touch event lies on symbol
					if (x <= touchX && touchX <= x + w
						&& y <= touchY && touchY <= y + h) {
						setCurrentPoi(p);
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Changes only the index and the panel content; the panel is emptied and refilled with the
	 * entry's standard view built from the data_list_entry layout.
	 */
	private void setCurrentPoi(int currentPoi) {
		if (mMapData != null) {
			mCurrentPoi = currentPoi;
			mEntryPanel.removeAllViews();
			mEntryPanel.addView(mMapData.getListEntry(mCurrentPoi).getStandardView(
				ResultListMapActivity.this,
				R.layout.data_list_entry, 
				R.id.dataListEntryRating, 
				R.id.dataListEntryText1, 
				R.id.dataListEntryText2, 
				R.id.dataListEntryText3, 
				R.id.dataListEntryEmailIcon, 
				R.id.dataListEntryWebsiteIcon));
		}
	}

	/**
	 * Scrolls mapview to make currently selecteed poi visible
	 */
	private void scrollToCurrentlySelectedPoi() {
		// if currently selected poi is out of visible area, scroll map
		Point screenPts = new Point();
		mMapView.getProjection().toPixels(new GeoPoint(
				mMapData.getGeoPointData(mCurrentPoi).getIntLatitude(),
				mMapData.getGeoPointData(mCurrentPoi).getIntLongitude()), screenPts);
		int dW = mMapView.getWidth();
		int dH = mMapView.getHeight();
		int scrollX = 0;
		int scrollY = 0;
		// POI area -> (screenPts.x - mMapData.getListEntry(mCurrentPoi).getIconPixelLeft/Top(), and iconWidth/Height
		// check left limit
		int diff = 10 - (screenPts.x - mMapData.getListEntry(mCurrentPoi).getIconPixelLeft());
		if (diff > 0) {
			// icon too far at left side
			scrollX = -diff;
		}
		else {
			diff = (screenPts.x - mMapData.getListEntry(mCurrentPoi).getIconPixelLeft())
				+ mSelectedPoiBitmaps.get(mCurrentPoi).getWidth();
			// For the right edge with a view width of 480 and the icon ending at 495, diff is 480
			// - 10 - 495 = -25, so the map scrolls by +25.
			diff = dW - 10 - diff;
			if (diff < 0) {
				// icon too far at right side
				scrollX = -diff;
			}
		}
		// check up limit
		diff = 10 - (screenPts.y - mMapData.getListEntry(mCurrentPoi).getIconPixelTop());
		if (diff > 0 ) {
			// icon too far up
			scrollY = -diff;
		}
		else {
			diff = (screenPts.y - mMapData.getListEntry(mCurrentPoi).getIconPixelTop())
				+ mSelectedPoiBitmaps.get(mCurrentPoi).getHeight();
			diff = dH - 10 - diff;
			if (diff < 0) {
				// icon too far down
				scrollY = -diff;
			}
		}
		// A scroll of (0, 0), when the icon already fits, leaves the map unchanged.
		mMapController.scrollBy(scrollX, scrollY);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;
			try {
				// Flings that drift more than 250 px vertically are ignored, so steep swipes do
				// not change the entry; any exception is swallowed and leaves the result false.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					nextEntry();
					scrollToCurrentlySelectedPoi();
					result = true;
				}
				// left to right swipe
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					prevEntry();
					scrollToCurrentlySelectedPoi();
					result = true;
				}
			} catch (Exception e) {
			}
			return result;
		}
	}
}
