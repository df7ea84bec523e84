/*
 * Checks that launching the main screen runs the start-up exchange with the replacement web
 * service, and that its reply sets the address book's server time and the AGOF flag. Before each
 * test, the app's static state is emptied and the service is started if it is not running yet.
 */
package de.lanteto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lanteto.android.addressbook.Addressbook;
import de.lanteto.android.finance.StartTest;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** The main screen's start-up request brings the server's time and AGOF flag to the address book. */
	@Test
	public void handshakeReachesTheAddressBook() throws Exception {
		final Field serverTime = field(Addressbook.class, "mServerTimeUnixTimestamp");
		// -1 marks the server time as not yet received, and the wait below ends once the reply has
		// overwritten it. Clearing the AGOF flag first means that the final assertion can only
		// pass if the reply set it.
		serverTime.setLong(null, -1);
		field(StartUp.class, "mAGOFEnabled").setBoolean(null, false);

		long before = System.currentTimeMillis() / 1000;
		StartTest.launch();
		AppTestSupport.waitFor("the server time", () -> {
			try {
				return serverTime.getLong(null) != -1;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});

		long received = serverTime.getLong(null);
		// The received time must lie between the clock before launching and now, in whole seconds.
		// The address book's action time may differ from it by at most 2 seconds.
		assertTrue(received >= before && received <= System.currentTimeMillis() / 1000);
		assertEquals(received, Addressbook.getActionTime(), 2);
		// the replacement service's data switches AGOF on
		assertTrue(field(StartUp.class, "mAGOFEnabled").getBoolean(null));
	}
}
