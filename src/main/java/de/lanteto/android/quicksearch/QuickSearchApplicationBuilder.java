/*
 * Holds one shared icon manager for the process. It is created on the first request through the
 * vertical customizer, and later requests point it at the caller's context.
 */
package de.lanteto.android.quicksearch;

import android.content.Context;

import de.lanteto.android.vertical.VerticalCustomizer;

public class QuickSearchApplicationBuilder {

	/** Icon manager singleton */
	private static IconManager mIconManagerSingeltonInstance = null;

	/**
	 * Singleton getter
	 * 
	 * @return instance of the icon manager
	 */
	public static synchronized IconManager getIconManagerSingleton(
			Context currentActivityContext) {
		if (mIconManagerSingeltonInstance == null) {
			mIconManagerSingeltonInstance = VerticalCustomizer
					.createIconManager(currentActivityContext);

		} else {
			// Later calls only swap the context. Because the getter is synchronized, concurrent
			// first calls cannot create two managers.
			mIconManagerSingeltonInstance
					.setCurrentContext(currentActivityContext);
		}
		return mIconManagerSingeltonInstance;
	}

}
