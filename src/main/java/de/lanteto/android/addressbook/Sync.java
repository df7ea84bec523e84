/*
 * Synchronizes the local favorites of the address book with a server and applies the server's
 * answer locally. doSync encodes every favorite and every deleted favorite as request parameters
 * and sends them. The reply comes back through the ServerQueryListener callbacks, which post a
 * ServerQueryResponseHandler onto the UI thread. That handler renames entry ids, adds, updates and
 * deletes local entries built by createDetailEntry, and prunes the list of deleted favorites. It
 * may also pass requested entries to sendEntriesToServer for a second upload request. A progress
 * view is shown at the start and hidden by whichever path ends the sync: an error, cancelSync, the
 * end of the first response, or the upload reply.
 */
package de.lanteto.android.addressbook;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataDetailEntryMediaField;
import de.lanteto.android.domain.PhoneNumber;
import de.lanteto.android.net.HttpHelper;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.net.UrlManager;
import de.lanteto.android.search.Search;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.user.UserListener;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Utils;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verwaltet alle Synchronisationen im Adressbuch und delegiert diese auf die kl6 API.
 * 
 */
public class Sync implements ServerQueryListener {

	// Parameter fuer Synchronisation
	private static final String KEY_ENTRIES_CHANGE_IDS = "changeIds";
	/**
	 * Names the array of deleted-favorite ids the server did not process; step F keeps those ids
	 * in the local deleted list, so they are sent again as delete[] items.
	 */
	private static final String KEY_ENTRIES_NOT_SYNCED = "notSyncedPortal";
	private static final String KEY_ENTRIES_TO_ADD = "addEntries";
	private static final String KEY_ENTRIES_TO_DELETE = "deleteEntries";
	private static final String KEY_ENTRIES_TO_UPDATE = "updateEntries";
	private static final String KEY_HEADER = "dataHeader";
	/**
	 * Names the array of entry ids the server asks the app to upload; step G looks them up among
	 * the local favorites and passes the matches to sendEntriesToServer.
	 */
	private static final String KEY_PUSH_ENTRIES = "pushEntries";

	// Logging
	private String LOG_TAG = "Sync";

	// Eine Instanz auf Lanteto (UI)
	private Lanteto mLanteto;

	// Listener für Dataeset Changes
	private static AddressBookChangedListener mAddressBookChangedListener;

	// Anfrage an die kl6 API
	private ServerQuery mSyncQuery;

	// Anfrage um einen oder mehrere Eintraege hoch zu laden.
	private ServerQuery mPushEntriesQuery;
	
	// nummers of favorites to be synchronized
	private int mNumberOfUpdatedFavorites;
	/**
	 * Set by doSync to the number of run[] and delete[] items sent, whereas
	 * mNumberOfUpdatedFavorites counts the add, update and delete items of the reply.
	 */
	private int mNumberOfSynchronizedFavorites;
	/**
	 * Holds the id passed to the most recent doSync call.
	 */
	private String mUserId;

