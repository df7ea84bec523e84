/*
 * Runs searches end to end from the finance main screen: taps on icons found by their label, typed
 * keys, buttons and options-menu items. They reach the result screen through `SearchTestSupport`,
 * whose waits also feed simulated GPS fixes. Each test starts from the app reset and the server
 * started by `SearchTestSupport.setUp`. Results are compared as label lists, where "--" marks a
 * separator and "!" a no-result row. The private helpers find a grid's icon by its label, type
 * text as key events, and read a field's suggestion list.
 */
package de.lanteto.android.search;

import static de.lanteto.android.search.SearchTestSupport.mainScreen;
import static de.lanteto.android.search.SearchTestSupport.resultList;
import static de.lanteto.android.search.SearchTestSupport.rows;
import static de.lanteto.android.search.SearchTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.R;
import de.lanteto.android.activities.QuickSearchActivity;
import de.lanteto.android.activities.QuickSearchWhere;
import de.lanteto.android.activities.SearchMeta;
import de.lanteto.android.activities.SearchResultActivity;
import de.lanteto.android.dealomio.Dealomio;
import de.lanteto.android.finance.LantetoFinance;
import de.lanteto.android.location.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	/** The row ending a trade search's list: tapping it reports a missing entry. */
	static final String FEEDBACK_ROW = "!Eintrag nicht gefunden? Tippen Sie hier und nennen Sie uns den fehlenden Eintrag.";

	@Before
	public void setUp() throws Exception {
		SearchTestSupport.setUp();
	}

	/** An icon searches its term at the position the GPS gives. */
	@Test
	public void iconSearchesItsTermAtThePosition() throws Exception {
		// tapped at once, while the start's deal request also waits for the position
		LantetoFinance main = Robolectric.buildActivity(LantetoFinance.class).setup().get();
		// The screen is built directly rather than through `mainScreen`, so no position has come
		// yet and the tap has to wait for one.
		tap(page(main, 0), "Geldautomat");
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.waitingForGPSPosition), shadowOf((AlertDialog) waiting).getMessage());

		// `started` keeps giving GPS fixes until the result activity is started, and that fix is
		// what lets the search go on.
		Activity list = resultList(started(main, SearchResultActivity.class));
		// Once the position has come, the waiting dialog must be gone.
		assertFalse(waiting.isShowing());
		// Only the first eight rows are fixed; any rows after them are not checked.
		assertEquals(Arrays.asList("--Exklusiv-Einträge", "Sparkasse Berlin Filiale Alexanderplatz", "--Premium-Einträge",
				"Volksbank Spree eG", "--Classic-Einträge", "Postbank Filiale Gesundbrunnen", "--Weitere Einträge",
				"Sparkasse Geldautomat Rosenthaler Platz"), rows(standardList(list)).subList(0, 8));
	}

	/** An icon search with the start's deal request giving up (after 10 s without a position) while the search waits. */
	@Test
	public void searchGetsThePositionAfterTheDealRequestGaveUp() throws Exception {
		LantetoFinance main = Robolectric.buildActivity(LantetoFinance.class).setup().get();
		tap(page(main, 0), "Notar");
		// This waits until no live thread's class name begins with the deal request's class name,
		// which also covers its nested classes (`Name$1`…). No fix has been given before this
		// point, because only `started` gives one.
		AppTestSupport.waitFor("the deal request to give up", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith(Dealomio.class.getName())));
		Activity list = resultList(started(main, SearchResultActivity.class));
		assertEquals(Arrays.asList("--Premium-Einträge", "Notariat am Gendarmenmarkt", "--Weitere Einträge",
				"Notar Dr. Klaus Hoffmann", FEEDBACK_ROW), rows(standardList(list)));
	}

	/** The grid's where field opens QuickSearchWhere; its address is where the next icon searches. */
	@Test
	public void whereFieldSetsTheAddressOfTheNextIconSearch() throws Exception {
		LantetoFinance main = mainScreen();
		// The where field is found on the grid's parent, next to page 0's grid rather than inside
		// it.
		EditText where = (EditText) ((View) page(main, 0).getParent()).findViewById(R.id.whatMain);
		// Clears earlier intents so that the next poll returns what the typing starts.
		shadowOf(main).clearNextStartedActivities();
		// This types a real key, so the field gets a key-down and a key-up event, not just a
		// `setText`.
		type(where, "B");
		ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
		// one key opens one finder, though the field gets its down and its up
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		QuickSearchWhere whereScreen = Robolectric.buildActivity(QuickSearchWhere.class, forResult.intent).setup().get();
		AutoCompleteTextView city = (AutoCompleteTextView) whereScreen.findViewById(R.id.city);
		// the typed key is not lost
		assertEquals("B", city.getText().toString());
		AppTestSupport.waitFor("city suggestions", () -> city.getAdapter() != null);
		type(city, "erlin");
		assertEquals("Berlin", city.getText().toString());
		// Fewer than ten suggestions is taken as the list having narrowed to "Berlin", which must
		// then come first.
		AppTestSupport.waitFor("Berlin suggested", () -> city.getAdapter().getCount() < 10
				&& city.getAdapter().getItem(0).toString().equals("Berlin"));
		((EditText) whereScreen.findViewById(R.id.street)).setText("Alexanderplatz");
		((EditText) whereScreen.findViewById(R.id.streetNumber)).setText("2");
		TextView button = (TextView) whereScreen.findViewById(R.id.searchPhoneSearchButton);
		// The button reads "continue", not "search", on this screen because it was opened for a
		// result.
		assertEquals(whereScreen.getString(R.string.searchButtonContinue), button.getText().toString());
		button.performClick();
		assertTrue(whereScreen.isFinishing());
		// This hands the finder's result back to the main screen as the framework would. The where
		// field then shows the address as "city, street number".
		shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(whereScreen).getResultIntent());
		assertEquals("Berlin, Alexanderplatz 2", where.getText().toString());
		// the title bar's (i) chooses icons, and the grid is built again with the place
		((ViewGroup) main.findViewById(R.id.TitleBarFeatures)).getChildAt(0).performClick();
		// A cancelled result from the icon chooser still rebuilds the grid, so `page` below reads
		// the new grid.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		tap(page(main, 0), "Meine Bank");
		Intent search = started(main, SearchResultActivity.class);
		// The search object travels serialized in the "SearchObject" extra.
		QuickSearch quickSearch = (QuickSearch) search.getSerializableExtra("SearchObject");
		// Only the leading query parameters are fixed; any parameters after "housenumber=2&" may
		// vary.
		assertTrue(quickSearch.getQueryParameters(main).startsWith(
				"cmd=search&trade=Sparkasse&zipcity=Berlin&street=Alexanderplatz&housenumber=2&"));
		assertEquals(Arrays.asList("--Exklusiv-Einträge", "Sparkasse Berlin Filiale Alexanderplatz", "--Premium-Einträge",
				"Sparkasse Berlin Filiale Kurfürstendamm", "--Weitere Einträge", "Sparkasse Berlin Filiale Schöneberg",
				"Sparkasse Berlin Filiale Schloßstraße", FEEDBACK_ROW), rows(standardList(resultList(search))));
	}

	/** Where no position can be had: QuickSearchWhere takes the search, and its menu item runs it. */
	@Test
	public void whereScreenMenuSearchesAtTheAddress() throws Exception {
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With the GPS provider off no position can be had, so the icon tap opens the address
		// screen instead of the result screen.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		LantetoFinance main = Robolectric.buildActivity(LantetoFinance.class).setup().get();
		tap(page(main, 0), "Geldwechsel");
		QuickSearchWhere whereScreen = Robolectric.buildActivity(QuickSearchWhere.class,
				started(main, QuickSearchWhere.class)).setup().get();
		assertEquals(View.GONE, whereScreen.findViewById(R.id.searchBranchLocateButton).getVisibility());
		assertEquals(whereScreen.getString(R.string.searchButtonSearch),
				((TextView) whereScreen.findViewById(R.id.searchPhoneSearchButton)).getText().toString());
		((EditText) whereScreen.findViewById(R.id.city)).setText("Berlin");
		// `RoboMenu` stands in for the options menu, and create then prepare are called in the
		// framework's order before an item is chosen.
		Menu menu = new RoboMenu(whereScreen);
		whereScreen.onCreateOptionsMenu(menu);
		whereScreen.onPrepareOptionsMenu(menu);
		assertEquals(whereScreen.getString(R.string.searchSearchLabel), menu.getItem(0).getTitle().toString());
		whereScreen.onOptionsItemSelected(menu.getItem(0));
		assertEquals(Arrays.asList("--Weitere Einträge", "Reisegeld Wechselstube Friedrichstraße", "Wechselstube am Zoo",
				FEEDBACK_ROW), rows(standardList(resultList(started(whereScreen, SearchResultActivity.class)))));

		// the start and the search made with location off leave no user: a later search stops the updates
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		tap(page(main, 0), "Geldwechsel");
		Location cell = new Location(LocationManager.NETWORK_PROVIDER);
		cell.setLatitude(SearchTestSupport.LATITUDE);
		cell.setLongitude(SearchTestSupport.LONGITUDE);
		shadowOf(locationManager).simulateLocation(cell);
		started(main, SearchResultActivity.class);
		// The test passes only once the location helper is no longer active after this later
		// search.
		AppTestSupport.waitFor("the updates to stop", () -> !LocationHelper.getInstance(main).isActive());
	}

	/** An icon without a search term shows its child icons; a child searches at the position. */
	@Test
	public void categoryIconShowsItsChildIconsWhichSearch() throws Exception {
		LantetoFinance main = mainScreen();
		// This icon has no search term, so the tap opens a `QuickSearchActivity` showing its
		// children instead of a result list.
		tap(page(main, 0), "Versicherungen");
		QuickSearchActivity category = Robolectric.buildActivity(QuickSearchActivity.class,
				started(main, QuickSearchActivity.class)).setup().get();
		assertEquals("Versicherungen", ((TextView) category.findViewById(R.id.TitleText)).getText().toString());
		GridView children = (GridView) category.findViewById(R.id.mainMenuGrid);
		assertEquals(Arrays.asList("Kfz", "Kranken", "Leben"), labels(children));
		tap(children, "Kfz");
		assertEquals(Arrays.asList("--Komfort-Einträge", "Versicherungsbüro Schulz", "--Weitere Einträge",
				"Kfz-Versicherungsagentur Demir", FEEDBACK_ROW),
				rows(standardList(resultList(started(category, SearchResultActivity.class)))));
	}

	/** The third page searches free text at an address or at the position, with suggestions. */
	@Test
	public void freeTextSearchesAtTheAddressOrThePosition() throws Exception {
		LantetoFinance main = mainScreen();
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
		AppTestSupport.waitFor("the third page", () -> main.findViewById(R.id.whatSearchMeta) != null);
		AutoCompleteTextView what = (AutoCompleteTextView) main.findViewById(R.id.whatSearchMeta);
		AutoCompleteTextView city = (AutoCompleteTextView) main.findViewById(R.id.city);
		assertEquals(Arrays.asList("Steuerberater"), suggestions(what, "Steuerb"));
		assertEquals("Berlin", suggestions(city, "Berl").get(0));

		what.setText("Bank");
		city.setText("Berlin");
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		Intent atAddress = started(main, SearchResultActivity.class);
		// With a city filled in, the free-text search is not location based; once the city is
		// emptied below, it is.
		assertFalse(((MetaSearch) atAddress.getSerializableExtra("SearchObject")).isLocationBasedSearch());
		assertEquals(Arrays.asList("--Premium-Einträge", "Volksbank Spree eG", "--Classic-Einträge",
				"Postbank Filiale Gesundbrunnen"), rows(standardList(resultList(atAddress))).subList(0, 4));

		city.setText("");
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		assertTrue(((MetaSearch) started(main, SearchResultActivity.class).getSerializableExtra("SearchObject"))
				.isLocationBasedSearch());
	}

	/** The people icon opens SearchMeta for names; a surname is searched near the position. */
	@Test
	public void peopleIconSearchesANameNearThePosition() throws Exception {
		LantetoFinance main = mainScreen();
		tap(page(main, 0), "Personen");
		SearchMeta people = Robolectric.buildActivity(SearchMeta.class, started(main, SearchMeta.class)).setup().get();
		// People mode hides the free-text field and shows the name fields.
		assertEquals(View.GONE, people.findViewById(R.id.whatSearchMeta).getVisibility());
		assertEquals(View.VISIBLE, people.findViewById(R.id.firstName).getVisibility());
		AutoCompleteTextView surname = (AutoCompleteTextView) people.findViewById(R.id.surName);
		// This checks with `contains` because other surnames may be suggested for the same prefix.
		assertTrue(suggestions(surname, "Schmi").contains("Schmidt"));
		surname.setText("Schmidt");
		people.findViewById(R.id.searchPhoneSearchButton).performClick();
		assertEquals(Arrays.asList("--Weitere Einträge", "Anna Schmidt"),
				rows(standardList(resultList(started(people, SearchResultActivity.class)))));
	}

	/** A number typed as "what" at the position finds the entry with that number. */
	@Test
	public void numberTypedAsWhatFindsItsEntry() throws Exception {
		LantetoFinance main = mainScreen();
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
		AppTestSupport.waitFor("the third page", () -> main.findViewById(R.id.whatSearchMeta) != null);
		((TextView) main.findViewById(R.id.whatSearchMeta)).setText("030 24300100");
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		Intent search = started(main, SearchResultActivity.class);
		// A number typed as "what" yields a `PhoneNumberSearch`; any other search object makes
		// this cast throw.
		assertEquals("030 24300100", ((PhoneNumberSearch) search.getSerializableExtra("SearchObject")).getPhoneNumber());
		assertEquals(Arrays.asList("--Exklusiv-Einträge", "Sparkasse Berlin Filiale Alexanderplatz"),
				rows(standardList(resultList(search))));
	}

	/** An empty "what", or a people search without a name, shows the code's dialog and searches nothing. */
	@Test
	public void missingWhatOrNameShowsADialog() throws Exception {
		LantetoFinance main = mainScreen();
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
		AppTestSupport.waitFor("the third page", () -> main.findViewById(R.id.whatSearchMeta) != null);
		// Clears earlier intents so that `assertNull` checks only what the button click started.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.searchPhoneSearchButton).performClick();
		assertEquals(main.getString(R.string.SearchMetaNoWhatDialogTitle), dialogTitle());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Builds `SearchMeta` directly in people mode with an empty search key, so no name is
		// filled in when the button is pressed.
		Intent peopleMode = new Intent().putExtra("searchKey", "").putExtra("isPeopleSearch", true);
		SearchMeta people = Robolectric.buildActivity(SearchMeta.class, peopleMode).setup().get();
		people.findViewById(R.id.searchPhoneSearchButton).performClick();
		assertEquals(people.getString(R.string.SearchMetaNoFirstOrLastnameDialogTitle), dialogTitle());
		assertNull(shadowOf(people).getNextStartedActivity());
	}

	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	static ListView standardList(Activity resultList) {
		// `SearchTestSupport.list` takes the list's container id; this helper fixes it to the
		// standard list.
		return SearchTestSupport.list(resultList, R.id.standardResultList);
	}

	/** The icon grid of the main screen's page 0 or 1. */
	private static GridView page(LantetoFinance main, int page) {
		// `getChildAt` indexes the pager's child views, so only a page the pager has already
		// created can be reached.
		return (GridView) ((ViewPager) main.findViewById(R.id.view_pager)).getChildAt(page).findViewById(R.id.mainMenuGrid);
	}

	private static List<String> labels(GridView grid) {
		List<String> labels = new ArrayList<String>();
		// Each row is built with a null convert view, so every adapter item is counted, laid out
		// or not.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			labels.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.label)).getText().toString());
		}
		return labels;
	}

	private static void tap(GridView grid, String label) {
		// The label must be among the grid's items; otherwise `indexOf` gives -1 and that position
		// is passed on.
		int position = labels(grid).indexOf(label);
		// The click is given a freshly built view, the position and the adapter's item id, as a
		// real tap on that cell would give the item listener.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
	}

	private static void type(View view, String text) {
		// The virtual keyboard map turns each character into its key events, so the view gets down
		// and up events as it would from typing.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			view.dispatchKeyEvent(key);
		}
	}

	/** What the field's suggestion list offers once the text is typed. */
	private static List<String> suggestions(AutoCompleteTextView field, String text) throws InterruptedException {
		// `setText` starts the field's filtering, and its results reach the adapter
		// asynchronously.
		field.setText(text);
		Adapter adapter = field.getAdapter();
		// More than five items is taken as not yet filtered, so a prefix with more than five
		// matches keeps this wait from ending.
		AppTestSupport.waitFor("suggestions for " + text, () -> adapter.getCount() <= 5);
		List<String> suggestions = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			suggestions.add(adapter.getItem(i).toString());
		}
		return suggestions;
	}
}
