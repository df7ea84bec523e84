/*
 * Tests the call monitor end to end: setUp resets the app, starts the test server and keeps the
 * Application and its NotificationManager. In each test the app requests IncomingCallService,
 * startRequestedService runs it as the system would, ring simulates a call through the shadow
 * TelephonyManager, and the result is read from the posted notifications or counted from the
 * "query params" log lines of server lookups. Boot broadcasts and the settings toggle check when
 * the service is requested, stopped and started again.
 */
package de.lanteto.android.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.SettingsActivity;
import de.lanteto.android.activities.detail.DetailActivity;
import de.lanteto.android.callmonitor.IncomingCallService;
import de.lanteto.android.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** The call monitor names incoming callers. */
@RunWith(RobolectricTestRunner.class)
public class CallMonitorJobsTest {

	/**
	 * Both fields are set in setUp before every test and read by the helpers.
	 */
	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Runs the service the app asked for, as the system would. */
	private ServiceController<IncomingCallService> startRequestedService() {
		// getNextStartedService removes the intent the app asked for, so checking its component
		// confirms the monitor was requested; the service is then created and started with flags 0
		// and start id 1.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, IncomingCallService.class), intent.getComponent());
		return Robolectric.buildService(IncomingCallService.class, intent).create().startCommand(0, 1);
	}

	private void ring(String number) {
		// A call rings with the number and then goes IDLE with no number, so each ring is a
		// complete unanswered call.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
	}

	/** The caller's notification, once the lookup on the server has answered. */
	private Notification awaitNotification() throws InterruptedException {
		// Waits until any notification is posted, then returns the first one in the list.
		AppTestSupport.waitFor("the caller's notification", () -> shadowOf(notifications).size() > 0);
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	/** How often the app looked the number up on the server. */
	private static int lookups(String number) {
		// Counts "query params" log lines with "what=<number>&". The trailing "&" keeps a shorter
		// number from matching a longer one it is a prefix of.
		return (int) ShadowLog.getLogsForTag("query params").stream()
				.filter(log -> log.msg.contains("what=" + number + "&")).count();
	}

	@Test
	public void ringingCallShowsCallerAndTapOpensDetail() throws Exception {
		// Launching the main screen must request the monitor service, or startRequestedService
		// fails.
		StartTest.launch();
		startRequestedService();

		ring("03024300100");
		Notification notification = awaitNotification();
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", shadowOf(notification).getContentTitle().toString());
		assertEquals("Alexanderplatz  2, 10178 Berlin-Mitte", shadowOf(notification).getContentText().toString());

		// a second caller's notification leaves the first one's tap as it was
		ring("0304481234");
		// Waiting for two notifications before sending the first one's contentIntent shows that
		// posting the second did not replace the first tap's target.
		AppTestSupport.waitFor("the second caller's notification", () -> shadowOf(notifications).size() == 2);
		notification.contentIntent.send();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, DetailActivity.class), tap.getComponent());
		// Building DetailActivity from the tap's intent shows that it opens the first caller's
		// entry.
		Activity detail = Robolectric.buildActivity(DetailActivity.class, tap).setup().get();
		TextView name = (TextView) detail.findViewById(de.lanteto.android.R.id.dataEntryDetailNameField);
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", name.getText().toString());
	}

	/** After a reboot nothing ran Lanteto.onCreate, so the app's package must come from the context. */
	@Test
	public void bootStartsMonitorOfThisAppUnlessSwitchedOff() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper lets the boot receiver run before the started service is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		startRequestedService();

		ring("0304481234");
		Notification notification = awaitNotification();
		assertEquals("Anna Schmidt", shadowOf(notification).getContentTitle().toString());
		// The notification's tap intent must name this app's package, taken from the context after
		// a boot.
		assertEquals(app.getPackageName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getPackageName());

		// With "callMonitor" committed as false, a second boot broadcast must request no service
		// at all.
		Preferences.getInstance(app).setBoolean("callMonitor", false);
		Preferences.getInstance(app).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** A stopped service must leave the shared IncomingCallHandler. */
	@Test
	public void switchedOffMonitorIsSilentAndSwitchedOnAgainAnswersOnce() throws Exception {
		LantetoFinance main = StartTest.launch();
		ServiceController<IncomingCallService> first = startRequestedService();

		SettingsActivity settings = openSettingsAndToggleCallMonitor(main);
		assertEquals(new ComponentName(app, IncomingCallService.class),
				shadowOf(settings).getNextStoppedService().getComponent());
		// The settings screen only asks for the stop, so the test destroys the service itself, as
		// the system would; afterwards a ring must cause no server lookup.
		first.destroy();
		ring("03024300100");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, lookups("03024300100"));

		// Switching the monitor back on requests a new service. Exactly one lookup for the next
		// ring shows that the destroyed service no longer answers alongside it.
		openSettingsAndToggleCallMonitor(main);
		startRequestedService();
		ring("03024300100");
		awaitNotification();
		assertEquals(1, lookups("03024300100"));
	}

	private SettingsActivity openSettingsAndToggleCallMonitor(LantetoFinance main) {
		// Choosing "Einstellungen" on the main screen starts SettingsActivity for a result, and
		// that intent builds it here.
		ScreensJobsTest.select(main, "Einstellungen");
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup();
		settings.get().findViewById(de.lanteto.android.R.id.callMonitorArea).performClick();
		// The activity is paused before it is returned; the caller reads the stop request from
		// this activity's shadow.
		return settings.pause().get();
	}
}
