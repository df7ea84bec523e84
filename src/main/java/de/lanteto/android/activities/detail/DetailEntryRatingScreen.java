/*
 * Builds the ratings tab of the detail screen: it inflates the tab layout and fetches the entry's
 * ratings through RatingManager. It parses the text response into RatingEntry objects and renders
 * each as a row view. loadRatings starts a query only when none is running and data is missing or
 * a refresh is requested. Results arrive through the ServerQueryListener callbacks, where parsing
 * happens on the calling thread and all dialog and view work is posted to the UI thread. Query,
 * progress dialog, parsed list, error text and the loaded flag are shared between these steps, and
 * the rate button opens RatingActivity for a result.
 */
package de.lanteto.android.activities.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.CustomTab;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.RatingTokenizer;
import de.lanteto.android.net.RatingManager;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.Search;
import de.lanteto.android.utils.Dialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail View Part to display ratings.<br>
 * Part of <code>DetailActivity</code>
 * 
 */
public class DetailEntryRatingScreen implements View.OnClickListener, ServerQueryListener, CustomTab {

    /**
     * Inflated once in the constructor as the root of the tab; getBaseLayout hands that same view
     * to the caller.
     */
    private static final Integer LAYOUT_RATINGS = R.layout.detail_rating;
    /**
     * Returned as is by getTabLabel rather than looked up from string resources.
     */
    private static final String LABEL_RATINGS = "Bewertungen";

    private View mBaseView;
    private DetailActivity mDetailActivity;
    private DataDetailEntry mDetailEntry;
    private RatingManager mRatingManager;
    private ProgressDialog mProgressDialog;
    /**
     * Set only after a successful response has been rendered on the UI thread; an error leaves it
     * false, so the next loadRatings(false) queries again.
     */
    private boolean mRatingsAlreadyLoaded = false;

    /**
     * Last query started by queryRatings; loadRatings checks isRunning on it to avoid overlapping
     * requests, and the progress dialog's cancel handler cancels it.
     */
    private ServerQuery mQuery;

    /**
     * A TableLayout used as a clickable area; onClick compares the clicked view against this field
     * by identity.
     */
    private TableLayout mRatingTabRatingButton;

    /**
     * Creates the rating tab for the given detail entry
     * 
     * @param activity
     *            Activity where the tab is being created
     * @param entry
     *            detail result
     */
    public DetailEntryRatingScreen(DetailActivity activity, DataDetailEntry entry) {
        mDetailActivity = activity;
        mDetailEntry = entry;
        LayoutInflater inflater = (LayoutInflater) mDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBaseView = inflater.inflate(LAYOUT_RATINGS, null);

        TextView ratingHintText = (TextView) mBaseView.findViewById(R.id.ratingHintText);
        // The hint is the localized prefix followed by the entry's display name in double quotes.
        ratingHintText.setText(mDetailActivity.getString(R.string.detailRatingTabSpeechBallonRateHintPrefix) + " \""
                + mDetailEntry.getDisplayName() + "\"");

        mRatingTabRatingButton = (TableLayout) mBaseView.findViewById(R.id.ratingTabRateButton);
        mRatingTabRatingButton.setOnClickListener(this);
    }

    /**
     * Returns the top most View of the Tab to add it to the view hierarchy
     * 
     * @return the root view of the rating tab
     */
    public View getBaseLayout() {
        return mBaseView;
    }

    /**
     * returns the active thumb drawable
     */
    public int getActiveThumbResId() {
        return THUMB_RATINGS_ACTIVE_RES_ID;
    }

    /**
     * returns the inactive thumb drawable
     */
    public int getInactiveThumbResId() {
        return THUMB_RATINGS_INACTIVE_RES_ID;
    }

    /**
     * returns the rating tab title
     */
    public String getTabLabel() {
        return LABEL_RATINGS;
    }

    /**
     * This initiated to (re)load all rating data for the current detail entry
     * from the server that this object knows.
     * 
     * @param isRefresh
     *            if <code>true</code> this method will ignore if data was
     *            already loaded
     */
    public void loadRatings(boolean isRefresh) {
        // refresh if desired or data wasn't loaded yet and if there is no
        // request ongoing
        if ((isRefresh || !mRatingsAlreadyLoaded) && (mQuery == null || !mQuery.isRunning())) {
            // Runs when a refresh is requested or nothing was loaded yet, and only if no query
            // exists or the last one finished; loadRatings(false) after a successful load does
            // nothing, and loadRatings(true) while a query runs does nothing either.
            queryRatings(mDetailEntry.getCoreId());
        }
    }

