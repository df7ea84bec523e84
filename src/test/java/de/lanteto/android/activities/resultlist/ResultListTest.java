/*
 * Drives the result screens with Robolectric: each test wraps a Search in an intent under
 * "SearchObject", lets SearchTestSupport.resultList build the list activity from it, then reads
 * rows, headers and the intents the screen starts. Banner and entry taps, sorting, paging, traffic
 * and address rows, no-result rows and the error row are checked on the list. The map tab is
 * reached through the hosting SearchResultActivity and checked by recording the bitmaps its view
 * draws onto a Canvas subclass. The private helpers at the end find each view the tests read by
 * layout id and child position.
 */
package de.lanteto.android.activities.resultlist;

import static de.lanteto.android.search.SearchTestSupport.LATITUDE;
import static de.lanteto.android.search.SearchTestSupport.LONGITUDE;
import static de.lanteto.android.search.SearchTestSupport.givePosition;
import static de.lanteto.android.search.SearchTestSupport.list;
import static de.lanteto.android.search.SearchTestSupport.resultList;
import static de.lanteto.android.search.SearchTestSupport.rows;
import static de.lanteto.android.search.SearchTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.R;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.activities.SearchResultActivity;
import de.lanteto.android.activities.TrafficEntryDetailActivity;
import de.lanteto.android.activities.detail.DetailActivity;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result screen as a search opens it: list and map tab. */
@RunWith(RobolectricTestRunner.class)
public class ResultListTest {

