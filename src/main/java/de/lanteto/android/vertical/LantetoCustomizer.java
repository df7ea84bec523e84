/*
 * Supplies the brand-specific objects and resources that VerticalCustomizer hands out when no
 * other implementation has been installed. The brand string from ReleaseInfo picks the "11880" or
 * default variant for the Facebook app id and the title bar layout. ReleaseInfo.getServer()
 * further splits the Facebook id between server 0 and every other server value.
 */
package de.lanteto.android.vertical;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.facebook.android.Facebook;

import de.lanteto.android.R;
import de.lanteto.android.activities.SelectionActivity;
import de.lanteto.android.quicksearch.IconManager;
import de.lanteto.android.suggest.SuggestListBuilder;
import de.lanteto.android.utils.ReleaseInfo;

public class LantetoCustomizer implements VerticalCustomizer.VerticalCustomizerImplementation {

    static final LantetoCustomizer mCustomizer = new LantetoCustomizer();

    @Override
    public Facebook createFacebook() {

    	Facebook facebook = null; 
        
    	// Four app ids cover the combinations. The "11880" brand or any other brand is crossed
    	// with server 0 or any other server. For example, a non-"11880" brand on server 1 ends up
    	// with "FACEBOOK_APP_ID_LANTETO".
    	if (ReleaseInfo.getBrand().equals("11880")) {
        		
	    	if (ReleaseInfo.getServer() == 0) {
	
	    		facebook = new Facebook("FACEBOOK_APP_ID_11880_SERVER_0");
	    		
	    	} else {
	        
	    		facebook = new Facebook("FACEBOOK_APP_ID_11880");

	    	}
        	
    	} else {
    		
	    	if (ReleaseInfo.getServer() == 0) {
		        
	    		facebook = new Facebook("FACEBOOK_APP_ID_LANTETO_SERVER_0");
	    		
	    	} else {
	        
	    		facebook = new Facebook("FACEBOOK_APP_ID_LANTETO");
	    		
	    	}    		
    		
    	}
    	
        return facebook;
        
    }

    @Override
    public IconManager createIconManager(Context aContext) {

        return new IconManager(aContext);

    }

    @Override
    public SuggestListBuilder createSuggestListBuilder() {

        return new SuggestListBuilder();

    }

    @Override
    public String getAppId() {

        // This is the device's Build.BRAND, not the ReleaseInfo brand used elsewhere in this
        // class.
        final String brand = Build.BRAND;
        // A null brand becomes an empty string, so callers of getAppId never receive null from
        // this implementation.
        return brand != null ? brand : "";

    }

    @Override
    public Class<?> getSelectorActivityClass() {

        return SelectionActivity.class;

    }

    @Override
    public View createTitleBarContent(Context aContext) {

    	// The brand chooses which title bar layout is inflated. The view is inflated without a
    	// parent, so the caller must attach it.
    	if (ReleaseInfo.getBrand().equals("11880")) {
    		return View.inflate(aContext, R.layout.title_bar_11880, null);    		
    	} else {
    		return View.inflate(aContext, R.layout.title_bar, null);
    	}
    	
    }
    
}
