package de.lanteto.android.finance;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import de.lanteto.android.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Issue 7: the main-screen menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	static GridView menu(LantetoFinance main) {
		return (GridView) ((ViewGroup) main.findViewById(R.id.tabScrollView)).getChildAt(0);
	}

	static View menuItem(LantetoFinance main, int position) {
		GridView menu = menu(main);
		return menu.getAdapter().getView(position, null, menu);
	}

	static void pick(LantetoFinance main, int position) {
		GridView menu = menu(main);
		menu.performItemClick(menuItem(main, position), position, 0);
	}

	/** The visible items of the options menu, as their titles. */
	static String visibleMenuItems(LantetoFinance main) {
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onPrepareOptionsMenu(menu);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				titles.append(menu.getItem(i).getTitle()).append(';');
			}
		}
		return titles.toString();
	}

	@Test
	public void menuSwitchesTheMainScreenAndTheOptionsMenu() throws Exception {
		LantetoFinance main = StartTest.launch();
		assertEquals("Suchen", ((TextView) menuItem(main, 0).findViewById(R.id.label)).getText().toString());
		assertEquals("Favoriten", ((TextView) menuItem(main, 1).findViewById(R.id.label)).getText().toString());
		assertEquals("Lokale Tipps", ((TextView) menuItem(main, 2).findViewById(R.id.label)).getText().toString());
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.flipper);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Info;Neuigkeiten;Einstellungen;", visibleMenuItems(main));

		pick(main, 1);
		assertEquals(0xffffffff, ((TextView) menuItem(main, 1).findViewById(R.id.label)).getCurrentTextColor());
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(View.VISIBLE, main.findViewById(R.id.favoritesView).getVisibility());
		assertEquals("Liste löschen;", visibleMenuItems(main));

		pick(main, 2);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Lokale Tipps;", visibleMenuItems(main));

		pick(main, 0);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("Info;Neuigkeiten;Einstellungen;", visibleMenuItems(main));
	}
}
