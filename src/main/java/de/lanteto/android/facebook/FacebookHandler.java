package de.lanteto.android.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.ReleaseInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler class for communication with the Facebook server.
 *
 */
public class FacebookHandler {
  
  private String LOG_TAG = "FacebookHandler";

  /** The Facebook app IDs (development and live) of the first brand's Android app. */
  public static final String APP_ID_LANTETO_DEV = "<APP_ID_BRAND_ONE_DEV>";  
  public static final String APP_ID_LANTETO_LIVE = "<APP_ID_BRAND_ONE_LIVE>";
  
  /** The Facebook app IDs (development and live) of the second brand's Android app. */
  public static final String APP_ID_11880_DEV = "<APP_ID_BRAND_TWO_DEV>";
  public static final String APP_ID_11880_LIVE = "<APP_ID_BRAND_TWO_LIVE>";
  
  /** The needed permissions of the app. */
  public static final String[] PERMISSIONS = new String[] {"user_about_me", "publish_stream", "email","offline_access"};

  private Activity mActivity;
  private AsyncFacebookRunner mAsyncRunner;
  private Facebook mFacebook;
  private ProgressDialog progressDialog;
  
  private String mId;
  private String mEmail;

  private ScheduledTask mScheduledTask;

  /**
   * Creates a new Facebook handler.
   *
   * @param pActivity
   *          The activity which creates this object
   * @param pFacebook
   *          The Facebook instance to use
   * @param pAsyncFacebookRunner
   *          The runner for asynchronous Facebook requests
   */
  public FacebookHandler(Activity pActivity, Facebook pFacebook, AsyncFacebookRunner pAsyncFacebookRunner) {
    mActivity = pActivity;
    mFacebook = pFacebook;
    mAsyncRunner = pAsyncFacebookRunner;
    // Loads any stored session into mFacebook, so hasValidSession can be true without a new login.
    SessionStore.restore(mFacebook, mActivity);
  }
    
  
  
  /**
   * Set the mActivity. This is necessary because the facebook handler is only created one time. 
   * But we want to inject the current activity to it.
   * @param mActivity the mActivity to set
   */
  public void setActivity(Activity mActivity) {
    this.mActivity = mActivity;
  }
  
  public interface FacebookLoginListener {
    void onLoginSucceed();
  };
  
  /**
   * Logs the user into Facebook by showing a login activity.
   *
   * Interactive feedback is being displayed on the login process, but the login results are only valid after the login activity shuts down.
   *
   * The return values for this method are only available in retrospect.
   */
  public void login(LoginDialogListener loginDialogListener) {
    // With a valid session, authorize is skipped and only the login listener is notified, so
    // LoginDialogListener.onComplete and the scheduled task do not run on this path.
    if (hasValidSession()) {
      if (loginDialogListener != null && loginDialogListener.getFacebookLoginListener() != null) {
        loginDialogListener.getFacebookLoginListener().onLoginSucceed();
      }
    } else {
      // 8 is the request code of the authorization activity
      mFacebook.authorize(mActivity, PERMISSIONS, 8, loginDialogListener);
    }
  }

