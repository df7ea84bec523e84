/*
 * Keeps four in-memory lists of address book entries (favorites, last viewed, suggestions and
 * deleted favorites) and mirrors each change into a database through a shared DatabaseHelper. init
 * loads all four lists, and then saveEntry, updateEntry, deleteEntry and the clear methods change
 * a list and its stored rows together. After a change, a registered changed-listener gets three
 * flags saying which list changed. Saves, updates and deletes of found entries stamp the entry
 * with getActionTime, which shifts the local clock by the server time delivered through
 * onServerTimeReceived. addToContacts separately copies one entry's name, numbers, email and
 * address into the platform contacts provider.
 */
package de.lanteto.android.addressbook;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.Contacts.People;
import android.util.Log;

import de.lanteto.android.R;
import de.lanteto.android.StartUp;
import de.lanteto.android.database.DatabaseApplicationBuilder;
import de.lanteto.android.database.DatabaseHelper;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataDetailEntryMediaField;
import de.lanteto.android.domain.PhoneNumber;

import java.util.ArrayList;

/**
 * The StartUpListener callbacks are used only to receive the server time. Across this class, the
 * changed-listener's three flags are (favorites, last viewed, suggestions): each branch below
 * passes true in the slot for the list it touched.
 */
public class Addressbook implements StartUp.StartUpListener {

	private static final String LOG_TAG = "Addressbook";

	/**
	 * These values are compared against AddressBookEntry.getType() to pick the list an entry
	 * belongs to. An entry whose type matches no branch in saveEntry, updateEntry or deleteEntry
	 * changes no list.
	 */
	public static final int DATA_TYPE_LASTVIEWED = 0,
							DATA_TYPE_FAVORITES = 1,
							DATA_TYPE_SUGGESTION = 2,
							DATA_TYPE_DELETED_FAVORITE = 3;
	
	/**
	 * Static, so every instance shares one helper, and each new Addressbook replaces it with the
	 * helper built for its context.
	 */
	private static DatabaseHelper mDatabaseHelper;
		
	/**
	 * Newest first. saveEntry trims it to 20 entries.
	 */
	private ArrayList<AddressBookEntry> mLastViewed = new ArrayList<AddressBookEntry>();
	/**
	 * Kept in ascending order of sortable display name, ignoring case, by
	 * searchFavoriteEntryInsertPosition on every insert.
	 */
	private ArrayList<AddressBookEntry> mFavorites = new ArrayList<AddressBookEntry>();
	/**
	 * Newest first. saveEntry holds it at 3 entries.
	 */
	private ArrayList<AddressBookEntry> mSuggestions = new ArrayList<AddressBookEntry>();
	/**
	 * Records favorites removed without reallyDelete, one per entry id. New ids are appended, and
	 * existing ones are replaced in place.
	 */
	private ArrayList<AddressBookEntry> mDeletedFavorites = new ArrayList<AddressBookEntry>();
	
	private AddressBookChangedListener mAddressBookChangedListener;
	
	private PhonebookInitializedListener mPhonebookInitializedListener;

	private static Context mContext;

	/**
	 * Server time in seconds; -1 means none has arrived yet, so getActionTime falls back to the
	 * local clock.
	 */
	private static long mServerTimeUnixTimestamp = -1;
	/**
	 * Local clock reading in milliseconds taken with the server time; getActionTime subtracts it
	 * from System.currentTimeMillis().
	 */
	private static long mServerTimeUnixTimestampLocalRequestTime;

	private static Addressbook mInstance;

	/**
	 * Default constructor
	 * @param context
	 */
	public Addressbook(Context context) {
		// The context is static, so constructing another Addressbook or calling setCurrentContext
		// changes it for all instances.
		mContext = context;
		mDatabaseHelper = DatabaseApplicationBuilder.getDatabaseHelperSingeltonInstance(mContext);
	}
	
	/**
	 * Sets the current context.
	 */
	public void setCurrentContext(Context context) {
		mContext = context;
	}

