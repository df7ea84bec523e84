/*
 * Finance splash whose accept step opens FinanceSelectionActivity and then finishes itself, so
 * going back does not return to the splash.
 */
package de.lanteto.android.finance.activities;

import android.content.Intent;

import de.lanteto.android.activities.Splash;

public class FinanceSplash extends Splash {

    /* (non-Javadoc)
     * @see de.lanteto.android.activities.Splash#accept()
     */
    @Override
    protected void accept() {
        startActivity(new Intent(this, FinanceSelectionActivity.class));
        finish();
    }

}
