/*
 * Finance variant of the Lanteto main activity that replaces how the splash is launched and how
 * the info menu item is handled. showSplash packs a title, three row items and the startup flag
 * into an intent for FinanceSplash and starts it for a result. onOptionsItemSelected answers the
 * inherited infoMenuItem by opening Info with the version line, name, terms link and icons, and
 * hands every other item to the superclass.
 */
package de.lanteto.android.finance;

import android.content.Intent;
import android.view.MenuItem;

import de.lanteto.android.Lanteto;
import de.lanteto.android.activities.Info;
import de.lanteto.android.activities.Splash;
import de.lanteto.android.finance.activities.FinanceSplash;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;

public class LantetoFinance extends Lanteto {

    /* (non-Javadoc)
     * @see de.lanteto.android.Lanteto#showSplash(boolean)
     */
    @Override
    protected void showSplash(boolean initialStartup) {
        Intent splash = new Intent(this, FinanceSplash.class);

        // give a title
        String title = getResources().getString(R.string.splash_title);
        splash.putExtra("EXTRA_TITLE", title);

        // give the items
        splash.putExtra("EXTRA_ROW_1_CONTENT", new Splash.RowItem(this,
                                                                  R.string.splash_row_1_title,
                                                                  R.string.splash_row_1_desc,
                                                                  R.drawable.splash_lupe));
        splash.putExtra("EXTRA_ROW_2_CONTENT", new Splash.RowItem(this,
                                                                  R.string.splash_row_2_title,
                                                                  R.string.splash_row_2_desc,
                                                                  R.drawable.splash_navi));
        splash.putExtra("EXTRA_ROW_3_CONTENT", new Splash.RowItem(this,
                                                                  R.string.splash_row_3_title,
                                                                  R.string.splash_row_3_desc,
                                                                  R.drawable.splash_favoriten));

        // send the initial startup flag
        splash.putExtra("initialStartup", initialStartup);

        // show the splash
        startActivityForResult(splash, 1);
    }

    /* (non-Javadoc)
     * @see de.lanteto.android.Lanteto#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as consumed; only the non-info branch replaces it with the superclass answer.
        boolean consumed = true;
        // Compared by identity with the menu item object the base class keeps, not by item id.
        if (item == infoMenuItem) {
            Intent info = new Intent(this, Info.class);

            // bind the content
            String environment = null;
            // Server 0 is labelled LIVE and server 1 DEV; the label ends the version line.
            if (ReleaseInfo.getServer() == 0) {
                environment = "LIVE";
            } else if (ReleaseInfo.getServer() == 1) {
                environment = "DEV";
            }

            String buildVersion = "";
            // A null version number leaves buildVersion empty, so the word null never lands in the
            // version line.
            if (Utils.getInstance(this).getVersionNumber() != null) {
                buildVersion = Utils.getInstance(this).getVersionNumber();
            }

            // With version name 2.1, version code 42 and server 1 this yields the label followed
            // by " 2.1 (42) Build 2081 - DEV"; the build part is a fixed literal.
            info.putExtra("EXTRA_APPLICATION_VERSION",
                          getString(R.string.lantetoInfoProgramVersionLabel) + " " + buildVersion
                              + " (" + Utils.getInstance(this).getVersionCode() + ")" + " Build "
                              + "2081" + " - " + environment);
            info.putExtra("EXTRA_APPLICATION_NAME", getString(R.string.applicationName));
            info.putExtra("EXTRA_TERMS_OF_USE_LINK", getString(R.string.terms_of_use_link));
            info.putExtra("EXTRA_HEADER_ICON", R.drawable.finanzen_mobil);
            info.putExtra("EXTRA_FOOTER_ICON", R.drawable.service);

            // Started with plain startActivity, so unlike the splash no result comes back from the
            // info screen.
            startActivity(info);
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

}
