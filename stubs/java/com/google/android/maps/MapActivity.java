// Stand-in for the Google Maps v1 add-on class of this name. A map renderer is not rebuilt: a map
// activity is a plain Activity.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
