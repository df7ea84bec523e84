/*
 * Covers favourites, history and suggestions on the main screen, their sync with the server, and
 * the debug reset. store writes entries straight into the Addressbook singleton of the
 * application, so the launched LantetoFinance finds them. The tests then pick a tab through
 * MainScreenJobsTest.pick, wait for the list adapters to reach a count, tap or long-press rows,
 * confirm dialogs with confirm, and check the stored lists again. The sync tests step through the
 * account screens using request codes 10 and 7, log in through LantetoUser and read the result
 * from the progress view, toasts and dialogs.
 */
package de.lanteto.android.finance;

import static de.lanteto.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.DebugActivity;
import de.lanteto.android.activities.detail.DetailActivity;
import de.lanteto.android.account.AccountAdvantagesActivity;
import de.lanteto.android.account.AccountChooserActivity;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.addressbook.AddressBookEntry;
import de.lanteto.android.addressbook.Addressbook;
import de.lanteto.android.addressbook.LastViewedScreen;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites, history and suggestions on the main screen, their sync, and the debug reset. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	static Addressbook addressbook() {
		// The Addressbook is the application's singleton, so entries stored here are the same ones
		// the activity reads.
		return AddressBookApplicationBuilder.getAddressbookSingleton(RuntimeEnvironment.getApplication());
	}

	/** Stores an entry in the app's database, as the detail screen does (type 0 history, 1 favourite, 2 suggestion). */
	static void store(String id, String name, int type) {
		// Every stored entry gets entry type "G" and city Berlin; only the id, name and list type
		// vary.
		DataDetailEntry entry = new DataDetailEntry();
		entry.setEntryType("G");
		entry.setCoreId(id);
		entry.setDisplayName(name);
		entry.setCity("Berlin");
		addressbook().saveEntry(new AddressBookEntry(entry, type), false);
	}

	static ListView list(LantetoFinance main, int id) {
		return (ListView) main.findViewById(id);
	}

	static void tap(ListView list, int position) {
		// The row's view is built with getView at the same position and passed along with id 0, as
		// a real click on that row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	static void confirm() {
		// Presses the positive button of the most recent alert dialog; a test calls it right after
		// the action that opens the question.
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static void selectMenuItem(LantetoFinance main, int title) {
		// The menu is filled by the activity's own onCreateOptionsMenu, and every item whose title
		// equals the given string resource is selected; if none matches, nothing happens.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().toString().equals(main.getString(title))) {
				main.onOptionsItemSelected(item);
			}
		}
	}

	static String toast() {
		// Reads the message text view inside the latest toast's view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void favouritesOpenTheirDetailDeleteOnLongPressAndTheMenuClearsTheHistory() throws Exception {
		store("B01", "Sparkasse Berlin Filiale Alexanderplatz", 1);
		store("B17", "Volksbank Spree eG", 1);
		store("B22", "Steuerkanzlei Weber & Partner", 0);
		LantetoFinance main = StartTest.launch();
		MainScreenJobsTest.pick(main, 1);
		ListView favourites = list(main, R.id.favoritesList);
		// a divider for each first letter, then its entries
		waitFor("the favourites", () -> favourites.getAdapter().getCount() == 4);
		assertEquals("S", ((TextView) favourites.getAdapter().getView(0, null, favourites)).getText().toString());

		// Earlier started activities are cleared, so the next one read is the one the tap starts.
		shadowOf(main).clearNextStartedActivities();
		// Position 1 is the Sparkasse row, directly below the "S" divider.
		tap(favourites, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("B01", ((AddressBookEntry) detail.getSerializableExtra("AddressBookEntry")).getEntryId());

		// Position 3 is Volksbank. Confirming its deletion leaves the S divider and Sparkasse, 2
		// rows, and one stored favourite.
		favourites.getOnItemLongClickListener().onItemLongClick(favourites, null, 3, 0);
		assertEquals(main.getString(R.string.LastEntriesDeleteEntryDialogMessage),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		waitFor("the deleted favourite", () -> favourites.getAdapter().getCount() == 2);
		assertEquals(1, addressbook().getFavorites().size());

		((GridView) main.findViewById(R.id.favoritesScreenTabs)).performItemClick(null, 1, 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.historyView).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.favoritesView).getVisibility());
		ListView history = list(main, R.id.lastViewedList);
		assertEquals(1, history.getAdapter().getCount());
		tap(history, 0);
		assertEquals("B22", ((AddressBookEntry) shadowOf(main).getNextStartedActivity().getSerializableExtra("AddressBookEntry")).getEntryId());

		// Clearing the list from the menu asks first; after confirming, the history is empty and
		// its no-entry label is shown.
		selectMenuItem(main, R.string.lantetoClearListMenuItemLabel);
		confirm();
		waitFor("the empty history", () -> history.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.labelLastViewedNoEntry).getVisibility());
	}

	/** The last-viewed screen lists the stored history. */
	@Test
	public void lastViewedScreenListsTheHistory() throws Exception {
		store("B22", "Steuerkanzlei Weber & Partner", 0);
		LantetoFinance main = StartTest.launch();
		// Constructing LastViewedScreen fills the list at once, so its count is checked without
		// waiting.
		new LastViewedScreen(main);
		assertEquals(1, list(main, R.id.lastViewedList).getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(R.id.labelLastViewedNoEntry).getVisibility());
	}

	@Test
	public void suggestionsShowWithABadgeAndGoWhenTheFavouritesAreLeft() throws Exception {
		store("B44", "Trattoria Da Marco", 2);
		LantetoFinance main = StartTest.launch();
		// A stored suggestion (type 2) puts "1" on menu item 1's digit badge.
		waitFor("the suggestion badge", () -> "1".equals(((TextView) MainScreenJobsTest.menuItem(main, 1).findViewById(R.id.digit)).getText().toString()));
		ListView suggestions = list(main, R.id.favoriteSuggestions);
		// A label row comes before the single suggestion, so the list has 2 rows.
		assertEquals(2, suggestions.getAdapter().getCount());
		assertEquals(main.getString(R.string.SuggestionListLabel), ((TextView) suggestions.getAdapter().getView(0, null, suggestions)).getText().toString());

		// on the history, a return to the favourites with suggestions shows the favourites tab
		MainScreenJobsTest.pick(main, 1);
		((GridView) main.findViewById(R.id.favoritesScreenTabs)).performItemClick(null, 1, 0);
		// A second suggestion is stored while the history tab is shown.
		store("B45", "Wirtshaus Bergmann", 2);
		MainScreenJobsTest.pick(main, 0);
		// After leaving from the history tab, one suggestion remains stored.
		assertEquals(1, addressbook().getSuggestions().size());
		MainScreenJobsTest.pick(main, 1);
		// Coming back to the favourites while suggestions exist shows the favourites view, not the
		// history tab that was open.
		assertEquals(View.VISIBLE, main.findViewById(R.id.favoritesView).getVisibility());

		// leaving the favourites tab of the favourites clears them
		MainScreenJobsTest.pick(main, 0);
		// Leaving from the favourites tab clears all stored suggestions, empties the list and
		// hides the unread badge.
		assertEquals(0, addressbook().getSuggestions().size());
		waitFor("the empty suggestions", () -> suggestions.getAdapter().getCount() == 0);
		assertEquals(View.GONE, MainScreenJobsTest.menuItem(main, 1).findViewById(R.id.numUnreaded).getVisibility());
	}

	@Test
	public void debugResetFavouritesEmptiesTheFavourites() throws Exception {
		store("B01", "Sparkasse Berlin Filiale Alexanderplatz", 1);
		LantetoFinance main = StartTest.launch();
		MainScreenJobsTest.pick(main, 1);
		ListView favourites = list(main, R.id.favoritesList);
		waitFor("the favourite", () -> favourites.getAdapter().getCount() == 2);

		// DebugActivity is built apart from the main screen; its reset empties the favourites list
		// that the main screen already shows.
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
		debug.findViewById(R.id.buttonResetFavorites).performClick();
		waitFor("no favourites", () -> favourites.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.labelFavoritesNoEntry).getVisibility());
	}

	@Test
	public void syncButtonLogsInAndSyncsTheFavouritesWithTheServer() throws Exception {
		// B01 is an id the server knows, and "local-1" is a local one; their names start with S
		// and M, giving four rows.
		store("B01", "Sparkasse", 1);
		store("local-1", "Meine Bank", 1);
		LantetoFinance main = StartTest.launch();
		MainScreenJobsTest.pick(main, 1);
		waitFor("the favourites", () -> list(main, R.id.favoritesList).getAdapter().getCount() == 4);

		main.findViewById(R.id.syncButton).performClick();
		// Without a login the sync button first opens AccountAdvantagesActivity for a result with
		// request code 10.
		IntentForResult advantages = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AccountAdvantagesActivity.class.getName(), advantages.intent.getComponent().getClassName());
		assertEquals(10, advantages.requestCode);
		AccountAdvantagesActivity info = Robolectric.buildActivity(AccountAdvantagesActivity.class, advantages.intent).setup().get();
		info.findViewById(R.id.closeButton).performClick();
		assertEquals(AccountChooserActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		// the login screens log the user in, then the result comes back
		LantetoUser user = LantetoUser.getInstance(main);
		// The test logs in directly through LantetoUser instead of driving the login screens, and
		// waits for the login before delivering RESULT_OK for request 10.
		user.loginViaLantetoAccount(false, "testnutzer", Utils.getInstance(main).computeMD5("geheim123"), null);
		waitFor("the login", () -> user.isLoggedIn());
		shadowOf(main).receiveResult(advantages.intent, Activity.RESULT_OK, null);
		// Delivering the result starts the sync at once, so the progress view is already visible.
		assertEquals(View.VISIBLE, main.findViewById(R.id.synchProgressDialog).getVisibility());

		waitFor("the sync", () -> main.findViewById(R.id.synchProgressDialog).getVisibility() == View.GONE);
		assertEquals("Synchronisation erfolgreich.\nIhre Favoriten wurden synchronisiert und aktualisiert.", toast());
		// the server renamed the local entry and sent its data of B01
		AddressBookEntry sparkasse = null;
		// B01 keeps its id and gets the server's street; the other favourite must carry an id of
		// the form F followed by digits and keep "local-1" as its former id.
		for (AddressBookEntry favourite : addressbook().getFavorites()) {
			if (favourite.getEntryId().equals("B01")) {
				sparkasse = favourite;
			} else {
				assertTrue(favourite.getEntryId().matches("F\\d+"));
				assertEquals("local-1", favourite.getFormerEntryId());
			}
		}
		assertEquals("Alexanderplatz", sparkasse.getDataDetailEntry().getStreet());
	}

	@Test
	public void syncAsksForTheLoginItNeedsAndLogsInAgainWhenTheServerRefuses() throws Exception {
		LantetoFinance main = StartTest.launch();
		MainScreenJobsTest.pick(main, 1);
		LantetoUser user = LantetoUser.getInstance(main);
		// a stored account without a login opens the account chooser (7), which logs in itself
		user.setAndStoreUsername("testnutzer", true);
		user.setAndStoreMd5HashedPassword(Utils.getInstance(main).computeMD5("geheim123"));
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.syncButton).performClick();
		IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AccountChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
		assertEquals(7, chooser.requestCode);
		// Cancelling the chooser starts no sync, so the progress view stays hidden.
		shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertEquals(View.GONE, main.findViewById(R.id.synchProgressDialog).getVisibility());

		// a login the server does not know: it refuses, the user is logged out and asked again
		user.setAndStoreId("999999", true);
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.syncButton).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Ihre Sitzung ist abgelaufen. Bitte melden Sie sich erneut an.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(user.isLoggedIn());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Idling the main looper after dismissing the dialog lets the posted work run, which asks
		// for the chooser again with request code 7.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}
}
