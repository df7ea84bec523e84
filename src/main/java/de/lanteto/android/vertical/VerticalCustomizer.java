/*
 * Works as a static entry point that forwards every factory and lookup call to a single
 * replaceable VerticalCustomizerImplementation. Callers use the static methods. customize swaps
 * the implementation that all later calls reach. Objects created before the swap keep coming from
 * the previous implementation.
 */
package de.lanteto.android.vertical;

import android.content.Context;
import android.view.View;

import com.facebook.android.Facebook;

import de.lanteto.android.quicksearch.IconManager;
import de.lanteto.android.suggest.SuggestListBuilder;

public class VerticalCustomizer {
	
    /**
     * LantetoCustomizer is the default, so the factories work even if customize is never called.
     */
    static VerticalCustomizerImplementation mImplementation = new LantetoCustomizer();

    public static void customize(final VerticalCustomizerImplementation aImplementation) { 
    	// No null check is made. After customize(null), each later static call throws a
    	// NullPointerException.
    	mImplementation = aImplementation; 
    }

    public static Facebook createFacebook() { 
    	return mImplementation.createFacebook(); 
    }
    
    public static IconManager createIconManager(final Context aContext) { 
    	return mImplementation.createIconManager(aContext); 
    }
    
    public static SuggestListBuilder createSuggestListBuilder() { 
    	return mImplementation.createSuggestListBuilder(); 
    }
    
    public static String getAppId() { 
    	return mImplementation.getAppId(); 
    }
    
    public static Class<?> getSelectorActivityClass() { 
    	return mImplementation.getSelectorActivityClass(); 
    }

    public static View createTitleBarContent(final Context aContext) {
    	return mImplementation.createTitleBarContent(aContext);
    }
    
    /**
     * This is the contract a brand implementation fulfils. Each static method of the outer class
     * maps one-to-one onto a method here.
     */
    public static interface VerticalCustomizerImplementation {
    	
        public Facebook createFacebook();

        public SuggestListBuilder createSuggestListBuilder();

        /**
         * IllegalArgumentException is unchecked, so the throws clause only documents it. Callers
         * are not forced to catch it.
         */
        public IconManager createIconManager(final Context aContext) throws IllegalArgumentException;
        
        public String getAppId();

        public Class<?> getSelectorActivityClass();

        public View createTitleBarContent(final Context aContext) throws IllegalArgumentException;
        
    }
    
}
