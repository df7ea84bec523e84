/*
 * Tests the main screen's grid menu, the deal badge on the local tips entry and the title-bar
 * feedback button, with the app reset and the server started before each test. The static helpers
 * are shared with other tests; LocalTipsJobsTest imports pick. menu finds the GridView as the
 * first child of the tab scroll view. menuItem builds an item view for a position from the grid's
 * adapter, and pick clicks that position as a user would. visibleMenuItems builds the options menu
 * on a RoboMenu, running create and then prepare so that visibility follows the current tab, and
 * joins the visible titles.
 */
package de.lanteto.android.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.DataEntryList;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.dealomio.Dealomio;
import de.lanteto.android.dealomio.DealomioApplicationBuilder;
import de.lanteto.android.dealomio.DealomioDealActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The main-screen menu, the deal of the day and the general feedback button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	static GridView menu(LantetoFinance main) {
		return (GridView) ((ViewGroup) main.findViewById(R.id.tabScrollView)).getChildAt(0);
	}

	static View menuItem(LantetoFinance main, int position) {
		GridView menu = menu(main);
		// A null convertView makes the adapter build a new item view, which follows the adapter's
		// current state but need not be the child the grid shows. The badge checks below read
		// getChildAt for the child actually shown.
		return menu.getAdapter().getView(position, null, menu);
	}

	static void pick(LantetoFinance main, int position) {
		GridView menu = menu(main);
		// The click reaches the grid's item-click listener with the position, which selects the
		// entry; the id argument is 0.
		menu.performItemClick(menuItem(main, position), position, 0);
	}

	/** The visible items of the options menu, as their titles. */
	static String visibleMenuItems(LantetoFinance main) {
		Menu menu = new RoboMenu(main);
		// Create must come before prepare, because prepare shows or hides items that create has
		// already added.
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				titles.append(menu.getItem(i).getTitle()).append(';');
			}
		}
		// Each title is followed by a semicolon, so three items give
		// "Info;Neuigkeiten;Einstellungen;" and no visible item gives an empty string.
		return titles.toString();
	}

	@Test
	public void menuSwitchesTheMainScreenAndTheOptionsMenu() throws Exception {
		LantetoFinance main = StartTest.launch();
		assertEquals("Suchen", ((TextView) menuItem(main, 0).findViewById(R.id.label)).getText().toString());
		assertEquals("Favoriten", ((TextView) menuItem(main, 1).findViewById(R.id.label)).getText().toString());
		assertEquals("Lokale Tipps", ((TextView) menuItem(main, 2).findViewById(R.id.label)).getText().toString());
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.flipper);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Info;Neuigkeiten;Einstellungen;", visibleMenuItems(main));

		pick(main, 1);
		// The picked entry's label turns opaque white (ARGB 0xffffffff).
		assertEquals(0xffffffff, ((TextView) menuItem(main, 1).findViewById(R.id.label)).getCurrentTextColor());
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(View.VISIBLE, main.findViewById(R.id.favoritesView).getVisibility());
		// On the favourites tab the only visible options item is the one that clears the list.
		assertEquals("Liste löschen;", visibleMenuItems(main));

		pick(main, 2);
		// Picking the tips entry leaves the flipper on child 0, because that entry starts another
		// screen (see the deal test) instead of flipping.
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Lokale Tipps;", visibleMenuItems(main));

		pick(main, 0);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Info;Neuigkeiten;Einstellungen;", visibleMenuItems(main));
	}

	@Test
	public void dealNearThePositionShowsItsBadgeAndOpens() throws Exception {
		LantetoFinance main = StartTest.launch();
		LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		Location berlin = new Location(LocationManager.GPS_PROVIDER);
		berlin.setLatitude(52.5219);
		berlin.setLongitude(13.4132);
		// A simulated GPS position near central Berlin gives the app a place to ask for a nearby
		// deal.
		shadowOf(locationManager).simulateLocation(berlin);
		// The badge is read from the on-screen child at position 2 and polled until it becomes
		// visible.
		AppTestSupport.waitFor("the deal badge", () -> menu(main).getChildAt(2).findViewById(R.id.numUnreaded).getVisibility() == View.VISIBLE);
		assertEquals("!", ((TextView) menu(main).getChildAt(2).findViewById(R.id.digit)).getText().toString());

		shadowOf(main).clearNextStartedActivities();
		pick(main, 2);
		// With a new deal, one pick queues two starts in order: the deal screen first, then the
		// tips list.
		Intent deal = shadowOf(main).getNextStartedActivity();
		assertEquals(DealomioDealActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals(DataEntryList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		DealomioDealActivity screen = Robolectric.buildActivity(DealomioDealActivity.class, deal).setup().get();
		// The deal screen loads the intent's url extra into its WebView, and that url ends with
		// the deal id D1.
		assertEquals(deal.getStringExtra("url"), shadowOf((WebView) screen.findViewById(R.id.deal)).getLastLoadedUrl());
		assertTrue(deal.getStringExtra("url").endsWith("/deal?id=D1"));
		// seen, the deal shows no badge once "Lokale Tipps" is left, nor on the next start
		pick(main, 0);
		// onResume is called by hand and the looper idled, so the screen refreshes its badge after
		// leaving the tips tab.
		main.onResume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, menu(main).getChildAt(2).findViewById(R.id.numUnreaded).getVisibility());
		AppTestSupport.resetApp();
		LantetoFinance again = StartTest.launch();
		shadowOf(locationManager).simulateLocation(berlin);
		Dealomio dealomio = DealomioApplicationBuilder.getDealomioSingleton(again);
		// The deal arrives only after the relaunch and the new position, so hasDeal is polled
		// before isNewDeal is checked.
		AppTestSupport.waitFor("the deal", () -> dealomio.hasDeal());
		// The seen state survives resetApp and the relaunch, so the same deal is no longer new and
		// shows no badge.
		assertFalse(dealomio.isNewDeal());
		assertEquals(View.GONE, menuItem(again, 2).findViewById(R.id.numUnreaded).getVisibility());
	}

	@Test
	public void feedbackButtonOpensGeneralFeedback() throws Exception {
		LantetoFinance main = StartTest.launch();
		ViewGroup titleFeatures = (ViewGroup) main.findViewById(R.id.TitleBarFeatures);
		shadowOf(main).clearNextStartedActivities();
		((ImageButton) titleFeatures.getChildAt(1)).performClick();
		// Child 1 of the title-bar features is the feedback button.
		Intent feedback = shadowOf(main).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(0, feedback.getIntExtra("content", -1));
		FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
		// Content 0 makes the feedback screen show the standard label.
		assertEquals(main.getString(R.string.FeedbackStandardLabel),
				((TextView) screen.findViewById(R.id.feedbackLabel)).getText().toString());
	}
}
