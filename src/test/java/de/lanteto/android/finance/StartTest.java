/*
 * Tests the app's start as a user would see it: the manifest's launcher activity, its delayed
 * handoff to the main screen, and that screen's icon pager, page dots and info button. `setUp`
 * runs before each test, so every launch starts from the state `AppTestSupport.resetApp` leaves.
 * `launch` is public and static so that other tests can reach the main screen the same way.
 */
package de.lanteto.android.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.finance.activities.FinanceSelectionActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test method, so no test depends on the app state left by an earlier
		// one.
		AppTestSupport.resetApp();
	}

	/** Launches the manifest's launcher activity and follows it to the main screen. */
	public static LantetoFinance launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the package manager, so the test follows whatever
		// activity the manifest marks as launcher; `Class.forName` turns that component's name
		// into the class Robolectric builds.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// Right after setup the splash has started nothing yet; the handoff waits for the main
		// looper's clock to advance.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Moving the looper two seconds ahead runs the delayed handoff; if the splash waited
		// longer, `next` would be null and the next lines would throw.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LantetoFinance.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The main screen is built from the splash's own intent, so it gets whatever extras the
		// splash put there.
		return Robolectric.buildActivity(LantetoFinance.class, next).setup().get();
	}

	/** With native graphics, so that labels are measured as on a device. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherOpensMainScreenWithIconGridDotsAndInfoButton() throws Exception {
		LantetoFinance main = launch();
		assertTrue(main.getApplication() instanceof LantetoFinanceApp);

		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.mainMenuGrid);
		// page 0 holds the top-level icons of assets/icons/icons_lanteto_finance.txt (ids 1-99)
		assertEquals(8, grid.getAdapter().getCount());
		// `getView` with a null convert view builds a fresh row for position 3, the fourth icon,
		// whether or not that cell is laid out.
		TextView label = (TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.label);
		assertEquals("Steuerberater", label.getText().toString());
		// every label shows whole, on one line of its cell
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView shown = (TextView) grid.getChildAt(i).findViewById(R.id.label);
			// Native graphics gives real text measurement, so one line and a line end equal to the
			// text length mean the label neither wraps nor is cut.
			assertEquals(shown.getText() + " on one line", 1, shown.getLayout().getLineCount());
			assertEquals(shown.getText().length(), shown.getLayout().getLineEnd(0));
		}

		ViewGroup dots = (ViewGroup) main.findViewById(R.id.view_pager_indicator);
		// The indicator's first child is a grid whose adapter holds one item per dot.
		assertEquals(3, ((GridView) dots.getChildAt(0)).getAdapter().getCount());

		ViewGroup titleFeatures = (ViewGroup) main.findViewById(R.id.TitleBarFeatures);
		ImageButton info = (ImageButton) titleFeatures.getChildAt(0);
		// Clears any intent the main screen started while it was being set up, so the assertion
		// sees only the one the click starts.
		shadowOf(main).clearNextStartedActivities();
		info.performClick();
		assertEquals(FinanceSelectionActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