	/**
	 * The text rows() reports for the single row of a trade search without hits; the leading "!"
	 * is part of what rows() returns, as with the other no-result rows below.
	 */
	private static final String FEEDBACK_ROW = "!Eintrag nicht gefunden? Tippen Sie hier und nennen Sie uns den fehlenden Eintrag.";

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one starts from what SearchTestSupport.setUp prepares
		// and not from an earlier test's screens.
		SearchTestSupport.setUp();
	}

	/** Title, banner and class separators; an entry's row opens its detail. */
	@Test
	public void listShowsBannerAndSeparatorsAndOpensAnEntry() throws Exception {
		Activity list = resultList(search(cashMachines()));
		ListView rows = standard(list);
		// The standard list sorts alphabetically by default, and its own header states the order
		// in use.
		assertEquals("Sortiert nach: \"Alphabet\"", header(list, R.id.standardResultList));
		// Rows starting with "--" are the class separators; each is followed by its entries. Only
		// the first seven rows are compared, so later rows may change without breaking this check.
		assertEquals(Arrays.asList("--Exklusiv-Einträge", "Sparkasse Berlin Filiale Alexanderplatz", "--Premium-Einträge",
				"Volksbank Spree eG", "--Classic-Einträge", "Postbank Filiale Gesundbrunnen", "--Weitere Einträge"),
				rows(rows).subList(0, 7));

		((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0).performClick();
		// The first child of the position-0 view is the banner; clicking it starts a VIEW intent
		// for its link. getNextStartedActivity removes the intent it returns, so the next call
		// sees the detail intent and not this one.
		Intent banner = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, banner.getAction());
		assertEquals("http://www.sparkasse-berlin.example", banner.getDataString());

		// Tapping an entry's row starts DetailActivity with that entry's core id under "coreId".
		tapRow(rows, "Sparkasse Berlin Filiale Alexanderplatz");
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("B01", detail.getStringExtra("coreId"));
	}

	/** A page with a map header and no bitmaps lists its entry line alone. */
	@Test
	public void mapHeaderWithoutBitmapsIsNoEntry() throws Exception {
		Activity list = resultList(search(cashMachines()));
		// The ListView wraps the entry adapter in a HeaderViewListAdapter for its header rows, so
		// the adapter has to be unwrapped before the builder can use it.
		ResultListEntryAdapter adapter = (ResultListEntryAdapter) ((HeaderViewListAdapter) standard(list).getAdapter()).getWrappedAdapter();
		// The raw page has three lines: one starting with "OK", a map header line and one "B" line
		// with core id X01; "|".repeat(32) appends the entry line's 32 empty trailing fields.
		List<DataListEntry> entries = new ResultListEntryBuilder(adapter).buildList(cashMachines(),
				"OK|0|0|1|0||10|1\n14|52520000|13400000|52520000|13400000\nB|X01|||Testbank" + "|".repeat(32)).getEntries();
		// Only the "B" line becomes an entry; the map header line adds none, so the list holds
		// exactly one.
		assertEquals(1, entries.size());
		assertEquals("X01", entries.get(0).getCoreId());
	}

	/** The sort button switches to the best-rated list, and that list's button back. */
	@Test
	public void sortButtonSwitchesToBestRatedAndBack() throws Exception {
		Activity list = resultList(search(cashMachines()));
		// Both lists are in the layout at once; switching the sort only flips which one is
		// visible.
		View standard = list.findViewById(R.id.standardResultList);
		View best = list.findViewById(R.id.wkbResultList);
		TextView sort = sortButton(standard);
		// The button names the order it switches to, not the order currently shown.
		assertEquals("Beste Bewertung", sort.getText().toString());
		sort.performClick();
		assertEquals(View.GONE, standard.getVisibility());
		assertEquals(View.VISIBLE, best.getVisibility());
		ListView bestRows = list(list, R.id.wkbResultList);
		// The best-rated list fills asynchronously after the switch, so its rows are read only
		// once there is at least one.
		AppTestSupport.waitFor("the best rated", () -> rows(bestRows).size() > 0);
		assertEquals(Arrays.asList("Sparkasse Berlin Filiale Alexanderplatz", "Volksbank Spree eG"), rows(bestRows).subList(0, 2));
		assertEquals("Sortiert nach: \"Beste Bewertung\"", header(list, R.id.wkbResultList));

		// The best-rated list has its own header with its own sort button, and that button returns
		// to the standard list.
		sortButton(best).performClick();
		assertEquals(View.VISIBLE, standard.getVisibility());
		assertEquals(View.GONE, best.getVisibility());
	}

	/**
	 * Paging to the end, with each load-more row drawn twice while its page loads: every entry comes
	 * once, and the first page's banner stays. The map gets the first 40 of the 46.
	 */
	@Test
	public void loadMoreRowFetchesEachPageOnceAndTheMapShowsTheFirst40() throws Exception {
		Activity list = resultList(search(new MetaSearch("a", "", "", "Berlin")));
		ListView rows = standard(list);
		ResultListEntryAdapter adapter = (ResultListEntryAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		// The banner view's child count is read here and again after paging; still 1 at the end
		// means loading later pages added no second banner.
		ViewGroup banner = (ViewGroup) rows.getAdapter().getView(0, null, rows);
		assertEquals(1, banner.getChildCount());
		// A null item in the last position is the load-more row; the loop ends once the last item
		// is an entry. That row is drawn twice per page, and the entry count taken before drawing
		// lets the wait notice that the page has arrived.
		for (int last; rows.getAdapter().getItem(last = rows.getAdapter().getCount() - 1) == null; ) {
			int entries = adapter.getCurrentSearchResult().getEntries().size();
			rows.getAdapter().getView(last, null, rows);
			rows.getAdapter().getView(last, null, rows);
			AppTestSupport.waitFor("the next page", () -> adapter.getCurrentSearchResult().getEntries().size() > entries);
		}
		// The set drops duplicate core ids, so a size of 46 that matches the list's 46 shows that
		// no page was added twice.
		Set<String> ids = new HashSet<String>();
		for (DataListEntry entry : adapter.getCurrentSearchResult().getEntries()) {
			ids.add(entry.getCoreId());
		}
		assertEquals(46, adapter.getCurrentSearchResult().getEntries().size());
		assertEquals(46, ids.size());
		assertEquals(1, banner.getChildCount());

		// 40 POIs and the position
		assertEquals(41, draws(openMap(list)).size());
	}

	/** The map draws the position and the POIs, selected one large; the panel swipes and opens the detail. */
	@Test
	public void mapTabDrawsTheEntriesAndOpensTheSelectedOne() throws Exception {
		// The panel shows the selected entry; after openMap it is the first one listed.
		ResultListMapActivity map = openMap(resultList(search(new QuickSearch("Steuerberater", "Steuerberater", null, "", "", "Berlin"))));
		View panel = map.findViewById(R.id.dataEntry);
		assertEquals("Steuerkanzlei Weber & Partner", panelName(panel));
		assertEquals(View.VISIBLE, map.findViewById(R.id.arrowRight).getVisibility());
		// the position, then the basic entry, then the media entry on top; the selected one is larger
		List<float[]> draws = draws(map);
		// Three bitmaps in drawing order: index 0 is the position, 1 the basic entry, 2 the media
		// entry. Slot [2] of each record is the bitmap's width, so a wider bitmap means a larger
		// marker.
		assertEquals(3, draws.size());
		assertTrue(draws.get(2)[2] > draws.get(1)[2]);

		// A leftward swipe from x 300 to x 100 over 40 ms at a fixed y moves the panel to the next
		// entry, and the larger marker moves from index 2 to index 1.
		long time = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 10, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200, 10, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 100, 10, 0));
		assertEquals("Steuerberatung Yilmaz", panelName(panel));
		draws = draws(map);
		assertTrue(draws.get(1)[2] > draws.get(2)[2]);

		// An UP event 5 pixels right of and below the top-left corner of the bitmap at index 2
		// lands inside that marker and selects its entry again.
		map.findViewById(R.id.map).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
				draws.get(2)[0] + 5, draws.get(2)[1] + 5, 0));
		assertEquals("Steuerkanzlei Weber & Partner", panelName(panel));
		panel.performClick();
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("B22", detail.getStringExtra("coreId"));
	}

	/** A traffic row opens its detail; an ambiguous-address row searches again at its address. */
	@Test
	public void trafficRowOpensItsDetailAndAddressRowSearchesThere() throws Exception {
		// A traffic QuickSearch with the fixed test position set; its rows are named by road.
		QuickSearch traffic = new QuickSearch("STAUS", "Stau", null);
		traffic.setLatitude(LATITUDE);
		traffic.setLongitude(LONGITUDE);
		Activity list = resultList(search(traffic));
		assertEquals(Arrays.asList("A114", "A100"), rows(standard(list)));
		tapRow(standard(list), "A100");
		// The detail activity is built from the intent the tap started, so its text views can be
		// read.
		TrafficEntryDetailActivity detail = Robolectric.buildActivity(TrafficEntryDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("Dreieck Funkturm - Kaiserdamm", ((TextView) detail.findViewById(R.id.traffic_segment)).getText().toString());
		assertEquals("Stau, 3 km, Zeitverlust 15 Min.", ((TextView) detail.findViewById(R.id.traffic_message)).getText().toString());

		// Searching at street "Hauptstraße" gives two address rows instead of entries.
		list = resultList(search(new QuickSearch("Sparkasse", "Meine Bank", null, "Hauptstraße", "", "Berlin")));
		List<String> addresses = rows(standard(list));
		assertEquals(2, addresses.size());
		tapRow(standard(list), addresses.get(0));
		Intent again = shadowOf(list).getNextStartedActivity();
		// Tapping an address row starts a new search intent whose query parameters, built with the
		// list as context, contain "&addressNumber=A".
		assertTrue(((Search) again.getSerializableExtra("SearchObject")).getQueryParameters(list).contains("&addressNumber=A"));
		// The new intent goes back through resultList, and the row at index 1 is the entry found
		// at that address.
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", rows(standard(resultList(again))).get(1));
	}

	/** No result: a trade search offers to report the missing entry, others show the server's text. */
	@Test
	public void noResultRowsFollowTheKindOfSearch() throws Exception {
		// Notar in Köln has no hits: the list shows only the feedback row and the header says
		// "Keine Treffer".
		Activity list = resultList(search(new QuickSearch("Notar", "Notar", null, "", "", "Köln")));
		assertEquals(Arrays.asList(FEEDBACK_ROW), rows(standard(list)));
		assertEquals("Keine Treffer", header(list, R.id.standardResultList));
		tapRow(standard(list), FEEDBACK_ROW);
		Intent feedback = shadowOf(list).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		// The default of 0 makes a missing "content" extra fail the check instead of passing it.
		assertEquals(1, feedback.getIntExtra("content", 0));

		// A meta search and a reverse phone lookup without hits show the server's message rather
		// than the feedback row.
		assertEquals(Arrays.asList("!Zu \"Pizza\" wurden in Berlin keine Einträge gefunden."),
				rows(standard(resultList(search(new MetaSearch("Pizza", "", "", "Berlin"))))));
		assertEquals(Arrays.asList("!Der Teilnehmer hat der Rückwärtssuche widersprochen."),
				rows(standard(resultList(search(new PhoneNumberSearch("0221 2584400", true))))));
	}

	/** A first page that cannot be loaded leaves an error row; tapping it loads the page again. */
	@Test
	public void errorRowLoadsThePageAgain() throws Exception {
		// The saved proxy port is written back in the finally block, so only the first page load
		// runs with port 1 and the retry after the tap uses the usual port.
		String proxyPort = System.getProperty("http.proxyPort");
		Activity list;
		// nothing listens on port 1
		System.setProperty("http.proxyPort", "1");
		try {
			list = resultList(search(cashMachines()));
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		// The failed load leaves exactly one row, which rows() reports as "ResultListErrorItem".
		assertEquals(Arrays.asList("ResultListErrorItem"), rows(standard(list)));
		tapRow(standard(list), "ResultListErrorItem");
		// The reload is asynchronous, so the wait ends only when more rows than the error row are
		// shown.
		AppTestSupport.waitFor("the page", () -> rows(standard(list)).size() > 1);
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", rows(standard(list)).get(1));
	}

	private static QuickSearch cashMachines() {
		// Creates a new QuickSearch on every call, so tests never share one search object.
		return new QuickSearch("Geldautomat", "Geldautomat", null, "", "", "Berlin");
	}

	/** The intent PerformSearchHandler starts SearchResultActivity with. */
	private static Intent search(Search search) {
		// The search goes in as a Serializable extra, which is the form getSerializableExtra reads
		// back.
		return new Intent().putExtra("SearchObject", search);
	}

	private static ListView standard(Activity list) {
		return list(list, R.id.standardResultList);
	}

	private static String header(Activity list, int listId) {
		// The header is found inside the given list's view, because each list has its own
		// headerText.
		return ((TextView) list.findViewById(listId).findViewById(R.id.headerText)).getText().toString();
	}

	private static TextView sortButton(View list) {
		// The sort button is the first child of the list's headerFeatures group.
		return (TextView) ((ViewGroup) list.findViewById(R.id.headerFeatures)).getChildAt(0);
	}

	/** Taps the map tab and waits until the map has the position. */
	private static ResultListMapActivity openMap(Activity list) throws InterruptedException {
		// The list activity's intent carries the hosting SearchResultActivity under
		// "SearchResultActivity"; that activity owns the tabs, and tab 1 is the map.
		SearchResultActivity result = (SearchResultActivity) list.getIntent().getSerializableExtra("SearchResultActivity");
		View mapTab = result.getTabWidget().getChildTabViewAt(1);
		assertTrue(mapTab.isEnabled());
		// Tab 0's label colour is read while tab 0 is selected and serves as the expected colour
		// of a selected label.
		int selectedLabel = ((TextView) ((ViewGroup) result.getTabWidget().getChildTabViewAt(0)).getChildAt(1)).getCurrentTextColor();
		mapTab.performClick();
		// the selected map tab's label has the colour of a selected label
		assertEquals(selectedLabel, ((TextView) ((ViewGroup) mapTab).getChildAt(1)).getCurrentTextColor());
		// After the tab switch the map runs as the current activity of the host's local activity
		// manager.
		ResultListMapActivity map = (ResultListMapActivity) result.getLocalActivityManager().getCurrentActivity();
		// Each poll feeds a position until the LocationHelper stops being active, so the later
		// draws include the position marker.
		AppTestSupport.waitFor("the map's position", () -> {
			givePosition();
			return !LocationHelper.getInstance(map).isActive();
		});
		return map;
	}

	/** The bitmaps the map view draws: left, top, width. */
	private static List<float[]> draws(ResultListMapActivity map) {
		// Only the four-argument drawBitmap is recorded, as left, top and width, in drawing order;
		// other drawing calls go to Canvas unchanged.
		List<float[]> draws = new ArrayList<float[]>();
		map.findViewById(R.id.map).draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				draws.add(new float[] { left, top, bitmap.getWidth() });
			}
		});
		return draws;
	}

	private static String panelName(View panel) {
		// The name is read from dataListEntryText1 inside the panel's first child.
		return ((TextView) ((ViewGroup) panel).getChildAt(0).findViewById(R.id.dataListEntryText1)).getText().toString();
	}
}
