/*
 * Lets the user pick one to five stars, write a comment and send the rating for the medium passed
 * in the launching intent, optionally publishing it on Facebook afterwards. The send button calls
 * commitRating, which checks the input and authenticates through LantetoUser; on success
 * sendRating shows a cancelable progress dialog and starts a RatingManager query whose outcome
 * arrives through the ServerQueryListener callbacks. Each callback posts its work through
 * runOnUiThread, where the progress dialog is dismissed and either the server message or an error
 * text is shown. Dismissing the server message finishes the activity, starts the Facebook publish,
 * or on a 401 logs out and authenticates again to resend. Results from the account screens and
 * from Facebook authorization come back through onActivityResult.
 */
package de.lanteto.android.activities.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.lanteto.android.R;
import de.lanteto.android.account.AccountAdvantagesActivity;
import de.lanteto.android.account.AccountChooserActivity;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.net.RatingManager;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.Search;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.user.UserListener;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to let the user commit a rating of a medium.
 * 
 */
public class RatingActivity extends LantetoActivity implements
        ServerQueryListener {

    /**
     * Field holding the star images the user picks the rating with.
     */
    private LinearLayout newRatingStarsField;

    /**
     * ArrayList to store all 5 ImageViews that represents the stars of the
     * newRatingStarsField.
     * 
     */
    private ArrayList<ImageView> newRatingStarsFieldStarImages = new ArrayList<ImageView>();

    /**
     * Rating for this medium entered by the user.
     */
    private int mRatingRatingFieldValue;

    /**
     * Text field for the comment of the rating.
     */
    private EditText newRatingCommentField;

    /**
     * Offers publishing the rating on Facebook; it is hidden when the medium has no Facebook like,
     * and its checked state is read only after the server accepted the rating.
     */
    private CheckBox ratingPublishViaFacebook;

    /**
     * Comment for the rating.
     */
    private String mRatingCommentFieldValue;

    /**
     * Button to commit the rating.
     */
    private Button newRatingSendButton;

    /**
     * Progress dialog for the transaction.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The medium being rated, read from the "detailEntry" extra; its core id goes to the server
     * and the whole entry goes to the Facebook publish.
     */
    private DataDetailEntry mDetailEntry;

    /**
     * Created on the first send and reused for later sends, such as the resend after a 401.
     */
    private RatingManager mRatingManager;

    /**
     * The query started by the latest send; cancelling the progress dialog cancels it.
     */
    private ServerQuery mQuery;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rating_activity);
        setTitle(getString(R.string.ratingActivityTitle));

        // Get extras from creating intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The caller must put the medium under the key "detailEntry", since the code below
            // reads it without a further check.
            mDetailEntry = (DataDetailEntry) extras.getSerializable("detailEntry");
        }

        // Generate Stars Field
        this.newRatingStarsField = (LinearLayout) findViewById(R.id.ratingRateStarField);
        newRatingCommentField = (EditText) findViewById(R.id.ratingRateTextField);


        ratingPublishViaFacebook = (CheckBox) findViewById(R.id.ratingFacebookCheckBox);
        // The Facebook option is shown only when getFacebookLike is true for this medium.
        if (!mDetailEntry.getFacebookLike()) {
            ratingPublishViaFacebook.setVisibility(View.GONE);
        }

        // Set Button (for sending the rating)
        this.newRatingSendButton = (Button) findViewById(R.id.ratingRateSendButton);
        this.newRatingSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                commitRating();
            }
        });

        // Generate Stars Field
        for (int i = 0; i < 5; i++) {
            // Each of the five stars starts empty and gets its own click listener bound to its
            // index.
            ImageView starImage = new ImageView(this);
            starImage.setImageResource(R.drawable.rating_empty_star_big);
            starImage.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            starImage.setPadding(6, 2, 2, 2);
            // A final copy of the loop index is needed for the anonymous listener; tapping the
            // third star (index 2) sets a rating of 3.
            final int currentStar = i;
            starImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    setCurrentNumberOfStars(currentStar);
                }
            });
            newRatingStarsFieldStarImages.add(starImage);

            // Stars are added to the list and to the layout in the same order, so list index i is
            // the i-th visible star, which setCurrentNumberOfStars relies on.
            this.newRatingStarsField.addView(newRatingStarsFieldStarImages.get(i));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The account screens' codes retry the commit only on RESULT_OK. Code 8 passes the result to the
        // Facebook handler, then finishes with RESULT_OK whatever the result code was.
        switch (requestCode) {
            case AccountChooserActivity.ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    commitRating();
                }
                break;
            case 8:
                FacebookApplicationBuilder.getFacebookHandlerSingleton(this, FacebookApplicationBuilder.getFacebookSingleton(),
                        FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder.getFacebookSingleton()))
                        .authorizeCallback(requestCode, resultCode, data);
                setResult(RESULT_OK);
                finish();
                break;
            case AccountAdvantagesActivity.ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    commitRating();
                }
                break;
            default:
                break;
        }
    }

    /* ************** GUI Methods / GUI Listeners ****************** */
    /**
     * Sets the number of stars that will be displayed in the stars field.
     * 
     * @param count
     *            Index of the chosen star (0-4)
     */
    private void setCurrentNumberOfStars(final int count) {
        // Turns the zero-based star index into the 1 to 5 rating; until a star is tapped the value
        // stays 0, which commitRating rejects.
        mRatingRatingFieldValue = count + 1;
        // Run through stars field
        for (int i = 0; i < 5; i++) {
            // Fills every star up to and including the tapped one; with count 2 the first three
            // stars are full and the last two empty.
            if (i <= count) {
                this.newRatingStarsFieldStarImages.get(i).setImageResource(
                        R.drawable.rating_full_star_big);
            } else {
                this.newRatingStarsFieldStarImages.get(i).setImageResource(
                        R.drawable.rating_empty_star_big);
            }
        }
    }

    /**
     * Tries to commit the current rating to the server. If the input is
     * complete, the user is authenticated and the rating send process will
     * be started.
     */
    private void commitRating() {
        // Trimmed, so a comment of only spaces counts as empty.
        mRatingCommentFieldValue = newRatingCommentField.getText()
                .toString().trim();

        // Both a star and a non-empty comment are required; otherwise only a message dialog
        // appears and nothing is sent.
        if ((mRatingRatingFieldValue < 1)
                || (mRatingCommentFieldValue.length() == 0)) {
            Dialog.showMessageDialog(null,
                    getString(R.string.detailRatingDialogMissingInput),
                    getString(R.string.buttonLabelOk), this, null);
        } else {
            LantetoUser.getInstance(this).authenticateUser(this, new UserListener() {
                @Override
                public void onAuthenticationFinish(final int resultCode, final String userId) {
                    // Only result code 0 leads to sending; any other result leaves the screen
                    // unchanged so the user can try again.
                    if (resultCode == 0) {
                        sendRating(userId, mRatingRatingFieldValue, mRatingCommentFieldValue);
                    }
                }
            }, false);
        }
    }

    /**
     * Sends the given rating for mDetailEntry as the given user; it is called after
     * authentication, both from commitRating and from the 401 retry.
     */
    public void sendRating(final String userId, final int ratingRatingFieldValue, final String ratingCommentFieldValue) {
        hideKeyboard();
        // Dialog creation is posted to the UI thread, where runOnUiThread runs it at once if
        // already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog = Dialog.showProgressDialog(
                        R.string.serverConnectionProgressDialogCommitRatingTitle,
                        R.string.serverConnectionProgressDialogContent,
                        new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                // Cancelling the progress dialog cancels the running query.
                                mQuery.cancel();
                            }
                        }, RatingActivity.this, false);
            }
        });

        if (mRatingManager == null) {
            mRatingManager = new RatingManager(this);
        }

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // At the quarter-turn rotations the display height and width are passed in swapped order.
        // Every other rotation passes width first.
        if (display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270) {
            // The user id is hashed through Utils before it is sent, together with the medium's
            // core id and the display size.
            mQuery = mRatingManager.sendRating(Utils.getInstance(RatingActivity.this).getUserIdHash(userId), mDetailEntry.getCoreId(), ratingRatingFieldValue, ratingCommentFieldValue, this, display.getHeight(), display.getWidth());
        } else {
            mQuery = mRatingManager.sendRating(Utils.getInstance(RatingActivity.this).getUserIdHash(userId), mDetailEntry.getCoreId(), ratingRatingFieldValue, ratingCommentFieldValue, this, display.getWidth(), display.getHeight());
        }
    }

    /**
     * Handles the error case of the ServerQuery.
     */
    private class ServerQueryErrorHandler implements Runnable {

        /**
         * Text shown in the error dialog after the progress dialog is dismissed.
         */
        private String mMessage;

        ServerQueryErrorHandler(final String message) {
            this.mMessage = message;
        }

        @Override
        public void run() {
            // Hide progress dialog
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Error message
            Dialog.showMessageDialog(null, mMessage,
                    getString(R.string.buttonLabelOk), RatingActivity.this, null);
        }
    }

    /* ************** Methods of the ServerQueryListener Interface *************** */
    /**
     * {@inheritDoc}
     */
    @Override
    public void onServerQueryError(final Search search, final int errorCode, final String message) {
        // The error code and server message are not shown; the user always sees the generic
        // connection error text.
        runOnUiThread(new ServerQueryErrorHandler(getString(R.string.serverConnectionExceptionContent)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServerQueryRawResponse(final Search search, final byte[] response) {
        // Do Nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onServerQueryResponse(final Search search, final String response) {
        // The response is parsed on the calling thread; only dismissing the progress dialog and
        // showing the message run on the UI thread.
        runOnUiThread(new RatingQueryResponseHandler(parsePostRatingResponse(response), mProgressDialog));
    }

    /**
     * A header status of "OK" (any case) gives a success carrying the server message; any other
     * status gives an error with the server's errorCode and message; a missing or null header or
     * invalid JSON gives an error with a fixed message and code "000".
     */
    private PostRatingResponse parsePostRatingResponse(final String json) {
        String KEY_HEADER = "dataHeader";
        boolean error = false;
        // "000" stays for successes and parse failures, so only a non-OK header can yield a code
        // such as "401".
        String errorCode = "000";
        String message;
        try {
            JSONObject jo = new JSONObject(json);
            if (!jo.isNull(KEY_HEADER)) {
                if (!"OK".equalsIgnoreCase(jo.getJSONObject(KEY_HEADER).getString("status"))) {
                    errorCode = jo.getJSONObject(KEY_HEADER).getString("errorCode");
                    message = jo.getJSONObject(KEY_HEADER).getString("message");
                    error = true;
                } else {
                    message = jo.getJSONObject(KEY_HEADER).getString("message");
                }
            } else {
                error = true;
                message = "Ein Fehler ist aufgetreten!";
            }
        } catch (JSONException e) {
            error = true;
            message = "Ein Fehler ist aufgetreten!";
        }

        return new PostRatingResponse(error, errorCode, message);
    }

    /**
     * Handles the response of the ServerQuery.
     */
    private class RatingQueryResponseHandler implements Runnable {

        private DataListEntry mEntry;
        private PostRatingResponse mPostRatingResponse;
        /**
         * Holds the progress dialog as it was when the response arrived, separately from the
         * activity's field of the same name.
         */
        private ProgressDialog mProgressDialog;

        RatingQueryResponseHandler(final PostRatingResponse postRatingResponse, final ProgressDialog progressDialog) {
            this.mPostRatingResponse = postRatingResponse;
            this.mProgressDialog = progressDialog;
        }

        @Override
        public void run() {
            // Hide progress dialog
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mPostRatingResponse != null) {
                initPostRatingMessageDialog(mPostRatingResponse);
            }
        }
    }

    /**
     * Value holder for the parsed outcome of the rating request.
     */
    private class PostRatingResponse {

        private boolean mError;
        private String mErrorCode;
        private String mMessage;

        public PostRatingResponse(final boolean error, final String errorCode, final String message) {
            this.mError = error;
            this.mErrorCode = errorCode;
            this.mMessage = message;
        }

        public boolean containsError() {
            return mError;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    /**
     * Shows the server message; what happens next is decided only when the user dismisses this
     * dialog.
     */
    private void initPostRatingMessageDialog(final PostRatingResponse postRatingResponse) {
        Dialog.showMessageDialog(null, postRatingResponse.getMessage(), getString(R.string.buttonLabelOk), this, new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (!postRatingResponse.containsError()) {
                    // Publishing uses the comment field's current untrimmed text and the stored
                    // star rating.
                    if (ratingPublishViaFacebook.isChecked()) {
                        FacebookApplicationBuilder.getFacebookHandlerSingleton(RatingActivity.this, FacebookApplicationBuilder.getFacebookSingleton(),
                                FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder.getFacebookSingleton()))
                                .publishRatingOnFacebook(mRatingRatingFieldValue, newRatingCommentField.getText().toString(), mDetailEntry);
                    } else {
                        // Without Facebook publishing the activity ends right away with RESULT_OK.
                        RatingActivity.this.setResult(RESULT_OK);
                        RatingActivity.this.finish();
                    }
                } else {
                    // On "401" the user is logged out and asked to authenticate again, then the
                    // stored rating and trimmed comment are sent anew; any other error keeps the
                    // screen open for another try.
                    if (postRatingResponse.getErrorCode().equals("401")) {
                        LantetoUser.getInstance(RatingActivity.this).logout();
                        LantetoUser.getInstance(RatingActivity.this).authenticateUser(RatingActivity.this, new UserListener() {
                            @Override
                            public void onAuthenticationFinish(final int result, final String userId) {
                                if (result == 0) {
                                    sendRating(userId, mRatingRatingFieldValue, mRatingCommentFieldValue);
                                }
                            }
                        }, false);
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard of the comment field's window before the progress dialog appears.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(newRatingCommentField.getApplicationWindowToken(), 0);
    }

}
