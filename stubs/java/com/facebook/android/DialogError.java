// Stand-in for the old Facebook Android SDK class of this name: a Facebook dialog that failed.
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
