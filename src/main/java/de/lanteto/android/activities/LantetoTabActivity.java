package de.lanteto.android.activities;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.ReleaseInfo;

/**
 * Tab-based counterpart of LantetoActivity with the same hidden system title and custom title
 * bar.
 */
public class LantetoTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Unlike LantetoActivity, the layout is used directly. A title bar is added only if the
		// layout itself contains a TitleBar view.
		super.setContentView(layoutResID);

		Context context = getApplicationContext();

		LinearLayout titleBar = (LinearLayout) findViewById(R.id.TitleBar);
		if (titleBar != null) {
			RelativeLayout layout1 = (RelativeLayout) View.inflate(context,
					R.layout.title_bar, null);
			RelativeLayout titleBarContent;
			
			// The brand "11880" gets its own title bar layout; every other brand uses the default
			// one.
			if (ReleaseInfo.getBrand().equals("11880")) {
				titleBarContent = (RelativeLayout) View.inflate(context,
						R.layout.title_bar_11880, null); 
			} else
				titleBarContent = (RelativeLayout) View.inflate(context,
						R.layout.title_bar, null);

			titleBar.addView(titleBarContent);
		}
	}

	/**
	 * Sets the title in the title bar mostly the name of the current activity
	 * displayd
	 * 
	 * @param title
	 *            title to be displayed in the title bar
	 */
	public void setTitle(String title) {
		// Does nothing if the layout has no TitleText. TitleLogo must then exist as well.
		TextView titleView = (TextView) findViewById(R.id.TitleText);
		if (titleView != null) {
			titleView.setText(title);
			findViewById(R.id.TitleLogo).setVisibility(View.GONE);
		}
	}
}
