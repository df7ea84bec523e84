/*
 * Callback a subscriber implements to receive the number of a ringing call.
 */
package de.lanteto.android.callmonitor;

public interface IncomingCallListener {

	void onIncomingCall(final String number);
}
