/*
 * Tests the local tips list in DataEntryList against the server that AppTestSupport starts before
 * each test, after the app is reset. openLocalTips picks the third main-menu entry through
 * MainScreenJobsTest.pick, sends the started intent through a Parcel and builds the list activity
 * from the copy. rows then counts the data rows by taking the header and footer views off the
 * adapter count. One test checks paging of the top ratings and that only a strong accelerometer
 * reading opens a dialog. The other checks that the list follows the search place set on the main
 * screen, including a city the server does not find.
 */
package de.lanteto.android.finance;

import static de.lanteto.android.finance.MainScreenJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.DataEntryList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The local tips ("Lokale Tipps"), the top ratings in DataEntryList. */
@RunWith(RobolectricTestRunner.class)
public class LocalTipsJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	/** Picks "Lokale Tipps" and opens the list it starts, parceled as on a device. */
	static DataEntryList openLocalTips(LantetoFinance main) {
		// Cleared first, so getNextStartedActivity below returns the intent this pick starts and
		// not one queued earlier, such as a start made at launch.
		shadowOf(main).clearNextStartedActivities();
		pick(main, 2);
		// Writing the intent out and reading it back means the list is built from extras that went
		// through parceling, as they do on a device.
		Parcel parcel = Parcel.obtain();
		shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
		// Rewinds the parcel, so createFromParcel reads from the start and not from the end the
		// write left it at.
		parcel.setDataPosition(0);
		// windowFocusChanged(true) after setup gives the activity window focus, as a device does
		// once the screen appears.
		return Robolectric.buildActivity(DataEntryList.class, Intent.CREATOR.createFromParcel(parcel)).setup().windowFocusChanged(true).get();
	}

	/** The list's rows without its header and footer. */
	static int rows(DataEntryList tips) {
		ListView list = (ListView) tips.findViewById(R.id.dataEntryListList);
		// Example: 5 data rows under one header and above one footer give an adapter count of 7,
		// so 7 - 1 - 1 = 5.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void localTipsShowTopRatingsByPageAndNewOnesOnAShake() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added to the shadow SensorManager before the list is created, so a
		// sensor exists when the list looks for one to detect shakes.
		shadowOf(sensors).addSensor(accelerometer);
		LantetoFinance main = StartTest.launch();
		DataEntryList tips = openLocalTips(main);
		// no search place: the top ratings of every city, 7 at 5 a page
		AppTestSupport.waitFor("the top ratings", () -> rows(tips) == 5);
		assertEquals(main.getString(R.string.topRatingListTitle), ((TextView) tips.findViewById(R.id.TitleText)).getText().toString());
		ListView list = (ListView) tips.findViewById(R.id.dataEntryListList);
		// Position 1 is the first data row, because position 0 is the header.
		View row = list.getAdapter().getView(1, null, list);
		assertFalse(((TextView) row.findViewById(R.id.ratingAuthorAndDate)).getText().toString().isEmpty());

		// With one header and 5 rows, position 6 is the footer. Its second child is the next-page
		// button, labelled with what is left: 7 ratings minus 5 shown leaves 2.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(6, null, list);
		Button next = (Button) footer.getChildAt(1);
		assertEquals("Nächste 2", next.getText().toString());
		next.performClick();
		AppTestSupport.waitFor("the second page", () -> rows(tips) == 2);
		// On the second page the footer's first child must be visible.
		assertEquals(View.VISIBLE, footer.getChildAt(0).getVisibility());

		android.app.Dialog before = ShadowDialog.getLatestDialog();
		// A reading of plain gravity (0, 0, 9.81) must not count as a shake, so the latest dialog
		// stays the same object.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.81f }).build());
		assertSame(before, ShadowDialog.getLatestDialog());
		// Strong x and y parts (15, 12) on top of gravity count as a shake and open a new dialog.
		// The dialog stays showing until the shaken ratings arrive.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 15, 12, 9.81f }).build());
		android.app.Dialog asking = ShadowDialog.getLatestDialog();
		assertNotSame(before, asking);
		assertTrue(asking.isShowing());
		AppTestSupport.waitFor("the shaken ratings", () -> !asking.isShowing());
		// The reloaded page still holds 2 rows.
		assertEquals(2, rows(tips));
	}

	@Test
	public void localTipsFollowTheSearchPlace() throws Exception {
		LantetoFinance main = StartTest.launch();
		Bundle place = new Bundle();
		place.putString("location", "Berlin");
		place.putString("city", "Berlin");
		// The place bundle carries both location and city. The tips list opened afterwards asks
		// for the top ratings of that city.
		main.setSearchFields(place);
		DataEntryList tips = openLocalTips(main);
		AppTestSupport.waitFor("the top ratings of Berlin", () -> rows(tips) == 3);
		// Berlin's 3 ratings fit on one page, so the list carries no footer view at all.
		assertEquals(0, ((ListView) tips.findViewById(R.id.dataEntryListList)).getFooterViewsCount());

		// The same bundle is reused with an unknown city. The server's not-found answer shows as a
		// single row whose message names the city.
		place.putString("city", "Atlantis");
		main.setSearchFields(place);
		DataEntryList none = openLocalTips(main);
		AppTestSupport.waitFor("the server's answer", () -> rows(none) == 1);
		ListView list = (ListView) none.findViewById(R.id.dataEntryListList);
		assertEquals("Der Ort \"Atlantis\" wurde nicht gefunden.",
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.standardNoResultMessage)).getText().toString());
	}
}
