/*
 * Holds one listing (names, address, up to five phone numbers, contact data, rating, map icon data
 * and an optional top rating) and turns it into Android list rows. Data comes in through
 * populateFromSearchResult, which reads one pipe-separated response line in a fixed token order,
 * or through the Bundle constructor, which reads what toBundle wrote. Data goes out through
 * toBundle and the two view builders. getStandardView draws a row from the address, phone and
 * rating fields. getTopRatingView needs the TopRatingEntry that populateFromSearchResult creates
 * and the height given to setHeight, so both must happen before it is called.
 */
package de.lanteto.android.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.Base64;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;
import de.lanteto.android.views.MultiLineEllipseTextView;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Overrides the two view builders of DataListItem. Java serialization covers every field of this
 * class, including the phone list and the inner top rating, which is a wider set of keys than
 * toBundle writes.
 */
public class  DataListEntry extends DataListItem implements
           Serializable {

     private static final long serialVersionUID = -1548755693413610710L;
     private static final String LOG_TAG = "DataListEntry";
     /**
      * Decides how the entry is classified and drawn. "P" followed by digits marks a media entry,
      * "MEC" a Mecomo entry, "G" a commercial one, and "T" or "TA" a special entry; getEntryClass
      * also maps these values.
      */
     private String entryType;

     private String coreId;

     private String mediaId;

     private String prename;

     private String surname;

     private String street;

     private String house;

     private String zip;

     private String city;

     private String district;

     private String countryCode;

     /**
      * Filled by populateFromSearchResult with exactly five parsed tokens, or by the Bundle
      * constructor with as many as it finds. It may contain null elements, which
      * getFirstNumberByType skips.
      */
     private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<PhoneNumber>();

     private String email;

     private String website;

     private String category;

     private String infoentryData;

     private String infoentryId;

     private String infoentryType;

     private String displayName;

     private String distance;

     /**
      * Stored as an int. populateFromSearchResult truncates the float token, and setLatitude keeps
      * the old value unless the new one is positive.
      */
     private int latitude;

     private int longitude;

     private long lastModified;

     private boolean facebookLike;

     private String company;

     private String title;

     private String nameAddition;

     private String namePrefix;

     private String nameSuffix;

     private String bookText;

     private String bookURL;

     private int anzahlBewertungen;

     private String bewertung; // "-1" : keine Bewertung

     private String allItems;

     private String addText;

     private String slogan;

     private int iconPixelLeft;

     private int iconPixelTop;

     private int iconWidth;

     private int iconHeight;

     /**
      * Set from the icon token only when populateFromSearchResult is not parsing for a dynamic
      * map; for a dynamic map the same token fills the two POI indices instead.
      */
     private String iconBitmap;

     private String mCallerNumber;

     private long mResolvedByCallMonitorTimestamp;

     // index is filled only by dynamic map entrys , not serialized to self
     // defined format parsed in dynamic map
     private int unselectedPoiIndex = -1;

     /**
      * Stays -1 until setPoiIconIndizes parses a token with two non-empty parts.
      */
     private int selectedPoiIndex = -1;

     private String unselectedPoiBitmapAsBase64String;

     private String selectedPoiBitmapAsBase64String;

     /**
      * Created only by populateFromSearchResult, and only when the top rating token is non-null.
      * getTopRatingView dereferences it without a check, so it must exist before that view is
      * built.
      */
     private TopRatingEntry topRatingEntry = null;

     public DataListEntry() {
     }

     /**
      * Rebuilds an entry from the keys that toBundle writes. Fields that toBundle does not store
      * (distance, company, icon size, slogan, book data, top rating, caller data) stay at their
      * defaults.
      */
     public DataListEntry(Bundle bundle){
          this.entryType = bundle.getString("entryType");
          this.coreId = bundle.getString("coreId");
          this.mediaId = bundle.getString("mediaId");
          this.prename = bundle.getString("prename");
          this.surname = bundle.getString("surname");
          this.street = bundle.getString("street");
          this.house = bundle.getString("house");
          this.zip = bundle.getString("zip");
          this.city = bundle.getString("city");
          this.district = bundle.getString("district");
          this.countryCode = bundle.getString("countryCode");

          this.mPhoneNumbers.clear();
          // Phone numbers are stored as "phoneNumber0", "phoneNumber1" and so on. Reading stops at
          // the first index that yields null, so a null element stored at index 1 hides every
          // number after it.
          for(int idx = 0; bundle.getSerializable("phoneNumber" + idx) != null; idx++)
               this.mPhoneNumbers.add((PhoneNumber)bundle.getSerializable("phoneNumber" + idx));

          this.infoentryType = bundle.getString("infoentryType");
          this.infoentryId = bundle.getString("infoentryId");
          this.email = bundle.getString("email");
          this.website = bundle.getString("homepage");
          this.category = bundle.getString("category");
          this.displayName = bundle.getString("displayName");
          this.infoentryData = bundle.getString("infoentryData");
          this.selectedPoiBitmapAsBase64String = bundle.getString("selectedPoiBitmapAsBase64String");
          this.unselectedPoiBitmapAsBase64String = bundle.getString("unselectedPoiBitmapAsBase64String");
          // Bundle.getInt and getLong return 0 for an absent key, so a Bundle without coordinates
          // gives latitude and longitude of 0 here, because this constructor bypasses the
          // positive-only setters.
          this.longitude = bundle.getInt("longitude");
          this.latitude = bundle.getInt("latitude");
          this.iconPixelLeft = bundle.getInt("iconPixelLeft");
          this.iconPixelTop = bundle.getInt("iconPixelTop");
          this.lastModified = bundle.getLong("lastModified");
          this.facebookLike = bundle.getBoolean("facebookLike");
          // The key is "rating" rather than the field name; it must match the key used in
          // toBundle.
          this.bewertung = bundle.getString("rating");
     }

     public String getBookText() {
          return bookText;
     }

     public void setBookText(String bookText) {
          this.bookText = bookText;
     }

     public String getBookURL() {
          return bookURL;
     }

     public void setBookURL(String bookURL) {
          this.bookURL = bookURL;
     }

     public String getCompany() {
          return company;
     }

     public void setCompany(String company) {
          this.company = company;
     }

     public String getTitle() {
          return title;
     }

     public void setTitle(String title) {
          this.title = title;
     }

     public String getNameAddition() {
          return nameAddition;
     }

     public void setNameAddition(String nameAddition) {
          this.nameAddition = nameAddition;
     }

     public String getNamePrefix() {
          return namePrefix;
     }

     public void setNamePrefix(String namePrefix) {
          this.namePrefix = namePrefix;
     }

     public String getNameSuffix() {
          return nameSuffix;
     }

     public void setNameSuffix(String nameSuffix) {
          this.nameSuffix = nameSuffix;
     }

     public String getDisplayName() {
          return displayName;
     }

     public void setDisplayName(String displayName) {
          this.displayName = displayName;
     }

     public String getDistance() {
          return distance;
     }

     public void setDistance(String distance) {
          this.distance = distance;
     }

     public String getBewertung() {
          return bewertung;
     }

     public void setBewertung(String bewertung) {
          this.bewertung = bewertung;
     }

     public int getAnzahlBewertungen() {
          return anzahlBewertungen;
     }

     public void setAnzahlBewertungen(int anzahlBewertungen) {
          this.anzahlBewertungen = anzahlBewertungen;
     }

     public String getSlogan() {
          return slogan;
     }

     public void setSlogan(String slogan) {
          this.slogan = slogan;
     }

     public String getAddText() {
          return addText;
     }

     public void setAddText(String addText) {
          this.addText = addText;
     }

     public String getAllItems() {
          return allItems;
     }

     public void setAllItems(String allItems) {
          this.allItems = allItems;
     }

     public int getIconPixelLeft() {
          return iconPixelLeft;
     }

     public void setIconPixelLeft(int iconPixelLeft) {
          this.iconPixelLeft = iconPixelLeft;
     }

     public int getIconPixelTop() {
          return iconPixelTop;
     }

     public void setIconPixelTop(int iconPixelTop) {
          this.iconPixelTop = iconPixelTop;
     }

     public int getIconWidth() {
          return iconWidth;
     }

     public void setIconWidth(int iconWidth) {
          this.iconWidth = iconWidth;
     }

     public int getIconHeight() {
          return iconHeight;
     }

     public void setIconHeight(int iconHeight) {
          this.iconHeight = iconHeight;
     }

     public String getIconBitmap() {
          return iconBitmap;
     }

     public void setIconBitmap(String iconBitmap) {
          this.iconBitmap = iconBitmap;
     }

     public int getUnselectedPoiIndex() {
          return unselectedPoiIndex;
     }

     public int getSelectedPoiIndex() {
          return selectedPoiIndex;
     }

     /**
      * Expects the form "unselected^selected", for example "3^7", which gives unselectedPoiIndex 3
      * and selectedPoiIndex 7. With "^7", "3" or "" both indices stay unchanged because a part is
      * empty or missing.
      */
     public void setPoiIconIndizes(String val) {
          // fields seperated by "^"
          String index[] = val.split("\\^");
          if ((index.length >= 2) && (index[0].length() != 0)
                    && (index[1].length() != 0)) {
               // Integer.parseInt throws NumberFormatException on a non-numeric part such as
               // "a^2", and that exception leaves populateFromSearchResult.
               this.unselectedPoiIndex = Integer.parseInt(index[0]);
               this.selectedPoiIndex = Integer.parseInt(index[1]);
          }
     }

     public void setUnselectedPoiBitmapAsBase64String(String bitmap) {
          unselectedPoiBitmapAsBase64String = bitmap;
     }

     public void setSelectedPoiBitmapAsBase64String(String bitmap) {
          selectedPoiBitmapAsBase64String = bitmap;
     }

     public String getUnselectedPoiBitmapAsBase64String() {
          return unselectedPoiBitmapAsBase64String;
     }

     public String getSelectedPoiBitmapAsBase64String() {
          return selectedPoiBitmapAsBase64String;
     }

     public int getLatitude() {
          return latitude;
     }

     /**
      * Zero and negative values are ignored, so the previous latitude stays. Calling
      * setLatitude(0) on a fresh entry leaves it at 0, and calling setLatitude(-5) after
      * setLatitude(48) keeps 48.
      */
     public void setLatitude(int latitude) {
          if (latitude > 0)
               this.latitude = latitude;
     }

     public int getLongitude() {
          return longitude;
     }

     public void setLongitude(int longitude) {
          if (longitude > 0)
               this.longitude = longitude;
     }

     /**
      * Writes the subset of fields that the Bundle constructor reads back, under the same keys.
      * Website goes under "homepage" and bewertung under "rating"; changing a key here needs the
      * same change in the constructor.
      */
     public Bundle toBundle(){
          Bundle bundle = new Bundle();
          bundle.putString("entryType", this.entryType);
          bundle.putString("coreId", this.coreId);
          bundle.putString("mediaId", this.mediaId);
          bundle.putString("prename", this.prename);
          bundle.putString("surname", this.surname);
          bundle.putString("street", this.street);
          bundle.putString("house", this.house);
          bundle.putString("zip", this.zip);
          bundle.putString("city", this.city);
          bundle.putString("district", this.district);
          bundle.putString("countryCode", this.countryCode);
          // One key per list index, so a list of three numbers gives phoneNumber0 to phoneNumber2.
          // The reader relies on the indices being continuous from 0.
          for(int idx = 0; idx < this.mPhoneNumbers.size(); idx++)
               bundle.putSerializable("phoneNumber" + idx, this.mPhoneNumbers.get(idx));
          bundle.putString("infoentryType", this.infoentryType);
          bundle.putString("infoentryId", this.infoentryId);
          bundle.putString("email", this.email);
          bundle.putString("homepage", this.website);
          bundle.putString("category", this.category);
          bundle.putString("displayName", this.displayName);
          bundle.putString("infoentryData", this.infoentryData);
          bundle.putString("selectedPoiBitmapAsBase64String", this.selectedPoiBitmapAsBase64String);
          bundle.putString("unselectedPoiBitmapAsBase64String", this.unselectedPoiBitmapAsBase64String);
          bundle.putInt("longitude", this.longitude);
          bundle.putInt("latitude", this.latitude);
          bundle.putInt("iconPixelLeft", this.iconPixelLeft);
          bundle.putInt("iconPixelTop", this.iconPixelTop);
          bundle.putLong("lastModified", this.lastModified);
          bundle.putBoolean("facebookLike", this.facebookLike);
          bundle.putString("rating", this.bewertung);
          return bundle;
     }

     public boolean isMediaEntry() {
          if (entryType == null)
               return false;
          // String.matches must match the whole string, so "P1" and "P23" count as media entries,
          // while "P", "PX" and "P1a" do not.
          return entryType.matches("^P([0-9]+)$");
     }
     
     public boolean isCommercial() {
          // Because matches needs the whole string, only the exact value "G" qualifies here; "GA"
          // does not. Null entryType is handled by each branch.
          return (isMecomoEntry() || isMediaEntry() || (entryType != null && entryType.matches("^G")));
     }

     public boolean isMecomoEntry() {
          if (entryType == null)
               return false;
          // True only for the exact value "MEC"; null returns false instead of throwing.
          return entryType.matches("^MEC$");
     }

     /**
      * Returns displayName unchanged, so a null display name gives null here and in toString.
      */
     public String getNameString() {
          String name = "";

          name = displayName;

          return name;
     }

     public String getAddressString(boolean cityNewLine) {
          boolean hasStreet;
          String address = "";

          // Street drives both the leading part and whether a separator comes before the city.
          // Null and empty count as absent.
          hasStreet = (((street != null) && (street.length() > 0)) ? true : false);
          if (hasStreet) {
               // With street "Ring" and house "4" this builds "Ring" plus a space, then a space
               // and "4", giving "Ring  4". With no house it gives "Ring " with a trailing space.
               address += street + " ";
               if ((house != null) && (house.length() > 0))
                    address += " " + house;
          }

          // City gates zip and district, so a zip or district without a city is left out. For
          // example street "Ring", house "4", zip "11111", city "Town", district "Nord" and
          // cityNewLine false give "Ring  4, 11111 Town-Nord".
          if ((city != null) && (city.length() > 0)) {
               if (hasStreet) {
                    if (cityNewLine)
                         address += "\n";
                    else
                         address += ", ";
               }

               if ((zip != null) && (zip.length() > 0))
                    address += zip + " ";

               address += city;

               // The district is joined to the city with a hyphen and no spaces. Without a street
               // the result starts with the zip, for example "11111 Town".
               if ((district != null) && (district.length() > 0))
                    address += "-" + district;
          }

          return address;
     }

     /**
      * delivers first Number that matches the type.
      * 
      * @param type
      * @return null if no number can be found, otherwise the first PhoneNumber
      *         in the list with the matching type.
      */
     public PhoneNumber getFirstNumberByType(int type) {
          // A linear scan in list order, so with duplicate types the earliest number wins. Null
          // elements left by parsing are skipped rather than dereferenced.
          for (int j = 0; j < mPhoneNumbers.size(); j++) {
               if (mPhoneNumbers.get(j) != null
                         && mPhoneNumbers.get(j).getType() == type)
                    return mPhoneNumbers.get(j);
          }
          return null;
     }

     public String getEntryType() {
          return this.entryType;
     }

     /**
      * Needs a non-null entryType, because equals is called on it directly; getStandardView calls
      * this only after isMediaEntry has confirmed a P-number value. Returns a string resource id,
      * not text.
      */
     public int getEntryClass() {
          int entryClass = R.string.entryClassBasic;

          if (this.entryType.equals("P1"))
               entryClass = R.string.entryClassExclusive;
          else if (this.entryType.equals("P3") || this.entryType.equals("P2"))
               entryClass = R.string.entryClassPremium;
          else if (this.entryType.equals("P4"))
               entryClass = R.string.entryClassComfort;
          else if (this.entryType.equals("P5"))
               entryClass = R.string.entryClassClassic;
          else if (!this.entryType.equals("G") && !this.entryType.equals("P")) {
               // Any value other than P1 to P5, "G" or "P" lands here, for example "P6" or "MEC";
               // "G" and "P" keep the basic class.
               entryClass = R.string.entryClassUnknown;
          }

          return entryClass;
     }

     public String getCategory() {
          return this.category;
     }

     public String getCity() {
          return this.city;
     }

     public String getDistrict() {
          return this.district;
     }

     public String getCountryCode() {
          return this.countryCode;
     }

     public String getEmail() {
          return this.email;
     }

     public String getHouse() {
          return this.house;
     }

     /**
      * Returns the internal list itself, so a caller adding or removing items changes this entry
      * and what toBundle writes.
      */
     public ArrayList<PhoneNumber> getPhoneNumbers() {
          return mPhoneNumbers;
     }

     public String getInfoentryData() {
          return this.infoentryData;
     }

     public String getInfoentryId() {
          return this.infoentryId;
     }

     public String getCoreId() {
          return this.coreId;
     }

     public String getMediaId() {
          return this.mediaId;
     }

     public String getInfoentryType() {
          return this.infoentryType;
     }

     public String getPrename() {
          return this.prename;
     }

     public String getStreet() {
          return this.street;
     }

     public String getSurname() {
          return this.surname;
     }

     public String getWebsite() {
          return this.website;
     }

     public String getZip() {
          return this.zip;
     }

     public long getLastModified() {
          return lastModified;
     }

     public boolean getFacebookLike() {
          return facebookLike;
     }

     public void setCategory(String category) {
          this.category = category;
     }

     public void setCity(String city) {
          this.city = city;
     }

     public void setDistrict(String district) {
          this.district = district;
     }

     public void setCountryCode(String countryCode) {
          this.countryCode = countryCode;
     }

     /**
      * Used together with addPhoneNumber to rebuild the list from outside the parsers.
      */
     public void clearPhoneNumbers() {
          mPhoneNumbers.clear();
     }

     public void addPhoneNumber(PhoneNumber pn) {
          mPhoneNumbers.add(pn);
     }

     public void setEmail(String email) {
          this.email = email;
     }

     public void setHouse(String house) {
          this.house = house;
     }

     public void setInfoentryData(String infoentryData) {
          this.infoentryData = infoentryData;
     }

     public void setInfoentryId(String infoentryId) {
          this.infoentryId = infoentryId;
     }

     public void setCoreId(String coreId) {
          this.coreId = coreId;
     }

     public void setMediaId(String mediaId) {
          this.mediaId = mediaId;
     }

     public void setEntryType(String entryType) {
          this.entryType = entryType;
     }

     public void setInfoentryType(String infoentryType) {
          this.infoentryType = infoentryType;
     }

     public void setPrename(String prename) {
          this.prename = prename;
     }

     public void setStreet(String street) {
          this.street = street;
     }

     public void setSurname(String surname) {
          this.surname = surname;
     }

     public void setWebsite(String website) {
          this.website = website;
     }

     public void setZip(String zip) {
          this.zip = zip;
     }

     public void setLastModified(long lm) {
          lastModified = lm;
     }

     public void setFacebookLike(boolean facebookLike) {
          this.facebookLike = facebookLike;
     }

     /*
      * (non-Javadoc)
      * 
      * @see java.lang.Object#toString()
      */
     @Override
     public String toString() {
          // Delegates to getNameString, so the display name is what string-based adapters see; it
          // can be null.
          return getNameString();
     }

     /**
      * Reads fields in a fixed order from one response line. The order is entry type, core id,
      * media id, name, display name, street, house, zip, city, district, country code, five phone
      * numbers, email, website, category, distance, bewertung, anzahlBewertungen, longitude,
      * latitude, four icon geometry values, icon, slogan, added text, all items, booking, top
      * rating, top rating image, last modified and the facebook flag, which makes 37 tokens.
      * Inserting or dropping a getNextToken call shifts every later field.
      */
     public void populateFromSearchResult(SimpleTokenizer tokenizer,
               String entryLineFromResponse, boolean isDynamicMap) {

          // The token index is reset here, so one tokenizer can be reused for many lines; each
          // getNextToken call then advances through the fields array in order.
          tokenizer.currentTokenIdx = 0;
          // entries separated by | seperator
          String[] fields = entryLineFromResponse.split("\\|");
          String next = tokenizer.getNextToken(fields);
          setEntryType(next);

          next = tokenizer.getNextToken(fields);
          setCoreId(next);

          next = tokenizer.getNextToken(fields);
          setMediaId(next);

          next = tokenizer.getNextToken(fields);
          // The name token is parsed by the tokenizer, which writes into this entry itself rather
          // than through a setter here.
          tokenizer.parseNameField(next, this);

          // display name
          next = tokenizer.getNextToken(fields);
          setDisplayName(next);

          // street
          next = tokenizer.getNextToken(fields);
          setStreet(next);

          // housenumber
          next = tokenizer.getNextToken(fields);
          setHouse(next);

          // zip
          next = tokenizer.getNextToken(fields);
          setZip(next);

          // city
          next = tokenizer.getNextToken(fields);
          setCity(next);

          // district
          next = tokenizer.getNextToken(fields);
          setDistrict(next);

          // country code
          next = tokenizer.getNextToken(fields);
          setCountryCode(next);

          // The list is cleared before the five phone tokens, so repopulating an entry does not
          // keep numbers from an earlier line.
          mPhoneNumbers.clear();
          // phone number
          next = tokenizer.getNextToken(fields);
          // Every phone token is added, even an empty one, so the list always holds five elements
          // after parsing, some of which may be null or empty depending on parsePhoneNumber.
          mPhoneNumbers.add(tokenizer.parsePhoneNumber(next));

          // phone number
          next = tokenizer.getNextToken(fields);
          mPhoneNumbers.add(tokenizer.parsePhoneNumber(next));

          // phone number
          next = tokenizer.getNextToken(fields);
          mPhoneNumbers.add(tokenizer.parsePhoneNumber(next));

          // phone number
          next = tokenizer.getNextToken(fields);
          mPhoneNumbers.add(tokenizer.parsePhoneNumber(next));

          // phone number
          next = tokenizer.getNextToken(fields);
          mPhoneNumbers.add(tokenizer.parsePhoneNumber(next));

          // email
          next = tokenizer.getNextToken(fields);
          setEmail(next);
          // website
          next = tokenizer.getNextToken(fields);
          setWebsite(next);
          // category
          next = tokenizer.getNextToken(fields);
          setCategory(next);
          // distance
          String distance = tokenizer.getNextToken(fields);
          setDistance(distance);
          // bewertung
          String bewertung = tokenizer.getNextToken(fields);
          // An empty token leaves bewertung as it was. The length check would throw if
          // getNextToken returned null here, unlike the null-checked tokens further down.
          if ((bewertung.length() > 0))
               setBewertung(bewertung);
          String anzahlBewertungen = tokenizer.getNextToken(fields);
          // Integer.parseInt accepts only whole numbers, so a token such as "12.0" throws
          // NumberFormatException out of this method.
          if ((anzahlBewertungen.length() > 0))
               setAnzahlBewertungen(Integer.parseInt(anzahlBewertungen));
          // longitude
          String longitude = tokenizer.getNextToken(fields);
          // The token is parsed as a float and truncated toward zero, so "13.97" becomes 13.
          // setLongitude then drops values of 0 or less, so "0.5" leaves the old longitude in
          // place.
          if (longitude.length() > 0)
               setLongitude(new Float(longitude).intValue());
          // latitude
          String latitude = tokenizer.getNextToken(fields);
          if (latitude.length() > 0)
               setLatitude(new Float(latitude).intValue());
          // pixel left
          String iconpixelleft = tokenizer.getNextToken(fields);
          if (iconpixelleft.length() > 0)
               setIconPixelLeft(Integer.parseInt(iconpixelleft));
          // pixel top
          String iconpixeltop = tokenizer.getNextToken(fields);
          if (iconpixeltop.length() > 0)
               setIconPixelTop(Integer.parseInt(iconpixeltop));
          // icon width
          String iconwidth = tokenizer.getNextToken(fields);
          if (iconwidth.length() > 0)
               setIconWidth(Integer.parseInt(iconwidth));
          // icon height
          String iconheight = tokenizer.getNextToken(fields);
          if (iconheight.length() > 0)
               setIconHeight(Integer.parseInt(iconheight));
          // icon bitmap
          String iconBitmap = tokenizer.getNextToken(fields);
          // The same token holds different data depending on the caller. For a dynamic map it is
          // parsed as "unselected^selected" POI indices; otherwise it is kept as the icon bitmap
          // string.
          if(isDynamicMap){
              setPoiIconIndizes(iconBitmap);
          } else {
              setIconBitmap(iconBitmap);
          }

          // slogan
          String slogan = tokenizer.getNextToken(fields);
          setSlogan(slogan);
          // (ergaenzender) Text
          String addText = tokenizer.getNextToken(fields);
          setAddText(addText);
          // Gesamtbewertungen
          String allItems = tokenizer.getNextToken(fields);
          setAllItems(allItems);
          // Book now
          String bookItems = tokenizer.getNextToken(fields);
          // Expects "text^target". With only one part, for example "Book", both book fields keep
          // their earlier values.
          if (bookItems != null) {
               String[] bookItemsArray = bookItems.split("\\^");
               if (bookItemsArray.length > 1) {
                    setBookText(bookItemsArray[0]);
                    setBookURL(bookItemsArray[1]);
               }
          }
          // Top bewertung
          String topRatingItems = tokenizer.getNextToken(fields);
          // A TopRatingEntry is created whenever the token is non-null, even an empty one. ""
          // splits to one empty element, so the author becomes "" and the rating stays 0.
          if (topRatingItems != null) {
               String[] topRatingItemsArray = topRatingItems.split("\\^");
               setTopRatingEntry(new TopRatingEntry());
               if (topRatingItemsArray.length > 0)
                    getTopRatingEntry().setAuthor(topRatingItemsArray[0]);
               if (topRatingItemsArray.length > 1)
                    getTopRatingEntry().setRating(Integer.parseInt(topRatingItemsArray[1]));
               if (topRatingItemsArray.length > 2)
                    getTopRatingEntry().setComment(topRatingItemsArray[2]);
               if (topRatingItemsArray.length > 3)
                    getTopRatingEntry().setDate(topRatingItemsArray[3]);
          }
          // Top bewertung Bild
          String topRatingImageItems = tokenizer.getNextToken(fields);
          // At least four parts are needed: format, width, height and Base64 data. Width and
          // height go through Integer.parseInt, and the image is attached only when a top rating
          // entry exists.
          if (topRatingImageItems != null) {
               String[] topRatingImageItemsArray = topRatingImageItems.split("\\^");
               if (topRatingImageItemsArray.length > 3) // At least 4 elements are expected
                    if (getTopRatingEntry() != null)
                         getTopRatingEntry().setImageData(topRatingImageItemsArray[0],
                           Integer.parseInt(topRatingImageItemsArray[1]), Integer
                                     .parseInt(topRatingImageItemsArray[2]), topRatingImageItemsArray[3]);
          }

          // last modified
          String lastModifiedString = tokenizer.getNextToken(fields);
          // A null or empty token keeps the previous value. A non-numeric token throws
          // NumberFormatException from Long.parseLong.
          if (lastModifiedString != null && lastModifiedString.length() != 0) {
               lastModified = Long.parseLong(lastModifiedString);
          }

          // facebook like ?
          String facebookLikeString = tokenizer.getNextToken(fields);
          // "1" and the empty string both give true, any other non-null text gives false, and a
          // null token gives false.
          if (facebookLikeString != null) {
               facebookLike = facebookLikeString.equals("1") ? true : facebookLikeString
                         .equals("") ? true : false;
          } else {
               facebookLike = false;
          }
     }

     private void setTopRatingEntry(TopRatingEntry topRatingEntry) {
          this.topRatingEntry = topRatingEntry;
     }

     public TopRatingEntry getTopRatingEntry() {
          return topRatingEntry;
     }

     /**
      * -1 until setHeight is called; getTopRatingView passes it as the layout height of the top
      * rating root.
      */
     private int entryHeight = -1;

     public void setHeight(int height) {
          entryHeight = height;
     }

     /******** begin Adapter methods ***********/
     @Override
     public View getStandardView(Context context, int listEntryResourceId, int ratingResourceId,
           int text1ResourceId, int text2ResourceId, int text3ResourceId,
           int icon2ResourceId, int icon3ResourceId) {

          // bewertung may be null or non-numeric, and both cases leave rat at -1, which hides the
          // star row below.
          int rat = -1;
          View view = View.inflate(context, listEntryResourceId, null);
          try {
               rat = Integer.parseInt(getBewertung());
          } catch (Exception e) {
               // Nothing to do
          }

          LinearLayout ratingView = (LinearLayout) view.findViewById(ratingResourceId);
          TextView nameView = (TextView) view.findViewById(text1ResourceId);
          nameView.setText(getNameString());

          // Only exactly "T" gets street and city on separate lines without formatting; "TA" takes
          // the address and phone path in the else branch.
          if ((entryType != null) && (entryType.equals("T"))) {

               TextView text2 = (TextView) view.findViewById(text2ResourceId);
               text2.setText(getStreet());
               text2.setVisibility(View.VISIBLE);

               TextView text3 = (TextView) view.findViewById(text3ResourceId);
               text3.setText(getCity());
               text3.setVisibility(View.VISIBLE);

          } else {

               // getAddressString is called twice, once for the check and once for the text. An
               // empty result leaves text2 at its layout default visibility.
               if (this.getAddressString(false).length() != 0) {
                    TextView text2 = (TextView) view.findViewById(text2ResourceId);
                    text2.setText(this.getAddressString(false));
                    text2.setVisibility(View.VISIBLE);
               }

               // Type 1 takes priority and is shown with the prefix "Tel: "; type 3 is used only
               // when no type 1 number exists and is prefixed "Mob: ".
               if (this.getFirstNumberByType(1) != null) {
                    TextView text3 = (TextView) view.findViewById(text3ResourceId);
                    text3.setText("Tel: "
                              + this.getFirstNumberByType(1).getNumber());
                    text3.setVisibility(View.VISIBLE);

               } else if (this.getFirstNumberByType(3) != null) {
                    TextView text3 = (TextView) view.findViewById(text3ResourceId);
                    text3.setText("Mob: "
                              + this.getFirstNumberByType(3).getNumber());
                    text3.setVisibility(View.VISIBLE);
               }
               // This distance view is looked up by a fixed resource id rather than a parameter,
               // so every listEntryResourceId layout used here must contain it.
               if (distance != null && !distance.equals("")) {
                    TextView distanceView = (TextView) view.findViewById(R.id.dataListEntryDistance);
                    distanceView.setText(distance);
               }

          }

          // Only P-number entries reach this branch, so getEntryClass gets a non-null type. The
          // name colour depends on the class and on ReleaseInfo.getBrand.
          if (isMediaEntry()) {
               int color = 0x00000000;
               int entryClass = getEntryClass();

               if (entryClass == R.string.entryClassExclusive) {
                    if (ReleaseInfo.getBrand().equals("11880")) {
                         color = (int) 0xff027bc2;
                    } else {
                         color = (int) 0xff027bc2;
                    }
               } else if (entryClass == R.string.entryClassPremium) {
                    if (ReleaseInfo.getBrand().equals("11880")) {
                         color = (int) 0xffb3bd10;
                    } else {
                         color = (int) 0xffee7d15;
                    }
               } else if (entryClass == R.string.entryClassComfort) {
                    if (ReleaseInfo.getBrand().equals("11880")) {
                         color = (int) 0xffc2cc22;
                    } else {
                         color = (int) 0xfff19642;
                    }
               } else if (entryClass == R.string.entryClassClassic) {
                    if (ReleaseInfo.getBrand().equals("11880")) {
                         color = (int) 0xffd1da42;
                    } else {
                         color = (int) 0xfff2b174;
                    }
               }
               // For a class not matched above, such as "P6", which maps to unknown, color keeps
               // its initial fully transparent value.
               nameView.setTextColor(color);


               // Media entries only make the icons visible and keep the image from the layout,
               // while the other two branches swap in the inactive drawables first.
               if ((getEmail() != null) && (getEmail().length() != 0)) {
                    ImageView emailImage = (ImageView) view.findViewById(icon2ResourceId);
                    emailImage.setVisibility(View.VISIBLE);
               }

               if ((getWebsite() != null) && (getWebsite().length() != 0)) {
                    ImageView populateresult_websiteImage = (ImageView) view.findViewById(icon3ResourceId);
                    populateresult_websiteImage.setVisibility(View.VISIBLE);
               }

          } else if (isMecomoEntry()) {
               // Mecomo entries get the same inactive email and website icons as other non-media
               // entries.
               if ((getEmail() != null) && (getEmail().length() != 0)) {
                    ImageView emailImage = (ImageView) view.findViewById(icon2ResourceId);
                    emailImage.setImageResource(R.drawable.list_icon_email_inactive);
                    emailImage.setVisibility(View.VISIBLE);
               }

               if ((getWebsite() != null) && (getWebsite().length() != 0)) {
                    ImageView populateresult_websiteImage = (ImageView) view.findViewById(icon3ResourceId);
                    populateresult_websiteImage.setImageResource(R.drawable.list_icon_website_inactive);
                    populateresult_websiteImage.setVisibility(View.VISIBLE);
               }

          } else {
               // Any other entry type, including "T" and null, gets the inactive icons when email
               // or website is present.
               if ((getEmail() != null) && (getEmail().length() != 0)) {
                    ImageView emailImage = (ImageView) view.findViewById(icon2ResourceId);
                    emailImage.setImageResource(R.drawable.list_icon_email_inactive);
                    emailImage.setVisibility(View.VISIBLE);
               }

               if ((getWebsite() != null) && (getWebsite().length() != 0)) {
                    ImageView populateresult_websiteImage = (ImageView) view.findViewById(icon3ResourceId);
                    populateresult_websiteImage.setImageResource(R.drawable.list_icon_website_inactive);
                    populateresult_websiteImage.setVisibility(View.VISIBLE);
               }

          }

          // bewertung is read as a count of half stars out of 10 spread over five images. For rat
          // 7, fullstars is 3 and halfstars is 1, which gives three full, one half and one empty
          // star.
          if (rat != -1) {
               ratingView.setVisibility(View.VISIBLE);
               // Integer division and remainder split the value. For example rat 10 gives five
               // full stars, rat 1 gives one half star and four empty ones, and values above 10
               // still draw only five full stars.
               int fullstars = rat / 2;
               int halfstars = rat % 2;
               for (int j = 0; j < 5; j++) {
                    ImageView startImage = new ImageView(context);
                    if (j < fullstars)
                         startImage.setImageResource(R.drawable.rating_full_star);
                    else if (j < fullstars + halfstars)
                         startImage.setImageResource(R.drawable.rating_half_star);
                    else
                         startImage.setImageResource(R.drawable.rating_empty_star);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                              LinearLayout.LayoutParams.WRAP_CONTENT,
                              LinearLayout.LayoutParams.WRAP_CONTENT);
                    startImage.setLayoutParams(lp);
                    ratingView.addView(startImage);
               }
          } else {
               ratingView.setVisibility(View.GONE);
          }

          return view;
     }

     @Override
     public View getTopRatingView(Context context, int listEntryResourceId, int topRatingImageResourceId,
           int topRatingDisplayNameResourceId, int topRatingStarsResourceId, int topRatingCommentResourceId,
           int topRatingAuthorResourceId, int topRatingDistanceResourceId) {

          // Needs getTopRatingEntry() to be non-null, since its fields are read below without
          // checks.
          View view = View.inflate(context, listEntryResourceId, null);
          LinearLayout root = (LinearLayout) view.findViewById(R.id.topRatingEntry);
          // When setHeight has never been called, entryHeight is -1, which equals
          // LinearLayout.LayoutParams.MATCH_PARENT, so the root then fills its parent's height.
          LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, entryHeight);
          root.setLayoutParams(lp1);

          // Bewertung
          int rat = getTopRatingEntry().rating;

          // Bewertungs-Sterne
          LinearLayout ratingView = (LinearLayout) view.findViewById(topRatingStarsResourceId);
          // Bewertungs-Bild
          ImageView topRatingImageView = (ImageView) view.findViewById(topRatingImageResourceId);
          // getImage returns null when no image data was parsed, which leaves the image view
          // without a drawable.
          topRatingImageView.setImageDrawable(getTopRatingEntry().getImage());

          // Datum
          TextView dataListEntryTopRatingDate = (TextView) view.findViewById(topRatingDistanceResourceId);
          // A text date is shown as given. A numeric date is formatted only when it is positive,
          // and with neither, the date view keeps its layout text.
          if (getTopRatingEntry().dateString != null) {
               dataListEntryTopRatingDate.setText(getTopRatingEntry().dateString);
          } else if (getTopRatingEntry().date > 0) {
               dataListEntryTopRatingDate.setText(Utils.getInstance(context).dateToLabel(
                         getTopRatingEntry().date));
          }

          // Name
          TextView dataListEntryTopRatingDisplayName = (TextView) view.findViewById(topRatingDisplayNameResourceId);
          dataListEntryTopRatingDisplayName.setText(getNameString());

          // Kommentar

          String comment = " ";
          // A single space is the fallback, so a missing or empty comment still gives the
          // ellipsizing view some text.
          if (getTopRatingEntry().comment != null && getTopRatingEntry().comment.length() > 0) {
               comment = getTopRatingEntry().comment;
          }

          // Local layout values: 4 is the top padding in pixels, and 17 is the text size in dip
          // before conversion.
          final int PADDING_TOP = 4;
          final int APPLY_DIMENSION = 17;
          MultiLineEllipseTextView tv2 = new MultiLineEllipseTextView(context);
          LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
          tv2.setLayoutParams(lp2);
          tv2.setEllipsis("...");
          tv2.setMaxLines(3);
          tv2.setText(comment);
          tv2.setPadding(0, PADDING_TOP, 0, 0);
          // applyDimension turns 17 dip into pixels for the current density, for example 34 at
          // density 2.0, and the result is truncated to int before setTextSize receives it.
          tv2.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    APPLY_DIMENSION, context.getResources().getDisplayMetrics()));
          tv2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
          tv2.setTextColor(Color.WHITE);

          LinearLayout topRatingCommentView = (LinearLayout) view.findViewById(topRatingCommentResourceId);
          topRatingCommentView.addView(tv2);

          // Autor
          TextView topRatingAuthorView = (TextView) view.findViewById(topRatingAuthorResourceId);
          topRatingAuthorView.setText(getTopRatingEntry().author);

          // rating defaults to 0 when the token had no second part, so the stars are then shown
          // all empty. Only an explicit -1 hides the star row; the split into full and half stars
          // matches getStandardView.
          if (rat != -1) {
               ratingView.setVisibility(View.VISIBLE);
               int fullstars = rat / 2;
               int halfstars = rat % 2;
               for (int j = 0; j < 5; j++) {
                    ImageView startImage = new ImageView(context);
                    if (j < fullstars)
                         startImage.setImageResource(R.drawable.rating_full_star);
                    else if (j < fullstars + halfstars)
                         startImage.setImageResource(R.drawable.rating_half_star);
                    else
                         startImage.setImageResource(R.drawable.rating_empty_star);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                              LinearLayout.LayoutParams.WRAP_CONTENT,
                              LinearLayout.LayoutParams.WRAP_CONTENT);
                    startImage.setLayoutParams(lp);
                    ratingView.addView(startImage);
               }
          } else {
               ratingView.setVisibility(View.GONE);
          }
          return view;
     }

     /**
      * Usefull on listview with clickable and unclickable rows. By default a
      * DataListEntry is always clickable.
      */
     public boolean isEnabled() {
          return true;
     }

     /**
      * Exact matches only, so "T" and "TA" count, while "T1" or null do not.
      */
     public boolean isSpecialEntry() {
          return (entryType != null && (entryType.equals("T") || entryType.equals("TA")));
     }

     /**
      * The caller number and timestamp are not written by toBundle or read by the Bundle
      * constructor; they survive only through Java serialization or on the same object.
      */
     public void setCallerNumber(String number) {
          this.mCallerNumber = number;
     }

     public String getCallerNumber() {
          return mCallerNumber;
     }

     public void setResolvedByCallMonitorTimestamp(long timestamp) {
          this.mResolvedByCallMonitorTimestamp = timestamp;
     }

     public long getResolvedByCallMonitorTimestamp() {
          return mResolvedByCallMonitorTimestamp;
     }

     /**
      * Holds one highlighted rating parsed from two separate tokens. Author, rating, comment and
      * date come from the first token, and image data from the second.
      */
     private class TopRatingEntry implements Serializable {

          private static final long serialVersionUID = -1548755693413610712L;
          public int rating;
          public String comment;
          public String author;
          public long date; // date as number

          public String dateString; // date as String

          private String imageFormat;
          private int imageWidth;
          private int imageHeight;
          private String imageDataAsBase64;

          public void setRating(int rating) {
               this.rating = rating;
          }

          public void setComment(String comment) {
               this.comment = comment;
          }

          public void setAuthor(String author) {
               this.author = author;
          }

          /**
           * Whole numbers go to date. Text that Integer.parseInt rejects, such as "abc" or a
           * number outside the int range, is kept in dateString. Null and whitespace-only input
           * set neither.
           */
          public void setDate(String date) {
               try {
                    if (date != null && !date.trim().equals("")) {
                         this.date = Integer.parseInt(date);
                    }

               } catch (NumberFormatException e) {
                    // if it is no number, we expect it to be a string
                    setDateAsString(date);
               }
          }

          private void setDateAsString(String date) {
               this.dateString = date;
          }

          /**
           * Called only when the image token has at least four parts; width and height have
           * already been parsed as integers by then.
           */
          public void setImageData(String format, int width, int height, String dataAsBase64) {
               this.imageFormat = format;
               this.imageWidth = width;
               this.imageHeight = height;
               this.imageDataAsBase64 = dataAsBase64;
          }

          /**
           * Decodes the Base64 text on each call and builds a new BitmapDrawable from the bytes,
           * so repeated calls decode again rather than reuse a cached drawable.
           */
          public BitmapDrawable getImage() {
               
               if (imageDataAsBase64 == null)
                    return null;
               else {
                    byte[] in = Base64.decode(imageDataAsBase64);
                    BitmapDrawable drawable = new BitmapDrawable(new ByteArrayInputStream(in));
                    return drawable;
               }
          }
     }

}
