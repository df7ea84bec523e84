/*
 * Drives the entry detail screen end to end against the replacement web service. A phone number
 * search fills a result list, a tap on the entry's row opens DetailActivity, and the tests check
 * its fields, tabs, button grid, ratings and the intents and server events its actions cause.
 * RatingJobsTest reuses the static helpers here: opening a detail, reading the button grid, tabs
 * and rating cards, and collecting sent events. The answers arrive on other threads, so views
 * filled by them are read only after AppTestSupport.waitFor has seen them change while idling the
 * main looper.
 */
package de.lanteto.android.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.R;
import de.lanteto.android.addressbook.AddressBookEntry;
import de.lanteto.android.addressbook.Addressbook;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

	@Before
	public void setUp() throws Exception {
		// Emptying the app's singletons comes before anything else, so no entry, user or cache
		// from an earlier test leaks into this one.
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	/**
	 * Opens the detail of the entry the server finds for a phone number, by a tap on its row in the
	 * result list of that search.
	 */
	static DetailActivity openDetail(String phoneNumber) throws Exception {
		// The search reaches the result list activity as its "SearchObject" extra, in the same way
		// a started search would.
		Activity list = SearchTestSupport.resultList(new Intent().putExtra("SearchObject", new PhoneNumberSearch(phoneNumber, true)));
		ListView rows = SearchTestSupport.list(list, R.id.standardResultList);
		// the first row is the separator of the entry's class
		SearchTestSupport.tapRow(rows, SearchTestSupport.rows(rows).get(1));
		// The tap only records the intent it starts, and Robolectric does not launch it. So the
		// detail is built from that intent, and setup() takes it through its lifecycle.
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// button returns null while the grid has no adapter, so this waits until the detail's grid
		// has been filled.
		AppTestSupport.waitFor("detail answer", () -> button(detail, 0) != null);
		return detail;
	}

	/** The cell of the detail's button grid: 0 contacts/remove, 1 navigate, 2 rate, 3 Facebook. */
	static View button(Activity detail, int position) {
		GridView panel = (GridView) detail.findViewById(R.id.buttonPanel);
		// Asks the adapter for a cell with no view to reuse, instead of reading a child of the
		// grid. Returns null while no adapter is set.
		return panel.getAdapter() == null ? null : panel.getAdapter().getView(position, null, panel);
	}

	static List<String> tabLabels(Activity detail) {
		// The tab bar's first child is a GridView whose cells carry the label. Labels come from
		// adapter views, so tabs are listed even when the bar is hidden, as it is for the one-tab
		// person detail below.
		GridView tabs = (GridView) ((ViewGroup) detail.findViewById(R.id.tabs)).getChildAt(0);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
			labels.add(text(tabs.getAdapter().getView(i, null, tabs), R.id.label));
		}
		return labels;
	}

	/**
	 * Selects a tab the way a tap would: the grid's item click listener gets the position and no
	 * view.
	 */
	static void tapTab(Activity detail, int index) {
		((GridView) ((ViewGroup) detail.findViewById(R.id.tabs)).getChildAt(0)).performItemClick(null, index, 0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** All texts below a view, one a line. */
	static String texts(View view) {
		// A TextView ends the recursion with its text and a newline. A group concatenates its
		// children depth-first in child order, and any other view adds nothing, so the loop
		// condition also guards the cast. For example, a group of "Slogan" and "Ihr Partner in
		// allen Geldfragen" gives "Slogan\nIhr Partner in allen Geldfragen\n", which is the form
		// the media assertions match.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The rating cards the ratings tab shows, once the server's ratings are in. */
	static ViewGroup ratingCards(Activity detail) throws Exception {
		ViewGroup cards = (ViewGroup) detail.findViewById(R.id.ratingviewdata);
		// Cards are added once the ratings reply has arrived. For an entry without ratings, the
		// single child is the no-ratings text, as the unrated case below checks.
		AppTestSupport.waitFor("ratings", () -> cards.getChildCount() > 0);
		return cards;
	}

	static List<String> sentRoaActions() {
		List<String> actions = new ArrayList<String>();
		// Takes the actions from the query strings the app logs under "query params". For example,
		// "cmd=roa&...&action=call&entryId=B01" becomes "call B01": the greedy start skips to the
		// last "&action=", and the entry id runs to the end of the string.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("query params")) {
			if (item.msg.startsWith("cmd=roa&")) {
				actions.add(item.msg.replaceAll(".*&action=([^&]*)&entryId=(.*)", "$1 $2"));
			}
		}
		return actions;
	}

	@Test
	public void detailShowsEntryFieldsLogoAndMediaTabAndLandsInHistory() throws Exception {
		// The replacement service answers this number with an entry that has every base field
		// except a mobile number, a photo and media fields.
		DetailActivity detail = openDetail("03024300100");
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", text(detail, R.id.dataEntryDetailNameField));
		assertEquals("Alexanderplatz  2\n10178 Berlin-Mitte", text(detail, R.id.dataEntryDetailAddressField));
		assertEquals("+49 30 24300100", text(detail, R.id.dataEntryDetailPhoneField));
		assertEquals("0,14 EUR/Min", text(detail, R.id.dataEntryDetailPhoneCostsField));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.dataEntryDetailPhoneCostsField).getVisibility());
		assertEquals("+49 30 24300199", text(detail, R.id.dataEntryDetailFaxField));
		// With no mobile number, the whole mobile row is GONE rather than left empty.
		assertEquals(View.GONE, detail.findViewById(R.id.dataEntryDetailMobile).getVisibility());
		assertEquals("alexanderplatz@sparkasse-berlin.example", text(detail, R.id.dataEntryDetailEmailField));
		assertEquals("www.sparkasse-berlin.example", text(detail, R.id.dataEntryDetailWebsiteField));
		ImageView photo = (ImageView) detail.findViewById(R.id.dataEntryDetailImage);
		// The photo is loaded in the background, so its drawable is awaited before its visibility
		// is checked.
		AppTestSupport.waitFor("photo", () -> photo.getDrawable() != null);
		assertEquals(View.VISIBLE, photo.getVisibility());

		assertEquals(Arrays.asList("Basisinfo", "Zusatzinfo", "Bewertungen"), tabLabels(detail));
		// Index 1 is the Zusatzinfo tab. The media texts are then read from the screen container
		// it displays.
		tapTab(detail, 1);
		String media = texts(detail.findViewById(R.id.detailviewdata));
		assertTrue(media, media.contains("Slogan\nIhr Partner in allen Geldfragen\n"));
		assertTrue(media, media.contains("Öffnungszeiten\nMo 9-18 Uhr\nDi 9-18 Uhr\nMi 9-13 Uhr\n"));
		assertTrue(media, media.contains("Geldautomat rund um die Uhr\n"));
		assertTrue(media, media.contains("Zahlungsarten\nEC-Karte\nVisa\nMastercard\n"));
		assertTrue(media, media.contains("Links\nOnline-Banking\nFilialfinder\n"));

		// A new Addressbook over the same application context reads the stored state back, showing
		// that opening the detail recorded the entry among the last viewed.
		Addressbook stored = new Addressbook(detail.getApplicationContext());
		stored.init(false);
		assertEquals("B01", stored.getLastViewed().get(0).getEntryId());
	}

	/** The legacy Contacts provider (authority "contacts"), recording what is inserted. */
	public static class ContactsProvider extends ContentProvider {
		/**
		 * Static, so the test can read what the provider instance built by Robolectric received.
		 * onCreate empties it, so each test's newly built provider starts empty.
		 */
		static final List<String> INSERTED = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			INSERTED.clear();
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Every query, whatever its uri or selection, gets the same one-row cursor with _id 1.
			MatrixCursor groups = new MatrixCursor(new String[] { "_id" });
			groups.addRow(new Object[] { 1 });
			return groups;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Records strings of path and values, such as "/people/1/phones number=+49 30 24300100
			// type=3". It answers with the uri plus "/1", which is why later inserts from the app
			// appear below /people/1.
			INSERTED.add(uri.getPath() + " " + values);
			return Uri.withAppendedPath(uri, "1");
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void detailActionsStartTheirIntentsStoreTheEntryAndSendRoaEvents() throws Exception {
		// The provider is registered under the "contacts" authority before the detail opens, so
		// that the save-to-contacts inserts land in ContactsProvider.
		ProviderInfo contacts = new ProviderInfo();
		contacts.authority = "contacts";
		Robolectric.buildContentProvider(ContactsProvider.class).create(contacts);
		DetailActivity detail = openDetail("03024300100");

		detail.findViewById(R.id.dataEntryDetailPhone).performClick();
		// Each click records one started intent, which is read back right after it. The server
		// events these clicks send are checked together further down.
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+49 30 24300100", call.getData().toString());

		detail.findViewById(R.id.dataEntryDetailEmail).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("alexanderplatz@sparkasse-berlin.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		detail.findViewById(R.id.dataEntryDetailWebsite).performClick();
		assertEquals("http://www.sparkasse-berlin.example", shadowOf(detail).getNextStartedActivity().getDataString());

		detail.findViewById(R.id.dataEntryDetailAddress).performClick();
		ActivityController<DetailMapActivity> map = Robolectric.buildActivity(DetailMapActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup();
		MapView mapView = (MapView) map.get().findViewById(R.id.map);
		assertEquals(1, mapView.getOverlays().size());
		// The entry's position in microdegrees is 52.5219 north and 13.4132 east. It must land
		// within two pixels of the map view's centre, so the map opens centred on the entry.
		Point poi = mapView.getProjection().toPixels(new GeoPoint(52521900, 13413200), null);
		assertTrue(poi + " " + mapView.getWidth(), Math.abs(poi.x - mapView.getWidth() / 2) <= 2
				&& Math.abs(poi.y - mapView.getHeight() / 2) <= 2);
		map.destroy();

		button(detail, 1).performClick();
		// The navigate button opens a directions query to the entry. The pattern accepts any
		// further decimals of both coordinates.
		assertTrue(shadowOf(detail).getNextStartedActivity().getDataString()
				.matches("http://maps\\.google\\.com/maps\\?daddr=52\\.52\\d*,13\\.41\\d*"));

		// On a searched entry, button 0 saves: it shows a toast, inserts a person and its phone
		// into the contacts provider, and stores the entry as a favourite.
		button(detail, 0).performClick();
		assertEquals(detail.getString(R.string.AddressBookEntrySavedToContacts),
				text(ShadowToast.getLatestToast().getView(), R.id.message));
		assertTrue(ContactsProvider.INSERTED.toString(), ContactsProvider.INSERTED.get(0)
				.matches("/people .*name=Sparkasse Berlin Filiale Alexanderplatz.*"));
		assertTrue(ContactsProvider.INSERTED.toString(),
				ContactsProvider.INSERTED.toString().contains("/people/1/phones number=+49 30 24300100 type=3"));
		Addressbook stored = new Addressbook(detail.getApplicationContext());
		stored.init(false);
		AddressBookEntry favourite = stored.getFavorites().get(0);
		assertEquals("B01", favourite.getEntryId());

		// The events come in the order the actions were taken, and each names the entry id B01.
		assertEquals(Arrays.asList("call B01", "email B01", "url B01", "showinmap B01", "save B01"), sentRoaActions());

		// a favourite opens the detail with its address book entry; its first button removes it
		Intent fromFavourites = new Intent();
		// The stored favourite travels as the "AddressBookEntry" extra. With it, the detail shows
		// the entry without a search, and its first button removes the entry instead of saving it.
		fromFavourites.putExtra("AddressBookEntry", favourite);
		DetailActivity favouriteDetail = Robolectric.buildActivity(DetailActivity.class, fromFavourites).setup().get();
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", text(favouriteDetail, R.id.dataEntryDetailNameField));
		button(favouriteDetail, 0).performClick();
		assertEquals(detail.getString(R.string.FavoritesEntryRemovedToastMessage),
				text(ShadowToast.getLatestToast().getView(), R.id.message));
		// Removing also finishes the detail, and a fresh init shows the favourites empty again.
		assertTrue(favouriteDetail.isFinishing());
		stored.init(false);
		assertTrue(stored.getFavorites().isEmpty());
	}

	/** The card of the ratings tab that shows the given text. */
	static View ratingCard(ViewGroup cards, String text) {
		for (int i = 0; i < cards.getChildCount(); i++) {
			// Matches the card's comment text exactly. On a miss, the error lists the texts of all
			// cards.
			if (text(cards.getChildAt(i), R.id.ratingText).equals(text)) {
				return cards.getChildAt(i);
			}
		}
		throw new AssertionError("no rating card " + text + " in " + texts(cards));
	}

	/** How many of a card's five stars are full. */
	static int fullStars(View card) {
		ViewGroup stars = (ViewGroup) card.findViewById(R.id.starLineStars);
		int full = 0;
		for (int i = 0; i < stars.getChildCount(); i++) {
			// A star counts as full when its drawable was created from rating_full_star. The check
			// below also requires exactly five stars per card.
			if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.rating_full_star) {
				full++;
			}
		}
		assertEquals(5, stars.getChildCount());
		return full;
	}

	@Test
	public void ratingsTabListsTheServersRatingsOrTheNoRatingsText() throws Exception {
		DetailActivity detail = openDetail("03024300100");
		// This entry has media fields and three tabs, so the ratings tab is index 2.
		tapTab(detail, 2);
		ViewGroup cards = ratingCards(detail);
		View card = ratingCard(cards, "Sehr freundliche und kompetente Beratung.");
		assertEquals("Jana K. am 12.03.2011", text(card, R.id.ratingAuthorAndDate));
		assertEquals(5, fullStars(card));
		// The first card hides its more link, while the three-star card further down shows it.
		assertEquals(View.GONE, card.findViewById(R.id.moreLink).getVisibility());
		View external = ratingCard(cards, "Ganz ok.");
		assertEquals(3, fullStars(external));
		assertEquals(View.VISIBLE, external.findViewById(R.id.moreLink).getVisibility());

		DetailActivity unrated = openDetail("03024300300");
		// This entry has no media fields, so its ratings tab is index 1, and the only child there
		// is the no-ratings text.
		tapTab(unrated, 1);
		assertEquals(unrated.getString(R.string.detailNoRatingsAvailable) + "\n", texts(ratingCards(unrated)));

		// back on the first detail, its rating field opens its own ratings tab
		tapTab(detail, 0);
		// The first detail is switched away from its ratings first, so the check shows that the
		// rating field brings the flipper back to the ratings screen.
		detail.findViewById(R.id.detailRatingField).performClick();
		assertEquals(detail.getRatingScreenIdx(), ((ViewFlipper) detail.findViewById(R.id.flipper)).getDisplayedChild());
	}

	@Test
	public void recommendButtonPostsTheEntryToTheFacebookFeed() throws Exception {
		DetailActivity detail = openDetail("03024300100");
		View recommend = button(detail, 3);
		assertEquals(View.VISIBLE, recommend.getVisibility());
		recommend.performClick();
		// Reads me/feed back through the same Facebook singleton the app uses. The last element of
		// the data array is taken as the newest post, and its attachment is a JSON string that is
		// parsed again.
		JSONArray feed = new JSONObject(FacebookApplicationBuilder.getFacebookSingleton().request("me/feed")).getJSONArray("data");
		JSONObject attachment = new JSONObject(feed.getJSONObject(feed.length() - 1).getString("attachment"));
		assertEquals("Ich empfehle:", attachment.getString("name"));
		assertEquals("Sparkasse Berlin Filiale Alexanderplatz", attachment.getString("caption"));
	}

	@Test
	public void tabsAndButtonsFollowMediaFieldsRatingAndFacebookLike() throws Exception {
		// media entry with ratings and the like flag: three tabs, rate and recommend buttons
		DetailActivity media = openDetail("03030630100");
		assertEquals(Arrays.asList("Basisinfo", "Zusatzinfo", "Bewertungen"), tabLabels(media));
		assertEquals(View.VISIBLE, media.findViewById(R.id.tabs).getVisibility());
		assertEquals(View.VISIBLE, button(media, 2).getVisibility());
		assertEquals(View.VISIBLE, button(media, 3).getVisibility());

		// rated entry without media fields or like flag: the ratings tab moves to 1
		DetailActivity plain = openDetail("03024300300");
		assertEquals(Arrays.asList("Basisinfo", "Bewertungen"), tabLabels(plain));
		// Without the additional screen, the ratings screen moves to 1, and the missing screen's
		// index is -1.
		assertEquals(1, plain.getRatingScreenIdx());
		assertEquals(-1, plain.getAdditionalInfoScreenIdx());
		assertEquals(View.VISIBLE, button(plain, 2).getVisibility());
		// Here the recommend button is INVISIBLE, while the rate button stays visible because the
		// entry can be rated.
		assertEquals(View.INVISIBLE, button(plain, 3).getVisibility());

		// a person can't be rated: one screen, no tab bar, neither button
		DetailActivity person = openDetail("0304481234");
		assertEquals("Anna Schmidt", text(person, R.id.dataEntryDetailNameField));
		assertEquals(Arrays.asList("Basisinfo"), tabLabels(person));
		assertEquals(View.GONE, person.findViewById(R.id.tabs).getVisibility());
		assertEquals(View.INVISIBLE, button(person, 2).getVisibility());
		assertEquals(View.INVISIBLE, button(person, 3).getVisibility());
	}

	@Test
	public void additionalTabShowsOpeningHoursInTheirOtherFormats() throws Exception {
		// This entry's opening hours come in the labelled format: each day range on its own line
		// followed by its hours, then a free note.
		DetailActivity labelled = openDetail("03024300200");
		tapTab(labelled, 1);
		String hours = texts(labelled.findViewById(R.id.detailviewdata));
		assertTrue(hours, hours.contains("Öffnungszeiten\nMo-Mi:\n9-17 Uhr\nDo:\n9-19 Uhr\n"));
		assertTrue(hours, hours.contains("Sa-So:\ngeschlossen\nTermine nach Vereinbarung\n"));

		// The daily format names each weekday in full and gives one line per time span, here two
		// spans on Monday.
		DetailActivity daily = openDetail("03030630100");
		tapTab(daily, 1);
		hours = texts(daily.findViewById(R.id.detailviewdata));
		assertTrue(hours, hours.contains("Montag:\n09:00 Uhr - 13:00 Uhr\n14:00 Uhr - 18:00 Uhr\nDienstag:"));
		assertTrue(hours, hours.contains("Mittwoch:\n09:00 Uhr - 13:00 Uhr\nDonnerstag:"));
		assertTrue(hours, hours.contains("Beratung auch samstags nach Vereinbarung\n"));
	}
}
