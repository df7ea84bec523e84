/*
 * Shows a deal page in a WebView from the "url" intent extra, marking the shared Dealomio's
 * current deal as viewed, and closes at once when no URL was passed.
 */
package de.lanteto.android.dealomio;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.lanteto.android.R;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.utils.Dialog;

public class DealomioDealActivity extends LantetoActivity {

    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealomio_deal);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mUrl = extras.getString("url");
        }

        if (mUrl != null) {
            // Marks whatever id the shared Dealomio currently holds, so isNewDeal turns false and
            // the id is stored as seen.
            DealomioApplicationBuilder.getDealomioSingleton(this).setStoredAsViewed();
            // Show Deal
            WebView deal = (WebView) findViewById(R.id.deal);
            WebSettings webSettings = deal.getSettings();
            webSettings.setJavaScriptEnabled(true);
            deal.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            deal.setWebChromeClient(new WebChromeClient() {
                // Routes JavaScript alert() to an in-app message dialog and confirms the result
                // right away so the page script resumes instead of waiting.
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    Dialog.showMessageDialog(null, message, "OK", DealomioDealActivity.this, null);
                    result.confirm();
                    return true;
                }
            });
            deal.loadUrl(mUrl);
        } else {
            finish();
        }
    }
}
