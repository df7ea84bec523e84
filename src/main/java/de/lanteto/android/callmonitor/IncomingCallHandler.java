package de.lanteto.android.callmonitor;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

/**
 * Singleton PhoneStateListener which notifies its subscribers about an incoming call.
 *
 */
public class IncomingCallHandler extends PhoneStateListener {
	/**
	 * Static and shared by all callers. Each listener gets every ringing event until it is removed.
	 */
	private static ArrayList<IncomingCallListener> incomingCallListener  = new ArrayList<IncomingCallListener>();
	
	private static IncomingCallHandler instance;
	
	private IncomingCallHandler () {
		// singleton!
		
	}
	
	/**
	 * Creates the one instance on first use; later calls return it.
	 */
	public static IncomingCallHandler getInstance () {
		if(instance == null) {
			instance = new IncomingCallHandler();
		} 
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see android.telephony.PhoneStateListener#onCallStateChanged(int, java.lang.String)
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		
		switch(state) {
		// Only the ringing state reaches listeners; all other call states are ignored.
		case TelephonyManager.CALL_STATE_RINGING: 
			// incoming call event!
			for (int i = 0; i < incomingCallListener.size(); i++) {
				IncomingCallListener currentlistener = incomingCallListener.get(i);
				currentlistener.onIncomingCall(incomingNumber);
			}
		}
	}
	
	public void addIncomingCallListener (IncomingCallListener incomingCallHandler) {
		incomingCallListener.add(incomingCallHandler);
	}
	
	public void removeIncomingCallListener (IncomingCallListener incomingCallHandler) {
		incomingCallListener.remove(incomingCallHandler);
	}
}