	/**
	 * Konstruktor benötigt einen Aufruf vom Typ Lanteto
	 * 
	 * @param lanteto
	 */
	public Sync(Lanteto lanteto) {
		mLanteto = lanteto;
		// A null Lanteto only skips wiring the cancel button. doSync still dereferences
		// mLanteto, so syncing needs a non-null instance.
		if (mLanteto != null) {
			// Clicking the cancel button of the progress view calls cancelSync on this instance; a
			// later Sync built for the same Lanteto sets its own click listener, which replaces
			// this one.
			Button syncCancelButton = (Button) mLanteto.findViewById(R.id.synchCancelButton);
			syncCancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelSync();
				}
			});

		}
	}

	/**
	 * Setzt für die Applikation den Listener für Data set changed
	 * 
	 * @param adbcl
	 */
	public static void setAddressBookChangedListener(AddressBookChangedListener adbcl) {
		// Stored in a static field, so one listener serves every Sync instance, including the one
		// created for a re-sync after a new login; a second call replaces the first listener.
		mAddressBookChangedListener = adbcl;
	}

	/**
	 * Startet den Synchronisationsprozess
	 * 
	 * @return die CGI-Parameter der Synchronisation
	 */
	public String doSync(String userId) {
		mUserId = userId;
		// The progress view is shown before any work. It must be hidden by one of the end paths:
		// the error handlers, cancelSync, the end of the response handler, or the upload reply.
		enableSynchDialog(true);
		StringBuffer parameters = new StringBuffer();

		// A. FAVORITEN SYNCHRONISIEREN
		ArrayList<AddressBookEntry> favorites = AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext())
		        .getFavorites();
		// Items are joined with & and none follows the last one. Favorites a and b and deleted
		// favorite c give run[]=a|lm|ts&run[]=b|lm|ts&delete[]=c|0|ts, where lm is the detail
		// entry's last-modified time and ts the last action time.
		for (int i = 0; i < favorites.size(); i++) {
			parameters.append("run[]=" + favorites.get(i).getEntryId() + "|" + favorites.get(i).getDataDetailEntry().getLastModified() + "|"
			        + favorites.get(i).getLastActionUnixTimestamp());
			if (i < favorites.size() - 1) {
				parameters.append("&");
			}
		}

		// B. GELOESCHTE FAVORITEN SYNCHRONISIEREN
		ArrayList<AddressBookEntry> deletedFavorites = AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext())
		        .getDeletedFavorites();
		// The separator between the two groups is added only when both lists are non-empty; with
		// no favorites, the delete[] items start the string without a leading &.
		if (favorites.size() != 0 && deletedFavorites.size() != 0)
			parameters.append("&");
		for (int i = 0; i < deletedFavorites.size(); i++) {
			parameters.append("delete[]=" + deletedFavorites.get(i).getEntryId() + "|0|" + deletedFavorites.get(i).getLastActionUnixTimestamp());
			if (i < deletedFavorites.size() - 1) {
				parameters.append("&");
			}
		}
		// Counts the items sent; two favorites and one deleted favorite give 3.
		mNumberOfSynchronizedFavorites = favorites.size() + deletedFavorites.size();

		// Filterkriterien
		parameters.append("&spriv=1&sbus=1&sgov=1&key=APP_KEY&");
		
		// The parameter only decides whether a user field is sent at all. The value sent is the
		// current LantetoUser id, hashed and URL-encoded.
		if (userId != null) {
			parameters.append("userId="
			        + HttpHelper.urlEncode(Utils.getInstance(mLanteto).getUserIdHash(LantetoUser.getInstance(mLanteto).getId())));
		}

		// Each doSync replaces mSyncQuery, so cancelSync only reaches the latest request; its
		// reply is delivered to this object's listener methods.
		mSyncQuery = new ServerQuery(-1);
		mSyncQuery.setServerQueryListener(this);
		try {
			// Senden der Anfrage an die API
			mSyncQuery.query(null, UrlManager.getInstance().getScriptPathForCommandOrAction("sync_phonebook"),
			        2, parameters.toString(), HttpHelper.generateUserAgent(mLanteto), false, "USERNAME:PASSWORD");
		} catch (MalformedURLException e) {
			// Only a malformed script URL is caught here. The progress view shown above is hidden
			// again, because no reply will arrive to end the sync.
			Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
			enableSynchDialog(false);
		}

		// Gibt die CGI-Parameter zur Synchronisation zurueck
		return parameters.toString();
	}

	/**
	 * Bricht den gesamten Synchronisationsvorgang ab
	 */
	public void cancelSync() {
		// Does nothing before the first doSync, while mSyncQuery is still null, or once the query
		// has stopped running. The progress view is hidden only when a running request was
		// cancelled, and an upload request in mPushEntriesQuery is not touched.
		if (mSyncQuery != null && mSyncQuery.isRunning()) {
			mSyncQuery.cancel();
			mLanteto.runOnUiThread(new Runnable() {
				public void run() {
					enableSynchDialog(false);
				}
			});
		}
	}

	/**
	 * Aktiviert einen Dialog um den Nutzer anzuzeigen, dass gerade eine Synchronisation stattfindet.
	 * 
	 * @param enable
	 */
	private void enableSynchDialog(final boolean enable) {
		// Posts the visibility change to the UI thread, so callers on any thread may use it; with
		// a null Lanteto it does nothing.
		if (mLanteto != null) {
			mLanteto.runOnUiThread(new Runnable() {
				public void run() {
					if (enable) {
						mLanteto.findViewById(R.id.synchProgressDialog).setVisibility(View.VISIBLE);
					} else {
						mLanteto.findViewById(R.id.synchProgressDialog).setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Wird in der run()-Methode ausgeführt, wenn die API die Daten zurueck gegeben hat
	 * 
	 */
	private class ServerQueryResponseHandler implements Runnable {
		/**
		 * Raw reply text of the sync request, parsed as a JSON object in run.
		 */
		String mResponse;

		/**
		 * Konstruktor
		 * 
		 * @param response
		 */
		public ServerQueryResponseHandler(String response) {
			mResponse = response;
		}

		/**
		 * Verarbeitung der Antwort der API fuer einen Synchroneistationsprozess
		 */
		@Override
		public void run() {
			// Any exception from parsing or from the steps below ends in the catch at the bottom,
			// which shows an error toast and hides the progress view. This includes a
			// JSONException thrown by sendEntriesToServer. Changes already applied to the address
			// book by earlier steps stay applied.
			try {
				JSONObject json = new JSONObject(mResponse);
				Log.d(LOG_TAG, "Response: " + mResponse);
				if (!json.isNull(KEY_HEADER)) {
					// Reset for every reply with a header, then raised by the lengths of the add,
					// update and delete arrays; for example 2 added, 1 updated and 3 deleted
					// entries give 6.
					mNumberOfUpdatedFavorites = 0;
					// FALL 1: Synchronisation erfolgreich
					if ("OK".equals(json.getJSONObject(KEY_HEADER).getString("status"))) {
						// A. ChangeId's in der AK Datenbank aktualisieren
						if (!json.isNull(KEY_ENTRIES_CHANGE_IDS)) {
							// Dieser Vorgang muss genutzt werden um neu angelegte Favoriten mit der ID versehen
							JSONObject changeIds = null;
							// If changeIds is present but not a JSON object, getJSONObject throws
							// and the renaming step is skipped without aborting the rest of the
							// reply.
							try {
								changeIds = json.getJSONObject(KEY_ENTRIES_CHANGE_IDS);
							} catch (JSONException e) {
								// NoOp.
							}
							if (changeIds != null) {
								Iterator<String> keys = changeIds.keys();

								while (keys.hasNext()) {
									String key = keys.next();
									String val = changeIds.getString(key);
									// Each key and its string value go to changeEntryId in that
									// order, once per key; an empty object changes nothing.
									AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext()).changeEntryId(
									        key, val);
								}
							}
						}

						// B. Neue Einträge einfuegen
						if (!json.isNull(KEY_ENTRIES_TO_ADD)) {
							JSONArray entriesToAdd = json.getJSONArray(KEY_ENTRIES_TO_ADD);
							// Counts every array item, including entries that the validity check
							// below skips.
							mNumberOfUpdatedFavorites += entriesToAdd.length();
							for (int i = 0; i < entriesToAdd.length(); i++) {
								JSONObject entryToAdd = entriesToAdd.getJSONObject(i);
								DataDetailEntry detailEntry = createDetailEntry(entryToAdd);
								// Entries built from the reply get type 1, the same type set on
								// the entries deleted in step D.
								AddressBookEntry addressBookEntry = new AddressBookEntry(detailEntry, 1);
								// The formerEntryId is kept on the entry, so a later upload sends
								// it back under the same key.
								if (entryToAdd.has("formerEntryId")) {
									addressBookEntry.setFormerEntryId(entryToAdd.getString("formerEntryId"));
								}
								// Es darf nur ein gueltiger Eintrag zur DB hinzugefuegt werden!
								if (detailEntry.getCoreId() != null && detailEntry.getCoreId().trim().length() > 0
								        && detailEntry.getDisplayName() != null && detailEntry.getDisplayName().trim().length() > 0) {
									// saveEntry is used only when updateEntry returns false, so an
									// added entry that updateEntry accepts is not saved a second
									// time.
									if (!AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext()).updateEntry(
									        addressBookEntry)) {
										// Es muss sichergestellt werden dass die Liste der lokalen Favoriten auch
										// neue Eintraege beinhaltet
										AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext()).saveEntry(
										        addressBookEntry, false);
									}
								}
							}
						}

						// C. Eintraege aktualisieren
						if (!json.isNull(KEY_ENTRIES_TO_UPDATE)) {
							JSONArray entriesToAdd = json.getJSONArray(KEY_ENTRIES_TO_UPDATE);
							mNumberOfUpdatedFavorites += entriesToAdd.length();

							for (int i = 0; i < entriesToAdd.length(); i++) {
								JSONObject entryToAdd = entriesToAdd.getJSONObject(i);
								// Unlike step B, update items get no validity check and no
								// fallback to saveEntry, and the result of updateEntry is ignored.
								AddressBookApplicationBuilder
								        .getAddressbookSingleton(mLanteto.getApplicationContext())
								        .updateEntry(new AddressBookEntry(createDetailEntry(entryToAdd), 1));
							}
						}

						// D. Eintraege loeschen
						if (!json.isNull(KEY_ENTRIES_TO_DELETE)) {
							JSONArray entriesToDelete = json.getJSONArray(KEY_ENTRIES_TO_DELETE);
							mNumberOfUpdatedFavorites += entriesToDelete.length();

							for (int i = 0; i < entriesToDelete.length(); i++) {
								String entryIdToDelete = entriesToDelete.getString(i);
								// Only the id and type are set, so deleteEntry receives nothing
								// but these two fields on an otherwise default entry.
								AddressBookEntry entryToDelete = new AddressBookEntry();
								entryToDelete.setEntryId(entryIdToDelete);
								entryToDelete.setType(1);
								// true als Parameter besagt, dass die Ueberpruefung ob Element schon an
								// Server gesendet wurde nicht noetig
								AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext())
								        .deleteEntry(entryToDelete, true);
							}
						}

						// E. Liste nicht synchronisierter Eintraege vorbereiten
						JSONArray entriesNotSynched = null;
						if (!json.isNull(KEY_ENTRIES_NOT_SYNCED)) {
							entriesNotSynched = json.getJSONArray(KEY_ENTRIES_NOT_SYNCED);
						}

						// F. Neue Liste gespeicherter Eintraege zum Loeschen vorbereiten
						ArrayList<AddressBookEntry> deletedFavorites = AddressBookApplicationBuilder.getAddressbookSingleton(
						        mLanteto.getApplicationContext()).getDeletedFavorites();

						// The list is read after step D has run. A deleted favorite is removed
						// from it unless its id appears in notSyncedPortal. With deleted ids a and
						// b and notSyncedPortal [b], only a is removed and b is sent again on the
						// next sync; without that array every deleted favorite is removed.
						for (int i = 0; i < deletedFavorites.size(); i++) {
							boolean delete = true;
							if (entriesNotSynched != null) {
								for (int j = 0; j < entriesNotSynched.length(); j++) {
									// Ids are compared with String.equals, so only an exact match
									// keeps a deleted favorite.
									if (deletedFavorites.get(i).getEntryId().equals(entriesNotSynched.getString(j))) {
										delete = false;
										break;
									}
								}
							}
							if (delete) {
								AddressBookApplicationBuilder.getAddressbookSingleton(mLanteto.getApplicationContext())
								        .deleteFromDeletedFavorites(deletedFavorites.get(i));
							}
						}

						// G. Eintraege hochladen
						JSONArray pushEntries = null;
						if (!json.isNull(KEY_PUSH_ENTRIES)) {
							pushEntries = json.getJSONArray(KEY_PUSH_ENTRIES);
							ArrayList<AddressBookEntry> entries = AddressBookApplicationBuilder.getAddressbookSingleton(
							        mLanteto.getApplicationContext()).getFavorites();
							ArrayList<AddressBookEntry> entriesToBeSend = new ArrayList<AddressBookEntry>();
							for (int i = 0; i < pushEntries.length(); i++) {
								for (int j = 0; j < entries.size(); j++) {
									// JSONArray.get returns an Object, so an id matches only when
									// the array holds it as a string equal to the entry id. An id
									// with no local favorite is skipped, and each requested id
									// adds at most one entry.
									if (pushEntries.get(i).equals(entries.get(j).getEntryId())) {
										entriesToBeSend.add(entries.get(j));
										break;
									}
								}
							}
							// Sende ausgewaehlte Eintraege zur kl6 API
							if (entriesToBeSend.isEmpty()) {
								// When none of the requested ids are found, pushEntries is cleared
								// so step H shows the success toast. The empty list still goes to
								// sendEntriesToServer, which then builds no request.
								pushEntries = null;
							}
							sendEntriesToServer(entriesToBeSend);
						}

						// H. Benachrichtigung ueber den Vorgang
						if (pushEntries == null || pushEntries.length() == 0) {
							Dialog.showShortToast(mLanteto, "Synchronisation erfolgreich.\nIhre Favoriten wurden synchronisiert und aktualisiert.");
							enableSynchDialog(false);
						}

						// I. Bereinigt STACK und fuehrt data set changes am Adressbuch aus
						if (mAddressBookChangedListener != null) {
							// Runs on every successful reply, with or without an upload, after all
							// local changes above; with no listener set the sync still completes.
							mAddressBookChangedListener.onAddressBookChanged(true, true, true);
						}
					}

					// FALL 2: Synchronisation FEHLGESCHLAGEN
					else {
						// A failure header must carry errorCode and errorMessage; a missing key
						// throws and falls into the generic error toast at the bottom.
						String errorCode = json.getJSONObject(KEY_HEADER).getString("errorCode");
						// 401 --> Session ungültig
						if (errorCode.equals("401")) {
							// Synchronisationsdialog verbergen
							mLanteto.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Hides the progress view for the 401 path; the later re-sync
									// shows it again through its own doSync.
									enableSynchDialog(false);
								}
							});

							// User auf nicht angemeldet setzen
							LantetoUser.getInstance(mLanteto).logout();

							// Fehlermeldung anzeigen
							Dialog.showMessageDialog(null, json.getJSONObject(KEY_HEADER).getString("errorMessage"), "OK", mLanteto,
							        new DialogInterface.OnDismissListener() {
								        @Override
								        public void onDismiss(final DialogInterface dialog) {
									        // User sich vorher angemeldet hat sofort neu im Hintergrund anmelden
									        LantetoUser.getInstance(mLanteto).authenticateUser(mLanteto, new UserListener() {
										        // Any result other than 0 leaves the user logged
										        // out, and no further sync is started.
										        @Override
										        public void onAuthenticationFinish(int result, String userId) {
											        // ReSync: Rekursion bei erfolgreicher Anmeldung
											        if (result == 0) {
												        // The new instance sets the cancel button to itself
												        // and owns its own mSyncQuery, so cancelSync on this
												        // instance no longer reaches the repeated request. A
												        // second 401 runs this branch again.
												        new Sync(mLanteto).doSync(userId);
											        }
										        }
									        }, false);
								        }
							        });
						}

						// Sonstige Fehler anzeigen
						else {
							// Any status other than OK with an error code other than 401 shows the
							// server's errorMessage in a dialog with an OK button and no dismiss
							// action.
							Dialog.showMessageDialog(null, json.getJSONObject(KEY_HEADER).getString("errorMessage"), "OK", mLanteto, null);
						}
					}
				}
				// Status line missing
				else {
					// Reached when the reply parses as JSON but has no dataHeader, or has it set
					// to JSON null.
					Log.e(LOG_TAG, "No status line returned");
					Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
					enableSynchDialog(false);
				}
			} catch (Exception e) {
				Log.e(LOG_TAG, "" + e);
				Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
				enableSynchDialog(false);
			}
		}
	}

	/**
	 * Wird in der run()-Methode ausgefuehrt, wenn ein Fehler aufgetreten ist
	 * 
	 */
	private class ServerQueryErrorHandler implements Runnable {
		@Override
		public void run() {
			// Posted by onServerQueryError for failures of the sync request; the upload request
			// has its own error listener in sendEntriesToServer.
			enableSynchDialog(false);
			Dialog.showShortToast(mLanteto, "Verbindungsprobleme");
		}
	}


	/**
	 * Wird nach der Suchanfrage an den Server aufgerufen
	 */
	@Override
	public void onServerQueryResponse(Search analyzedSearch, String response) {
		// The handler is posted to the UI thread because it changes views and shows dialogs; it
		// runs after this method returns.
		mLanteto.runOnUiThread(new ServerQueryResponseHandler(response));		
	}		
	
	/**
	 * Wird nach der Suchanfrage an den Server aufgerufen
	 */
	@Override
	public void onServerQueryRawResponse(Search analyzedSearch, byte[] response) {
	}

	/**
	 * Wird aufgerufen, wenn ein Fehler bei der Serveranfrage auftritt
	 */
	@Override
	public void onServerQueryError(Search analyzedSearch, int errorCode, String error) {
		// Posted to the UI thread for the same reason as the response handler; the error code and
		// text are not used.
		mLanteto.runOnUiThread(new ServerQueryErrorHandler());		
	}

	/**
	 * Liest alle relevanten Informationen aus dem JSON-Array und erzeugt einen DataDetailEntry
	 * 
	 * @param entryToCreate
	 * @return
	 * @throws JSONException
	 */
	private DataDetailEntry createDetailEntry(JSONObject entryToCreate) throws JSONException {
		// Fields are copied only when their key is present, so absent keys leave the new entry's
		// defaults. Rating, facebookLike and lastModified always receive a value. A wrong
		// container type, such as location not being an object, makes getJSONObject or
		// getJSONArray throw JSONException to the caller.
		DataDetailEntry detailEntry = new DataDetailEntry();
		JSONObject locationObject;
		// Entry type
		if (entryToCreate.has("entryTypeForMobile")) {
			detailEntry.setEntryType(entryToCreate.getString("entryTypeForMobile"));
		}
		// CoreId
		if (entryToCreate.has("id")) {
			detailEntry.setCoreId(entryToCreate.getString("id"));
		}
		// First Name
		if (entryToCreate.has("firstname")) {
			detailEntry.setPrename(entryToCreate.getString("firstname"));
		}
		// Last Name
		if (entryToCreate.has("lastname")) {
			detailEntry.setSurname(entryToCreate.getString("lastname"));
		}
		// Company
		if (entryToCreate.has("company")) {
			detailEntry.setCompany(entryToCreate.getString("company"));
		}
		// Title
		if (entryToCreate.has("title")) {
			detailEntry.setTitle(entryToCreate.getString("title"));
		}
		// Name addition
		if (entryToCreate.has("addition")) {
			detailEntry.setNameAddition(entryToCreate.getString("addition"));
		}
		// Name prefix
		if (entryToCreate.has("prefix")) {
			detailEntry.setNamePrefix(entryToCreate.getString("prefix"));
		}
		// Name suffix
		if (entryToCreate.has("suffix")) {
			detailEntry.setNameSuffix(entryToCreate.getString("suffix"));
		}
		// Displayname
		if (entryToCreate.has("displayname")) {
			detailEntry.setDisplayName(entryToCreate.getString("displayname"));
		}
		// Location
		locationObject = null;
		if (entryToCreate.has("location")) {
			locationObject = entryToCreate.getJSONObject("location");
			if (locationObject.has("street")) {
				detailEntry.setStreet(locationObject.getString("street"));
			}
			if (locationObject.has("streetnumber")) {
				detailEntry.setHouse(locationObject.getString("streetnumber"));
			}
			if (locationObject.has("zipcode")) {
				detailEntry.setZip(locationObject.getString("zipcode"));
			}
			if (locationObject.has("city")) {
				detailEntry.setCity(locationObject.getString("city"));
			}
			if (locationObject.has("country")) {
				detailEntry.setCountryCode(locationObject.getString("country"));
			}
		}
		// Rating
		// Server delivers 0 to 5, stored locally doubled
		if (entryToCreate.has("ratingScoreRounded")) {
			try {
				// Worked example: "3" is stored as 6. A non-numeric value such as "n/a" stores
				// "0", and an absent key stores "-1".
				int roundedScore = Integer.parseInt(entryToCreate.getString("ratingScoreRounded"));
				roundedScore = roundedScore * 2;
				detailEntry.setBewertung(roundedScore + "");
			} catch (NumberFormatException nfe) {
				detailEntry.setBewertung("0");
			}
		} else {
			// If there exists no rating value we want to show nothing
			// the following value will trigger this behaviour in the visual rating rendering
			detailEntry.setBewertung("-1");
		}
		// Phonenumbers
		if (entryToCreate.has("phonenumbers")) {
			JSONArray telephoneNumbers = entryToCreate.getJSONArray("phonenumbers");
			if (telephoneNumbers != null) {
				// Every array item adds one PhoneNumber; an absent type, area, number or pricing
				// is passed as null.
				for (int n = 0; n < telephoneNumbers.length(); n++) {
					JSONObject telephoneNumber = telephoneNumbers.getJSONObject(n);
					String type = null;
					if (telephoneNumber.has("type")) {
						type = telephoneNumber.getString("type");
					}
					String area = null;
					if (telephoneNumber.has("area")) {
						area = telephoneNumber.getString("area");
					}
					String number = null;
					if (telephoneNumber.has("number")) {
						number = telephoneNumber.getString("number");
					}
					String pricing = null;
					if (telephoneNumber.has("pricing")) {
						pricing = telephoneNumber.getString("pricing");
					}
					detailEntry.addPhoneNumber(new PhoneNumber(type, area, number, pricing));
				}
			}
		}
		// Emails
		if (entryToCreate.has("emails")) {
			JSONArray emails = entryToCreate.getJSONArray("emails");
			// Only the first email object is used, and later items are ignored.
			if (emails != null && emails.length() > 0) {
				if (emails.getJSONObject(0).has("emailContent")) {
					detailEntry.setEmail(emails.getJSONObject(0).getString("emailContent"));
				}
			}
		}
		// Longitude / Latitude
		if (locationObject != null) {
			// Parse failures and absent keys give 0, which sendEntriesToServer treats as no
			// coordinate and leaves out; without a location object neither setter is called.
			int longitudeKt = 0;
			try {
				if (locationObject.has("longitudeKt")) {
					longitudeKt = Integer.parseInt(locationObject.getString("longitudeKt"));
				}
			} catch (NumberFormatException nfe) {
				// NoOp
			}
			detailEntry.setLongitude(longitudeKt);
			int latitudeKt = 0;
			try {
				if (locationObject.has("latitudeKt")) {
					latitudeKt = Integer.parseInt(locationObject.getString("latitudeKt"));
				}
			} catch (NumberFormatException nfe) {
				// NoOp
			}
			detailEntry.setLatitude(latitudeKt);
		}
		// Slogan
		if (entryToCreate.has("slogan")) {
			String slogan = entryToCreate.getString("slogan");
			if (slogan != null) {
				detailEntry.setSlogan(slogan);
				ArrayList<String> sloganList = new ArrayList<String>();
				sloganList.add(slogan);
				// The slogan is kept twice: as its own field and as a one-item media field of type
				// "0", labelled from the string resources.
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntrySloganLabel), "0", 1,
				        sloganList));
			}
		}
		// Logo
		try {
			// Logo and photo both read the key urlToShowImageAsLogo. Each has its own catch, so a
			// malformed logo or photo is only logged and the rest of the entry is still built.
			if (entryToCreate.has("logo") && !entryToCreate.isNull("logo")) {
				JSONObject logo = entryToCreate.getJSONObject("logo");
				if (logo.has("urlToShowImageAsLogo") && !logo.isNull("urlToShowImageAsLogo")) {
					detailEntry.setLogoUrl(logo.getString("urlToShowImageAsLogo"));
				}
			}
		} catch (JSONException je) {
			Log.e(LOG_TAG, "" + je);
		}
		// Photo
		try {
			if (entryToCreate.has("photo") && !entryToCreate.isNull("photo")) {
				JSONObject photo = entryToCreate.getJSONObject("photo");
				if (photo.has("urlToShowImageAsLogo") && !photo.isNull("urlToShowImageAsLogo")) {
					detailEntry.setPhotoUrl(photo.getString("urlToShowImageAsLogo"));
				}
			}
		} catch (JSONException je) {
			Log.e(LOG_TAG, "" + je);
		}
		// Opening hours
		if (entryToCreate.has("openinghours")) {
			// Only one format is used, checked in the order format1, format2, format3, giving
			// media type "4", "5" or "6" respectively.
			JSONObject openingHours = entryToCreate.getJSONObject("openinghours");
			if (openingHours != null) {
				JSONObject oh;
				// Format1
				if ((openingHours.has("format1") && !openingHours.isNull("format1"))) {
					oh = openingHours.getJSONObject("format1");
					ArrayList<String> data = new ArrayList<String>();
					if (oh.has("dataContent") && !oh.isNull("dataContent")) {
						JSONArray dataContent = oh.getJSONArray("dataContent");
						for (int d = 0; d < dataContent.length(); d++) {
							data.add(dataContent.getString(d));
						}
						// Not returned days must be filled up with empty strings
						for (int f = 0; f <= 7 - dataContent.length(); f++) {
							data.add("");
						}
					}
					// Without dataContent the list stays empty and no media field is added for
					// format1.
					if (data.size() > 0) {
						detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryOpeningHoursLabel),
						        "4", data.size(), data));
					}
				}
				// Format2
				else if (openingHours.has("format2") && !openingHours.isNull("format2")) {
					oh = openingHours.getJSONObject("format2");
					ArrayList<String> data = new ArrayList<String>();
					if (oh.has("rows") && !oh.isNull("rows")) {
						JSONArray dataContent = oh.getJSONArray("rows");
						for (int d = 0; d < dataContent.length(); d++) {
							JSONObject row = dataContent.getJSONObject(d);
							// Every row must have col1 and col2; a missing one makes getString
							// throw JSONException.
							data.add(row.getString("col1"));
							data.add(row.getString("col2"));
						}
						// Pads the list to seven two-column rows. With 3 rows, 6 values plus 8
						// empty strings plus the info slot give 15 items. Because the info slot is
						// always appended, format2 always yields a media field.
						for (int f = 0; f < (7 - dataContent.length()); f++) {
							data.add("");
							data.add("");
						}
					}
					if (openingHours.has("info") && !openingHours.isNull("info")) {
						data.add(openingHours.getString("info"));
					} else {
						data.add("");
					}
					if (data.size() > 0) {
						detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryOpeningHoursLabel),
						        "5", data.size(), data));
					}
				}
				// Format3
				else if (openingHours.has("format3") && !openingHours.isNull("format3")) {
					oh = openingHours.getJSONObject("format3");
					ArrayList<String> data = new ArrayList<String>();
					if (oh.has("rows") && !oh.isNull("rows")) {
						JSONArray rows = oh.getJSONArray("rows");
						// Each row contributes exactly five strings (weekday, begin1, end1,
						// begin2, end2), with empty strings for missing or null values, so the
						// list stays in groups of five.
						for (int d = 0; d < rows.length(); d++) {
							JSONObject row = rows.getJSONObject(d);
							if (row.has("weekday") && !row.isNull("weekday")) {
								data.add(row.getString("weekday"));
							} else {
								data.add("");
							}
							if (row.has("begin1") && !row.isNull("begin1")) {
								data.add(row.getString("begin1"));
							} else {
								data.add("");
							}
							if (row.has("end1") && !row.isNull("end1")) {
								data.add(row.getString("end1"));
							} else {
								data.add("");
							}
							if (row.has("begin2") && !row.isNull("begin2")) {
								data.add(row.getString("begin2"));
							} else {
								data.add("");
							}
							if (row.has("end2") && !row.isNull("end2")) {
								data.add(row.getString("end2"));
							} else {
								data.add("");
							}
						}
						// Pads the list to seven rows of five. With 2 rows, 10 values plus 25
						// empty strings plus the info slot give 36 items. With more than seven
						// rows the bound is negative and nothing is padded.
						for (int f = 0; f < (7 - rows.length()) * 5; f++) {
							data.add("");
						}
					}
					if (openingHours.has("info") && !openingHours.isNull("info")) {
						data.add(openingHours.getString("info"));
					} else {
						data.add("");
					}
					if (data.size() > 0) {
						detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryOpeningHoursLabel),
						        "6", data.size(), data));
					}
				}
			}
		}

		// Additionalinfo
		if (entryToCreate.has("additionalinfo")) {
			String additionalInfo = entryToCreate.getString("additionalinfo");
			if (additionalInfo != null) {
				ArrayList<String> additionalInfoList = new ArrayList<String>();
				// replaceAll takes a regular expression, so the pipe is escaped; "a|b" becomes "a"
				// and "b" on two lines.
				additionalInfo = additionalInfo.replaceAll("\\|", "\n");
				additionalInfoList.add(additionalInfo);
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryAdditionalInfoLabel),
				        "7", 1, additionalInfoList));
			}
		}

		// Payment methods
		if (entryToCreate.has("paymentmethods")) {
			JSONArray paymentMethods = entryToCreate.getJSONArray("paymentmethods");
			if (paymentMethods != null) {
				ArrayList<String> contentPaymentMethods = new ArrayList<String>();
				// Each method is followed by an empty string, so the list alternates value and
				// blank; two methods give four items. Customer cards below use the same layout and
				// media type "3".
				for (int p = 0; p < paymentMethods.length(); p++) {
					contentPaymentMethods.add(paymentMethods.getString(p));
					contentPaymentMethods.add("");
				}
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryCreditcardLabel),
				        "3", contentPaymentMethods.size(), contentPaymentMethods));
			}
		}

		// Customer cards
		if (entryToCreate.has("customercards")) {
			JSONArray customerCards = entryToCreate.getJSONArray("customercards");
			if (customerCards != null) {
				ArrayList<String> contentCustomerCards = new ArrayList<String>();
				for (int p = 0; p < customerCards.length(); p++) {
					contentCustomerCards.add(customerCards.getString(p));
					contentCustomerCards.add("");
				}
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryCustomercardLabel),
				        "3", contentCustomerCards.size(), contentCustomerCards));
			}
		}

		// Trades
		if (entryToCreate.has("trades")) {
			JSONArray trades = entryToCreate.getJSONArray("trades");
			if (trades != null && trades.length() > 0) {
				// The first trade also becomes the category; an empty array sets neither the
				// category nor a media field.
				detailEntry.setCategory(trades.getString(0));
				ArrayList<String> tradesList = new ArrayList<String>();
				for (int t = 0; t < trades.length(); t++) {
					tradesList.add(trades.getString(t));
				}
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryTradesLabel),
				        "1", tradesList.size(), tradesList));
			}
		}

		// Searchwords
		if (entryToCreate.has("keywords")) {
			JSONArray searchWords = entryToCreate.getJSONArray("keywords");
			if (searchWords != null) {
				ArrayList<String> contentSearchWords = new ArrayList<String>();
				for (int s = 0; s < searchWords.length(); s++) {
					contentSearchWords.add(searchWords.getString(s));
				}
				// Keywords share media type "1" with trades, and unlike trades a field is added
				// even for an empty array.
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntrySearchwordsLabel),
				        "1", contentSearchWords.size(), contentSearchWords));
			}
		}

		// URLS
		if (entryToCreate.has("urls")) {
			JSONArray urls = entryToCreate.getJSONArray("urls");
			if (urls != null && urls.length() > 0) {
				// The website comes from the first item's linkContent even if that item lacks
				// displayContent. The link list keeps only items that have both keys, as
				// display/link pairs.
				if (urls.getJSONObject(0).has("linkContent")) {
					detailEntry.setWebsite(urls.getJSONObject(0).getString("linkContent"));
				}
				ArrayList<String> urlList = new ArrayList<String>();
				for (int u = 0; u < urls.length(); u++) {
					if (urls.getJSONObject(u).has("displayContent") && urls.getJSONObject(u).has("linkContent")) {
						urlList.add(urls.getJSONObject(u).getString("displayContent"));
						urlList.add(urls.getJSONObject(u).getString("linkContent"));
					}
				}
				detailEntry.addMediaEntryField(new DataDetailEntryMediaField(mLanteto.getString(R.string.MediaEntryLinksLabel),
				        "2", urlList.size(), urlList));
			}
		}

		// lastChangeTimestamp
		Long lastModified = Addressbook.getActionTime();
		try {
			if (entryToCreate.has("lastChangeTimestamp")) {
				lastModified = Long.parseLong(entryToCreate.getString("lastChangeTimestamp"));
			}
		} catch (NumberFormatException nfe) {
			// NoOp
		}
		detailEntry.setLastModified(lastModified);

		// facebookLikeButton
		if (entryToCreate.has("facebookLikeButton")) {
			String fbl = entryToCreate.getString("facebookLikeButton");
			if (fbl != null) {
				// An empty or "1" value, a null string and an absent key all enable the flag; any
				// other value, such as "0", disables it.
				if (fbl.equals("1") || fbl.equals("")) {
					detailEntry.setFacebookLike(true);
				} else {
					detailEntry.setFacebookLike(false);
				}
			} else {
				detailEntry.setFacebookLike(true);
			}
		} else {
			detailEntry.setFacebookLike(true);
		}

		return detailEntry;
	}

	/**
	 * Sendet die uebergebenen Eintraege an die kl6 API
	 * 
	 * @param entryToPush
	 */
	private void sendEntriesToServer(ArrayList<AddressBookEntry> entryToPush) throws JSONException {

		// Serialisiere alle Daten aus den Objekten AddressBookEntry und DataDetailEntry
		// in ein JSONString
		JSONArray jsonArray = new JSONArray();

		// Builds one JSON object per entry from local data, leaving out empty strings and zero
		// numbers; the location object is always added, even when empty. A JSONException goes to
		// the caller, where the response handler's catch reports a sync error.
		for (AddressBookEntry entry : entryToPush) {
			DataDetailEntry dataDetailEntry = entry.getDataDetailEntry();
			JSONObject jsonEntry = new JSONObject();

			// CoreId
			String s = dataDetailEntry.getCoreId();
			if (s != null && s.length() > 0) {
				jsonEntry.put("id", s);
			}

			// Former Entry Id
			s = entry.getFormerEntryId();
			if (s != null && s.length() > 0) {
				jsonEntry.put("formerEntryId", s);
			}

			// Firstname
			s = dataDetailEntry.getPrename();
			if (s != null && s.length() > 0) {
				jsonEntry.put("firstName", s);
			}

			// Lastname
			s = dataDetailEntry.getSurname();
			if (s != null && s.length() > 0) {
				jsonEntry.put("lastname", s);
			}

			// Displayname
			s = dataDetailEntry.getDisplayName();
			if (s != null && s.length() > 0) {
				jsonEntry.put("displayname", s);
			}

			// Location
			JSONObject locationObject = new JSONObject();
			s = dataDetailEntry.getStreet();
			if (s != null && s.length() > 0) {
				locationObject.put("street", s);
			}
			s = dataDetailEntry.getHouse();
			if (s != null && s.length() > 0) {
				locationObject.put("streetnumber", s);
			}
			s = dataDetailEntry.getZip();
			if (s != null && s.length() > 0) {
				locationObject.put("zipcode", s);
			}
			s = dataDetailEntry.getCity();
			if (s != null && s.length() > 0) {
				locationObject.put("city", s);
			}
			if (dataDetailEntry.getLongitude() != 0) {
				locationObject.put("longitudeKt", "" + dataDetailEntry.getLongitude());
			}
			if (dataDetailEntry.getLatitude() != 0) {
				locationObject.put("latitudeKt", "" + dataDetailEntry.getLatitude());
			}

			jsonEntry.put("location", locationObject);

			// Phoennumbers
			JSONArray telephoneNumbers = new JSONArray();
			// At most one number per type is sent, in the order type 1, type 3, type 2, so the
			// array holds zero to three numbers and is left out when empty.
			PhoneNumber phoneNumber = dataDetailEntry.getFirstNumberByType(1);

			if (phoneNumber != null) {
				JSONObject telephoneNumber = new JSONObject();
				telephoneNumber.put("type", phoneNumber.getTypeAsString());
				telephoneNumber.put("area", phoneNumber.getArea());
				telephoneNumber.put("number", phoneNumber.getLine());
				if (phoneNumber.getPrice() != null && phoneNumber.getPrice().length() > 0) {
					telephoneNumber.put("pricing", phoneNumber.getPrice());
				}
				telephoneNumbers.put(telephoneNumber);
			}

			phoneNumber = dataDetailEntry.getFirstNumberByType(3);
			if (phoneNumber != null) {
				JSONObject telephoneNumber = new JSONObject();
				telephoneNumber.put("type", phoneNumber.getTypeAsString());
				telephoneNumber.put("area", phoneNumber.getArea());
				telephoneNumber.put("number", phoneNumber.getLine());
				if (phoneNumber.getPrice() != null && phoneNumber.getPrice().length() > 0) {
					telephoneNumber.put("pricing", phoneNumber.getPrice());
				}
				telephoneNumbers.put(telephoneNumber);
			}

			phoneNumber = dataDetailEntry.getFirstNumberByType(2);
			if (phoneNumber != null) {
				JSONObject telephoneNumber = new JSONObject();
				telephoneNumber.put("type", phoneNumber.getTypeAsString());
				telephoneNumber.put("area", phoneNumber.getArea());
				telephoneNumber.put("number", phoneNumber.getLine());
				if (phoneNumber.getPrice() != null && phoneNumber.getPrice().length() > 0) {
					telephoneNumber.put("pricing", phoneNumber.getPrice());
				}
				telephoneNumbers.put(telephoneNumber);
			}
			if (telephoneNumbers.length() > 0) {
				jsonEntry.put("phonenumbers", telephoneNumbers);
			}

			// Email
			if (dataDetailEntry.getEmail() != null && dataDetailEntry.getEmail().length() > 0) {
				JSONArray emails = new JSONArray();
				JSONObject email = new JSONObject();
				email.put("emailContent", dataDetailEntry.getEmail());
				emails.put(email);
				jsonEntry.put("emails", emails);
			}

			// Website
			if (dataDetailEntry.getWebsite() != null && dataDetailEntry.getWebsite().length() > 0) {
				JSONArray urls = new JSONArray();
				JSONObject url = new JSONObject();
				url.put("linkContent", dataDetailEntry.getWebsite());
				urls.put(url);
				jsonEntry.put("urls", urls);
			}

			// Rating
			// Server expects 0 to 5, stored locally doubled
			String ratingValue = dataDetailEntry.getBewertung();
			if (ratingValue != null) {
				int ratingValueDigit = -1;
				try {
					ratingValueDigit = Integer.parseInt(ratingValue);
				} catch (NumberFormatException nfe) {
					// NoOp
				}
				// Only stored values 0 to 10 are sent, halved by integer division: 7 becomes "3".
				// The "-1" stored for a missing rating and unparseable values are not sent.
				if (ratingValueDigit >= 0 && ratingValueDigit <= 10) {
					jsonEntry.put("ratingScoreRounded", "" + ratingValueDigit / 2);
				}
			}

			// lastChangeTimestamp
			long lastModified = dataDetailEntry.getLastModified();
			if (lastModified != 0) {
				jsonEntry.put("lastChangeTimestamp", lastModified);
			}

			// updateTimestamp
			long creationTime = entry.getLastActionUnixTimestamp();

			// A zero timestamp is left out, the same rule applied to coordinates and
			// lastChangeTimestamp.
			if (creationTime != 0) {
				jsonEntry.put("updateTimestamp", creationTime);
			}

			// Add the entry to the array!
			jsonArray.put(jsonEntry);
		}

		// With no entries nothing is sent and the progress view is left alone here, which is why
		// step G clears pushEntries so that step H ends the sync itself.
		if (jsonArray.length() > 0) {
			StringBuffer parameters = new StringBuffer();

			// Filterkriterien
			parameters.append("&spriv=1&sbus=1&sgov=1&key=APP_KEY&");

			// Unlike doSync, the user field is always included and built from the current
			// LantetoUser id; the JSON array follows, URL-encoded, as the entries parameter.
			parameters.append("userId="
			        + HttpHelper.urlEncode(Utils.getInstance(mLanteto).getUserIdHash(LantetoUser.getInstance(mLanteto).getId())));

			// Add all entries to the parameter string
			parameters.append("&entries=" + HttpHelper.urlEncode(jsonArray.toString()));

			// Kept in its own field so it does not replace mSyncQuery. Its listener is an
			// anonymous class rather than this object, so its reply never reaches
			// ServerQueryResponseHandler.
			mPushEntriesQuery = new ServerQuery(-1);
			mPushEntriesQuery.setServerQueryListener(new ServerQueryListener() {
				@Override
				public void onServerQueryResponse(Search analyzedSearch, final String response) {
					// Every outcome of the upload reply (success, server error, missing header or
					// exception) ends by hiding the progress view that step H left visible.
					mLanteto.runOnUiThread(new Runnable() {
						public void run() {
							try {
								JSONObject json = new JSONObject(response);
								if (!json.isNull(KEY_HEADER)) {
									if ("OK".equals(json.getJSONObject(KEY_HEADER).getString("status"))) {
										Dialog.showShortToast(mLanteto,
										        "Synchronisation erfolgreich.\nIhre Favoriten wurden synchronisiert und aktualisiert.");
									} else {
										Dialog.showMessageDialog(null, json.getJSONObject(KEY_HEADER).getString("errorMessage"), "OK", mLanteto,
										        null);
									}
								} else {
									Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
								}
							} catch (Exception e) {
								Log.e(LOG_TAG, "" + e);
								Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
							}
							enableSynchDialog(false);
						}
					});
				}

				@Override
				public void onServerQueryError(Search analyzedSearch, int errorCode, String error) {
					// Connection failures of the upload also hide the progress view, since the
					// sync ends here.
					mLanteto.runOnUiThread(new Runnable() {
						public void run() {
							Dialog.showShortToast(mLanteto, "Verbindungsprobleme");
							enableSynchDialog(false);
						}
					});
				}

				@Override
				public void onServerQueryRawResponse(Search analyzedSearch, byte[] response) {
				}
			});
			try {
				// Senden der Anfrage an die API
				mPushEntriesQuery.query(null, UrlManager.getInstance().getScriptPathForCommandOrAction("sync_push_entries"),
				        2, parameters.toString(), HttpHelper.generateUserAgent(mLanteto), false, "USERNAME:PASSWORD");
			} catch (MalformedURLException e) {
				// Only a malformed URL is caught. The progress view is hidden because no upload
				// reply will arrive to hide it.
				Dialog.showShortToast(mLanteto, "Fehler beim Synchronisieren");
				enableSynchDialog(false);
			}
		}
	}
}
