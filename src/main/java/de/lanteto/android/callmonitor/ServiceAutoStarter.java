/*
 * Starts the caller-lookup service when a broadcast arrives, if the call monitor preference allows
 * it.
 */
package de.lanteto.android.callmonitor;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.lanteto.android.utils.Preferences;

public class ServiceAutoStarter extends BroadcastReceiver {
	static final String TAG = "ServiceAutoStarter";
	@Override
	public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked. Starting a service that is already running does not
        // run its onCreate again, so no second subscription follows.
        if (Preferences.getInstance(context).getBoolean("callMonitor", true)) {
        	Log.d(TAG, "Start incoming call service");
        	
        	Intent service = new Intent();
    		service.setComponent(new ComponentName(context.getPackageName(),
    				"de.lanteto.android.callmonitor.IncomingCallService"));
    		context.startService(service);
        }
	}
}
