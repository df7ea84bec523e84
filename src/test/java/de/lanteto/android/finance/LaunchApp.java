package de.lanteto.android.finance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import de.lanteto.android.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program on its host (README: `mvn -B test -Dtest=LaunchApp`): the replacement web
 * service runs, Robolectric launches the manifest's launcher activity, it goes on to the main
 * screen, and what that screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void run() throws Exception {
		AppTestSupport.startServer();
		LantetoFinance main = StartTest.launch();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("=== " + main.getClass().getSimpleName() + " ===");
		print(main.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = "";
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			if (textView.length() > 0) {
				text = " \"" + textView.getText() + "\"";
			} else if (textView.getHint() != null) {
				text = " hint \"" + textView.getHint() + "\"";
			}
		}
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof GridView) {
			GridView grid = (GridView) view;
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				print(grid.getAdapter().getView(i, null, grid), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
