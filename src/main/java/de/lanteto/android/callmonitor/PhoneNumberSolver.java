/*
 * Looks up the caller of each ringing call and reports it through notifications, using a Context
 * handed in instead of running as a service. Constructing an instance turns on call-state events
 * for the shared IncomingCallHandler and subscribes the instance, which then stays in the
 * handler's static list. Each enabled ringing event posts a brief status notice and, for a
 * non-empty number, sends a phone-number search. SearchManager answers through the
 * ServerQueryListener callbacks, and a parsed response with a core id becomes a lasting
 * notification that opens the detail screen.
 */
package de.lanteto.android.callmonitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import de.lanteto.android.R;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.SimpleTokenizer;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.PhoneNumberSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchManager;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Preferences;

/**
 * Same flow as IncomingCallService, but it runs on a supplied Context with no service lifecycle
 * and always uses the lanteto icon.
 */
public class PhoneNumberSolver implements IncomingCallListener,
		ServerQueryListener {
	private NotificationManager notificationManager;
	private Notification tempNotification;
	private Notification savedNotification;
	private PendingIntent contentIntent;
	private Intent notificationIntent;
	private SearchManager searchManager;

	private int id = 0;

	private String currentNumber;

	private Context mContext;

	public PhoneNumberSolver(final Context context) {
		this.mContext = context;
		TelephonyManager telephonyManager = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE));
		telephonyManager.listen(IncomingCallHandler.getInstance(),
				PhoneStateListener.LISTEN_CALL_STATE);
		// Each new instance adds one more subscriber, so two instances would each post
		// notifications for the same call.
		IncomingCallHandler.getInstance().addIncomingCallListener(this);

		notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		searchManager = new SearchManager(mContext);
	}

	// ----------------------------------------------------------------------------------------------------------------
	// IncomingCallListener
	// ----------------------------------------------------------------------------------------------------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.lanteto.android.callmonitor.IncomingCallListener#onIncomingCall(java
	 * .lang.String)
	 */
	@Override
	public void onIncomingCall(String number) {
		// check if enabled by Preferences!
		if (Preferences.getInstance(mContext).getBoolean("callMonitor", true)) {
			// Only reached while the callMonitor preference is on, which is its default when
			// unset.
			this.currentNumber = number;
			// The millisecond clock is cut to its low 32 bits, so ids repeat every 2^32 ms, about
			// 49.7 days.
			this.id = (int) System.currentTimeMillis();

			if (this.currentNumber == null || this.currentNumber.length() == 0) {
				createTempNotification("Rufnummer unterdrückt!");
			} else {
				createTempNotification(this.currentNumber + " wird aufgelöst!");
				this.startSearch();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private synchronized void createTempNotification(String message) {
		notificationIntent = new Intent();
		notificationIntent.setClassName(ActivityClassNames.getPackage(),
				"de.lanteto.android.activities.detail.DetailActivity");
		// Request code 0 gives every notification from this class one shared PendingIntent.
		contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		tempNotification = new Notification(R.drawable.icon_lanteto, message,
				System.currentTimeMillis());
		tempNotification.setLatestEventInfo(mContext.getApplicationContext(),
				"", "", contentIntent);

		// Posted and cancelled at once under the same id, so no entry stays in the notification
		// list.
		notificationManager.notify(this.id, tempNotification);
		notificationManager.cancel(id);
	}

	private synchronized void createSavedNotification(DataListEntry entry) {
		notificationIntent = new Intent();
		notificationIntent.setClassName(ActivityClassNames.getPackage(),
				"de.lanteto.android.activities.detail.DetailActivity");
		notificationIntent.putExtra("coreId", entry.getCoreId());
		notificationIntent.putExtras(entry.toBundle());
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Because the PendingIntent is shared, FLAG_UPDATE_CURRENT puts the newest entry's extras
		// into every notification already shown.
		contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		int iconRessource = R.drawable.icon_lanteto;
		String message = entry.getDisplayName() + " "
				+ entry.getAddressString(false);
		savedNotification = new Notification(iconRessource, message,
				System.currentTimeMillis());

		savedNotification.flags = Notification.FLAG_AUTO_CANCEL;

		savedNotification.setLatestEventInfo(mContext.getApplicationContext(),
				entry.getDisplayName(), entry.getAddressString(false),
				contentIntent);

		// Posted with auto-cancel under the call's id, it replaces whatever that id still shows.
		notificationManager.notify(this.id, savedNotification);
	}

	private void startSearch() {
		PhoneNumberSearch search = new PhoneNumberSearch(this.currentNumber,
				false);
		this.searchManager.query(search, this, 10000);
	}

	@Override
	public void onServerQueryError(Search search, int errorcode, String message) {
		// Every error code gives the same notice, built from the number of the latest call.
		createTempNotification(this.currentNumber
				+ " konnte nicht aufgelöst werden!");
	}

	@Override
	public void onServerQueryRawResponse(Search search, byte[] rawresponse) {
		// DO NOTHING
	}

	@Override
	public void onServerQueryResponse(Search search, String response) {
		// Parsing runs on a new thread for each response; run itself takes no lock, and only the
		// notification helpers are synchronized.
		Thread queryResposeHandler = new Thread(
				new ServerQueryResponseHandler(response));
		queryResposeHandler.start();
	}

	private class ServerQueryResponseHandler implements Runnable {
		private String message;

		ServerQueryResponseHandler(final String message) {
			this.message = message;
		}

		public void run() {
			String[] records = this.message.split("\n");
			SimpleTokenizer tokenizer = new SimpleTokenizer();
			// A response made only of newlines splits to zero records and shows nothing.
			if (records.length != 0) {
				int idx = 0;

				// Status
				tokenizer.parseStatusLine(records[idx++]);

				// A missing status, or any status other than OK, posts a brief refusal notice.
				if (tokenizer.status == null
						|| tokenizer.status.compareTo("OK") != 0) {
					createTempNotification(currentNumber
							+ " hat der Auflösung widersprochen!");
				} else {
					if (tokenizer.hasDynamicMapHeader) {
						// skip the dynamic map header line
						idx++;
					}

					// skip two lines per bitmap
					int n = tokenizer.bitmapCount;
					// Example: with no map header and three bitmaps, idx goes from 1 to 1+6 = 7,
					// so record 7 is read as the entry.
					idx += (2 * n);

					// If skipping runs past the last record, nothing is posted.
					if (idx < records.length) {
						DataListEntry entry = new DataListEntry();
						// The tokenizer's position is reset before it reads the entry record.
						tokenizer.currentTokenIdx = 0;
						entry.populateFromSearchResult(tokenizer, records[idx],
								true);

						// Only an entry with a non-empty core id becomes a lasting notification.
						if (entry.getCoreId() != null
								&& entry.getCoreId().length() > 0) {
							createSavedNotification(entry);
						}
					}
				}
			}
		}
	}

}
