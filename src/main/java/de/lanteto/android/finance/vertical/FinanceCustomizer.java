/*
 * Supplies the finance-specific pieces the shared VerticalCustomizer asks for: a Facebook client,
 * an icon manager, a suggest-list builder, the app id, the selector activity and the title-bar
 * view. It holds only the application context, and it chooses the Facebook app id by the
 * ReleaseInfo server value.
 */
package de.lanteto.android.finance.vertical;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.android.Facebook;

import de.lanteto.android.finance.R;
import de.lanteto.android.finance.activities.FinanceSelectionActivity;
import de.lanteto.android.finance.quicksearch.FinanceIconManager;
import de.lanteto.android.finance.suggest.FinanceSuggestListBuilder;
import de.lanteto.android.quicksearch.IconManager;
import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.vertical.VerticalCustomizer;

/**
 * Provides all finance specific services to the core application.
 */
public class FinanceCustomizer implements VerticalCustomizer.VerticalCustomizerImplementation {
	
	final Context mAppContext;
	
	public FinanceCustomizer(Context appContext) {
		// Takes the application context from whatever context is passed in, so an activity handed
		// to the constructor is not kept here.
		mAppContext = appContext.getApplicationContext();
	}
	
	@Override
	public Facebook createFacebook() {
		Facebook fb;
		// Server 0 uses the live Facebook app id; every other value uses the dev id.
		if (ReleaseInfo.getServer() == 0) {
			fb = new Facebook(mAppContext.getResources().
					getString(R.string.facebookLiveAppId));

        } else {
        	fb = new Facebook(mAppContext.getResources().
					getString(R.string.facebookDevAppId));
        }
		return fb;
	}

	@Override
	public IconManager createIconManager(Context context) {
		return new FinanceIconManager(context);
	}

	@Override
	public SuggestListBuilder createSuggestListBuilder() {
		return new FinanceSuggestListBuilder();
	}

	@Override
	public String getAppId() {
		return mAppContext.getResources().getString(R.string.appId);
	}
	
	@Override
	public Class<?> getSelectorActivityClass() {
		return FinanceSelectionActivity.class;
	}

	@Override
	public View createTitleBarContent(Context context) {
		// Inflated without a parent, so the returned view is not attached anywhere yet; its logo
		// is then set to the finance drawable.
		View titleBarContent = View.inflate(context, R.layout.title_bar, null);
		((ImageView) titleBarContent.findViewById(R.id.TitleLogo)).setImageResource(R.drawable.finanzen_mobil);
		return titleBarContent;
	}
	
}
