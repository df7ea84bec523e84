/*
 * Starts and stops the call-monitoring service from an activity by sending an explicit intent that
 * names the service class under the package ActivityClassNames.getPackage() returns.
 */
package de.lanteto.android.callmonitor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import de.lanteto.android.utils.ActivityClassNames;

public class CallMonitor {
	
	public static void startCallMonitor(Activity activity) {
		Intent service = new Intent();
		service.setComponent(new ComponentName(ActivityClassNames
				.getPackage(),
				"de.lanteto.android.callmonitor.IncomingCallService"));
		activity.startService(service);
	}
	
	public static void stopCallMonitor(Activity activity) {
		Intent service = new Intent();
		service.setComponent(new ComponentName(ActivityClassNames
				.getPackage(),
				"de.lanteto.android.callmonitor.IncomingCallService"));
		// Stopping builds the same component that start sends, so it reaches that same service.
		activity.stopService(service);
	}
}
