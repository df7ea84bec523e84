/*
 * Looks up the caller of each ringing call and shows the result as a notification. On creation the
 * service subscribes to the shared IncomingCallHandler. Each enabled ringing event posts a brief
 * status notice and, for a non-empty number, sends a phone-number search through SearchManager.
 * Errors come back through the ServerQueryListener callbacks as another brief notice. A response
 * is parsed on a fresh thread and, if it yields an entry with a core id, becomes a lasting
 * notification that opens the detail screen.
 */
package de.lanteto.android.callmonitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.SimpleTokenizer;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchManager;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.ReleaseInfo;

/**
 * Callmonitor Service
 *
 */
public class IncomingCallService extends Service implements
		IncomingCallListener, ServerQueryListener {
	private NotificationManager notificationManager;
	private Notification tempNotification;
	private Notification savedNotification;
	private PendingIntent contentIntent;
	private Intent notificationIntent;
	private SearchManager searchManager;
	
	/**
	 * Notification id and PendingIntent request code for the current call, reset on each enabled
	 * ringing event.
	 */
	private int id = 0;
	
	/**
	 * Number of the latest call; search callbacks read it, so a newer call changes the number an
	 * older search's messages show.
	 */
	private String currentNumber; 

	@Override
	public void onCreate() {
		// The shared handler's static list keeps this service until onDestroy removes it.
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		telephonyManager.listen(IncomingCallHandler.getInstance(), PhoneStateListener.LISTEN_CALL_STATE);
		IncomingCallHandler.getInstance().addIncomingCallListener(this);
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		searchManager = new SearchManager(this);
	}
	
	@Override
	public void onDestroy() {
		IncomingCallHandler.getInstance().removeIncomingCallListener(this);
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		// LISTEN_NONE turns off call-state events for the shared handler itself, so any other
		// subscriber, such as a PhoneNumberSolver, also stops receiving calls.
		telephonyManager.listen(IncomingCallHandler.getInstance(), PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(final Intent intent) {
		// No binding is offered; the service runs only through startService.
		return null;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// IncomingCallListener
	// ----------------------------------------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see de.lanteto.android.callmonitor.IncomingCallListener#onIncomingCall(java.lang.String)
	 */
	@Override
	public synchronized void onIncomingCall (String number) {
		// check if enabled by Preferences!
		if (Preferences.getInstance(this).getBoolean("callMonitor", true)) {
			this.currentNumber = number;
			// The millisecond clock is cut to its low 32 bits and can turn negative:
			// 1,000,000,000,000 ms becomes -727,379,968.
			this.id = (int)System.currentTimeMillis();
	
			// A null or empty number is treated as withheld and gets no search.
			if (this.currentNumber == null || this.currentNumber.length() == 0) {
	            createTempNotification("Rufnummer unterdrückt!");
	        } else {
	        	createTempNotification(this.currentNumber + " wird aufgelöst!");
				this.startSearch();
	        }
		}
	}

	private synchronized void createTempNotification(final String message) {
		notificationIntent = new Intent();
		notificationIntent.setClassName(getPackageName(), "de.lanteto.android.activities.detail.DetailActivity");
		// The notification id as request code gives each call its own PendingIntent.
		contentIntent = PendingIntent.getActivity(this, this.id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int iconRessource;
        // One fixed brand value picks its own icon; any other brand gets the default one.
        if (ReleaseInfo.getBrand().equals("11880")) {
        	iconRessource = R.drawable.icon11880;
        } else {
        	iconRessource = R.drawable.icon_lanteto;
        }
		tempNotification = new Notification(iconRessource, message, System.currentTimeMillis());
		tempNotification.setLatestEventInfo(this.getApplicationContext(), "", "", contentIntent);
				
		// The same id is posted and cancelled at once, so this notice leaves no entry in the
		// notification list.
		notificationManager.notify(this.id, tempNotification);
		notificationManager.cancel(id);
	}
	
	private synchronized void createSavedNotification(final DataListEntry entry) {		
		notificationIntent = new Intent();
		notificationIntent.setClassName(getPackageName(), "de.lanteto.android.activities.detail.DetailActivity");
		notificationIntent.putExtra ("coreId", entry.getCoreId());
		notificationIntent.putExtras(entry.toBundle());
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contentIntent = PendingIntent.getActivity(this, this.id,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		int iconRessource;
        if (ReleaseInfo.getBrand().equals("11880")) {
        	iconRessource = R.drawable.icon11880;
        } else {
        	iconRessource = R.drawable.icon_lanteto;
        }
		String message = entry.getDisplayName() + " " + entry.getAddressString(false);
        savedNotification = new Notification(iconRessource, message, System.currentTimeMillis());
		
		savedNotification.flags = Notification.FLAG_AUTO_CANCEL;

		savedNotification.setLatestEventInfo(this.getApplicationContext(), entry.getDisplayName(), entry.getAddressString(false), contentIntent);
		
		// Reusing the call's id replaces any notification still shown under it.
		notificationManager.notify(this.id, savedNotification);
	}
	
	private void startSearch() {
		PhoneNumberSearch search = new PhoneNumberSearch(this.currentNumber, false);
		this.searchManager.query(search, this, 10000);
	}

	@Override
	public void onServerQueryError(Search search, int errorcode, String message) {
		createTempNotification(this.currentNumber + " konnte nicht aufgelöst werden!");		
	}

	@Override
	public void onServerQueryRawResponse(Search search, byte[] rawresponse) {
		// DO NOTHING
	}

	@Override
	public void onServerQueryResponse(Search search, String response) {
		// Parsing runs on its own thread for each response, so the callback returns without
		// waiting for it.
		Thread queryResposeHandler = new Thread(new ServerQueryResponseHandler(response));
		queryResposeHandler.start();		
	}
	
	private class ServerQueryResponseHandler implements Runnable {
		private String message;
		
		ServerQueryResponseHandler (final String message) {
			this.message = message;
		}
		
		public void run() {
			// Locking the service keeps parsing from interleaving with a new call that resets
			// currentNumber and id, or with another response.
			synchronized (IncomingCallService.this) {
			String[] records = this.message.split("\n");
			SimpleTokenizer tokenizer = new SimpleTokenizer();
			// A response made only of newlines splits to zero records and shows nothing.
			if (records.length != 0) {
				int idx = 0;

				// Status
				tokenizer.parseStatusLine(records[idx++]);

				// Any status other than exactly OK, including a missing one, counts as a refusal
				// and posts a brief notice.
				if (tokenizer.status == null || tokenizer.status.compareTo("OK") != 0) {
					createTempNotification(currentNumber + " hat der Auflösung widersprochen!");
				} else {
					if (tokenizer.hasDynamicMapHeader) {
						// skip the dynamic map header line
						idx++;
					}

					// skip two lines per bitmap
					int n = tokenizer.bitmapCount;
					// Example: with the status at index 0, a map header and two bitmaps, idx
					// becomes 1+1+4 = 6, so record 6 holds the entry.
					idx += (2 * n);

					if (idx < records.length) {
						DataListEntry entry = new DataListEntry();
						// The tokenizer's position is reset before it reads the entry record,
						// because the same tokenizer parsed the status line.
						tokenizer.currentTokenIdx = 0;
						entry.populateFromSearchResult(tokenizer, records[idx], true);

						// Without a non-empty core id, no lasting notification is posted, and the
						// brief status notice is already gone.
						if (entry.getCoreId() != null && entry.getCoreId().length() > 0) {
							createSavedNotification(entry);
						}
					}
				}
			}
			}
		}
	}
	
}
