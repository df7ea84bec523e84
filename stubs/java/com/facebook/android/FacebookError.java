// Stand-in for the old Facebook Android SDK class of this name: an error Facebook reported.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
