/*
 * Application entry point that sets the brand in ReleaseInfo and installs FinanceCustomizer as the
 * vertical customization before any activity is created.
 */
package de.lanteto.android.finance;

import android.app.Application;

import de.lanteto.android.finance.vertical.FinanceCustomizer;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.vertical.VerticalCustomizer;

public class LantetoFinanceApp extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();

		ReleaseInfo.setBrand("11880");
		VerticalCustomizer.customize(new FinanceCustomizer(this));
	}

}