    /**
     * Handles click events to start the rating dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == mRatingTabRatingButton) {
            startRatingActivity();
        }
    }

    /**
     * Drawable ids for the tab thumbs, declared as Integer and unboxed by the int getters above.
     */
    private static final Integer THUMB_RATINGS_ACTIVE_RES_ID = R.drawable.android_rating_white;
    private static final Integer THUMB_RATINGS_INACTIVE_RES_ID = R.drawable.android_rating_grey;

    /**
     * Delegate request for ratings to the rating-manager and show a progress
     * dialog while waiting for a non-cached result.
     */
    private void queryRatings(String coreId) {
        if (mRatingManager == null) {
            // Created on the first query and reused for later ones.
            mRatingManager = new RatingManager(mDetailActivity);
        }
        Display display = mDetailActivity.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog is shown before the query starts; cancelling it cancels the running query and
        // switches the activity back to its basic tab.
        mProgressDialog = Dialog.showProgressDialog(R.string.serverConnectionProgressDialogRatingsTitle,
                R.string.serverConnectionProgressDialogContent, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mQuery.cancel();
                        mDetailActivity.simulateTabPress(mDetailActivity.getBasicScreenIdx());
                    }
                }, mDetailActivity, false);
        // In landscape, width and height are passed in swapped order.
        if (mDetailActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mQuery = mRatingManager.getRatings(coreId, this, display.getHeight(), display.getWidth());
        } else {
            mQuery = mRatingManager.getRatings(coreId, this, display.getWidth(), display.getHeight());
        }
    }

    /**
     * The error code and server message are not shown; the user always sees the fixed connection
     * error text, posted to the UI thread because dialogs must be handled there.
     */
    public void onServerQueryError(Search search, int errorcode, String message) {
        mDetailActivity.runOnUiThread(new ServerQueryErrorHandler(
                mDetailActivity.getString(R.string.serverConnectionExceptionContent)));
    }

    /**
     * Runs on the UI thread: closes the progress dialog if one was shown, then shows the message
     * with an OK button.
     */
    private class ServerQueryErrorHandler implements Runnable {
        private String mMessage;

        ServerQueryErrorHandler(String message) {
            mMessage = message;
        }

        public void run() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Dialog.showMessageDialog(null, mMessage, mDetailActivity.getString(R.string.buttonLabelOk),
                    mDetailActivity, null);
        }
    }

    /**
     * Raw byte responses are ignored; only the text callback feeds the parser.
     */
    public void onServerQueryRawResponse(Search search, byte[] response) {
    }

    public void onServerQueryResponse(Search search, String response) {
        if (mDetailEntry != null) {
            // Parsing runs on the calling thread; only dismissing the dialog and building views
            // are posted, with the dialog reference taken at posting time.
            buildRatingsFromServerString(response);
            mDetailActivity.runOnUiThread(new RatingQueryResponseHandler(mDetailEntry, mProgressDialog));
        }
    }

    /**
     * Parses the rating endpoint response into rating entries or an error
     * text.
     * 
     * @param serverData
     *            the server response data
     */
    protected void buildRatingsFromServerString(String serverData) {
        RatingTokenizer ratingTokenizer = new RatingTokenizer();
        // Reset so an error text from an earlier response does not outlive a new parse.
        ratingQueryErrorCode = null;

        String serverDataLines[] = serverData.split("\n");

        if (serverDataLines.length == 0) {
            ratingQueryErrorCode = "Kein Eintrag gefunden.";
        } else {
            // extract status-information
            ratingTokenizer.parseStatusLine(serverDataLines[0]);
            // A new list is made only for status "OK" with a positive count. Every following line
            // is then parsed whatever numRatings says. Otherwise the tokenizer's error text is
            // kept and ratingEntries is left as it was.
            if ("OK".equals(ratingTokenizer.status) && ratingTokenizer.numRatings > 0) {
                ratingEntries = new ArrayList<RatingEntry>();
                for (int i = 1; i < serverDataLines.length; i++) {
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare '|' is an empty alternation that splits between every character.
                    populateRatingEntryFromSearchResult(ratingTokenizer, serverDataLines[i].split("\\|"));
                }
            } else {
                ratingQueryErrorCode = ratingTokenizer.errorText;
            }
        }
    }

    /**
     * Null until the first successful parse; read by addRatingsToTab through getRatings.
     */
    private ArrayList<RatingEntry> ratingEntries;
    /**
     * Error text from the last parse, or null when it succeeded; addRatingsToTab shows it in place
     * of the list when there are no ratings.
     */
    private String ratingQueryErrorCode;

    /**
     * Returns an <code>List</code> containing all ratings received from the
     * server.
     * 
     * @return <code>null</code> if no ratings were loaded, otherwise the list
     *         of <code>RatingEntry</code> objects.
     * 
     */
    public ArrayList<RatingEntry> getRatings() {
        return ratingEntries;
    }

    /**
     * Returns a String containing any error messages received by the server.
     */
    public String getRatingQueryErrorCode() {
        return ratingQueryErrorCode;
    }

    /**
     * Helper method to translate the current server response line into a real
     * data detail entry
     * 
     * @param ratingTokenizer
     *            the server response tokenizer which contains the current line
     * @param tokens
     *            the string already tokenized by <code>'|'</code>
     */
    public void populateRatingEntryFromSearchResult(RatingTokenizer ratingTokenizer, String[] tokens) {
        // The tokenizer is shared by all lines, so its index is reset first. Fields are read in a
        // fixed order: id, external flag, source, external id, user id, username, rating,
        // timestamp, link, text. A non-numeric id, flag or rating makes Integer.parseInt throw
        // NumberFormatException.
        ratingTokenizer.currentTokenIdx = 0;
        RatingEntry ratingEntry = new RatingEntry();
        ratingEntry.setRatingId(Integer.parseInt(ratingTokenizer.getNextToken(tokens)));
        // Only the value 1 marks external data; 0 or any other number gives false.
        ratingEntry.setIsExternalData(1 == (Integer.parseInt(ratingTokenizer.getNextToken(tokens))));
        ratingEntry.setDataSource(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setExternalDataRatingId(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setLantetoUserId(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setUsername(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setRating(Integer.parseInt(ratingTokenizer.getNextToken(tokens)));
        ratingEntry.setTimestamp(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setLinkUrlForExternalData(ratingTokenizer.getNextToken(tokens));
        ratingEntry.setRatingText(ratingTokenizer.getNextToken(tokens));

        // Appended in line order, so the tab lists ratings in the order the server sent them.
        ratingEntries.add(ratingEntry);
    }

    /**
     * Its own mProgressDialog field shadows the outer one, so it dismisses exactly the dialog that
     * was current when the handler was posted.
     */
    private class RatingQueryResponseHandler implements Runnable {
        private DataListEntry mEntry;
        private ProgressDialog mProgressDialog;

        RatingQueryResponseHandler(DataListEntry entry, ProgressDialog progressDialog) {
            mEntry = entry;
            mProgressDialog = progressDialog;
        }

        public void run() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mEntry != null) {
                // -1 renders every parsed rating.
                addRatingsToTab(-1);
            }
            mRatingsAlreadyLoaded = true;
        }
    }

    /**
     * Private Helper-Method for adding the ratings to the corresponding tab.
     */
    private void addRatingsToTab(int number) {
        // number limits how many rows are added, and -1 means all. dataView is cleared before
        // adding, so repeated calls replace the rows instead of appending.
        View ratingOverview = mBaseView.findViewById(R.id.ratingOverview);
        ArrayList<RatingEntry> ratings = getRatings();
        LinearLayout dataView = (LinearLayout) ratingOverview.findViewById(R.id.ratingviewdata);

        // With no list or an empty list, a single centered message is shown: the parse error text
        // if there is one, otherwise the localized no-ratings string.
        if (ratings == null || ratings.size() == 0) {
            dataView.removeAllViewsInLayout();
            TextView noRatingsAvailable = new TextView(mDetailActivity);
            noRatingsAvailable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (getRatingQueryErrorCode() != null) {
                noRatingsAvailable.setText(getRatingQueryErrorCode());
            } else {
                noRatingsAvailable.setText(mDetailActivity.getString(R.string.detailNoRatingsAvailable));
            }
            noRatingsAvailable.setTextSize(20);
            noRatingsAvailable.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            noRatingsAvailable.setPadding(10, 20, 10, 20);
            dataView.addView(noRatingsAvailable);

        } else {
            if (number == -1) {
                // With 7 ratings, -1 becomes 7 and all rows are added; a call with 2 adds only the
                // first two.
                number = ratings.size();
            }
            int i = 0;
            dataView.removeAllViewsInLayout();
            while (i < ratings.size() && i < number) {
                View v = ratings.get(i).getView(mDetailActivity);
                dataView.addView(v);
                i++;
            }
            // The button is visible only when fewer rows than ratings were added, so a call with
            // -1 always hides it; its click renders again with a limit of 2.
            Button moreRatingsButton = (Button) ratingOverview.findViewById(R.id.moreRatingsButton);
            // prüfe ob es weitere Daten gibt
            if (i < ratings.size()) {
                // wenn ja: mehr anzeigen
                moreRatingsButton.setVisibility(View.VISIBLE);
                moreRatingsButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        addRatingsToTab(2);
                    }
                });
            } else {
                // ansonsten: keine mehr anzeigen
                moreRatingsButton.setVisibility(View.GONE);
            }

            ScrollView detailTabListEntries = (ScrollView) mBaseView.findViewById(R.id.ratingList);
            // Jumps back to the top after the rows were replaced.
            detailTabListEntries.scrollTo(0, 0);
        }
    }

    /**
     * Does nothing without an entry; otherwise passes the entry as extra "detailEntry" and starts
     * RatingActivity with request code 11, so its result goes to the activity's onActivityResult.
     */
    public void startRatingActivity() {
        if (mDetailEntry != null) {
            Intent ratingIntent = new Intent();
            ratingIntent.setClass(mDetailActivity, RatingActivity.class);
            ratingIntent.putExtra("detailEntry", mDetailEntry);
            mDetailActivity.startActivityForResult(ratingIntent, 11);
        }
    }

    /**
     * A single rating entry.
     * 
     */
    public class RatingEntry implements Serializable {

        // rating:
        private String externalRatingId;
        /**
         * Raw value from the response; getView shows rating / 2 full stars out of five.
         */
        private int rating;
        private String ratingText;

        // user:
        private String lantetoUserId;

        private String username;
        private Bitmap photo;

        // date & time:
        private String timestamp;

        // data aggregator:
        private boolean isExternalData;
        private String dataSource;
        private String linkUrlExternalData;
        private int ratingId;

        /**
         * Used for <code>Serializable</code>
         */
        private static final long serialVersionUID = -1748755693413610711L;

        public void setRatingId(int ratingId) {
            this.ratingId = ratingId;
        }

        public void setIsExternalData(boolean isExternalData) {
            this.isExternalData = isExternalData;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setExternalDataRatingId(String externalDataRatingId) {
            this.externalRatingId = externalDataRatingId;
        }

        public void setLantetoUserId(String lantetoUserId) {
            this.lantetoUserId = lantetoUserId;
        }

        public void setUsername(String name) {
            this.username = name;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setLinkUrlForExternalData(String linkUrlExternalData) {
            this.linkUrlExternalData = linkUrlExternalData;
        }

        public void setRatingText(String ratingText) {
            this.ratingText = ratingText;
        }

        /**
         * This method returns a view representing this rating.
         * 
         * @param context
         *            The context of the view
         * @return the inflated rating view
         */
        public View getView(final Context context) {
            View view = View.inflate(context, R.layout.ratingfield, null);

            // rating:
            LinearLayout ratingView = (LinearLayout) view.findViewById(R.id.starLineStars);
            // Zero or negative ratings add no stars. A rating of 7 gives 3 full and 2 empty stars,
            // and 10 gives five full stars; larger values still draw only five because the loop
            // stops at index 4.
            if (rating > 0) {
                int fullstars = rating / 2;
                for (int starIndex = 0; starIndex < 5; starIndex++) {
                    ImageView starImage = new ImageView(context);
                    if (starIndex < fullstars) {
                        starImage.setImageResource(R.drawable.rating_full_star);
                    } else {
                        starImage.setImageResource(R.drawable.rating_empty_star);
                    }
                    starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

                    ratingView.addView(starImage);
                }
            }

            TextView textView = (TextView) view.findViewById(R.id.ratingText);
            textView.setText(ratingText);

            // data aggregator:
            if (isExternalData) {
                // The link is made visible only for external data.
                TextView textView1 = (TextView) view.findViewById(R.id.moreLink);
                textView1.setVisibility(View.VISIBLE);
                textView1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // open browser intent:
                        if (linkUrlExternalData.startsWith("http://") || linkUrlExternalData.startsWith("https://")) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri
                                    .parse(linkUrlExternalData)));
                        } else {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://"
                                    + linkUrlExternalData)));
                        }
                    }

                });
            }

            // user:
            TextView textView1 = (TextView) view.findViewById(R.id.ratingAuthorAndDate);
            // The " am " separator goes in only when both username and timestamp are non-empty;
            // otherwise the two are joined directly.
            String userNameAndDate = username;
            if (username != null && username.length() > 0 && timestamp != null && timestamp.length() > 0) {
                userNameAndDate += " am ";
            }
            userNameAndDate += timestamp;
            textView1.setText(userNameAndDate);
            // The image view is left unchanged when no photo is set.
            if (photo != null) {
                ImageView image = (ImageView) view.findViewById(R.id.ratingImage);
                image.setImageBitmap(photo);
            }

            return view;
        }
    }

}
