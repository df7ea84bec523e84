/*
 * Routes a Search to its result: a non-location search notifies its receiver and starts its result
 * activity at once. A location-based search first activates LocationHelper, then shows a message
 * or starts the cancel activity when location is off, or else waits for a fix. The wait runs on a
 * worker thread that polls LocationHelper every half second, then posts a Runnable through a
 * Handler. The coordinate fields, the cancel flag and the progress dialog are shared by that
 * worker, the dialog callback and the Runnable.
 */
package de.lanteto.android.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import de.lanteto.android.R;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Dialog;

public class PerformSearchHandler {
	/**
	 * Set by the progress dialog's cancel listener and read by the polling thread; volatile so the
	 * worker sees the change.
	 */
	private volatile boolean stopWaitingForGPS;
	private Activity mActivity;
	private LocationHelper locationHelper;
	/**
	 * Last known fix, where 0 means none yet, so a fresh handler always takes the waiting path in
	 * performSearch.
	 */
	private double longitude = 0, latitude = 0; 
	private ProgressDialog waitForGPSProgressDialog;
	private Search mSearch;
	
	public PerformSearchHandler(Activity activity){
		mActivity = activity;
	}
	
	public void performSearch(Search search){
		mSearch = search;
		
		if(mSearch.isLocationBasedSearch()){
			locationHelper = LocationHelper.getInstance(mActivity);
			locationHelper.activate();
			if(!locationHelper.isLocationEnabled()){
				// With a message, the cancel activity starts only after the user dismisses the
				// dialog; with no message it starts right away; with neither set, nothing happens.
				if(mSearch.getMessageOnLocationNotAvailable(mActivity) != null){
					Dialog.showMessageDialog(
						null, //no title
						mSearch.getMessageOnLocationNotAvailable(mActivity),
						mActivity.getString(R.string.buttonLabelOk), //button ok label 
						mActivity,
						new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface dialog) {
				    			if(mSearch.getIntentOnCancelClassName() != null){
				        			Intent intent = new Intent();
				        			intent.setClassName(ActivityClassNames.getPackage(), 
				        					mSearch.getIntentOnCancelClassName());
				        			// The search travels to the target activity as a serializable
				        			// extra under this key.
				        			intent.putExtra("SearchObject", mSearch);
				    				mActivity.startActivity(intent);
				    			}
				            }
				        }
					);
				}
				else if(mSearch.getIntentOnCancelClassName() != null){
        			Intent intent = null;
        			if(mSearch.getIntentOnCancelClassName() != null){
            			intent = new Intent();
            			intent.setClassName(ActivityClassNames.getPackage(), mSearch.getIntentOnCancelClassName());
            			intent.putExtra("SearchObject", mSearch);
        			}
    				mActivity.startActivity(intent);
    			}
			}else{
				//If gps is enabled but no coordinates available yet, then wait for.
				if(longitude == 0 || latitude == 0){
					performSearchWithWaitingForCurrentLocation();
				}else{//If gps is enabled and coordinates available then search directly.
					mSearch.setLongitude(longitude);
					mSearch.setLatitude(latitude);
					if(mSearch.getSearchReceiver() != null){
						mSearch.getSearchReceiver().onSearchReceived(mSearch);
					}
					if(mSearch.getIntentClassName() != null){
		    			mActivity.startActivity(new Intent()
		    									.setClassName(ActivityClassNames.getPackage(), mSearch.getIntentClassName())
		    									.putExtra("SearchObject", mSearch));
					}
				}
			}
		}else{
			if(mSearch.getSearchReceiver() != null){
				mSearch.getSearchReceiver().onSearchReceived(mSearch);
			}
			if(mSearch.getIntentClassName() != null){
    			Intent intent = new Intent();
				intent.setClassName(ActivityClassNames.getPackage(), mSearch.getIntentClassName());
				intent.putExtra("SearchObject", mSearch);
				mActivity.startActivity(intent);
			}
		}
	}
	
	private void performSearchWithWaitingForCurrentLocation(){
		// Reset before the dialog and the worker start, so every wait begins uncancelled.
		stopWaitingForGPS = false;
		if(!mSearch.runInBackground()){
			waitForGPSProgressDialog = Dialog.showProgressDialog(
					null, 
					mActivity.getString(R.string.waitingForGPSPosition), 
					new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface arg0) {
							stopWaitingForGPS = true;
						}
					},
					mActivity,
					false
					);
		}
		// The loop keeps polling only while both coordinates are still 0 and the dialog has not
		// been cancelled; in background mode there is no dialog, so only a fix ends it.
		new Thread() {
    		public void run() {
				while (longitude == 0 && latitude == 0){
					if (stopWaitingForGPS){break;}
					try{Thread.sleep(500);}catch (InterruptedException e){}
						longitude = locationHelper.getLongitude();
						latitude = locationHelper.getLatitude();
				}
				// Posting hands the outcome to the Looper of the thread that created this object,
				// where dialogs and activities may be touched.
				GPSHandler.post(updateSearchAtCurrentLocation);
            }
        }.start();
	}
	private Handler GPSHandler = new Handler();
	/**
	 * A fix with both coordinates nonzero completes the search; otherwise, after a cancel, the
	 * cancel activity starts if one is set.
	 */
	private Runnable updateSearchAtCurrentLocation = new Runnable() {
		public void run(){
    		if(waitForGPSProgressDialog != null){waitForGPSProgressDialog.dismiss();}
			if(longitude!=0 && latitude!=0){
				mSearch.setLongitude(longitude);
				mSearch.setLatitude(latitude);
				if(mSearch.getSearchReceiver() != null){
					mSearch.getSearchReceiver().onSearchReceived(mSearch);
				}
				if(mSearch.getIntentClassName() != null){
	    			Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(), mSearch.getIntentClassName());
					intent.putExtra("SearchObject", mSearch);
					mActivity.startActivity(intent);
				}
			}else{
				if(mSearch.getIntentOnCancelClassName() != null){
	    			Intent intent = null;
	    			if(mSearch.getIntentOnCancelClassName() != null){
		    			intent = new Intent();
		    			intent.setClassName(ActivityClassNames.getPackage(), mSearch.getIntentOnCancelClassName());
		    			intent.putExtra("SearchObject", mSearch);
	    			}
					mActivity.startActivity(intent);
				}
			}
			// Pairs with activate in performSearch once the wait is over.
			locationHelper.deactivate();
    	}
	}; 
}
