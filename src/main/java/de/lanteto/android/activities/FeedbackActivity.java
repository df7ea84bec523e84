package de.lanteto.android.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.search.MetaSearch;
import de.lanteto.android.search.QuickSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;

import java.util.Calendar;

/**
 * Activity for sending a user feedback by email
 * 
 */
public class FeedbackActivity extends LantetoActivity {

    /**
     * Parameter for normal feedback
     */
    public static final int CONTENT_FEEDBACK = 0;

    /**
     * Parameter for problem with search result
     */
    public static final int CONTENT_NORESULT = 1;

    /**
     * Parameter for feedback to a new feature
     */
    public static final int CONTENT_FEEDBACK_ON_NEW_FEATURE = 2;

    private Button mFeedbackSendButton;
    private EditText mFeedbackText;
    
    private Search mSearch;
    
    /**
     * Content of the Email view: normal feedback, feedback to missing result
     * or feedback to a new feature
     */
    private int mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback);
        
        // Fetch the values from parameters
        Bundle parameters = getIntent().getExtras();
        
        // The "content" extra decides which texts and recipients are used. Bundle.getInt returns 0
        // (CONTENT_FEEDBACK) when the key is absent.
        mFeedbackText = (EditText) findViewById(R.id.feedbackText);
       
        // Content of feedback activity; this value is mandatory
        mContent = parameters.getInt("content");

        // A content value other than 0, 1 or 2 leaves the title, label and hint as the layout
        // defines them.
        if (mContent == CONTENT_FEEDBACK) {

            setTitle(getString(R.string.FeedbackStandardTitle));

            TextView label = ((TextView) findViewById(R.id.feedbackLabel));
            label.setText(getString(R.string.FeedbackStandardLabel));

            mFeedbackText.setHint(getString(R.string.FeedbackStandardHintText));

        } else if (mContent == CONTENT_NORESULT) {

            // For a missing result, the caller must pass the search as a serializable "search"
            // extra. Only QuickSearch and MetaSearch change the label.
            mSearch = (Search)parameters.getSerializable("search");
            
            setTitle(getString(R.string.FeedbackNoResultTitle));

            StringBuffer buf;
            TextView label;
            if(mSearch instanceof QuickSearch) {
                
                QuickSearch quickSearch = (QuickSearch)mSearch;
                
                label = ((TextView) findViewById(R.id.feedbackLabel));
                label.setText(getFeedbackLabelText(quickSearch));
            }
            else if(mSearch instanceof MetaSearch) {
                
                MetaSearch metaSearch = (MetaSearch)mSearch;
                
                label = ((TextView) findViewById(R.id.feedbackLabel));
                buf = new StringBuffer();
                buf.append(getString(R.string.FeedbackNoResultLabel));
                buf.append(" \"");
                buf.append(metaSearch.getSearchObject());
                buf.append("\"");
                // The city is appended only when present, e.g. the label text followed by "Pizza"
                // in Köln.
                if (metaSearch.getCity() != null) {
                    buf.append(" in ");
                    buf.append(metaSearch.getCity());
                }
                label.setText(buf.toString());
            }

            mFeedbackText.setHint(getString(R.string.FeedbackNoResultHintText));
        }
        else if (mContent == CONTENT_FEEDBACK_ON_NEW_FEATURE) {

            setTitle(getString(R.string.FeedbackNewFeatureTitle));
            TextView label;
            label = ((TextView) findViewById(R.id.feedbackLabel));
            label.setText(getString(R.string.FeedbackNewFeatureLabel));

            mFeedbackText.setHint(getString(R.string.FeedbackNewFeatureHintText));
        }

        mFeedbackSendButton = (Button) findViewById(R.id.feedbackSendButton);
        mFeedbackSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEmail();
            }
        });
    }
    
    /**
     * Constructs the label for the action bar of this activity. The string
     * is retrieved from the returned quickSearch object.
     * 
     * @param quickSearch the QuickSearch object to be investigated
     * @return the string to be shown in the label
     */
    private String getFeedbackLabelText(QuickSearch quickSearch) {

        // Result has the form: label "Parent - Icon" in City. The parent part and the city part
        // are each left out when null.
        StringBuffer buf = new StringBuffer();
        buf.append(getString(R.string.FeedbackNoResultLabel));
        buf.append(" \"");
        
        // Add parent if needed
        if(quickSearch.getParentIconLabel() != null) {
            buf.append(quickSearch.getParentIconLabel());
            buf.append(" - ");
        }
        
        buf.append(quickSearch.getIconLabel());
        buf.append("\"");
        
        // Add city if needed
        if (quickSearch.getCity() != null) {
            buf.append(" in ");
            buf.append(quickSearch.getCity());
        }
        
        return buf.toString();
    }

    /**
     * Initiates the sending of the contents by email. First, the validity of
     * the user input is checked. Then, the email is sent.
     */
    private void initEmail() {

        // The text is trimmed, so whitespace-only input counts as empty and the trimmed text is
        // what gets sent.
        String feedbackString = mFeedbackText.getText().toString().trim();

        // There is no valid feedback string
        // Tell the user what needs to be done
        if (feedbackString.length() == 0) {

            // Notify about the missing text
            if (mContent == CONTENT_FEEDBACK) {
                // Any content value other than 0 or 2 gets the no-result message.
                Dialog.showMessageDialog(null,
                        getString(R.string.FeedbackStandardNoText),
                        getString(R.string.buttonLabelOk), this, null);
            } else if (mContent == CONTENT_FEEDBACK_ON_NEW_FEATURE) {
                Dialog.showMessageDialog(null,
                        getString(R.string.FeedbackNewFeatureNoText),
                        getString(R.string.buttonLabelOk), this, null);
            } else {
                Dialog.showMessageDialog(null,
                        getString(R.string.FeedbackNoResultNoText),
                        getString(R.string.buttonLabelOk), this, null);
            }
            // Returning here keeps the activity open so the user can add text and press send
            // again.
            return;

        }
        // Finally, we are in a position to send the email
        else {

            // Standard feedback and new-feature feedback share one body layout. Recipient and
            // subject differ only in actionSendEmail.
            if (mContent == CONTENT_FEEDBACK || mContent == CONTENT_FEEDBACK_ON_NEW_FEATURE) {

                // Generate the final message string
                StringBuffer fullBody = new StringBuffer();

                fullBody.append(buildInfoString());
                fullBody.append("\n\nMein Feedback:\n");
                fullBody.append(feedbackString);

                actionSendEmail(fullBody.toString());

            } else if (mContent == CONTENT_NORESULT) {

                // For a missing result, a body is built only for QuickSearch or MetaSearch. With
                // any other search or null, nothing is sent and the activity stays open.
                if(mSearch instanceof QuickSearch) {

                    StringBuffer fullBody = new StringBuffer();

                    fullBody.append(buildInfoString());
                    fullBody.append("\n\nFehlender Eintrag:\n");
                    fullBody.append(feedbackString);
                    fullBody.append("\n\n");
                    
                    fullBody.append("Informationen zur Suche:\n");
                    fullBody.append(((QuickSearch) mSearch).getValuesForFeedback());
                    
                    actionSendEmail(fullBody.toString());

                }
                else if(mSearch instanceof MetaSearch) {

                    StringBuffer fullBody = new StringBuffer();

                    fullBody.append(buildInfoString());
                    fullBody.append("\n\nFehlender Eintrag:\n");
                    fullBody.append(feedbackString);
                    fullBody.append("\n\n");
                    
                    fullBody.append("Informationen zur Suche:\n");
                    fullBody.append(((MetaSearch) mSearch).getValuesForFeedback());

                    actionSendEmail(fullBody.toString());
                }
            }
        }
    }

    /**
     * Sends the email. This initiates the creation of the intent. The user gets
     * the options which application should be used to send the email
     * application
     * 
     * @param body
     *            String to send
     */
    private void actionSendEmail(String body) {

        Intent send = new Intent();
        send.setAction(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        send.setType("message/rfc822");

        // Every content value other than 0 and 2 goes to the no-result address and subject.
        if (mContent == CONTENT_FEEDBACK) {
            send.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.FeedbackStandardEmailAddress) });

            // The brand "11880" gets its own subject; every other brand gets the lanteto subject.
            if (ReleaseInfo.getBrand().equals("11880")) {
                send.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.FeedbackStandardEmailSubject11880));
            } else {
                send.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.FeedbackStandardEmailSubjectLanteto));
            }
        }
        else if (mContent == CONTENT_FEEDBACK_ON_NEW_FEATURE) {
            send.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.FeedbackNewFeatureEmailAddress) });
            send.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.FeedbackNewFeatureEmailSubject));
        }        
        else {
            send.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.FeedbackNoResultEmailAddress) });
            send.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.FeedbackNoResultEmailSubject));
        }
        send.putExtra(Intent.EXTRA_TEXT, body);
        // createChooser shows the app picker even when a default mail app is set.
        startActivity(Intent.createChooser(send, getString(R.string.MailChooseMethodTitle)));

        // The activity closes as soon as the chooser starts, whether or not the mail is actually
        // sent.
        finish();
    }

    /**
     * Helping function which generates an informative string of some phone
     * information
     * 
     * @return informative String to send in the email
     */
    private String buildInfoString() {

        // Builds the greeting, app name, version, timestamp and Build.MODEL into one sentence. The
        // user's text is appended after it.
        StringBuffer buf = new StringBuffer();

        buf.append("Hallo,\n\n");
        buf.append("Ich nutze die "
                + Utils.getApplicationName(FeedbackActivity.this)
                + " App f\u00fcr Android in der Version "
                + Utils.getInstance(this).getVersionNumber() + " (");
        buf.append(getDateTimeString());
        buf.append(") auf einem ");
        buf.append(Build.MODEL);
        buf.append(".");

        return buf.toString();
    }

    private String getDateTimeString() {

        // Local device time in the form dd.MM.yyyy HH:mm:ss on a 24-hour clock. Calendar.MONTH is
        // zero-based, hence the +1 below.
        StringBuffer strBuf_DateTime = new StringBuffer();
        Calendar cal_Calendar = Calendar.getInstance();

        /* Get Year */
        int int_year = cal_Calendar.get(Calendar.YEAR);

        /* Get Month */
        int int_month = cal_Calendar.get(Calendar.MONTH) + 1;

        /* Get Day */
        int int_day = cal_Calendar.get(Calendar.DAY_OF_MONTH);

        // Pads to two digits, e.g. 7 becomes "07". The same rule applies to month, hour, minute
        // and second.
        String str_day = "" + int_day;
        if (int_day < 10) {
            str_day = "0" + str_day;
        }

        String str_month = "" + int_month;
        if (int_month < 10) {
            str_month = "0" + str_month;
        }

        /* Get Hour of Day */
        int int_hour = cal_Calendar.get(Calendar.HOUR_OF_DAY);

        /* Get Minute */
        int int_minute = cal_Calendar.get(Calendar.MINUTE);

        /* Get Second */
        int int_second = cal_Calendar.get(Calendar.SECOND);

        String str_hour = "" + int_hour;
        if (int_hour < 10) {
            str_hour = "0" + str_hour;
        }

        String str_minute = "" + int_minute;
        if (int_minute < 10) {
            str_minute = "0" + str_minute;
        }

        String str_second = "" + int_second;
        if (int_second < 10) {
            str_second = "0" + str_second;
        }

        /* Construct DateTime String */
        strBuf_DateTime.append(str_day);
        strBuf_DateTime.append(".");
        strBuf_DateTime.append(str_month);
        strBuf_DateTime.append(".");
        // The year is appended unpadded, e.g. 2011.
        strBuf_DateTime.append(int_year);
        strBuf_DateTime.append(" ");
        strBuf_DateTime.append(str_hour);
        strBuf_DateTime.append(":");
        strBuf_DateTime.append(str_minute);
        strBuf_DateTime.append(":");
        strBuf_DateTime.append(str_second);

        return strBuf_DateTime.toString();
    }
}
