/*
 * Lazily builds one FacebookHandler, one Facebook client and one AsyncFacebookRunner, and keeps
 * each in a static field for all later callers. The synchronized getters create an instance only
 * when its field is null, and the inject methods overwrite a field.
 */
package de.lanteto.android.facebook;

import android.app.Activity;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import de.lanteto.android.vertical.VerticalCustomizer;

/**
* A class that creates instances of some expensive objects.
*         
*/
public class FacebookApplicationBuilder {
  
  private static FacebookHandler mFacebookHandlerSingeltonInstance = null;
  
	private static Facebook mFacebookSingeltonInstance = null;
	
  private static AsyncFacebookRunner mAsyncFacebookRunnerSingeltonInstance = null;
	
  /**
   * Only the first call uses the facebook and runner arguments; later calls ignore them and just
   * rebind the handler to the current activity.
   */
  public static synchronized FacebookHandler getFacebookHandlerSingleton(Activity activity, Facebook facebook, AsyncFacebookRunner asyncFacebookRunner) {
    if (mFacebookHandlerSingeltonInstance == null) {
      mFacebookHandlerSingeltonInstance = new FacebookHandler(activity, facebook, asyncFacebookRunner);
    } else {
      mFacebookHandlerSingeltonInstance.setActivity(activity);
    }
    return mFacebookHandlerSingeltonInstance;
  }
  
  /**
   * Replaces the cached handler, so the next getter call returns it instead of constructing one.
   */
  public static void injectFacebookHandler(FacebookHandler facebookHandlerInstance) {
    mFacebookHandlerSingeltonInstance = facebookHandlerInstance;
  }	
  
	public static synchronized Facebook getFacebookSingleton() {
		if (mFacebookSingeltonInstance == null) {
			mFacebookSingeltonInstance = VerticalCustomizer.createFacebook();
		}
		return mFacebookSingeltonInstance;
	}
	
	public static void injectFacebook(Facebook fac) {
	  mFacebookSingeltonInstance = fac;
	}	
	
	/**
	 * The facebook argument matters only on the first call; afterwards the cached runner is
	 * returned unchanged.
	 */
	public static synchronized AsyncFacebookRunner getAsnycFacebookRunnerSingelton(Facebook facebook) {
		if (mAsyncFacebookRunnerSingeltonInstance == null) {
			mAsyncFacebookRunnerSingeltonInstance = new AsyncFacebookRunner(facebook);
		}
		return mAsyncFacebookRunnerSingeltonInstance;
	}
}
