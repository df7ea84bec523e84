package de.lanteto.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import de.lanteto.android.location.LocationHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the replacement web service, a clean app state per test, and waiting for
 * the app's background queries.
 */
public final class AppTestSupport {

	/** The app's singletons and static caches; Robolectric keeps classes, and so these, between tests. */
	private static final String[] STATICS = {
			"addressbook.Addressbook#mInstance", "addressbook.Addressbook#mDatabaseHelper",
			"addressbook.Addressbook#mContext", "addressbook.AddressBookApplicationBuilder#mAddressbookSingletonInstance",
			"addressbook.Sync#mAddressBookChangedListener",
			"callmonitor.IncomingCallHandler#instance", "callmonitor.IncomingCallHandler#incomingCallListener",
			"database.DatabaseApplicationBuilder#mDatabaseHelperInstance", "net.OverrideUrlManager#instance",
			"user.LantetoUser#mInstance", "user.LantetoUser#mActivity", "views.MainScreenSliderMenu#mMenuItemGrid",
			"dealomio.DealomioApplicationBuilder#mDealomioSingletonInstance", "suggest.SuggestListBuilder#instance",
			"facebook.FacebookApplicationBuilder#mFacebookHandlerSingeltonInstance",
			"facebook.FacebookApplicationBuilder#mFacebookSingeltonInstance",
			"facebook.FacebookApplicationBuilder#mAsyncFacebookRunnerSingeltonInstance",
			"quicksearch.IconManager#mItemArray", "quicksearch.QuickSearchApplicationBuilder#mIconManagerSingeltonInstance",
			"location.LocationHelper#instance", "StartUp#mStartUpListenerStack",
			"Lanteto#mIsInDebugMode", "domain.SearchResultManager#mInstance", "domain.MapContent#mMapDataResultList",
			"utils.Utils#mInstance", "utils.Preferences#mInstance", "utils.Preferences#mPreferences",
			"utils.Preferences#mEditor", "utils.ReleaseInfo#mCurrentServer", "utils.LantetoLog#instance" };

	private AppTestSupport() {
	}

	/** Starts the replacement web service once per JVM, outside Robolectric's class loader. */
	public static synchronized void startServer() throws Exception {
		if (System.getProperty("stubserver.running") == null) {
			ClassLoader.getSystemClassLoader().loadClass("stubserver.LantetoStubServer")
					.getMethod("start", int.class, java.nio.file.Path.class)
					.invoke(null, Integer.getInteger("http.proxyPort"), Paths.get("stubs/server/entries.txt"));
			System.setProperty("stubserver.running", "true");
		}
	}

	/**
	 * Empties the app's singletons, so each test starts like a newly installed app. A deal request
	 * of an earlier test, still waiting for a position, would make LocationHelper again for that
	 * test's app: it gets a position far from any deal and ends first.
	 */
	public static void resetApp() throws Exception {
		Field helper = LocationHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		if (helper.get(null) != null) {
			Location atSea = new Location(LocationManager.GPS_PROVIDER);
			atSea.setLatitude(1);
			atSea.setLongitude(-30);
			((LocationHelper) helper.get(null)).onLocationChanged(atSea);
		}
		waitFor("the deal request of an earlier test", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith("de.lanteto.android.dealomio.Dealomio")));
		for (String entry : STATICS) {
			String[] parts = entry.split("#");
			Field field = Class.forName("de.lanteto.android." + parts[0]).getDeclaredField(parts[1]);
			field.setAccessible(true);
			Object value = field.get(null);
			if (value instanceof Collection) {
				((Collection<?>) value).clear();
			} else if (field.getType() == boolean.class) {
				field.setBoolean(null, false);
			} else if (field.getType() == int.class) {
				field.setInt(null, 0);
			} else if (!Modifier.isFinal(field.getModifiers())) {
				field.set(null, null);
			}
		}
		Field pkg = Class.forName("de.lanteto.android.utils.ActivityClassNames").getDeclaredField("currentPackage");
		pkg.setAccessible(true);
		pkg.set(null, "de.lanteto.android");
	}

	/** Runs the main looper until the condition holds, while the app's query threads work. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.nanoTime() + 15_000_000_000L;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
