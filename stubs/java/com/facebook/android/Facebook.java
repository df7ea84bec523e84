// Stand-in for the old Facebook Android SDK class of this name. A sign-in service is not rebuilt:
// authorize() opens a local stand-in session at once, and the Graph calls the app makes ("me",
// "me/feed") are answered from that session and an in-memory feed.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Facebook {

	private final String mAppId;
	private String mAccessToken;
	private long mAccessExpires;
	private final List<JSONObject> mFeed = new ArrayList<JSONObject>();

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		mAppId = appId;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		mAccessToken = mAppId + "-" + System.currentTimeMillis();
		mAccessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		listener.onComplete(values);
	}

	/**
	 * The stand-in session opens in authorize() itself, so no activity result is pending.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String logout(Context context) {
		mAccessToken = null;
		mAccessExpires = 0;
		return "true";
	}

	public boolean isSessionValid() {
		return mAccessToken != null && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * "me" gives the session's user, "me/feed" reads (GET) or adds to (POST) the feed.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) {
		try {
			if (!isSessionValid()) {
				return error("OAuthException", "An active access token must be used");
			}
			if (graphPath.equals("me")) {
				return new JSONObject().put("id", userId()).put("email", "user" + userId() + "@facebook.example")
						.toString();
			}
			if (graphPath.equals("me/feed") && httpMethod.equals("POST")) {
				return new JSONObject().put("id", post(params)).toString();
			}
			if (graphPath.equals("me/feed")) {
				synchronized (mFeed) {
					return new JSONObject().put("data", new JSONArray(mFeed)).toString();
				}
			}
			return error("GraphMethodException", "Unsupported request: " + graphPath);
		} catch (JSONException e) {
			return "false";
		}
	}

	/**
	 * A "stream.publish" dialog posts to the feed as the user confirmed it.
	 */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onFacebookError(new FacebookError("An active access token must be used"));
			return;
		}
		try {
			Bundle values = new Bundle();
			values.putString("post_id", post(parameters));
			listener.onComplete(values);
		} catch (JSONException e) {
			listener.onError(new DialogError(e.getMessage()));
		}
	}

	/**
	 * The stand-in session's user, derived from its token.
	 */
	private String userId() {
		return String.valueOf(Math.abs((long) mAccessToken.hashCode()));
	}

	private String post(Bundle params) throws JSONException {
		JSONObject post = new JSONObject();
		for (String key : params.keySet()) {
			if (!key.equals("access_token")) {
				post.put(key, params.get(key));
			}
		}
		synchronized (mFeed) {
			post.put("id", userId() + "_" + (mFeed.size() + 1));
			mFeed.add(post);
		}
		return post.getString("id");
	}

	private static String error(String type, String message) throws JSONException {
		return new JSONObject().put("error", new JSONObject().put("type", type).put("message", message)).toString();
	}
}
