/*
 * Keeps address-book favorites in SQLite: each AddressBookEntry and its DataDetailEntry becomes
 * one favoritesNew row keyed by coreId together with addressBookType, with phone numbers and media
 * fields stored as Java-serialized BLOBs. onCreate builds the schema and seeds one settings row
 * through Init. onUpgrade re-creates any missing tables, adds allowsFacebookPublishing when it is
 * absent, copies rows from the legacy favorites table into favoritesNew and then drops the legacy
 * tables. The insert, update and read methods for favoritesNew each name every column, so a new
 * column must be added to all three and to both CREATE statements. The deletedFavorites table
 * holds the id, former id and timestamp of removed favorites, and changeEntryId rewrites an id in
 * both tables.
 */
package de.lanteto.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.lanteto.android.addressbook.AddressBookEntry;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataDetailEntryMediaField;
import de.lanteto.android.domain.PhoneNumber;
import de.lanteto.android.utils.ReleaseInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Opens lanteto4android.db and keeps the favorites tables (favoritesNew, deletedFavorites), the
 * settings row and the Dealomio ids. Methods taking an SQLiteDatabase use the caller's connection.
 * The Dealomio methods open their own through getWritableDatabase or getReadableDatabase.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

	/**
	 * Within this class the legacy names are used to read the old favorites once and to drop the
	 * old tables at the end of onUpgrade.
	 */
	public static final String TABLE_ICONS_OLD = "icons";
	public static final String TABLE_PHONEBOOK_FAVORITES_OLD = "favorites";
	public static final String TABLE_PHONEBOOK_FAVORITES_NEW = "favoritesNew";
	public static final String TABLE_PHONEBOOK_LASTVIEWED_OLD = "lastViewed";
	public static final String TABLE_PHONEBOOK_SUGGESTIONS_OLD = "suggestions";
	public static final String TABLE_PHONEBOOK_DELETED_FAVORITES = "deletedFavorites";
	public static final String TABLE_SETTINGS = "settings";
	public static final String TABLE_DEALOMIO_IDS = "dealomioIds";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs with the
	 * stored number as oldVersion. onUpgrade ignores both numbers and runs every step, so each
	 * step there is written to tolerate a second run.
	 */
	private static final int DATABASE_VERSION = 25;
	private static final String DATABASE_NAME = "lanteto4android.db";
	private static final String LOG_TAG = "DatabaseHelper";
	
	public DatabaseHelper(Context context) {
		// SQLiteOpenHelper opens or creates the file only when getWritableDatabase or
		// getReadableDatabase is first called, not in this constructor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The settings table gets exactly one row here, inserted by Init at the end of onCreate.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SETTINGS + " " +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"quicksearchversion TEXT," +
				"splashaccepted TEXT" +
				");");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PHONEBOOK_DELETED_FAVORITES + " " +
				"(coreId TEXT PRIMARY KEY," +
				"formerCoreId TEXT, " +
				"addressBookStoredUnixTimestamp LONG);");
		
		// The composite key lets the same coreId appear once per addressBookType, so one contact
		// can be stored under several list types. allowsFacebookPublishing defaults to 1, which
		// reads back as true.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PHONEBOOK_FAVORITES_NEW + " " +
				"(entryType TEXT, " +
				"logoAsBase64 TEXT, " +
				"urlToPhoto TEXT, " +
				"urlToLogo TEXT, " +
				"coreId TEXT, " +
				"formerCoreId TEXT, " +
				"prename TEXT," +
				"surname TEXT, " +
				"company TEXT, " +
				"title TEXT, " +
				"addition TEXT, " +
				"prefix TEXT, " +
				"suffix TEXT, " +
				"displayName TEXT, " +
				"sortableDisplayName TEXT, " +
				"street TEXT, " +
				"streetNumber TEXT, " +
				"zipCode TEXT, " +
				"city TEXT, " +
				"district TEXT, " +
				"country TEXT, " +
				"phoneNumbers BLOB, " +
				"email TEXT, " +
				"website TEXT, " +
				"category TEXT, " +
				"longitudeKt INTEGER, " +
				"latitudeKt INTEGER, " +
				"slogan TEXT, " +
				"rating TEXT, " +
				"lastModified LONG, " +
				"mediaEntryFields BLOB, " +
				"addressBookStoredUnixTimestamp LONG, " +
				"addressBookStored BOOLEAN, " +
				"addressBookType INTEGER," +
				"allowsFacebookPublishing BOOLEAN DEFAULT '1', " +
				"PRIMARY KEY (coreId,addressBookType));");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DEALOMIO_IDS + " " +
				"(dealomioId TEXT PRIMARY KEY);");
    	
    	// Runs last because its insert needs the settings table created above. Upgraded installs
    	// never reach this, so they keep their existing settings row.
    	Init(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(LOG_TAG + "::onUpgrade", "Upgrading database from version " + oldVersion + " to " + newVersion);
						
		// This DDL repeats onCreate so an upgrade from any older version ends with the same
		// tables. Keep both copies identical.
		db.execSQL("CREATE TABLE IF NOT EXISTS " +
				TABLE_PHONEBOOK_DELETED_FAVORITES + " " +
				"(coreId TEXT PRIMARY KEY," +
				"formerCoreId TEXT, " +
				"addressBookStoredUnixTimestamp LONG);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS " + 
				TABLE_PHONEBOOK_FAVORITES_NEW + " " +
				"(entryType TEXT, " +
				"logoAsBase64 TEXT, " +
				"urlToPhoto TEXT, " +
				"urlToLogo TEXT, " +
				"coreId TEXT, " +
				"formerCoreId TEXT, " +
				"prename TEXT," +
				"surname TEXT, " +
				"company TEXT, " +
				"title TEXT, " +
				"addition TEXT, " +
				"prefix TEXT, " +
				"suffix TEXT, " +
				"displayName TEXT, " +
				"sortableDisplayName TEXT, " +
				"street TEXT, " +
				"streetNumber TEXT, " +
				"zipCode TEXT, " +
				"city TEXT, " +
				"district TEXT, " +
				"country TEXT, " +
				"phoneNumbers BLOB, " +
				"email TEXT, " +
				"website TEXT, " +
				"category TEXT, " +
				"longitudeKt INTEGER, " +
				"latitudeKt INTEGER, " +
				"slogan TEXT, " +
				"rating TEXT, " +
				"lastModified LONG, " +
				"mediaEntryFields BLOB, " +
				"addressBookStoredUnixTimestamp LONG, " +
				"addressBookStored BOOLEAN, " +
				"addressBookType INTEGER," +
				"allowsFacebookPublishing BOOLEAN DEFAULT '1', " +
				"PRIMARY KEY (coreId,addressBookType));");
		
		// CREATE TABLE IF NOT EXISTS leaves an existing favoritesNew untouched, so a table created
		// by an older version needs this ALTER to gain the column. The default of 1 makes existing
		// rows read back as allowing publishing.
		if(!columnExitsInTable(db, TABLE_PHONEBOOK_FAVORITES_NEW, "allowsFacebookPublishing")) {
			addColumnToTable(db, TABLE_PHONEBOOK_FAVORITES_NEW, "allowsFacebookPublishing", "BOOLEAN", "1");
		}
		
		try{
			// Reading a favorites table that has already been dropped raises SQLiteException,
			// which the catch below treats as nothing to migrate.
			ArrayList<AddressBookEntry> oldFavorites = getFavoritesFromOldDBVersion(db);
			for(int i=0; i<oldFavorites.size(); i++) {
				// A legacy entry with no modification time takes its timestamp column instead. For
				// example, lastModified 0 and timestamp 5000 are stored as lastModified 5000.
				if(oldFavorites.get(i).getDataDetailEntry().getLastModified()==0) {
					oldFavorites.get(i).getDataDetailEntry().setLastModified(oldFavorites.get(i).getLastActionUnixTimestamp());
				}
				// Each migrated row carries addressBookType 1, set while reading. Insert failures
				// such as a duplicate key are logged inside the call and the loop goes on.
				storeDetailEntryToPhoneBook(db, oldFavorites.get(i));
			}
		}catch(SQLiteException e) {
			// old favorites table is gone, nothing left to migrate
		}
		
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DEALOMIO_IDS + " " +
				"(dealomioId TEXT PRIMARY KEY);");
		
		// The drops must come after the migration above. Dropping favorites earlier would make
		// getFavoritesFromOldDBVersion throw and lose every legacy favorite.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ICONS_OLD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHONEBOOK_FAVORITES_OLD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHONEBOOK_LASTVIEWED_OLD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHONEBOOK_SUGGESTIONS_OLD);
	}
	
	
	/**
	 * Inserts one new favoritesNew row and never replaces one. If the list serialization fails,
	 * that BLOB is stored as null. Any SQL error, including a repeated coreId and addressBookType
	 * pair, is logged and swallowed, so the caller gets no signal.
	 */
	public void storeDetailEntryToPhoneBook(SQLiteDatabase db, AddressBookEntry entry) {
		DataDetailEntry dataDetailEntry = entry.getDataDetailEntry();
		
		byte[] phoneNumbers = null;
		try {
			phoneNumbers = convertPhoneNumbersToByteArray(dataDetailEntry.getPhoneNumbers());
		} catch (IOException e) {
			Log.e(LOG_TAG,"Error converting phone numbers to byte array: " + e);
		}
		byte[] mediaEntryFields = null;
		try {
			mediaEntryFields = convertMediaFieldsToByteArray(dataDetailEntry.getMediaEntryFields());
		} catch (IOException e) {
			Log.e(LOG_TAG,"Error converting media entry fields to byte array: " + e);
		}
		
		try
		{
		// The values array is bound by position, so its order must match the column list exactly,
		// one placeholder per column. The last value stores the boolean as 1 or 0.
		db.execSQL("insert into " + TABLE_PHONEBOOK_FAVORITES_NEW +
				" (entryType, coreId, formerCoreId, logoAsBase64, urlToPhoto, urlToLogo, prename," +
				" surname, company, title, addition, prefix, suffix, displayName, sortableDisplayName, street, streetNumber, zipCode, city, district, country, phoneNumbers," +
				" email, website, category, longitudeKt, latitudeKt, slogan, rating, lastModified, mediaEntryFields, " +
				" addressBookStoredUnixTimestamp, addressBookStored, addressBookType, allowsFacebookPublishing) " +
				"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
				dataDetailEntry.getEntryType(),
				dataDetailEntry.getCoreId(),
				entry.getFormerEntryId(),
				dataDetailEntry.getLogoAsBase64(),
				dataDetailEntry.getPhotoUrl(),
				dataDetailEntry.getLogoUrl(),
				dataDetailEntry.getPrename(),
				dataDetailEntry.getSurname(),
				dataDetailEntry.getCompany(),
				dataDetailEntry.getTitle(),
				dataDetailEntry.getNameAddition(),
				dataDetailEntry.getNamePrefix(),
				dataDetailEntry.getNameSuffix(),
				dataDetailEntry.getDisplayName(),
				entry.getSortableDisplayName(),
				dataDetailEntry.getStreet(),
				dataDetailEntry.getHouse(),
				dataDetailEntry.getZip(),
				dataDetailEntry.getCity(),
				dataDetailEntry.getDistrict(),
				dataDetailEntry.getCountryCode(),
				phoneNumbers,
				dataDetailEntry.getEmail(),
				dataDetailEntry.getWebsite(),
				dataDetailEntry.getCategory(),
				dataDetailEntry.getLongitude(),
				dataDetailEntry.getLatitude(),
				dataDetailEntry.getSlogan(),
				dataDetailEntry.getBewertung(),
				dataDetailEntry.getLastModified(),
				mediaEntryFields,
				entry.getLastActionUnixTimestamp(),
				entry.getStored(),
				entry.getType(),
				convertBooleanToInt(dataDetailEntry.getFacebookLike())});
		}
		catch(Exception ex)
		{
			Log.e("DatabaseHelper", ""+ex);
		}
	}
	
	/**
	 * Writes the whole ArrayList as one serialized object, so every element must be Serializable.
	 * Otherwise writeObject throws NotSerializableException, an IOException. close() flushes the
	 * stream before the bytes are taken.
	 */
	public static byte[] convertMediaFieldsToByteArray(ArrayList<DataDetailEntryMediaField> list) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream dout = new ObjectOutputStream(bout);
        dout.writeObject(list);
        dout.close();
        return bout.toByteArray();
	}
	
	/**
	 * Inverse of convertMediaFieldsToByteArray. The cast is unchecked, and ClassNotFoundException
	 * is thrown when the stored class cannot be loaded. Callers catch any Exception, so corrupt or
	 * null bytes leave the entry without media fields.
	 */
	public static ArrayList<DataDetailEntryMediaField> convertByteArrayToMediaFields(byte[] bytes) throws IOException, ClassNotFoundException {
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
        ObjectInputStream din = new ObjectInputStream(bin);
        ArrayList<DataDetailEntryMediaField> stringList = (ArrayList<DataDetailEntryMediaField>) din.readObject();
        return stringList;
	}
	
	/**
	 * Same scheme as convertMediaFieldsToByteArray, applied to the phone number list.
	 */
	public static byte[] convertPhoneNumbersToByteArray(ArrayList<PhoneNumber> list) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream dout = new ObjectOutputStream(bout);
        dout.writeObject(list);
        dout.close();
        return bout.toByteArray();
	}
	
	/**
	 * Inverse of convertPhoneNumbersToByteArray. Changing PhoneNumber in an incompatible way can
	 * make rows written earlier fail here.
	 */
	public static ArrayList<PhoneNumber> convertByteArrayToPhoneNumbers(byte[] bytes) throws IOException, ClassNotFoundException {
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
        ObjectInputStream din = new ObjectInputStream(bin);
        ArrayList<PhoneNumber> stringList = (ArrayList<PhoneNumber>) din.readObject();
        return stringList;
	}
	
	/**
	 * Only exactly 1 maps to true. 0, 2 and -1 all give false, which matches the 1/0 written by
	 * convertBooleanToInt.
	 */
	public static boolean convertIntToBoolean(int value) {
		if(value == 1) {
			return true;
		}
		return false;
	}
	
	public static int convertBooleanToInt(boolean value) {
		if(value) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * Finds the row by entry.getEntryId() and the type, but writes coreId from the
	 * DataDetailEntry, so the row's key changes when the two differ. When no row matches, nothing
	 * is written and no row is inserted.
	 */
	public void updateDetailEntryInPhoneBook(SQLiteDatabase db, AddressBookEntry entry) {
		DataDetailEntry dataDetailEntry = entry.getDataDetailEntry();
		
		ContentValues updateType = new ContentValues();
		updateType.put("entryType", dataDetailEntry.getEntryType());
		updateType.put("coreId", dataDetailEntry.getCoreId());
		updateType.put("formerCoreId", entry.getFormerEntryId());
		updateType.put("logoAsBase64", dataDetailEntry.getLogoAsBase64());
		updateType.put("urlToPhoto", dataDetailEntry.getPhotoUrl());
		updateType.put("urlToLogo", dataDetailEntry.getLogoUrl());
		updateType.put("prename", dataDetailEntry.getPrename());
		updateType.put("surname", dataDetailEntry.getSurname());
		updateType.put("company", dataDetailEntry.getCompany());
		updateType.put("title", dataDetailEntry.getTitle());
		updateType.put("addition", dataDetailEntry.getNameAddition());
		updateType.put("prefix", dataDetailEntry.getNamePrefix());
		updateType.put("suffix", dataDetailEntry.getNameSuffix());
		updateType.put("displayName", dataDetailEntry.getDisplayName());
		updateType.put("sortableDisplayName", entry.getSortableDisplayName());
		updateType.put("street", dataDetailEntry.getStreet());
		updateType.put("streetNumber", dataDetailEntry.getHouse());
		updateType.put("zipCode", dataDetailEntry.getZip());
		updateType.put("city", dataDetailEntry.getCity());
		updateType.put("district", dataDetailEntry.getDistrict());
		updateType.put("country", dataDetailEntry.getCountryCode());
		byte[] phoneNumbers = null;
		try {
			phoneNumbers = convertPhoneNumbersToByteArray(dataDetailEntry.getPhoneNumbers());
		} catch (IOException e) {
			Log.e(LOG_TAG,"Error converting phone numbers to byte array: " + e);
		}
		updateType.put("phoneNumbers", phoneNumbers);
		updateType.put("email", dataDetailEntry.getEmail());
		updateType.put("website", dataDetailEntry.getWebsite());
		updateType.put("category", dataDetailEntry.getCategory());
		updateType.put("longitudeKt", dataDetailEntry.getLongitude());
		updateType.put("latitudeKt", dataDetailEntry.getLatitude());
		updateType.put("slogan", dataDetailEntry.getSlogan());
		updateType.put("rating", dataDetailEntry.getBewertung());
		updateType.put("lastModified", dataDetailEntry.getLastModified());
		byte[] mediaEntryFields = null;
		try {
			mediaEntryFields = convertMediaFieldsToByteArray(dataDetailEntry.getMediaEntryFields());
		} catch (IOException e) {
			Log.e(LOG_TAG,"Error converting media entry fields to byte array: " + e);
		}
		updateType.put("mediaEntryFields", mediaEntryFields);
		updateType.put("addressBookStoredUnixTimestamp", entry.getLastActionUnixTimestamp());
		updateType.put("addressBookStored", entry.getStored());
		updateType.put("addressBookType", entry.getType());
		updateType.put("allowsFacebookPublishing", convertBooleanToInt(dataDetailEntry.getFacebookLike()));
		
		// addressBookType is bound as text. SQLite's type affinity on the INTEGER column still
		// lets it match the stored number.
		db.update(TABLE_PHONEBOOK_FAVORITES_NEW, updateType, "coreId=? AND addressBookType=?",
				new String[]{entry.getEntryId(),""+entry.getType()});
	}
	
	/**
	 * Returns every favoritesNew row of one addressBookType, fully rebuilt into AddressBookEntry
	 * objects. An empty list means no rows of that type.
	 */
	public ArrayList<AddressBookEntry> getDetailEntriesFromPhoneBook(SQLiteDatabase db, int type) {
		ArrayList<AddressBookEntry> detailEntries = new ArrayList<AddressBookEntry>();
		Cursor currentDetailEntry;
		String orderBy = null;
		// Types 0 and 2 list the newest first by stored timestamp, and type 1 lists alphabetically
		// by sortableDisplayName. Any other type leaves orderBy null, so SQLite picks the row
		// order.
		if(type == 0) {
			orderBy = "addressBookStoredUnixTimestamp DESC";
		}
		else if(type == 1) {
			orderBy = "sortableDisplayName";
		}
		else if(type == 2) {
			orderBy = "addressBookStoredUnixTimestamp DESC";
		}
		
		currentDetailEntry = db.query(false, TABLE_PHONEBOOK_FAVORITES_NEW, null,
				"addressBookType=" + type,
				null, null, null, orderBy, null);
		
		int index;
		while(currentDetailEntry.moveToNext()) {
			DataDetailEntry dataDetailEntry;
			AddressBookEntry entry;
			entry = new AddressBookEntry();
			dataDetailEntry = new DataDetailEntry();
			
			index = currentDetailEntry.getColumnIndexOrThrow("entryType");
			if(index != -1) {
				dataDetailEntry.setEntryType(currentDetailEntry.getString(index));
			}
			// coreId fills both the detail entry and the outer entry id, which update and delete
			// later match on.
			index = currentDetailEntry.getColumnIndexOrThrow("coreId");
			if(index != -1) {
				dataDetailEntry.setCoreId(currentDetailEntry.getString(index));
				entry.setEntryId(currentDetailEntry.getString(index));
			}
			
			index = currentDetailEntry.getColumnIndexOrThrow("formerCoreId");
			if(index != -1) {
				entry.setFormerEntryId(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("logoAsBase64");
			if(index != -1) {
				dataDetailEntry.setLogoAsBase64(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("urlToPhoto");
			if(index != -1) {
				dataDetailEntry.setPhotoUrl(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("urlToLogo");
			if(index != -1) {
				dataDetailEntry.setLogoUrl(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("prename");
			if(index != -1) {
				dataDetailEntry.setPrename(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("surname");
			if(index != -1) {
				dataDetailEntry.setSurname(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("company");
			if(index != -1) {
				dataDetailEntry.setCompany(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("title");
			if(index != -1) {
				dataDetailEntry.setTitle(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("addition");
			if(index != -1) {
				dataDetailEntry.setNameAddition(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("prefix");
			if(index != -1) {
				dataDetailEntry.setNamePrefix(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("suffix");
			if(index != -1) {
				dataDetailEntry.setNameSuffix(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("displayName");
			if(index != -1) {
				dataDetailEntry.setDisplayName(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("street");
			if(index != -1) {
				dataDetailEntry.setStreet(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("streetNumber");
			if(index != -1) {
				dataDetailEntry.setHouse(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("zipCode");
			if(index != -1) {
				dataDetailEntry.setZip(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("city");
			if(index != -1) {
				dataDetailEntry.setCity(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("district");
			if(index != -1) {
				dataDetailEntry.setDistrict(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("country");
			if(index != -1) {
				dataDetailEntry.setCountryCode(currentDetailEntry.getString(index));
			}
			// Phone numbers are deserialized from the BLOB and added one by one. A null or
			// unreadable BLOB is logged and leaves the entry without numbers instead of skipping
			// the row.
			index = currentDetailEntry.getColumnIndexOrThrow("phoneNumbers");
			if(index != -1) {
				byte[] phoneNumbersBytes = currentDetailEntry.getBlob(index);
				try {
					ArrayList<PhoneNumber> phoneNumbers = convertByteArrayToPhoneNumbers(phoneNumbersBytes);
					for(int i=0; i<phoneNumbers.size(); i++) {
						dataDetailEntry.addPhoneNumber(phoneNumbers.get(i));
					}
				} catch (Exception e) {
					Log.e(LOG_TAG,"Unable to read phone numbers: " + e);
				}
			}
			index = currentDetailEntry.getColumnIndexOrThrow("email");
			if(index != -1) {
				dataDetailEntry.setEmail(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("website");
			if(index != -1) {
				dataDetailEntry.setWebsite(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("category");
			if(index != -1) {
				dataDetailEntry.setCategory(currentDetailEntry.getString(index));
			}
			// Coordinates are stored and read as integers, not floating-point degrees.
			index = currentDetailEntry.getColumnIndexOrThrow("longitudeKt");
			if(index != -1) {
				dataDetailEntry.setLongitude(currentDetailEntry.getInt(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("latitudeKt");
			if(index != -1) {
				dataDetailEntry.setLatitude(currentDetailEntry.getInt(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("slogan");
			if(index != -1) {
				dataDetailEntry.setSlogan(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("rating");
			if(index != -1) {
				dataDetailEntry.setBewertung(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("lastModified");
			if(index != -1) {
				dataDetailEntry.setLastModified(currentDetailEntry.getLong(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("mediaEntryFields");
			if(index != -1) {
				byte[] mediaEntryFieldsBytes = currentDetailEntry.getBlob(index);
				try {
					ArrayList<DataDetailEntryMediaField> mediaEntryFields = convertByteArrayToMediaFields(mediaEntryFieldsBytes);
					for(int i=0; i<mediaEntryFields.size(); i++) {
						dataDetailEntry.addMediaEntryField(mediaEntryFields.get(i));
					}
				} catch (Exception e) {
					Log.e(LOG_TAG,"Unable to read media entry fields: " + e);
				}
			}
			// Reads the 1/0 written by convertBooleanToInt back into a boolean.
			index = currentDetailEntry.getColumnIndexOrThrow("allowsFacebookPublishing");
			if(index != -1) {
				dataDetailEntry.setFacebookLike(convertIntToBoolean(currentDetailEntry.getInt(index)));
			} else {
				// no such column: publishing is allowed by default
				dataDetailEntry.setFacebookLike(true);
			}
			// The detail entry is attached before the outer fields are filled. The three fields
			// below belong to AddressBookEntry, not to DataDetailEntry.
			entry.setDataDetailEntry(dataDetailEntry);
			
			index = currentDetailEntry.getColumnIndexOrThrow("addressBookStoredUnixTimestamp");
			if(index != -1) {
				entry.setLastActionUnixTimestamp(currentDetailEntry.getLong(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("addressBookStored");
			if(index != -1) {
				entry.setStored(currentDetailEntry.getInt(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("addressBookType");
			if(index != -1) {
				entry.setType(currentDetailEntry.getInt(index));
			}
			
			detailEntries.add(entry);
		}
		// The cursor is closed once the loop ends. The connection belongs to the caller and stays
		// open.
		currentDetailEntry.close();
		return detailEntries;
	}
	
	
	/**
	 * Reads the legacy favorites table for migration and throws SQLiteException when that table
	 * does not exist. Each row's detailEntry text is parsed by buildFromServerString, and every
	 * entry gets type 1.
	 */
	public ArrayList<AddressBookEntry> getFavoritesFromOldDBVersion(SQLiteDatabase db) throws SQLiteException {
		ArrayList<AddressBookEntry> detailEntries = new ArrayList<AddressBookEntry>();
		Cursor currentDetailEntry;
		
		currentDetailEntry = db.query(false, TABLE_PHONEBOOK_FAVORITES_OLD, null,
				null,
				null, null, null, null, null);
		
		int index;
		while(currentDetailEntry.moveToNext()) {
			AddressBookEntry entry;
			entry = new AddressBookEntry();
			entry.setType(1);
			
			index = currentDetailEntry.getColumnIndexOrThrow("id");
			if(index != -1) {
				entry.setEntryId(currentDetailEntry.getString(index));
			}
			
			index = currentDetailEntry.getColumnIndexOrThrow("detailEntry");
			if(index != -1) {
				DataDetailEntry dataDetailEntry = new DataDetailEntry();
				
				dataDetailEntry.buildFromServerString(currentDetailEntry.getString(index));
				entry.setDataDetailEntry(dataDetailEntry);
			}
			index = currentDetailEntry.getColumnIndexOrThrow("timestamp");
			if(index != -1) {
				entry.setLastActionUnixTimestamp(currentDetailEntry.getLong(index));
			}
			
			detailEntries.add(entry);
		}
		currentDetailEntry.close();
		return detailEntries;
	}
	
	private boolean columnExitsInTable(SQLiteDatabase db, String table, String column) {
	    Cursor c = db.rawQuery("PRAGMA TABLE_INFO (" + table + ")", null);
	    while (c.moveToNext()) {
	        String columnName = c.getString(1);
	        if (columnName.equals(column)) {
	            c.close();
	            return true;
	        }
	    }
	    c.close();
	    return false;
	}

	/**
	 * A null defaultValue omits the DEFAULT clause. Passing "1" gives DEFAULT (1), and SQLite
	 * fills existing rows with that value. Errors are logged, not thrown, so onUpgrade continues.
	 */
	private void addColumnToTable(SQLiteDatabase db, String table, String column, String sqlDataType, String defaultValue) {
		try{
			if(defaultValue != null) {
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlDataType + " DEFAULT (" + defaultValue + ")");
			}else{
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlDataType);
			}
		}catch(Exception e){
			Log.e(LOG_TAG, "addColumnToTable(): " + e);
		}
    }
	
	/**
	 * Deletes only the row for this entry's type. Rows with the same coreId under other types
	 * stay.
	 */
	public void deleteDetailEntryFromPhoneBook(SQLiteDatabase db, AddressBookEntry entry) {
		db.delete(TABLE_PHONEBOOK_FAVORITES_NEW, "coreId=? AND addressBookType=?",
				new String[]{entry.getEntryId(),""+entry.getType()});
	}

	/**
	 * Moves an id in both tables and records the previous id in formerCoreId. In favoritesNew
	 * every addressBookType row with oldId is changed, not just one.
	 */
	public void changeEntryId(SQLiteDatabase db, String oldId, String newId) {

		ContentValues updateType = new ContentValues();
		updateType.put("coreId", newId);
		updateType.put("formerCoreId", oldId);
		
		db.update(TABLE_PHONEBOOK_DELETED_FAVORITES, updateType, "coreId=?",
				new String[]{oldId});
		
		db.update(TABLE_PHONEBOOK_FAVORITES_NEW, updateType, "coreId=?",
				new String[]{oldId});
	}

	/**
	 * Returns all deletedFavorites rows in SQLite's order. Only id, former id and timestamp are
	 * filled, and the entries carry no DataDetailEntry.
	 */
	public ArrayList<AddressBookEntry> getDeletedFavorites(SQLiteDatabase db) {
		ArrayList<AddressBookEntry> deletedFavorites = new ArrayList<AddressBookEntry>();
		Cursor currentDetailEntry;

		currentDetailEntry = db.query(false, TABLE_PHONEBOOK_DELETED_FAVORITES, null, null, null, null,
				null, null, null);

		int index;
		while(currentDetailEntry.moveToNext()) {
			AddressBookEntry entry = new AddressBookEntry();
			
			index = currentDetailEntry.getColumnIndexOrThrow("coreId");
			if(index != -1) {
				entry.setEntryId(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("formerCoreId");
			if(index != -1) {
				entry.setFormerEntryId(currentDetailEntry.getString(index));
			}
			index = currentDetailEntry.getColumnIndexOrThrow("addressBookStoredUnixTimestamp");
			if(index != -1) {
				entry.setLastActionUnixTimestamp(currentDetailEntry.getLong(index));
			}
			
			deletedFavorites.add(entry);
		}
		currentDetailEntry.close();
		return deletedFavorites;
	}
	
	/**
	 * coreId is the primary key here, so storing an id twice makes execSQL throw SQLException to
	 * the caller. Use updateDeletedFavorite for an id that is already stored.
	 */
	public void storeDeletedFavorite(SQLiteDatabase db, AddressBookEntry entry) {
		db.execSQL("insert into " + TABLE_PHONEBOOK_DELETED_FAVORITES +
				" (coreId, formerCoreId, addressBookStoredUnixTimestamp) " +
				"VALUES (?,?,?)", new Object[]{
				entry.getEntryId(),
				entry.getFormerEntryId(),
				entry.getLastActionUnixTimestamp()});
	}
	
	/**
	 * Changes formerCoreId and the timestamp of the row with this coreId. The key itself is never
	 * changed here.
	 */
	public void updateDeletedFavorite(SQLiteDatabase db, AddressBookEntry entry) {
		ContentValues updateType = new ContentValues();
		updateType.put("formerCoreId", entry.getFormerEntryId());
		updateType.put("addressBookStoredUnixTimestamp", entry.getLastActionUnixTimestamp());
		
		db.update(TABLE_PHONEBOOK_DELETED_FAVORITES, updateType, "coreId=?",
				new String[]{entry.getEntryId()});
	}

	/**
	 * Removes the id from the deleted list, for example once the favorite is stored again.
	 */
	public void deleteFromDeletedFavorites(SQLiteDatabase db, AddressBookEntry entry) {
		db.delete(TABLE_PHONEBOOK_DELETED_FAVORITES, "coreId=?",
				new String[]{entry.getEntryId()});
		
	}
	
	/**
	 * Seeds the single settings row. quicksearchversion depends on ReleaseInfo.getBrand(), and
	 * splashaccepted starts as "0.0.0".
	 */
	public void Init(SQLiteDatabase DB)
    {
		String qsVersion;
    	if(ReleaseInfo.getBrand().equals("11880"))
    		qsVersion = "422430891";
    	else
    		qsVersion = "1593767404";
    	
    	// SQLite reads these double-quoted tokens as string literals because no column has those
    	// names.
    	DB.execSQL("insert into settings (quicksearchversion, splashaccepted) values (" + "\"" + qsVersion + "\"" + ",\"0.0.0\")");
    }
	
	/**
	 * Opens its own writable connection. String.valueOf turns a null id into the text "null". A
	 * repeated id breaks the primary key, and that SQLException is logged at debug level, so
	 * storing twice leaves one row.
	 */
	public void storeDealomioId(String dealomioId) {
		try{
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("insert into " + TABLE_DEALOMIO_IDS + " (dealomioId) values (?)", new Object[]{String.valueOf(dealomioId)});
		}catch(SQLException e) {
			Log.d(LOG_TAG, "Error adding Dealomio id " + dealomioId + " to database: " + e);
		}
	}
	
	/**
	 * Returns true when at least one row matches. The cursor is closed before returning, and the
	 * helper-managed connection stays open.
	 */
	public boolean hasDealomioIdStored(String dealomioId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c  = db.rawQuery("SELECT * FROM " + TABLE_DEALOMIO_IDS + " WHERE dealomioId = ?", new String[]{String.valueOf(dealomioId)});
		boolean ret = c.moveToNext();
		c.close();
		return ret;
	}
}