  /**
   * This method is necessary for authorizing in facebook. 
   * You have to call this method in the onActivityResult() method of the mActivity
   */
  public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    // Must be forwarded from onActivityResult, otherwise the authorize flow started in login never
    // reaches its LoginDialogListener.
    mFacebook.authorizeCallback(requestCode, resultCode, data);
  }

  /**
   * Delete the login token from a stored session. This logs out the user.
   */
  public Thread logout() {
    // Runs on its own thread and is returned so the caller can join it. If logout throws, the
    // exception is only logged and clearSession still runs.
    Thread logoutThread = new Thread() {
      public void run() {
        try {
          mFacebook.logout(mActivity);
        } catch (Exception e) {
          Log.d(LOG_TAG, "Logout: " + e);
        }
        clearSession();
      }
    };
    logoutThread.start();
    return logoutThread;
  }
  
  public void clearSession() {
    setId(null);
    setEmail(null);
    SessionStore.clear(mActivity);
    // Restore runs after clear so mFacebook is reloaded from the store after it has been emptied.
    SessionStore.restore(mFacebook, mActivity);
  }

  /**
   * Is the user logged in?
   */
  public boolean hasValidSession() {
    return mFacebook.isSessionValid();
  }

  /**
   * Requests user id and email
   *
   * @return true if success by parsing the response, false otherwise
   */
  public boolean performMeRequest() {
    boolean success = true;
    String errorMessage = "";
    try {
      String response = mFacebook.request("me");
      Log.d(LOG_TAG, "request(\"me\") response: " + response);

      JSONObject jObject = new JSONObject(response);
      if (jObject.has("error")) {
        JSONObject error = jObject.getJSONObject("error");
        if (error.has("type")) {
          errorMessage = error.getString("type");
        }
        if (error.has("message")) {
          errorMessage += ":" + error.getString("message");
        }
        success = false;
      } else {
        String id = null;
        String email = null;
        if (jObject.has("id")) {
          id = jObject.getString("id");
          setId(id); 
        }
        if (jObject.has("email")) {
          email = jObject.getString("email");
          setEmail(email); 
        }

        Log.d(LOG_TAG, "performMeRequest(): ID = " + id + " EMAIL = " + email);
        if (null == id || id.length() == 0 || null == email || email.length() == 0) {
          success = false;
          errorMessage = "Invalid or missing values: ID = " + id + " EMAIL = " + email;
        }
      }
    } catch (Exception e) {
      errorMessage = e.getMessage();
      success = false;
    }
    
    if (!success) {
      Log.d(LOG_TAG, "performMeRequest() Error: " + errorMessage);
    }

    return success;
  }

  /**
   * @param mId the mId to set
   */
  public void setId(String mId) {
    this.mId = mId;
  }


  /**
   * @param mEmail the mEmail to set
   */
  public void setEmail(String mEmail) {
    this.mEmail = mEmail;
  }


  /**
   * A null id triggers a blocking me request on every call until one succeeds; the result can
   * still be null.
   */
  public String getId() {
    if (mId == null) {
        performMeRequest();
    }
    return mId;
  }

  public String getEmail() {
    if (mEmail == null) {
        performMeRequest();
    }
    return mEmail;
  }
    
  /**
   * Publishes the given rating on the users wall, logging in first if needed.
   */
  public void publishRatingOnFacebook(int rating, String comment, DataListEntry entry) {
    // Without a session the task is parked and run from LoginDialogListener.onComplete after
    // login. There is only one slot, so a newer call replaces a task still waiting.
    if (hasValidSession()) {
      new PublishRatingTask(rating, comment, entry, mAsyncRunner).execute();
    } else {
      setScheduledTask(new PublishRatingTask(rating, comment, entry, mAsyncRunner));
      login(new LoginDialogListener(null));
    }
  }

  /**
   * Publishes the given recommendation on the users wall, logging in first if needed.
   */
  public void publishRecommendationOnFacebook(String comment, DataListEntry entry, boolean dialogMode) {
    if (hasValidSession()) {
      new PublishRecommendationTask(comment, entry, dialogMode).execute();
    } else {
      setScheduledTask(new PublishRecommendationTask(comment, entry, dialogMode));
      login(new LoginDialogListener(null));
    }
  }

  private void setScheduledTask(ScheduledTask pScheduledTask) {
    // mScheduledTask is reset when the next successful login dialog runs it, so it runs only once.
    mScheduledTask = pScheduledTask;
  }

  /**
   * Posted to the UI thread because callers include request listeners that run on background
   * threads.
   */
  private void showMessageDialog(final int pMessageId) {
    mActivity.runOnUiThread(new Runnable() {
      public void run() {
        Dialog.showMessageDialog(-1, pMessageId, R.string.buttonLabelOk, mActivity, null);
      }
    });
  }
  
  /**
   * progressDialog is shared by both task types, so this dismisses whichever dialog was shown
   * last.
   */
  private void dismissProgressDialog() {
    if (progressDialog != null) {
      mActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          progressDialog.dismiss();
        }
      });      
    }
  }
  
  public abstract class ScheduledTask {
    private static final String HREF_KT = "http://www.brand-one.example";
    private static final String LOGO_HREF_KT   = "http://www.brand-one.example/global/img/brand-one-logo.gif";
    private static final String ACTION_HREF_KT = "http://www.brand-one.example/smartphonedownload";
    private static final String DETAIL_HREF    = "http://www.brand-one.example/homepage/detail?id=";
    
    private static final String HREF_11880        = "http://www.brand-two.example";
    private static final String LOGO_HREF_11880   = "http://www.brand-two.example/img/logo_print.gif";
    private static final String ACTION_HREF_11880 = "http://webservice.brand-two-service.example/mobile/de/4.0/index.php?cmd=smartphonedownload";
    
    private static final String ACTION_TEXT = "Jetzt App installieren";
    
    public String getLogoSrc() {
      // Only the brand "11880" selects the brand-two URLs; any other brand falls back to the
      // brand-one ones.
      return ReleaseInfo.getBrand().equals("11880") ? LOGO_HREF_11880 : LOGO_HREF_KT;
    }
    
    public String getReleaseHref() {
      return ReleaseInfo.getBrand().equals("11880") ? HREF_11880 : HREF_KT;
    }
    
    public String getDetailHref(DataListEntry entry) {
      return DETAIL_HREF + entry.getCoreId();
    }
    
    /**
     * linkText and link are key names, which differ per API: getJsonActions("name", "link") yields
     * [{"name":"Jetzt App installieren","link":<action href>}]. If a put fails, "[]" is returned.
     */
    public String getJsonActions(String linkText, String link) {
      JSONObject js_action_link = new JSONObject();
      JSONArray action_link_array = new JSONArray();
      
      try {
        js_action_link.put(linkText, ACTION_TEXT);

        if (ReleaseInfo.getBrand().equals("11880")) {
          js_action_link.put(link, ACTION_HREF_11880);          
        } else {
          js_action_link.put(link, ACTION_HREF_KT);
        }
        action_link_array.put(js_action_link);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }

      return action_link_array.toString();
    }
    
    /**
     * Does nothing unless overridden.
     */
    public void execute() {
      // implemented in inheriting classes
    }
  }

  /**
   * Asynchronous scheduled task to publish a rating on Facebook.
   *
   */
  private class PublishRatingTask extends ScheduledTask {

    private int mRating = -1;
    private String mComment;
    private DataListEntry mEntry;
    private AsyncFacebookRunner mAsyncFacebookRunner;
    private AsyncFacebookRunner.RequestListener mRequestListener;

    /**
     * Creates a new rating task.
     *
     * @param pRating
     *          The rating to publish
     * @param pComment
     *          The comment to publish
     * @param pEntry
     *          The rated entry
     * @param pAsyncFacebookRunner
     *          The runner for the asynchronous request
     */
    public PublishRatingTask(int pRating, String pComment, DataListEntry pEntry, AsyncFacebookRunner pAsyncFacebookRunner) {
      mRating = pRating;
      mComment = pComment;
      mEntry = pEntry;
      mAsyncFacebookRunner = pAsyncFacebookRunner;
    }

    public void injectAsyncFacebookRunnerRequestListener(AsyncFacebookRunner.RequestListener pRequestListener) {
      mRequestListener = pRequestListener;
    }

    @Override
    public void execute() {
      if (mActivity != null) {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            progressDialog = Dialog.showProgressDialog(R.string.facebookSendRatingProgressDialogTitle, R.string.serverConnectionProgressDialogContent, null, mActivity, false);
          }
        });
      }
      Bundle params = new Bundle();
      params.putString("access_token", "TOKEN");
      // For rating 4 this gives "4 Sterne für: " followed by the display name.
      String name = mRating + " Sterne f\u00fcr: " + mEntry.getDisplayName();
      String caption = mEntry.getAddressString(false);
      // Stays a single space when the category is null or empty.
      String description = " ";
      String link = getDetailHref(mEntry);
      String picture = getLogoSrc();
      
      if (mEntry.getCategory() != null && mEntry.getCategory().length() > 0) {
        description = mEntry.getCategory();
      }
      
      // Mecomo entries link to the brand home page instead of a detail page.
      if (mEntry.isMecomoEntry()) {
        link = getReleaseHref();
      }
        
      params.putString("name", name); 
      params.putString("caption", caption);
      params.putString("link", link); 
      params.putString("description", description);
      params.putString("picture", picture);  // picture (the square icon on the left)
      params.putString("icon", picture);  
      params.putString("type", "link");                                     

      String actions = getJsonActions("name", "link");
      params.putString("actions", actions);
      
      params.putString("message", mComment);

      // An injected listener replaces all default handling. The default one is built only once and
      // reused by later execute calls.
      if(mRequestListener==null) { 
      	mRequestListener = new AsyncFacebookRunner.RequestListener() {          
      		public void onComplete(String response, Object state) {
      			dismissProgressDialog();
      			try {
      				// process the response here: (executed in background thread)
      				Util.parseJson(response);
      			} catch (FacebookError e) {
      				// A Facebook error inside the response clears the session, so the next publish
      				// goes through login again.
      				clearSession();
      				Log.e(LOG_TAG, e.getMessage());
      				showMessageDialog(R.string.facebookSendRatingErrorDialogTitle);
      			} catch (JSONException e) {
      				Log.e(LOG_TAG, e.getMessage());
      				showMessageDialog(R.string.facebookSendRatingFailedDialogTitle);
      			}
      		}	

      		public void onIOException(IOException e, Object state) {
      			dismissProgressDialog();
      			Log.e(LOG_TAG, e.getMessage());
      			showMessageDialog(R.string.facebookSendRatingFailedDialogTitle);
      		}

      		public void onFileNotFoundException(FileNotFoundException e, Object state) {
      			dismissProgressDialog();
      			Log.e(LOG_TAG, e.getMessage());
      			showMessageDialog(R.string.facebookSendRatingFailedDialogTitle);
      		}

      		public void onMalformedURLException(MalformedURLException e, Object state) {
      			dismissProgressDialog();
      			Log.e(LOG_TAG, e.getMessage());
      			showMessageDialog(R.string.facebookSendRatingFailedDialogTitle);
      		}

      		public void onFacebookError(FacebookError e, Object state) {
      			clearSession();
      			dismissProgressDialog();
      			Log.e(LOG_TAG, e.getMessage());
      			showMessageDialog(R.string.facebookSendRatingErrorDialogTitle);
      		}	
      	};          
      }          
      // Returns at once; the listener callbacks run on a background thread, which is why the
      // dialog helpers post to the UI thread.
      mAsyncFacebookRunner.request("me/feed", params, "POST", mRequestListener, null);          
    }
  }

  /**
   * Asynchronous scheduled task to publish a recommendation on Facebook.
   *
   */
  private class PublishRecommendationTask extends ScheduledTask {

    private String mComment;
    private DataListEntry mEntry;
    private boolean mDialogMode = false; 
    
    /**
     * Creates a new recommendation task.
     *
     * @param pComment
     *          The comment to publish
     * @param pEntry
     *          The recommended entry
     * @param pDialogMode
     *          Whether to publish via the Facebook dialog
     */
    public PublishRecommendationTask(String pComment, DataListEntry pEntry, boolean pDialogMode) {
      mComment = pComment;
      mEntry = pEntry;
      mDialogMode = pDialogMode;
    }

    @Override
    public void execute() {
      Bundle params = new Bundle();
      params.putString("access_token", "TOKEN");

      String name = "Ich empfehle:";
      String caption = mEntry.getDisplayName(); 
      String description = mEntry.getAddressString(false);  
      String link = getDetailHref(mEntry); 
      String attachmentHref = link;  
      String picture = getLogoSrc();
      
      if (mEntry.isMecomoEntry()) {
        link = getReleaseHref();
        attachmentHref = link;  
      }
      

      // Dialog mode opens the stream.publish dialog with an attachment and "text"/"href" action
      // links; otherwise the post goes straight to me/feed with "name"/"link" actions and a
      // progress dialog.
      if (mDialogMode) {
        JSONObject js_img = new JSONObject();

        try {
          js_img.put("type", "image");
          js_img.put("src", picture);
          js_img.put("href", attachmentHref);


          JSONArray img_array = new JSONArray();
          img_array.put(js_img);


          JSONObject js_attachment = new JSONObject();
          js_attachment.putOpt("media", img_array);


          js_attachment.put("name", name); 
          js_attachment.put("href", link); 
          js_attachment.put("caption", caption);
          js_attachment.put("description", description);

          params.putString("attachment", js_attachment.toString());

          // actions is a String: JSON_object(displayname => Link)
          String actions = getJsonActions("text", "href");
          params.putString("action_links", actions);
          

          // In dialog mode the message is only set for a non-null comment; the feed branch always
          // puts it.
          if (mComment != null) {
            params.putString("message", mComment);
          }
          
          mFacebook.dialog(mActivity, "stream.publish", params, new Facebook.DialogListener() {
            public void onComplete(Bundle values) {
              // nothing to do after a successful posting
            }

            @Override
            public void onFacebookError(FacebookError e) {
              Log.e(LOG_TAG, e.getMessage());
              clearSession();
              showMessageDialog(R.string.facebookSendCommendationErrorDialogTitle);
            }

            @Override
            public void onError(DialogError e) {
              Log.e(LOG_TAG, e.getMessage());
              showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
            }

            @Override
            public void onCancel() {
              // Cancelling the dialog also clears the session, so the next publish asks for login
              // again.
              clearSession();
              showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
            }
          });
        } catch (JSONException e1) {
          // A JSON failure is only printed; no dialog is opened and the user sees no message.
          e1.printStackTrace();
        }
      } else {
        mActivity.runOnUiThread(new Runnable() {
          public void run() {
            progressDialog = Dialog.showProgressDialog(R.string.facebookSendCommendationProgressDialogTitle, R.string.serverConnectionProgressDialogContent, null, mActivity, false);
          }
        });

        params.putString("name", name); 
        params.putString("caption", caption);
        params.putString("link", link); 
        params.putString("description", description);
        params.putString("picture", picture);  // picture (the square icon on the left)
        params.putString("icon", picture);  
        params.putString("type", "link");                                     

        String actions = getJsonActions("name", "link");
        params.putString("actions", actions);
        
        params.putString("message", mComment);
        
        // Failures from this request always show the "failed" message, including a Facebook error
        // reported via onFacebookError.
        mAsyncRunner.request("me/feed", params, "POST", new AsyncFacebookRunner.RequestListener() {
          public void onComplete(String response, Object state) {
            dismissProgressDialog();
            try {
              // process the response here: (executed in background thread)
              Util.parseJson(response);
            } catch (FacebookError e) {
              clearSession();
              showMessageDialog(R.string.facebookSendCommendationErrorDialogTitle);
              Log.e(LOG_TAG, e.getMessage());
            } catch (JSONException e) {
              Log.e(LOG_TAG, e.getMessage());
              showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
            }
          }

          public void onIOException(IOException e, Object state) {
            dismissProgressDialog();
            Log.e(LOG_TAG, e.getMessage());
            showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
          }

          public void onFileNotFoundException(FileNotFoundException e, Object state) {
            dismissProgressDialog();
            Log.e(LOG_TAG, e.getMessage());
            showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
          }

          public void onMalformedURLException(MalformedURLException e, Object state) {
            dismissProgressDialog();
            Log.e(LOG_TAG, e.getMessage());
            showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
          }

          public void onFacebookError(FacebookError e, Object state) {
            clearSession();
            dismissProgressDialog();
            Log.e(LOG_TAG, e.getMessage());
            showMessageDialog(R.string.facebookSendCommendationFailedDialogTitle);
          }
        }, null);
      }
    }
  }

  /**
   * Helper class for handling the login process.
   *
   */
  public final class LoginDialogListener implements Facebook.DialogListener {

    // calls this after setting this mFacebookLoginListener. This is the case if the user wants to publish something on facebook, but is not logged in so we
    // need to log him in first.
    private FacebookLoginListener mFacebookLoginListener;
    
    public LoginDialogListener(FacebookLoginListener pFacebookLoginListener) {
      mFacebookLoginListener = pFacebookLoginListener;
    }
    
    /**
     * @return the mFacebookLoginListener
     */
    public FacebookLoginListener getFacebookLoginListener() {
      return mFacebookLoginListener;
    }
    
    /*
     * (non-Javadoc)
     * @see com.facebook.android.Facebook.DialogListener#onComplete(android.os.Bundle)
     */
    public void onComplete(Bundle values) {
      Log.d(LOG_TAG, "SessionListener::onComplete: " + values.toString());
      // The login listener is notified first, then the session is saved, then the pending task
      // runs with the new session.
      if (mFacebookLoginListener != null) {
        mFacebookLoginListener.onLoginSucceed();
      }
      // save the session 
      SessionStore.save(mFacebook, mActivity);
      if(mScheduledTask != null) {
        ScheduledTask task = mScheduledTask;
        mScheduledTask = null;
        task.execute();
      }
    }

    /*
     * (non-Javadoc)
     * @see com.facebook.android.Facebook.DialogListener#onFacebookError(com.facebook.android.FacebookError)
     */
    public void onFacebookError(FacebookError e) {
      // Errors and cancel only show a dialog; a pending scheduled task stays stored and runs after
      // a later successful login.
      Log.d(LOG_TAG, "SessionListener::onFacebookError: " + e.getMessage());
      showMessageDialog(R.string.facebookErrorDialogTitle);
    }

    /*
     * (non-Javadoc)
     * @see com.facebook.android.Facebook.DialogListener#onError(com.facebook.android.DialogError)
     */
    public void onError(DialogError e) {
      Log.d(LOG_TAG, "SessionListener::onError: " + e.getMessage());
      showMessageDialog(R.string.facebookErrorDialogTitle);
    }

    /*
     * (non-Javadoc)
     * @see com.facebook.android.Facebook.DialogListener#onCancel()
     */
    public void onCancel() {
      Log.d(LOG_TAG, "SessionListener::onCancel");
      showMessageDialog(R.string.facebookErrorDialogTitle);
    }
  }
}
