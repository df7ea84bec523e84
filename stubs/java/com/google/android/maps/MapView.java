// Stand-in for the Google Maps v1 add-on class of this name. A map renderer is not rebuilt: the
// view draws a plain background and its overlays, projects positions with the Mercator projection
// of a 256-pixel world tile at the zoom level, and offers touches to its overlays.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private static final int MIN_ZOOM = 1;
	private static final int MAX_ZOOM = 21;

	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController(this);
	private int mZoom = MIN_ZOOM;
	/** centre in world pixels at zoom 0 */
	private double mCenterX = 128;
	private double mCenterY = 128;

	private final Projection mProjection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			Point result = out != null ? out : new Point();
			double scale = Math.pow(2, mZoom);
			result.x = (int) Math.round((worldX(in) - mCenterX) * scale + getWidth() / 2.0);
			result.y = (int) Math.round((worldY(in) - mCenterY) * scale + getHeight() / 2.0);
			return result;
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	/**
	 * Does nothing in this stub, unlike the Maps add-on's MapView, which shows its zoom controls
	 * when passed true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return mController;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public Projection getProjection() {
		return mProjection;
	}

	public int getZoomLevel() {
		return mZoom;
	}

	int setZoom(int zoomLevel) {
		mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		invalidate();
		return mZoom;
	}

	void setCenter(GeoPoint point) {
		mCenterX = worldX(point);
		mCenterY = worldY(point);
		invalidate();
	}

	void scrollCenterBy(int x, int y) {
		double scale = Math.pow(2, mZoom);
		mCenterX += x / scale;
		mCenterY += y / scale;
		invalidate();
	}

	private static double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360 * 256;
	}

	private static double worldY(GeoPoint p) {
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(mOverlays)) {
			overlay.draw(canvas, this, false, getDrawingTime());
		}
	}

	/**
	 * Touches go only to the overlays and always count as handled; unlike the add-on's MapView, a
	 * drag never pans the map here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (Overlay overlay : new ArrayList<Overlay>(mOverlays)) {
			if (overlay.onTouchEvent(event, this)) {
				return true;
			}
		}
		return true;
	}

	/**
	 * This stub never lays out children, so added child views get no size or position.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}
