/*
 * Tests the screens reached from the main screen: the what's-new splash, icon selection, info,
 * settings, log, debug, feedback, and the launcher splash. Each test resets the app, starts the
 * server and usually launches the main screen through StartTest. The intent of a started screen is
 * taken from the shadow activity, and open checks its class before building it with Robolectric.
 * Results travel back by hand: receiveResult passes a finished screen's result intent to the main
 * screen under the request code it was started with. visibleItem and select look up options-menu
 * items by title after create and prepare, so a hidden item counts as absent.
 */
package de.lanteto.android.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.DebugActivity;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.activities.Info;
import de.lanteto.android.activities.LogActivity;
import de.lanteto.android.activities.SettingsActivity;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.search.Search;
import de.lanteto.android.finance.activities.FinanceSelectionActivity;
import de.lanteto.android.finance.activities.FinanceSplash;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.ReleaseInfo;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** What's new, icon selection, info, settings, log, debug, feedback and the splash. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

	/**
	 * The Robolectric application, fetched again in setUp after the reset. It is used for
	 * preferences and for started or stopped services.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// as on a device, a spinner reports its selection at the next layout, not inside setSelection
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		// Cleared after each test, so the spinner setting does not carry over to other test
		// classes run in the same JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** The main screen's options-menu item with this title, if it is shown. */
	static MenuItem visibleItem(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Only visible items match, so a hidden item with the right title still gives null.
			if (item.isVisible() && title.equals(item.getTitle().toString())) {
				return item;
			}
		}
		// Callers assert null to prove an item is hidden; select turns null into a failure that
		// names the title.
		return null;
	}

	static void select(Activity activity, String title) {
		MenuItem item = visibleItem(activity, title);
		assertNotNull(title, item);
		activity.onOptionsItemSelected(item);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String gridLabel(LantetoFinance main, int position) {
		GridView grid = (GridView) main.findViewById(R.id.mainMenuGrid);
		// The label comes from a freshly built adapter view, so it shows the grid's data as it
		// stands after a result has been received.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.label)).getText().toString();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		// Checking the component first makes the wrong screen fail with a clear message before any
		// activity is built.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	@Test
	public void whatsNewOnFirstStartShowsRowsAndAcceptLeadsToIconSelection() throws Exception {
		LantetoFinance main = StartTest.launch();
		IntentForResult splashStart = shadowOf(main).getNextStartedActivityForResult();
		// On first start the main screen opens the splash for a result under request code 1.
		assertEquals(1, splashStart.requestCode);
		FinanceSplash splash = open(FinanceSplash.class, splashStart.intent).get();
		assertEquals("Willkommen bei finanzen mobil", text(splash, R.id.SplashTitleText));
		String[] titles = { "Schnellsuche", "Navigation", "Favoriten" };
		int[] rows = { R.id.SplashRow1, R.id.SplashRow2, R.id.SplashRow3 };
		for (int i = 0; i < 3; i++) {
			View row = splash.findViewById(rows[i]);
			assertEquals(View.VISIBLE, row.getVisibility());
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.SplashRowTitleText)).getText().toString());
		}

		splash.findViewById(R.id.termsAcceptButton).performClick();
		// Accepting the terms finishes the splash and starts the icon selection from it.
		assertTrue(splash.isFinishing());
		FinanceSelectionActivity selection = open(FinanceSelectionActivity.class,
				shadowOf(splash).getNextStartedActivity()).get();
		((Spinner) selection.findViewById(R.id.selection_activity_spinner_1)).setSelection(3);
		// With real spinner selection, the choice of item 3 is only reported once the looper runs.
		// The idle therefore has to come before next is clicked, or the old selection would be
		// saved.
		shadowOf(Looper.getMainLooper()).idle();
		selection.findViewById(R.id.selection_activity_btn_next).performClick();
		// the splash's result (request code 1) reaches the main screen once the selection is closed
		shadowOf(main).receiveResult(splashStart.intent, Activity.RESULT_OK, shadowOf(splash).getResultIntent());
		// After the result, grid position 0 carries the label for spinner item 3.
		assertEquals("Postbank", gridLabel(main, 0));

		shadowOf(main).clearNextStartedActivities();
		select(main, "Neuigkeiten");
		IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1, again.requestCode);
		// The Neuigkeiten item reopens the same splash under the same request code 1.
		assertEquals(FinanceSplash.class.getName(), again.intent.getComponent().getClassName());
	}

	private static boolean splashStarted(Activity main) {
		boolean started = false;
		// Drains every queued start made for a result and notes whether any of them was the
		// splash.
		for (IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null;) {
			started |= next.intent.getComponent().getClassName().equals(FinanceSplash.class.getName());
		}
		// Plain starts are cleared too, so the next launch is judged on its own starts.
		shadowOf(main).clearNextStartedActivities();
		return started;
	}

	@Test
	public void whatsNewShownOncePerVersion() throws Exception {
		LantetoFinance first = StartTest.launch();
		assertTrue(splashStarted(first));
		// The second launch happens after the first has paused and must not show the splash.
		first.onPause();
		assertFalse(splashStarted(StartTest.launch()));

		Preferences.getInstance(app).setString("appVersion", "0.9");
		Preferences.getInstance(app).commit();
		// An older stored appVersion (0.9, while info reports 1.0) makes the next launch show the
		// splash again.
		assertTrue(splashStarted(StartTest.launch()));
	}

	/** The what's-new checkbox must be stored, so settings and the next what's-new show it. */
	@Test
	public void whatsNewKeepsSaveToContactsChoice() throws Exception {
		LantetoFinance main = StartTest.launch();
		ActivityController<FinanceSplash> splash = open(FinanceSplash.class,
				shadowOf(main).getNextStartedActivityForResult().intent);
		CheckBox box = (CheckBox) splash.get().findViewById(R.id.SplashFavCheckbox);
		assertTrue(box.isChecked());
		// Clicking the text next to the checkbox toggles it too, so the checked box becomes
		// unchecked.
		splash.get().findViewById(R.id.SplashFavCheckboxText).performClick();
		assertFalse(box.isChecked());
		splash.get().findViewById(R.id.termsAcceptButton).performClick();
		// The splash is driven through pause, stop and destroy before settings are opened and read
		// the choice.
		splash.pause().stop().destroy();

		select(main, "Einstellungen");
		SettingsActivity settings = open(SettingsActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).get();
		// Settings show the stored choice unchecked, and the next what's-new screen does as well.
		assertFalse(((CheckBox) settings.findViewById(R.id.checkCommercialEntriesStorage)).isChecked());
		select(main, "Neuigkeiten");
		FinanceSplash next = open(FinanceSplash.class, shadowOf(main).getNextStartedActivityForResult().intent).get();
		assertFalse(((CheckBox) next.findViewById(R.id.SplashFavCheckbox)).isChecked());
	}

	@Test
	public void iconSelectionIsShownInGridAndCancelKeepsIt() throws Exception {
		LantetoFinance main = StartTest.launch();
		// Before any selection, grid position 0 shows its default label.
		assertEquals("Meine Bank", gridLabel(main, 0));
		ViewGroup titleFeatures = (ViewGroup) main.findViewById(R.id.TitleBarFeatures);
		shadowOf(main).clearNextStartedActivities();
		titleFeatures.getChildAt(0).performClick();
		IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
		// Child 0 of the title-bar features opens the icon selection for a result under request
		// code 12.
		assertEquals(12, start.requestCode);
		FinanceSelectionActivity selection = open(FinanceSelectionActivity.class, start.intent).get();
		assertEquals(main.getString(R.string.selection_info_text), text(selection, R.id.selection_activity_info_text));
		Spinner banks = (Spinner) selection.findViewById(R.id.selection_activity_spinner_1);
		Spinner atms = (Spinner) selection.findViewById(R.id.selection_activity_spinner_2);
		assertEquals(4, banks.getCount());
		// The banks and atms spinners hold 4 entries each.
		assertEquals(4, atms.getCount());
		banks.setSelection(2);
		atms.setSelection(3);
		// Idling lets both real selections be reported before next is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		selection.findViewById(R.id.selection_activity_btn_next).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
		// The result intent comes from the selection screen and goes to the main screen under
		// request code 12.
		shadowOf(main).receiveResult(start.intent, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
		assertEquals("Raiffeisenbank", gridLabel(main, 0));
		// The banks choice sets grid position 0 and the atms choice sets position 1.
		assertEquals("GA Postbank", gridLabel(main, 1));

		titleFeatures.getChildAt(0).performClick();
		start = shadowOf(main).getNextStartedActivityForResult();
		selection = open(FinanceSelectionActivity.class, start.intent).get();
		// On reopening, the stored choice 2 is preselected.
		assertEquals(2, ((Spinner) selection.findViewById(R.id.selection_activity_spinner_1)).getSelectedItemPosition());
		selection.findViewById(R.id.selection_activity_btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(selection).getResultCode());
		// Cancel returns RESULT_CANCELED without an intent, and the grid keeps the earlier label.
		shadowOf(main).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Raiffeisenbank", gridLabel(main, 0));
	}

	@Test
	public void infoShowsVersionNameTermsAndIconsAndHidesTestButton() throws Exception {
		LantetoFinance main = StartTest.launch();
		shadowOf(main).clearNextStartedActivities();
		select(main, "Info");
		Info info = open(Info.class, shadowOf(main).getNextStartedActivity()).get();
		// The version line joins version name, code, build and a server label. LIVE goes with
		// server 0; the debug test shows DEV for server 1.
		assertEquals("Version 1.0 (1) Build 2081 - LIVE", text(info, R.id.version));
		assertEquals("finanzen mobil", text(info, R.id.appName));
		assertEquals(View.VISIBLE, info.findViewById(R.id.header_icon).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.footer_icon).getVisibility());
		// The test button stays hidden in this build.
		assertEquals(View.GONE, info.findViewById(R.id.testButton).getVisibility());

		info.findViewById(R.id.webterms).performClick();
		Intent terms = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		// The terms link opens an ACTION_VIEW intent on the URL held in a string resource.
		assertEquals(main.getString(R.string.terms_of_use_link), terms.getDataString());
		info.findViewById(R.id.weblink).performClick();
		assertEquals("http://www.provider.example/", shadowOf(info).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsSwitchMonitorStoreContactsChoiceAndResetAccount() throws Exception {
		// a user who logged in on an earlier start (LantetoUser reads these at its first use)
		Preferences.getInstance(app).setString("username", "testnutzer");
		Preferences.getInstance(app).setString("userId", "1001");
		Preferences.getInstance(app).commit();
		LantetoFinance main = StartTest.launch();
		// Started services are cleared after launch, so the check at the end only sees the service
		// started by the settings change.
		shadowOf(app).clearStartedServices();
		select(main, "Einstellungen");
		IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
		// Settings are opened for a result under request code 5.
		assertEquals(5, start.requestCode);
		ActivityController<SettingsActivity> controller = open(SettingsActivity.class, start.intent);
		SettingsActivity settings = controller.get();
		CheckBox monitor = (CheckBox) settings.findViewById(R.id.checkCallMonitor);
		CheckBox contacts = (CheckBox) settings.findViewById(R.id.checkCommercialEntriesStorage);
		assertTrue(monitor.isChecked());
		assertTrue(contacts.isChecked());
		// The logged-in name comes from the preferences written before launch.
		assertEquals("Sie sind angemeldet als testnutzer", text(settings, R.id.descriptionResetAccount));

		settings.findViewById(R.id.callMonitorArea).performClick();
		settings.findViewById(R.id.commercialEntriesStorageArea).performClick();
		// Clicking an area toggles its checkbox. Reset account logs the user out and disables its
		// own button.
		settings.findViewById(R.id.buttonResetAccount).performClick();
		assertFalse(settings.findViewById(R.id.buttonResetAccount).isEnabled());
		assertFalse(LantetoUser.getInstance(settings).isLoggedIn());
		controller.pause();
		assertNotNull(shadowOf(app).getNextStoppedService());
		// After pause, turning the monitor off has stopped a service, and both flags read false
		// even though true is the default.
		assertFalse(Preferences.getInstance(app).getBoolean("callMonitor", true));
		assertFalse(Preferences.getInstance(app).getBoolean("saveEntriesToContacts", true));

		select(main, "Einstellungen");
		controller = open(SettingsActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
		settings = controller.get();
		assertFalse(((CheckBox) settings.findViewById(R.id.checkCallMonitor)).isChecked());
		// With nobody logged in, the whole reset area is hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.resetAccountArea).getVisibility());
		settings.findViewById(R.id.callMonitorArea).performClick();
		controller.pause();
		// Turning the monitor back on starts a service at the next pause.
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void typedCodesShowLogAndDebugMenus() throws Exception {
		LantetoFinance main = StartTest.launch();
		shadowOf(main).clearNextStartedActivities();
		assertNull(visibleItem(main, "Log"));
		assertNull(visibleItem(main, "Debug"));
		((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
		// The pager is moved to item 2 and the looper idled before the search field is looked up
		// and used.
		shadowOf(Looper.getMainLooper()).idle();
		EditText what = (EditText) main.findViewById(R.id.whatSearchMeta);

		what.setText("#enablelog#");
		// Searching for the code #enablelog# makes the Log item visible. The search also logs its
		// query url, which the log screen then shows.
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		select(main, "Log");
		ActivityController<LogActivity> log = open(LogActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals(app.getPackageName(), log.getIntent().getComponent().getPackageName());
		assertTrue(text(log.get(), R.id.logText).contains("query url - http://"));
		log.get().findViewById(R.id.logQuitButton).performClick();
		// The quit button finishes the log screen.
		assertTrue(log.get().isFinishing());

		what.setText("#debug#");
		// The code #debug# reveals the Debug item in the same way.
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		select(main, "Debug");
		open(DebugActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void debugCreatesDummyFavouritesSwitchesServerAndInjectsAccount() throws Exception {
		LantetoFinance main = StartTest.launch();
		// DebugActivity is built directly, not through the menu.
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
		debug.findViewById(R.id.buttonPhonebookDummy).performClick();
		debug.findViewById(R.id.buttonPhonebookDummy).performClick();
		// Two clicks on the dummy button leave 15 favourites in the address book.
		assertEquals(15, AddressBookApplicationBuilder.getAddressbookSingleton(app).getFavorites().size());

		debug.findViewById(R.id.radioReleaseServer).performClick();
		// The release radio selects server 1, and info then labels the version DEV. The live radio
		// sets server 0 again.
		assertEquals(1, ReleaseInfo.getServer());
		shadowOf(main).clearNextStartedActivities();
		select(main, "Info");
		Info info = open(Info.class, shadowOf(main).getNextStartedActivity()).get();
		assertTrue(text(info, R.id.version).endsWith(" - DEV"));
		debug.findViewById(R.id.radioLiveServer).performClick();
		assertEquals(0, ReleaseInfo.getServer());

		((EditText) debug.findViewById(R.id.userName)).setText("testnutzer");
		((EditText) debug.findViewById(R.id.userPassword)).setText(" geheim123 ");
		debug.findViewById(R.id.buttonInjectAccount).performClick();
		assertEquals("testnutzer", Preferences.getInstance(app).getString("username", null));
		// The username is stored as typed, but the stored password is a fixed 32-character hex
		// value, not the typed text.
		assertEquals("579A44413ED1BB324322219F10691E39", Preferences.getInstance(app).getString("password", null));
		((EditText) debug.findViewById(R.id.userName)).setText("anna");
		((EditText) debug.findViewById(R.id.userPassword)).setText("  ");
		debug.findViewById(R.id.buttonInjectAccount).performClick();
		assertEquals("anna", Preferences.getInstance(app).getString("username", null));
		// A password made only of spaces stores no password, so the read gives null.
		assertNull(Preferences.getInstance(app).getString("password", null));
	}

	@Test
	public void noResultRowOpensFeedbackWhichMailsTheText() throws Exception {
		LantetoFinance main = StartTest.launch();
		shadowOf(main).clearNextStartedActivities();
		Bundle place = new Bundle();
		place.putString("location", "Köln");
		place.putString("city", "Köln");
		main.setSearchFields(place);
		GridView grid = (GridView) main.findViewById(R.id.mainMenuGrid);
		// A click with a null view on grid position 4 starts a search; its Search object is read
		// from the started intent's extras.
		grid.performItemClick(null, 4, 4);
		Search search = (Search) shadowOf(main).getNextStartedActivity().getSerializableExtra("SearchObject");
		// the extras ResultList's no-result row gives (the result list itself is tested with the searches)
		Intent start = new Intent().setClassName(app, FeedbackActivity.class.getName());
		// Content 1 selects the no-result variant of the feedback screen, where 0 gives the
		// standard one.
		start.putExtra("content", 1);
		start.putExtra("search", search);
		FeedbackActivity feedback = open(FeedbackActivity.class, start).get();
		assertEquals(feedback.getString(R.string.FeedbackNoResultTitle), text(feedback, R.id.TitleText));
		// The label is built from the search's branch and city.
		assertEquals("Kein Treffer bei Ihrer Suche nach \"Anlageberatung\" in Köln", text(feedback, R.id.feedbackLabel));

		feedback.findViewById(R.id.feedbackSendButton).performClick();
		assertEquals(feedback.getString(R.string.FeedbackNoResultNoText),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Sending with empty text shows an alert and keeps the screen open.
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.feedbackText)).setText("Anlageberatung Müller, Domplatz 1");
		feedback.findViewById(R.id.feedbackSendButton).performClick();
		// With text, send starts an intent whose EXTRA_INTENT holds the ACTION_SEND mail that is
		// checked here.
		Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("eintrag@provider.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(feedback.getString(R.string.FeedbackNoResultEmailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("Fehlender Eintrag:\nAnlageberatung Müller, Domplatz 1\n")
				&& body.contains("Branche\t: Anlageberatung") && body.contains("Köln"));
		// The screen finishes once the mail has been handed on.
		assertTrue(feedback.isFinishing());
	}

	/** Every event of one tap reaches onTouchEvent; the main screen must open once. */
	@Test
	public void oneTapOnLauncherSplashOpensMainScreenOnce() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher splash class is taken from the manifest's launch intent and is not named in
		// the code.
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// paused and resumed during its wait, the splash opens the main screen once, after the resume
		ActivityController<? extends Activity> waiting = Robolectric.buildActivity(splashClass, launcher).setup().pause();
		// While paused, 3 seconds of idling must start nothing.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(waiting.get()).getNextStartedActivity());
		waiting.resume();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNotNull(shadowOf(waiting.get()).getNextStartedActivity());
		// After resume and another 3 seconds exactly one start is queued, and nothing follows it.
		assertNull(shadowOf(waiting.get()).getNextStartedActivity());

		Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Down, move and up of one tap are each dispatched. However many of them the splash
			// acts on, only one main-screen start may follow.
			splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		}
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(new ComponentName(app, LantetoFinance.class), shadowOf(splash).getNextStartedActivity().getComponent());
		// The start goes to LantetoFinance, and a second read finds nothing queued.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
