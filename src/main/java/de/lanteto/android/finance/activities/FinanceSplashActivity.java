package de.lanteto.android.finance.activities;

import de.lanteto.android.activities.SplashActivity;
import de.lanteto.android.finance.LantetoFinance;
import de.lanteto.android.finance.R;

public class FinanceSplashActivity extends SplashActivity {


    /**
     * Constructs a new FinanceSplashActivity.
     */
    public FinanceSplashActivity() {
        // Gives the base splash the finance layout and LantetoFinance as its activity class.
        super(R.layout.splash_acv,               
              LantetoFinance.class);
    }
    
    
    
}
