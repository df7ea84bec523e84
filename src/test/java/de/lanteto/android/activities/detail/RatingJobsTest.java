/*
 * Follows the rating of an entry and the account flows it can lead to, one activity at a time.
 * Each started activity is checked for its class and request code, built from the recorded intent,
 * and driven by clicks and typed text. Its result is then handed back by hand to the activity that
 * started it. Dialogs are awaited by their exact message and confirmed, and Facebook posts are
 * read back from the feed. Sending a rating with no user signed in first opens the account
 * chooser, which the first two tests walk through.
 */
package de.lanteto.android.activities.detail;

import static de.lanteto.android.activities.detail.DetailJobsTest.button;
import static de.lanteto.android.activities.detail.DetailJobsTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.lanteto.android.AppTestSupport;
import de.lanteto.android.R;
import de.lanteto.android.account.AccountChooserActivity;
import de.lanteto.android.account.ConfirmAnbActivity;
import de.lanteto.android.account.LantetoRegistrationLoginActivity;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.search.SearchTestSupport;
import de.lanteto.android.user.LantetoUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingJobsTest {

	/** Mainufer Vermögensverwaltung, Frankfurt: a media entry with the like flag. */
	private static final String ENTRY_PHONE = "0699130500";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetApp();
		AppTestSupport.startServer();
	}

	/**
	 * Fails unless the recorded start is for the expected class with the expected request code. It
	 * then builds that activity from the recorded intent through setup(), since Robolectric
	 * records starts but never launches them.
	 */
	static <T extends Activity> T start(Class<T> cls, IntentForResult started, int requestCode) {
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	/** Waits for the message dialog with this text and presses its button. */
	static void confirmDialog(String message) throws Exception {
		// Looks only at the newest alert dialog, and only while it is showing with exactly this
		// message. A dialog left over from an earlier step therefore does not end the wait.
		AppTestSupport.waitFor("dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button click posted before the caller checks
		// results.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Rates the entry from its detail's rate button: stars, comment, the Facebook box, send. */
	static RatingActivity rate(DetailActivity detail, int stars, String comment, boolean facebook) {
		// The rate button is cell 2 of the detail's grid. The star field's children are its stars
		// in order, so the child at stars - 1 is clicked: 4 picks the fourth star.
		button(detail, 2).performClick();
		RatingActivity rating = start(RatingActivity.class, shadowOf(detail).getNextStartedActivityForResult(), 11);
		((ViewGroup) rating.findViewById(R.id.ratingRateStarField)).getChildAt(stars - 1).performClick();
		type(rating, R.id.ratingRateTextField, comment);
		// The box is clicked only when asked, so it ends up ticked only if it starts unticked,
		// which the feed test relies on.
		if (facebook) {
			rating.findViewById(R.id.ratingFacebookCheckBox).performClick();
		}
		rating.findViewById(R.id.ratingRateSendButton).performClick();
		return rating;
	}

	/** Hands an activity's result to the activity that started it. */
	static void returnResult(Activity from, Activity to) {
		// A result is handed over only once the activity has called finish. Its original intent
		// goes along, and Robolectric uses it to find the request code of the starting activity.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void ratingIsSentAfterRegisteringAndShowsInTheRatingsTab() throws Exception {
		// The time in nanoseconds makes the name new on each run, since the service refuses a name
		// that is already registered, as the last test shows.
		String user = "nutzer" + System.nanoTime();
		String comment = "Kompetent und freundlich, " + user;
		DetailActivity detail = openDetail(ENTRY_PHONE);

		// An empty comment is refused with the missing-input dialog. After the dialog is
		// dismissed, the comment is filled in and sent again.
		RatingActivity rating = rate(detail, 4, "", false);
		assertEquals(detail.getString(R.string.detailRatingDialogMissingInput),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		type(rating, R.id.ratingRateTextField, comment);
		rating.findViewById(R.id.ratingRateSendButton).performClick();

		// With no user signed in, sending leads to the account chooser, which at once opens the
		// registration form.
		IntentForResult toChooser = shadowOf(rating).getNextStartedActivityForResult();
		AccountChooserActivity chooser = start(AccountChooserActivity.class, toChooser, 7);
		IntentForResult toForm = shadowOf(chooser).getNextStartedActivityForResult();
		LantetoRegistrationLoginActivity form = start(LantetoRegistrationLoginActivity.class, toForm, 6);
		type(form, R.id.userName, user);
		type(form, R.id.userEmail, user + "@example.org");
		// The register button stays disabled until the terms box is ticked.
		assertFalse(form.findViewById(R.id.registerLoginButton).isEnabled());
		form.findViewById(R.id.termsOfUseCheckBox).performClick();
		assertTrue(form.findViewById(R.id.registerLoginButton).isEnabled());
		form.findViewById(R.id.registerLoginButton).performClick();
		confirmDialog("Vielen Dank für Ihre Registrierung. Ihre Zugangsdaten wurden an " + user + "@example.org gesendet.");
		// The form and then the chooser are unwound in order, each result going to the activity
		// that started it.
		returnResult(form, chooser);
		returnResult(chooser, rating);

		// With the account in place, the rating is sent and thanked for, and the rating screen
		// finishes with RESULT_OK. After that result reaches the detail, the ratings tab shows the
		// new card under the new user's name.
		confirmDialog("Vielen Dank für Ihre Bewertung.");
		assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());
		returnResult(rating, detail);
		View card = DetailJobsTest.ratingCard(DetailJobsTest.ratingCards(detail), comment);
		assertTrue(DetailJobsTest.text(card, R.id.ratingAuthorAndDate).startsWith(user + " am "));
		assertEquals(4, DetailJobsTest.fullStars(card));
	}

	@Test
	public void facebookLoginConfirmsTheTermsAndTheTickedRatingIsPostedToTheFeed() throws Exception {
		// A unique comment tells this run's post apart in the feed.
		String comment = "Gute Beratung " + System.nanoTime();
		DetailActivity detail = openDetail(ENTRY_PHONE);
		RatingActivity rating = rate(detail, 5, comment, true);

		IntentForResult toChooser = shadowOf(rating).getNextStartedActivityForResult();
		AccountChooserActivity chooser = start(AccountChooserActivity.class, toChooser, 7);
		// the chooser opens the own-account form at once; back from there shows the chooser
		shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertFalse(chooser.isFinishing());
		chooser.findViewById(R.id.facebookButton).performClick();

		IntentForResult toTerms = shadowOf(chooser).getNextStartedActivityForResult();
		// Choosing Facebook first asks for the terms. Their positive button stays disabled until
		// the box is ticked.
		ConfirmAnbActivity terms = start(ConfirmAnbActivity.class, toTerms, 9);
		assertFalse(terms.findViewById(R.id.confirmANBPositiveButton).isEnabled());
		terms.findViewById(R.id.termsOfUseCheckBox).performClick();
		assertTrue(terms.findViewById(R.id.confirmANBPositiveButton).isEnabled());
		terms.findViewById(R.id.confirmANBPositiveButton).performClick();
		returnResult(terms, chooser);
		// Once the terms come back, the login completes with a confirmation, and the user's login
		// origin is Facebook.
		confirmDialog("Sie sind jetzt angemeldet.");
		assertEquals(LantetoUser.SOURCE_FACEBOOK, LantetoUser.getInstance(chooser).getUserLoginOrigin());
		returnResult(chooser, rating);

		confirmDialog("Vielen Dank für Ihre Bewertung.");
		// A one-element array lets the polling lambda hand out the post it found. The feed is
		// polled until it has an entry, and its last element is taken.
		JSONObject[] post = new JSONObject[1];
		AppTestSupport.waitFor("post", () -> {
			try {
				JSONArray feed = new JSONObject(FacebookApplicationBuilder.getFacebookSingleton().request("me/feed"))
						.getJSONArray("data");
				post[0] = feed.length() == 0 ? null : feed.getJSONObject(feed.length() - 1);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return post[0] != null;
		});
		// The post's name joins the star count and the entry name.
		assertEquals("5 Sterne für: Mainufer Vermögensverwaltung", post[0].getString("name"));
		assertEquals(comment, post[0].getString("message"));
	}

	@Test
	public void accountFormShowsTheServersMessageOnErrorsAndLogsInWithTheRightPassword() throws Exception {
		// This extra makes the chooser start the form straight away, and start() checks that start
		// and its request code.
		Intent toChooser = new Intent();
		toChooser.putExtra("redirectToLantetoLogin", true);
		AccountChooserActivity chooser = Robolectric.buildActivity(AccountChooserActivity.class, toChooser).setup().get();
		LantetoRegistrationLoginActivity form = start(LantetoRegistrationLoginActivity.class,
				shadowOf(chooser).getNextStartedActivityForResult(), 6);

		// registering a name already taken
		type(form, R.id.userName, "testnutzer");
		// The name is one the service already knows, so registration fails with the service's
		// message and the form stays open.
		type(form, R.id.userEmail, "neu" + System.nanoTime() + "@example.org");
		form.findViewById(R.id.termsOfUseCheckBox).performClick();
		form.findViewById(R.id.registerLoginButton).performClick();
		confirmDialog("Der Benutzername testnutzer ist bereits vergeben.");
		assertFalse(form.isFinishing());

		// logging in with a wrong password, then the right one
		form.findViewById(R.id.registerLoginLink).performClick();
		// The login link switches the form to logging in, which hides the e-mail field.
		assertEquals(View.GONE, form.findViewById(R.id.userEmail).getVisibility());
		type(form, R.id.userName, "testnutzer");
		type(form, R.id.userPassword, "falsch123");
		form.findViewById(R.id.registerLoginButton).performClick();
		confirmDialog("Benutzername oder Passwort falsch.");
		assertFalse(form.isFinishing());
		// A failed login leaves no user signed in and no password hash stored.
		assertFalse(LantetoUser.getInstance(form).isLoggedIn());
		assertNull(LantetoUser.getInstance(form).getMd5HashedPassword());

		type(form, R.id.userPassword, "geheim123");
		form.findViewById(R.id.registerLoginButton).performClick();
		confirmDialog("Sie sind jetzt angemeldet.");
		assertTrue(form.isFinishing());
		// The right password signs in and finishes the form with RESULT_OK. The user then has the
		// id the service holds for this account.
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("1001", LantetoUser.getInstance(form).getId());
	}
}
