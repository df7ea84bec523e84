// Stand-in for the Google Maps v1 add-on class of this name: moves and zooms its MapView.
package com.google.android.maps;

public class MapController {

	private final MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		return mMapView.setZoom(zoomLevel);
	}

	public void setCenter(GeoPoint point) {
		mMapView.setCenter(point);
	}

	public void scrollBy(int x, int y) {
		mMapView.scrollCenterBy(x, y);
	}
}
