package de.lanteto.android.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.vertical.VerticalCustomizer;

/**
 * Base activity which wraps the content layout with a custom title bar.
 */
public class LantetoActivity extends FragmentActivity {

	private final static String LOG_TAG = "lantetoActivitiy";

	private LinearLayout titleBar;

	private LinearLayout titleBarFeatures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content is set. Subclasses call super.onCreate before their own
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Every subclass layout is wrapped in application_layout. The title bar goes on top and
		// the given layout is placed inside the Content frame.
		super.setContentView(R.layout.application_layout);

		Context context = getApplicationContext();

		titleBar = (LinearLayout) findViewById(R.id.TitleBar);
		titleBar.addView(VerticalCustomizer.createTitleBarContent(context));
		titleBarFeatures = (LinearLayout) findViewById(R.id.TitleBarFeatures);

		FrameLayout content = (FrameLayout) findViewById(R.id.Content);
		// Inflated with a null root, so layout_* attributes on the layout's root element are not
		// applied.
		View originalContentView = View.inflate(context, layoutResID, null);
		content.addView(originalContentView);
	}

	/**
	 * Sets the title in the title bar mostly the name of the current activity
	 * displayd
	 * 
	 * @param title
	 *            title to be displayed in the title bar
	 */
	public void setTitle(String title) {
		// The null check allows calling this before setContentView. Showing a text title hides the
		// logo.
		TextView titleView = (TextView) findViewById(R.id.TitleText);
		if (titleView != null) {
			titleView.setText(title);
			findViewById(R.id.TitleLogo).setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the complete titlebar
	 */
	public void hideTitleBar() {
		// titleBar stays null until setContentView has run.
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
	}

	/**
	 * adds widgets to the title bar in the bottom row
	 * 
	 * @param v
	 *            view to be added to the title bar
	 */
	public void addTitleView(View v) {
		// Requires setContentView to have run first, otherwise titleBarFeatures is null.
		titleBarFeatures.addView(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key event reaches the default handling. Repeats from a held key are
		// consumed, so e.g. holding back does not fire it repeatedly.
		if (event.getRepeatCount() == 0) {
			return super.onKeyDown(keyCode, event);
		}

		/* Button is pressed down for a while */
		return true;
	}
}
