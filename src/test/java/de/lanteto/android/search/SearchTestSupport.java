package de.lanteto.android.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.activities.SearchResultActivity;
import de.lanteto.android.domain.DataEntryListNoResultEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.DataListSeparator;
import de.lanteto.android.finance.LantetoFinance;
import de.lanteto.android.location.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shared by the search and result list tests: the GPS position, the start of searches and the
 * result screen, whose tabs run through the shadows below (robolectric.properties gives them to every test).
 */
public final class SearchTestSupport {

	/** Berlin Alexanderplatz */
	public static final double LATITUDE = 52.5219, LONGITUDE = 13.4132;

	private SearchTestSupport() {
	}

	/** A fresh app and the server. */
	public static void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	/** The main screen, after its deal request got the position (the app has run a while). */
	public static LantetoFinance mainScreen() throws Exception {
		LantetoFinance main = Robolectric.buildActivity(LantetoFinance.class).setup().get();
		AppTestSupport.waitFor("the deal request", () -> {
			givePosition();
			return !LocationHelper.getInstance(main).isActive();
		});
		return main;
	}

	/** A GPS fix at {@link #LATITUDE}, {@link #LONGITUDE}. */
	public static void givePosition() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(LATITUDE);
		fix.setLongitude(LONGITUDE);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
	}

	/** Waits, with the GPS giving fixes, until {@code from} starts an activity of the given class. */
	public static Intent started(Activity from, Class<?> started) throws InterruptedException {
		Intent[] intent = new Intent[1];
		AppTestSupport.waitFor(started.getSimpleName(), () -> {
			givePosition();
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(started.getName())) {
					intent[0] = i;
				}
			}
			return intent[0] != null;
		});
		return intent[0];
	}

	/** Starts SearchResultActivity with the intent and returns its list tab once a first row is there. */
	public static Activity resultList(Intent intent) throws InterruptedException {
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
		Activity list = result.getLocalActivityManager().getCurrentActivity();
		ListView rows = list(list, de.lanteto.android.R.id.standardResultList);
		AppTestSupport.waitFor("the first rows", () -> rows(rows).size() > 0);
		return list;
	}

	/** The ListView of the standard or the best-rated list. */
	public static ListView list(Activity resultList, int listId) {
		return (ListView) resultList.findViewById(listId).findViewById(de.lanteto.android.R.id.resultList);
	}

	/** The rows below the banner header, by {@link #label}. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label(list, i) != null) {
				rows.add(label(list, i));
			}
		}
		return rows;
	}

	/** Taps the first row with this label. */
	public static void tapRow(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label.equals(label(list, i))) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no row " + label + " in " + rows(list));
	}

	/**
	 * An entry's name, "--" and a separator's text, "!" and the message a no-result row shows, or
	 * the class of another row; null for the header and the load-more row.
	 */
	private static String label(ListView list, int position) {
		Object item = list.getAdapter().getItem(position);
		if (item instanceof DataListEntry) {
			return item.toString();
		} else if (item instanceof DataListSeparator) {
			return "--" + ((TextView) list.getAdapter().getView(position, null, list)).getText();
		} else if (item instanceof DataEntryListNoResultEntry) {
			View row = list.getAdapter().getView(position, null, list);
			TextView message = (TextView) row.findViewById(de.lanteto.android.R.id.standardNoResultMessage);
			if (message.getVisibility() != View.VISIBLE) {
				message = (TextView) row.findViewById(de.lanteto.android.R.id.feedbackNoResultMessage);
			}
			return "!" + message.getText();
		}
		return item == null ? null : item.getClass().getSimpleName();
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/** Robolectric fakes TabActivity, TabHost and TabSpec; these shadows let the real ones run. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** A tab's activity, which the framework starts through ActivityThread, is built by Robolectric. */
	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, Activity> mStarted = new HashMap<String, Activity>();
		private Activity mCurrent;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			mCurrent = mStarted.get(id);
			if (mCurrent == null) {
				mCurrent = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).create().start().postCreate(null).resume().get();
				mStarted.put(id, mCurrent);
			}
			return mCurrent.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return mCurrent;
		}
	}
}