	/**
	 * Method to initialize the Addressbook
	 * @param runInThread
	 */
	public void init(boolean runInThread) {
		Log.d(LOG_TAG, "init()");
		// With runInThread, the four lists are replaced on a new thread and the initialized
		// listener is called from that thread, not the caller's. Nothing synchronizes these
		// ArrayLists with other threads reading them. In both paths the listener fires only after
		// all four reads.
		if(runInThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					readFavoritesFromDatabase();
					readDeletedFavoritesFromDatabase();
					readLastViewedFromDatabase();
					readSuggestionsFromDatabase();
					if(mPhonebookInitializedListener!=null)
						mPhonebookInitializedListener.onPhonebookInitialized();
				}
			}).start();

		}else{
			readFavoritesFromDatabase();
			readDeletedFavoritesFromDatabase();
			readLastViewedFromDatabase();
			readSuggestionsFromDatabase();
			
			if(mPhonebookInitializedListener!=null)
				mPhonebookInitializedListener.onPhonebookInitialized();
		}
	}
	
	public void setPhonebookInitializedListener(PhonebookInitializedListener listener){
		mPhonebookInitializedListener = listener;
	}
	
	/**
	 * Builds a favorite with placeholder values for every field under the given id. updateEntry
	 * runs first, so if a favorite with that id already exists it is replaced and re-sorted. Only
	 * when none exists is the entry saved, with listener notification.
	 */
	public void createDummyEntry(String entryId, String displayName) {
		DataDetailEntry dummyDetailEntry = new DataDetailEntry();
		dummyDetailEntry.setEntryType("P1");
		dummyDetailEntry.setCoreId(entryId);
		dummyDetailEntry.setPrename("Vorname");
		dummyDetailEntry.setSurname("Nachname");
		dummyDetailEntry.setCompany("Firma");
		dummyDetailEntry.setTitle("Titel");
		dummyDetailEntry.setNameAddition("Zusatz");
		dummyDetailEntry.setNamePrefix("Prefix");
		dummyDetailEntry.setNameSuffix("Suffix");
		dummyDetailEntry.setDisplayName(displayName);
		dummyDetailEntry.setStreet("Stra\u00dfe");
		dummyDetailEntry.setHouse("Nummer");
		dummyDetailEntry.setZip("PLZ");
		dummyDetailEntry.setCity("Stadt");
		dummyDetailEntry.setCountryCode("DE");
		dummyDetailEntry.setBewertung("10");
		dummyDetailEntry.addPhoneNumber(new PhoneNumber("phone","0815","123456789","Kosten"));
		dummyDetailEntry.addPhoneNumber(new PhoneNumber("fax","0815","123456789","Kosten"));
		dummyDetailEntry.addPhoneNumber(new PhoneNumber("mobile","0815","123456789","Kosten"));
		dummyDetailEntry.setEmail("info@sample.example");
		dummyDetailEntry.setLongitude(52509331);
		dummyDetailEntry.setLatitude(56545738);
		ArrayList<String> tmpData = new ArrayList<String>();
		tmpData.add("Ein flotter Slogan!");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntrySloganLabel), "0", 1, tmpData));
		dummyDetailEntry.setLogoUrl("http://logos.example/club-logo-48.gif");
		tmpData = new ArrayList<String>();
		tmpData.add("Zeile 1 - Format 1");
		tmpData.add("Zeile 2 - Format 1");
		tmpData.add("Zeile 3 - Format 1");
		tmpData.add("Zeile 4 - Format 1");
		tmpData.add("Zeile 5 - Format 1");
		tmpData.add("Zeile 6 - Format 1");
		tmpData.add("Zeile 7 - Format 1");
		tmpData.add("Zusatz  - Format 1");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntryOpeningHoursLabel), "4", tmpData.size(), tmpData));
		tmpData = new ArrayList<String>();
		tmpData.add("Zahlungsmethode 1");
		tmpData.add("");
		tmpData.add("Zahlungsmethode 2");
		tmpData.add("");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntryCreditcardLabel), "3", tmpData.size(), tmpData));
		tmpData = new ArrayList<String>();
		tmpData.add("Kundenkarte 1");
		tmpData.add("");
		tmpData.add("Kundenkarte 2");
		tmpData.add("");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntryCustomercardLabel), "3", tmpData.size(), tmpData));
		dummyDetailEntry.setCategory("Branche 1");
		tmpData = new ArrayList<String>();
		tmpData.add("Branche 1");
		tmpData.add("Branche 2");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntryTradesLabel), "1", tmpData.size(), tmpData));
		tmpData = new ArrayList<String>();
		tmpData.add("Suchwort 1");
		tmpData.add("Suchwort 2");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntrySearchwordsLabel), "1", tmpData.size(), tmpData));
		dummyDetailEntry.setWebsite("www.sample.example");
		tmpData = new ArrayList<String>();
		tmpData.add("www.sample.example");
		tmpData.add("www.sample.example");
		tmpData.add("www.sample-two.example");
		tmpData.add("www.sample-two.example");
		dummyDetailEntry.addMediaEntryField(new DataDetailEntryMediaField(mContext.getString(R.string.MediaEntryLinksLabel), "2", tmpData.size(), tmpData));
		dummyDetailEntry.setLastModified(1L);
		AddressBookEntry dummyEntry = new AddressBookEntry (dummyDetailEntry, DATA_TYPE_FAVORITES);
		if(!updateEntry(dummyEntry))
			saveEntry(dummyEntry, true);
	}

	public void setAddressBookChangedListener(AddressBookChangedListener addressBookChangedListener) {
		mAddressBookChangedListener = addressBookChangedListener;
	}

	/**
	 * Method to retrieve all favorites from the database/persistent storage
	 * @return
	 */
	private ArrayList<AddressBookEntry> readFavoritesFromDatabase() {
		// Replaces the list reference, so lists obtained earlier from getFavorites no longer
		// reflect later changes. The log prints -1 when the helper returns null.
		mFavorites = mDatabaseHelper.getDetailEntriesFromPhoneBook(mDatabaseHelper.getReadableDatabase(), DATA_TYPE_FAVORITES);
		Log.d(LOG_TAG, "Read "+(mFavorites!=null?mFavorites.size():-1)+" entries stored as favorite");
		return mFavorites;
	}

	/**
	 * Method to retrieve all deleted favorites from the database/persistent storage
	 * @return
	 */
	public ArrayList<AddressBookEntry> readDeletedFavoritesFromDatabase(){
		// Unlike the other loaders this one is public, so callers can reload the deleted favorites
		// on their own.
		mDeletedFavorites = mDatabaseHelper.getDeletedFavorites(mDatabaseHelper.getReadableDatabase());
		Log.d(LOG_TAG, "Read "+(mDeletedFavorites!=null?mDeletedFavorites.size():-1)+" entries stored as deleted favorites");
		return mDeletedFavorites;
	}
	
	/**
	 * Method to retrieve all last viewed details from the database/persistent storage
	 * @return
	 */
	private ArrayList<AddressBookEntry> readLastViewedFromDatabase() {
		mLastViewed = mDatabaseHelper.getDetailEntriesFromPhoneBook(mDatabaseHelper.getReadableDatabase(), DATA_TYPE_LASTVIEWED);
		Log.d(LOG_TAG, "Read "+(mLastViewed!=null?mLastViewed.size():-1)+" entries stored as last viewed");
		return mLastViewed;
	}
	
	/**
	 * Method to retrieve all suggested details from the database/persistent storage
	 * @return
	 */
	private ArrayList<AddressBookEntry> readSuggestionsFromDatabase() {
		mSuggestions = mDatabaseHelper.getDetailEntriesFromPhoneBook(mDatabaseHelper.getReadableDatabase(), DATA_TYPE_SUGGESTION);
		Log.d(LOG_TAG, "Read "+(mSuggestions!=null?mSuggestions.size():-1)+" entries stored as suggestions");
		return mSuggestions;
	}

	/**
	 * Getter for favorites
	 * @return
	 */
	public ArrayList<AddressBookEntry> getFavorites() {
		// Returns the live list, not a copy. Callers see later changes, and anything they change
		// alters this address book's state without touching the database.
		return mFavorites;
	}

	/**
	 * Getter for last viewed details
	 * @return
	 */
	public ArrayList<AddressBookEntry> getLastViewed() {
		return mLastViewed;
	}
	
	/**
	 * Getter for suggested details
	 * @return
	 */
	public ArrayList<AddressBookEntry> getSuggestions() {
		return mSuggestions;
	}
	
	/**
	 * Getter for deleted favorites
	 * @return
	 */
	public ArrayList<AddressBookEntry> getDeletedFavorites() {
		return mDeletedFavorites;
	}
	
	/**
	 * Method to store a new AddressBookEntry
	 * @param detailEntry
	 * @param callListener
	 */
	public void saveEntry(AddressBookEntry detailEntry, boolean callListener) {
		// An entry with a null or blank id is ignored: nothing is stored and no listener is
		// called.
		if(detailEntry.getEntryId() == null || detailEntry.getEntryId().trim().length()==0)
			return;

		// The stamp is set before the type branches, so a suggestion rejected below for already
		// being a favorite still has its timestamp changed.
		detailEntry.setLastActionUnixTimestamp(getActionTime());

			if(detailEntry.getType() == DATA_TYPE_SUGGESTION) {
				
				// A suggestion whose id is already a favorite is not added.
				if(entryExitsAsFavorite(detailEntry)!=null){
					return;
				}
			
				// Suggestions (max 3 entries)
				if (mSuggestions.size() >= 3)
					deleteEntry(mSuggestions.get(2), false);
				// When 3 suggestions are held, the oldest at index 2 is removed from memory and
				// database through deleteEntry. That call notifies the listener even if
				// callListener is false. Example: [C, B, A] plus D deletes A, then gives [D, C,
				// B]. No check for an existing suggestion with the same id happens here;
				// updateEntry replaces one in place.
				mSuggestions.add(0, detailEntry);
	
				// store the entry in Database
				mDatabaseHelper.storeDetailEntryToPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);
				if (mAddressBookChangedListener != null && callListener)
					mAddressBookChangedListener.onAddressBookChanged(false, false, true);
			} else if (detailEntry.getType() == DATA_TYPE_LASTVIEWED) {
	
				// Last opened Details (max 20 entries)
				if (mLastViewed.size() == 20)
					deleteEntry(mLastViewed.get(19), false);
				// Trimming happens only when the list holds exactly 20: index 19, the oldest, is
				// deleted before the new entry goes to index 0.
				mLastViewed.add(0, detailEntry);
	
				// store the detail entry in database.
				mDatabaseHelper.storeDetailEntryToPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);
	
				if (mAddressBookChangedListener != null && callListener)
					mAddressBookChangedListener.onAddressBookChanged(false, true, false);
			} else if(detailEntry.getType() == DATA_TYPE_FAVORITES) {
	
				// Inserting at the searched position keeps the favorites sorted; no duplicate-id
				// check is made.
				int insertIndex = searchFavoriteEntryInsertPosition(detailEntry);
				mFavorites.add(insertIndex, detailEntry);
				// store it in storage as favorite
				mDatabaseHelper.storeDetailEntryToPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);
				
				// A copy typed as deleted favorite is passed so its deleted-favorite record is
				// removed by id from memory and database. Re-adding a favorite thus cancels an
				// earlier removal.
				AddressBookEntry tmpEntry = new AddressBookEntry(detailEntry);
				tmpEntry.setType(DATA_TYPE_DELETED_FAVORITE);
				deleteFromDeletedFavorites(tmpEntry);
				
				if (mAddressBookChangedListener != null && callListener) {
					// If the id is also in last viewed, the last-viewed notification fires first,
					// then the favorites one.
					if (entryExitsAsLastViewed(detailEntry) != null)
						mAddressBookChangedListener.onAddressBookChanged(false, true, false);
					mAddressBookChangedListener.onAddressBookChanged(true, false, false);
				}
	
			}
		}

	/**
	 * Upserts by entry id after stamping: a match is replaced in the list and updated in the
	 * database; otherwise the entry is appended and inserted. The scan is linear and stops at the
	 * first match.
	 */
	public void storeToDeletedFavorites(AddressBookEntry deletedEntry) {
		deletedEntry.setLastActionUnixTimestamp(getActionTime());
		boolean entryExists = false;
		for (int i = 0; i < mDeletedFavorites.size(); i++) {
			if (mDeletedFavorites.get(i).getEntryId().equals(deletedEntry.getEntryId())) {
				mDeletedFavorites.set(i, deletedEntry);
				mDatabaseHelper.updateDeletedFavorite(mDatabaseHelper.getWritableDatabase(), deletedEntry);
				entryExists = true;
				break;
			}
		}

		if(!entryExists) {
			mDeletedFavorites.add(deletedEntry);
			mDatabaseHelper.storeDeletedFavorite(mDatabaseHelper.getWritableDatabase(), deletedEntry);
		}
	}
	
	/**
	 * Returns the stored instance with the same id, not the argument, or null; the first match
	 * wins.
	 */
	public AddressBookEntry entryExitsAsFavorite(AddressBookEntry newDetail) {
		for(int i=0; i<mFavorites.size(); i++) {
			if (mFavorites.get(i).getEntryId().equals(newDetail.getEntryId())) {
				Log.d(LOG_TAG, "Entry "+newDetail.getEntryId()+": "+newDetail.getDataDetailEntry().getDisplayName()+" existed as favorite.");
				return mFavorites.get(i);
			}
		}
		return null;
	}
	
	/**
	 * saveEntry uses this to decide whether a new favorite also needs a last-viewed notification.
	 */
	public AddressBookEntry entryExitsAsLastViewed(AddressBookEntry newDetail) {
		for(int i=0; i<mLastViewed.size(); i++) {
			if (mLastViewed.get(i).getEntryId().equals(newDetail.getEntryId())) {
				Log.d(LOG_TAG, "Entry "+newDetail.getEntryId()+": "+newDetail.getDataDetailEntry().getDisplayName()+" existed as last viewed.");
				return mLastViewed.get(i);
			}
		}
		return null;
	}

	/**
	 * Method to delete a AddressBookEntry
	 * @param addressbookEntry
	 */
	public void deleteEntry(AddressBookEntry addressbookEntry, boolean reallyDelete) {
		// The list searched is chosen by the entry's type, and the first entry with the same id is
		// removed. The passed entry is stamped only when a match is found. The database delete
		// after the branches runs whether or not anything matched in memory.
		if(addressbookEntry.getType() == DATA_TYPE_LASTVIEWED) {
			for(int i=0; i<mLastViewed.size(); i++) {
				if(mLastViewed.get(i).getEntryId().equals(addressbookEntry.getEntryId())) {
					addressbookEntry.setLastActionUnixTimestamp(getActionTime());
					mLastViewed.remove(i);
					if(mAddressBookChangedListener != null)
						mAddressBookChangedListener.onAddressBookChanged(false, true, false);
					break;
				}
			}
		} else if(addressbookEntry.getType() == DATA_TYPE_FAVORITES) {
			for(int i=0; i<mFavorites.size(); i++) {
				if(mFavorites.get(i).getEntryId().equals(addressbookEntry.getEntryId())) {
					addressbookEntry.setLastActionUnixTimestamp(getActionTime());
					mFavorites.remove(i);
					if(mAddressBookChangedListener != null) {
						// Removing a favorite notifies last viewed and then favorites, each time a
						// match is found.
						mAddressBookChangedListener.onAddressBookChanged(false, true, false);
						mAddressBookChangedListener.onAddressBookChanged(true, false, false);
					}
					break;
				}
			}
			
			// Without reallyDelete, a copy typed as deleted favorite is upserted into the deleted
			// favorites. This happens even when no favorite matched. resetAddressbook passes true,
			// so it records none.
			if (!reallyDelete) {
				AddressBookEntry tmpEntry = new AddressBookEntry(addressbookEntry);
			    tmpEntry.setType(DATA_TYPE_DELETED_FAVORITE);
			    storeToDeletedFavorites(tmpEntry);
			}
		} else if (addressbookEntry.getType() == DATA_TYPE_SUGGESTION) {
			for(int i=0; i<mSuggestions.size(); i++) {
				if(mSuggestions.get(i).getEntryId().equals(addressbookEntry.getEntryId())) {
					addressbookEntry.setLastActionUnixTimestamp(getActionTime());
					mSuggestions.remove(i);
					if(mAddressBookChangedListener != null)
						mAddressBookChangedListener.onAddressBookChanged(false, false, true);
					break;
				}
			}
		}

		// delete from storage.
		mDatabaseHelper.deleteDetailEntryFromPhoneBook(mDatabaseHelper.getWritableDatabase(), addressbookEntry);
	}
	
	/**
	 * Only the first in-memory match is removed, but the database delete runs even when nothing
	 * matched.
	 */
	public void deleteFromDeletedFavorites(AddressBookEntry favorite) {
		for (int i = 0; i < mDeletedFavorites.size(); i++) {
			if (mDeletedFavorites.get(i).getEntryId().equals(favorite.getEntryId())) {
				mDeletedFavorites.remove(i);
				break;
			}
		}
		mDatabaseHelper.deleteFromDeletedFavorites(mDatabaseHelper.getWritableDatabase(), favorite);
	}

	/**
	 * Each row is deleted from the database before the list is cleared. One notification follows,
	 * and no timestamps are set.
	 */
	public void clearLastViewed() {
		for(AddressBookEntry addressBookEntry : mLastViewed)
			mDatabaseHelper.deleteDetailEntryFromPhoneBook(mDatabaseHelper.getWritableDatabase(), addressBookEntry);
		mLastViewed.clear();
		if(mAddressBookChangedListener != null)
			mAddressBookChangedListener.onAddressBookChanged(false, true, false);
	}
	
	public void clearSuggestions() {
		for(AddressBookEntry addressBookEntry : mSuggestions)
			mDatabaseHelper.deleteDetailEntryFromPhoneBook(mDatabaseHelper.getWritableDatabase(), addressBookEntry);
		mSuggestions.clear();
		if(mAddressBookChangedListener != null)
			mAddressBookChangedListener.onAddressBookChanged(false, false, true);
	}
	
	/**
	 * Method to update an detail entry
	 * @param detailEntry
	 */
	public boolean updateEntry(AddressBookEntry detailEntry) {
		// Returns true only if an entry with the same id existed in the list for its type, so a
		// false result tells callers such as createDummyEntry to save instead.
		if (detailEntry.getType() == DATA_TYPE_FAVORITES) {
			// update a favorite entry
			for(int i=0; i<mFavorites.size(); i++){
				if (mFavorites.get(i).getEntryId().equals(detailEntry.getEntryId())) {
					detailEntry.setLastActionUnixTimestamp(getActionTime());
					// A favorite is removed and reinserted rather than replaced, because its
					// display name, and so its sorted position, may have changed.
					mFavorites.remove(i);
					int insertIndex = searchFavoriteEntryInsertPosition(detailEntry);
					mFavorites.add(insertIndex, detailEntry);
					// update the detail entry in database.
					mDatabaseHelper.updateDetailEntryInPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);

					if(mAddressBookChangedListener != null)
						mAddressBookChangedListener.onAddressBookChanged(true, false, false);
					return true;
				}
			}
		} else if (detailEntry.getType() == DATA_TYPE_LASTVIEWED) {
			for(int i=0; i<mLastViewed.size(); i++){
				if (mLastViewed.get(i).getEntryId().equals(detailEntry.getEntryId())) {
					
					detailEntry.setLastActionUnixTimestamp(getActionTime());
					// The old entry's stored flag is carried over, so a mark set by
					// markLastViewedEntryAsSavedToContacts survives the update. The position in
					// the list does not change.
					detailEntry.setStored(mLastViewed.get(i).getStored());
					mLastViewed.set(i, detailEntry);
					// update the detail entry in database.
					mDatabaseHelper.updateDetailEntryInPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);
					if(mAddressBookChangedListener != null)
						mAddressBookChangedListener.onAddressBookChanged(false, true, false);
					return true;
				}
			}
		} else if (detailEntry.getType() == DATA_TYPE_SUGGESTION) {
			for(int i=0; i<mSuggestions.size(); i++) {
				// Suggestions are matched by the detail entry's core id, not the entry id. No
				// listener is notified in this branch.
				if (mSuggestions.get(i).getDataDetailEntry().getCoreId().equals(detailEntry.getDataDetailEntry().getCoreId())) {
					detailEntry.setLastActionUnixTimestamp(getActionTime());
					mSuggestions.set(i, detailEntry);
					// update the detail entry in database.
					mDatabaseHelper.updateDetailEntryInPhoneBook(mDatabaseHelper.getWritableDatabase(), detailEntry);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Changes the entryID of all AddressbookEntries with entryID 'oldId' to the 'newId'
	 * 
	 * @param oldId
	 * @param newId
	 */
	public void changeEntryId(String oldId, String newId) {
		// Every matching entry in all four lists is renamed, not just the first, and keeps the old
		// id as its former id. Core ids are also updated, except in deleted favorites. The
		// database is renamed last.
		for(int i=0;i<mLastViewed.size(); i++) {
			if (mLastViewed.get(i).getEntryId().equals(oldId)) {
				mLastViewed.get(i).setEntryId(newId);
				mLastViewed.get(i).setFormerEntryId(oldId);
				mLastViewed.get(i).getDataDetailEntry().setCoreId(newId);
			}
		}
		for(int i=0;i<mFavorites.size(); i++) {
			if (mFavorites.get(i).getEntryId().equals(oldId)) {
				mFavorites.get(i).setEntryId(newId);
				mFavorites.get(i).setFormerEntryId(oldId);
				mFavorites.get(i).getDataDetailEntry().setCoreId(newId);
			}
		}
		for(int i=0;i<mSuggestions.size(); i++) {
			if (mSuggestions.get(i).getEntryId().equals(oldId)) {
				mSuggestions.get(i).setEntryId(newId);
				mSuggestions.get(i).setFormerEntryId(oldId);
				mSuggestions.get(i).getDataDetailEntry().setCoreId(newId);
			}
		}
		for(int i=0;i<mDeletedFavorites.size(); i++) {
			if (mDeletedFavorites.get(i).getEntryId().equals(oldId)) {
				mDeletedFavorites.get(i).setEntryId(newId);
				mDeletedFavorites.get(i).setFormerEntryId(oldId);
			}
		}
		mDatabaseHelper.changeEntryId(mDatabaseHelper.getWritableDatabase(), oldId, newId);
	}
	
	/**
	 * Method to search where to insert a AddressBookEntry
	 * @param detailEntry
	 * @return
	 */
	private int searchFavoriteEntryInsertPosition(AddressBookEntry detailEntry) {
		// search where to add this entry
		int i;
		// Linear scan to the first favorite whose name does not sort before the new one, ignoring
		// case; equal names are inserted before the existing entry. Example: [Adam, Carl] with
		// bert compares greater than Adam and less than Carl, giving index 1. An empty list gives
		// 0.
		for (i = 0; (i < mFavorites.size())&&(detailEntry.getSortableDisplayName().compareToIgnoreCase(mFavorites.get(i).getSortableDisplayName()) > 0); i++);
		return i;
	}

	/**
	 * Flag the given last-viewed-entry as saved
	 * 
	 */
	public void markLastViewedEntryAsSavedToContacts(String entryId) {
		// Only the first entry with this id gets stored set to 1 and is written back.
		for(int i=0;i<mLastViewed.size(); i++) {
			if (mLastViewed.get(i).getEntryId().equals(entryId)) {
				mLastViewed.get(i).setStored(1);
				mDatabaseHelper.updateDetailEntryInPhoneBook(mDatabaseHelper.getWritableDatabase(), mLastViewed.get(i));
				if(mAddressBookChangedListener != null)
					mAddressBookChangedListener.onAddressBookChanged(false, true, false);
				break;
			}
		}
	}

	/**
	 * Reset the Addressbook -> delete all regular favorites for good
	 * 
	 */
	public void resetAddressbook() {
		
		// iterate backwards, deleteEntry removes the entry from mFavorites
		for(int i=mFavorites.size()-1;i>=0; i--) {
			// delete all regular favorites
			deleteEntry(mFavorites.get(i), true);
		}
		// deleteEntry already notifies for each removed favorite. This extra call means listeners
		// hear of the reset even when the list was empty. Deleted favorites are left untouched.
		if(mAddressBookChangedListener != null)
			mAddressBookChangedListener.onAddressBookChanged(true, false, false);
	}


	/**
	 * Add a DataDetailEntry to the contacts.
	 * 
	 * @param dataDetailEntry the DataDetailEntry to add to contacts.
	 * @return true if adding succeeded, else false.
	 */
	public boolean addToContacts(DataDetailEntry dataDetailEntry) {
		// Any exception makes the method return false, and rows inserted before it stay in the
		// contacts provider. Special entries insert nothing yet still reach the true result at the
		// end.
		boolean goodResult = false;
		boolean toBeMailed = false;


		try {
			if (!dataDetailEntry.isSpecialEntry()) {
				// Only the exact entry type "P" selects home phone, fax, email and address types.
				// Any other type, including the dummy's "P1", selects work types.
				toBeMailed = dataDetailEntry.getEntryType().equals("P");
				ContentValues values = new ContentValues();

				// set the name of the person
				values.put(Contacts.PeopleColumns.NAME, dataDetailEntry.getNameString());
				values.put(Contacts.People.STARRED, 0);

				if (dataDetailEntry.getWebsite() != null  && dataDetailEntry.getWebsite().length() != 0) {
					values.remove(Contacts.PeopleColumns.NOTES);
					values.put(Contacts.PeopleColumns.NOTES, "Website: "+dataDetailEntry.getWebsite());
				}


				// Uses the legacy Contacts.People provider. The returned URI is the new person's
				// row, and the later phone and contact-method rows are inserted under it.
				Uri newContactUri = mContext.getContentResolver().insert(Contacts.People.CONTENT_URI, values);

				// A null URI means the person row was not created, so the method returns false
				// before adding any details.
				if (newContactUri == null)
					return goodResult;
				// add the person to the group.
				People.addToMyContactsGroup(mContext.getContentResolver(), Integer.parseInt(newContactUri.getLastPathSegment()));

				// Group membership above takes the new row id, parsed from the URI's last segment.
				// A non-numeric segment throws and ends in the false result.
				Uri phonesUri;
				// add the phone number
				if (dataDetailEntry.getFirstNumberByType(1) != null) {
					// Each number is written as a new row under the person's phones directory.
					// values is cleared first so no name or notes columns leak into it.
					phonesUri = Uri.withAppendedPath(newContactUri, People.Phones.CONTENT_DIRECTORY);
					values.clear();
					if (toBeMailed) {
						values.put(People.Phones.TYPE, People.Phones.TYPE_HOME);
					} else {
						values.put(People.Phones.TYPE, People.Phones.TYPE_WORK);
					}
					values.put(People.Phones.NUMBER,dataDetailEntry.getFirstNumberByType(1).getNumber());
					mContext.getContentResolver().insert(phonesUri, values);
				}

				// add the fax number
				PhoneNumber faxNumber = dataDetailEntry.getFirstNumberByType(2);
				if (faxNumber != null) {
					phonesUri = Uri.withAppendedPath(newContactUri, People.Phones.CONTENT_DIRECTORY);
					values.clear();
					if (toBeMailed) {
						values.put(People.Phones.TYPE, People.Phones.TYPE_FAX_HOME);
					} else {
						values.put(People.Phones.TYPE, People.Phones.TYPE_FAX_WORK);
					}
					values.put(People.Phones.NUMBER,faxNumber.getNumber());
					mContext.getContentResolver().insert(phonesUri, values);
				}

				// add the mobile number
				PhoneNumber mobileNumber = dataDetailEntry.getFirstNumberByType(3);
				if (mobileNumber != null) {
					phonesUri = Uri.withAppendedPath(newContactUri, People.Phones.CONTENT_DIRECTORY);
					values.clear();
					// note: mobile are allways added as private phone type
					values.put(People.Phones.TYPE, People.Phones.TYPE_MOBILE);
					values.put(People.Phones.NUMBER,mobileNumber.getNumber());
					mContext.getContentResolver().insert(phonesUri, values);
				}

				// add the email
				if (dataDetailEntry.getEmail() != null && dataDetailEntry.getEmail().length() != 0) {
					Uri emailUri = Uri.withAppendedPath(newContactUri, People.ContactMethods.CONTENT_DIRECTORY);
					values.clear();
					values.put(People.ContactMethods.KIND, Contacts.KIND_EMAIL);
					values.put(People.ContactMethods.DATA, dataDetailEntry.getEmail());
					if (toBeMailed) {
						values.put(People.ContactMethods.TYPE, Contacts.ContactMethodsColumns.TYPE_HOME);
					} else {
						values.put(People.ContactMethods.TYPE, Contacts.ContactMethodsColumns.TYPE_WORK);
					}
					mContext.getContentResolver().insert(emailUri, values);
				}

				// add the address
				if (dataDetailEntry.getAddressString(false) != null && dataDetailEntry.getAddressString(false).length() != 0) {
					// The address is passed whole as one DATA string from getAddressString(false),
					// which is called up to three times here.
					Uri postalUri = Uri.withAppendedPath(newContactUri, People.ContactMethods.CONTENT_DIRECTORY);
					values.clear();
					values.put(People.ContactMethods.KIND, Contacts.KIND_POSTAL);
					values.put(People.ContactMethods.DATA, dataDetailEntry.getAddressString(false));
					if (toBeMailed) {
						values.put(People.ContactMethods.TYPE, Contacts.ContactMethodsColumns.TYPE_HOME);
					} else {
						values.put(People.ContactMethods.TYPE, Contacts.ContactMethodsColumns.TYPE_WORK);
					}
					mContext.getContentResolver().insert(postalUri, values);
				}
			}

		} catch (Exception e) {
			return goodResult;
		}
		// This point is also reached when isSpecialEntry() is true, so true does not prove a
		// contact was written.
		Log.d( LOG_TAG, "Added entry to contacts" );
		goodResult = true;
		return goodResult;
	}


	/**
	 * Get the current "clock" synced with server time;
	 * 
	 * @return UNIX-Timestamp of local system time, synced with estimated server time
	 */
	public static long getActionTime() {
		// Returns seconds. Example: a server time of 1000000 received at local 5000 ms, read at
		// local 65000 ms, gives 1000000 + 60000 / 1000 = 1000060. Before any server time arrives
		// it is the local clock in seconds.
		if (mServerTimeUnixTimestamp != -1) {
			return mServerTimeUnixTimestamp + ((System.currentTimeMillis() - mServerTimeUnixTimestampLocalRequestTime) / 1000);
		} else 
			return System.currentTimeMillis() / 1000;
	}

	// implementation for StartUpListener
	@Override
	public final void onServerTimeReceived(long serverUnixTimestamp, long localTimestamp) {
		// Both values are static and written without synchronization. getActionTime on another
		// thread may see one updated before the other.
		mServerTimeUnixTimestamp = serverUnixTimestamp;
		mServerTimeUnixTimestampLocalRequestTime = localTimestamp;
		Log.d(LOG_TAG, "Received server time: "+serverUnixTimestamp);
	}

	/**
	 * The flag is not used by the address book.
	 */
	@Override
	public final void onAGOFEnabledReceived(boolean amiEnabled) {
		// nothing to do here
	}
}
