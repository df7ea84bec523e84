package de.lanteto.android.activities.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.CustomTab;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.addressbook.AddressBookEntry;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.domain.ROAItem;
import de.lanteto.android.domain.ROAItemManager;
import de.lanteto.android.domain.SearchResultDynamicMapInfo;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.location.LocationHelper;
import de.lanteto.android.location.WGSRecord;
import de.lanteto.android.utils.Base64;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.Utils;
import de.lanteto.android.views.CustomButton;
import de.lanteto.android.views.Link;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DetailEntryBasicScreen implements View.OnClickListener, CustomTab {

	/**
	 * logger tag
	 */
	private static final String LOG_TAG = "DetailEntryBasicScreenHandler";

	/**
	 * label to show at the top of the tab
	 */
	private static final String LABEL_BASIC = "Basisinfo";

	/**
	 * Id of View-XML
	 */
	private static final Integer LAYOUT_BASIC_INFO = R.layout.detail_basic_new;

	/**
	 * Icon if the tab is active
	 */
	private static final Integer THUMB_BASIC_ACTIVE_RES_ID = R.drawable.android_basis_white;

	/**
	 * Icon if the tab inaktive
	 */
	private static final Integer THUMB_BASIC_INACTIVE_RES_ID = R.drawable.android_basis_grey;

	/**
	 * Activity of DetailView
	 */
	private DetailActivity mDetailActivity;

	private GridView mButtonPanel;

	/**
	 * Entry information of List/Search
	 */
	private DataListEntry mListEntry;

	/**
	 * Detail Entry
	 */
	private DataDetailEntry mDetailEntry;

	/**
	 * Layout and View of this Tab
	 */
	private View mBaseView;

	/**
	 * Entry information of Favorites
	 */
	private AddressBookEntry mAddressBookEntry;

	private ROAItemManager mRoaItemManager;

	// Screen Elements
	private LinearLayout ratingField;
	private TextView nameField;
	private TextView tradesField;
	private TableRow addressArea;
	private TextView addressField;
	private TableRow phoneArea;
	private TextView phoneField;
	private TextView phoneCostsField;
	private TableRow faxArea;
	private TextView faxField;
	private TextView faxCostsField;
	private TableRow mobileArea;
	private TextView mobileField;
	private TableRow emailArea;
	private TextView emailField;
	private TableRow websiteArea;
	private TextView websiteField;

	private Button ratingButton;
	private Button facebookRecommendationButton;
	private Button addToContactsButton;
	private Button removeFromFavoritesButton;
	private Button navigateButton;

	/**
	 * Inflates the related view and loads the screen elements. <br>
	 * The DetailEntry is set to the one from the List
	 * 
	 * @param detailActivity
	 * @param listEntry
	 */
	public DetailEntryBasicScreen(DetailActivity detailActivity, DataListEntry listEntry) {
		this.mDetailActivity = detailActivity;
		this.mListEntry = listEntry;

		LayoutInflater inflater = (LayoutInflater) mDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mBaseView = inflater.inflate(LAYOUT_BASIC_INFO, null);

		this.initScreenElements(mListEntry);
		// Fills the fields from the list entry; detail-only data (logo, buttons) follows once the
		// server answers.
		this.setValuesToScreenElements(mListEntry);
		// Created last; it is used only from click handlers, which cannot run before construction
		// ends.
		mRoaItemManager = new ROAItemManager(mDetailActivity);
	}

	/**
	 * Inflates the related view and loads the screen elements. <br>
	 * The DetailEntry is set with the according database record
	 * 
	 * @param detailActivity
	 * @param addressBookEntry
	 */
	public DetailEntryBasicScreen(DetailActivity detailActivity, AddressBookEntry addressBookEntry) {
		this.mDetailActivity = detailActivity;
		this.mAddressBookEntry = addressBookEntry;

		LayoutInflater inflater = (LayoutInflater) mDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mBaseView = inflater.inflate(LAYOUT_BASIC_INFO, null);

		// The argument is still null here and is ignored; the views must be looked up before
		// setDetailEntryFromDatabase and setValuesToScreenElements write into them.
		this.initScreenElements(mDetailEntry);
		this.setDetailEntryFromDatabase(mAddressBookEntry.getDataDetailEntry());
		this.setValuesToScreenElements(mDetailEntry);
		mRoaItemManager = new ROAItemManager(mDetailActivity);
	}

	/**
	 * Get subviews of basic screen elements and set onClick listener where
	 * necessary (not for textviews because their click is represented by the
	 * parent table row)
	 * 
	 * @param listentry
	 *            unused
	 */
	private void initScreenElements(DataListEntry listentry) {
		this.ratingField = (LinearLayout) mBaseView.findViewById(R.id.detailRatingField);
		this.ratingField.setOnClickListener(this);
		this.nameField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailNameField);
		this.tradesField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailTrades);
		this.addressArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailAddress);
		this.addressArea.setOnClickListener(this);
		// sub view of TableRow: dataEntryDetailAddress
		this.addressField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailAddressField);
		this.phoneArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailPhone);
		this.phoneArea.setOnClickListener(this);
		// sub view of TableRow: dataEntryDetailPhone
		this.phoneField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailPhoneField);
		// sub view of TableRow: dataEntryDetailPhone
		this.phoneCostsField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailPhoneCostsField);
		// The fax row gets no click listener, so tapping it does nothing.
		this.faxArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailFax);
		// sub view of TableRow: dataEntryDetailFax
		this.faxField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailFaxField);
		// sub view of TableRow: dataEntryDetailFax
		this.faxCostsField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailFaxCostsField);
		this.mobileArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailMobile);
		this.mobileArea.setOnClickListener(this);
		// sub view of TableRow: dataEntryDetailMobile
		this.mobileField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailMobileField);
		this.emailArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailEmail);
		this.emailArea.setOnClickListener(this);
		// sub view of TableRow: dataEntryDetailEmail
		this.emailField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailEmailField);
		this.websiteArea = (TableRow) mBaseView.findViewById(R.id.dataEntryDetailWebsite);
		this.websiteArea.setOnClickListener(this);
		// sub view of TableRow: dataEntryDetailWebsite
		this.websiteField = (TextView) mBaseView.findViewById(R.id.dataEntryDetailWebsiteField);

	}

	/**
	 * Set the values to the screen elements<br>
	 * Always the same, so no difference between Favorites and from List <br>
	 * If you want to change that, use setDetailEntry...<br>
	 * */
	private void setValuesToScreenElements(DataListEntry listEntry) {

		this.displayRatingStars(listEntry);

		this.nameField.setText(listEntry.getDisplayName());

		this.tradesField.setText(listEntry.getCategory());
		this.displayAddress(listEntry);
		this.displayPhoneNumber(listEntry);
		this.displayFaxNumber(listEntry);
		this.displayMobileNumber(listEntry);
		this.displayEmail(listEntry);
		this.displayWebsite(listEntry);

	}

	@Override
	public View getBaseLayout() {
		return this.mBaseView;
	}

	@Override
	public int getActiveThumbResId() {
		return THUMB_BASIC_ACTIVE_RES_ID;
	}

	@Override
	public int getInactiveThumbResId() {
		return THUMB_BASIC_INACTIVE_RES_ID;
	}

	@Override
	public String getTabLabel() {
		return LABEL_BASIC;
	}

	/**
	 * Server has answered now we have access to the detail entry. <br>
	 * we want to display it to the user.
	 * 
	 * @param detailEntry
	 */
	public final void setDetailEntryOnServerResponse(DataDetailEntry detailEntry) {

		mDetailEntry = detailEntry;
		// Only the logo, phone, fax and buttons are refreshed from the server entry; the other
		// fields keep the list values.
		this.setLogo(mDetailEntry);
		// Phone and fax field visibility
		this.displayPhoneNumber(mDetailEntry);
		this.displayFaxNumber(mDetailEntry);
		this.initButtons();

	}

	/**
	 * Sets the detail entry of a favorite from the database, shows its logo
	 * and initializes the buttons.
	 * 
	 * @param detailEntry
	 */
	private void setDetailEntryFromDatabase(DataDetailEntry detailEntry) {

		mDetailEntry = detailEntry;
		// Favorites reuse the database record as the list entry, so the actions that read
		// mListEntry (map, email, call, website, navigation, Facebook) work on the stored record.
		mListEntry = mDetailEntry;

		this.setLogo(mDetailEntry);

		this.initButtons();

	}

	/**
	 * Displays the buttons derived from the Entry type <br>
	 * Method is called for Favorites AND Server-List-Call (IntentEntry)
	 */
	public void initButtons() {
		// Bewerten
		this.ratingButton = new CustomButton(mDetailActivity);
		this.ratingButton.setText(mDetailActivity.getString(R.string.detailAddRatingLabel));
		this.ratingButton.setOnClickListener(this);

		// Facebook recommendation button
		facebookRecommendationButton = new CustomButton(mDetailActivity);
		facebookRecommendationButton.setText(mDetailActivity.getString(R.string.detailFacebookLabel));
		facebookRecommendationButton.setOnClickListener(this);
		facebookRecommendationButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.detail_facebook_button_logo, 0,
				0, 0);

		// Zu Kontakte hinzufügen
		this.addToContactsButton = new CustomButton(mDetailActivity);
		this.addToContactsButton.setText(mDetailActivity.getString(R.string.detailAddToContactsLabel));
		this.addToContactsButton.setOnClickListener(this);

		// Remove from favorites
		this.removeFromFavoritesButton = new CustomButton(mDetailActivity);
		this.removeFromFavoritesButton.setText(mDetailActivity.getString(R.string.DetailRemoveFromFavoritesLabel));
		this.removeFromFavoritesButton.setOnClickListener(this);

		// Navigation
		this.navigateButton = new CustomButton(mDetailActivity);
		this.navigateButton.setText(mDetailActivity.getString(R.string.detailNavigateLabel));
		this.navigateButton.setOnClickListener(this);

		mButtonPanel = (GridView) mBaseView.findViewById(R.id.buttonPanel);
		mButtonPanel.setAdapter(new ButtonAdapter());
		// Half the display width with two columns lays the four buttons out as a 2x2 grid.
		mButtonPanel.setColumnWidth(Utils.getInstance(mDetailActivity).getDisplayWidth() / 2);
		mButtonPanel.setNumColumns(2);
		mButtonPanel.setGravity(Gravity.CENTER);
		mButtonPanel.setPadding(0, 4, 0, 4);
	}

	/**
	 * check the button via view
	 * 
	 * @param v
	 *            clicked view
	 */
	@Override
	public void onClick(View v) {

		if (v == this.addressArea) {

			this.actionShowMap();

		} else if (v == this.emailArea) {

			this.actionSendEmail();

		} else if (v == this.phoneArea) {

			this.actionCall(phoneField.getText().toString());

		} else if (v == this.mobileArea) {

			this.actionCall(mobileField.getText().toString());

		} else if (v == this.websiteArea) {

			this.actionBrowseWebsite();

		} else if (v == this.ratingField) {

			mDetailActivity.simulateTabPress(mDetailActivity.getRatingScreenIdx());

		} else if (v == this.ratingButton) {

			// add this entry with saved state (if not existing yet)
			this.mDetailActivity.actionStoreToAddressBook(2);

			// The rating screen may not exist, so the rating activity is started only when it
			// does.
			if (mDetailActivity.getDetailEntryRatingScreen() != null) {
				mDetailActivity.getDetailEntryRatingScreen().startRatingActivity();
			}

		} else if (v == this.addToContactsButton) {

			// Disable button to prevent multiple clicks
			this.addToContactsButton.setEnabled(false);

			// mark entry as saved to contacts
			AddressBookApplicationBuilder.getAddressbookSingleton(this.mDetailActivity.getApplicationContext())
					.markLastViewedEntryAsSavedToContacts(mDetailEntry.getCoreId());

			// delete saved entry
			AddressBookApplicationBuilder.getAddressbookSingleton(this.mDetailActivity.getApplicationContext())
					.deleteEntry(new AddressBookEntry(mDetailEntry, 2), false);

			// save entry as favorite
			this.actionStoreToAddressBook(1);

			// if allowed, connect to contacts
			if (Preferences.getInstance(mDetailActivity).getBoolean("saveEntriesToContacts", true)) {
				this.actionAddToContacts();
				Dialog.showShortToast(mDetailActivity,
						mDetailActivity.getString(R.string.AddressBookEntrySavedToContacts));
			} else {
				Dialog.showShortToast(mDetailActivity, mDetailActivity.getString(R.string.AddressBookEntrySavedNormal));
			}

			// log ROA
			ROAItem aROAItem = new ROAItem(mDetailEntry.getEntryType(), mDetailEntry.getCoreId(),
					ROAItem.RequestActivities.SAVE);
			this.mRoaItemManager.LogActivity(aROAItem);

		}

		else if (v == this.removeFromFavoritesButton) {
			// Reached only for favorites: the adapter shows this button only when
			// mAddressBookEntry has type 1.
			actionRemoveFromAddressBook(mAddressBookEntry);

			// Disable button to prevent multiple clicks
			this.removeFromFavoritesButton.setEnabled(false);
			// Closes the detail screen, since the favorite it shows no longer exists.
			mDetailActivity.finish();
		}

		// navigate to the entry with google maps
		else if (v == this.navigateButton) {
			// The stored coordinates are converted to WGS84 first; Y goes before X, the same order
			// as the geo: URI in actionShowMap.
			WGSRecord aRecord = LocationHelper.convertKT2WGS84(mListEntry.getLongitude(), mListEntry.getLatitude());

			Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="

			+ aRecord.Y + "," + aRecord.X));

			mDetailActivity.startActivity(intent2);
		}

		// Facebook
		else if (v == facebookRecommendationButton) {
			FacebookApplicationBuilder.getFacebookHandlerSingleton(mDetailActivity,
					FacebookApplicationBuilder.getFacebookSingleton(),
					FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder
							.getFacebookSingleton()))
					.publishRecommendationOnFacebook(null, mListEntry, true);
		}

		// if entry is a Link, perform the click
		else if (v instanceof Link) {
			((Link) v).handleClick();
		}
	}

	/**
	 * Save entry as Favorite or Saved
	 * 
	 * @param type
	 *            1 (favorite) or 2 (saved)
	 */
	private void actionStoreToAddressBook(int type) {

		// a saved entry is only stored for commercial entries; update an
		// existing entry, otherwise save a new one
		if ((type != 2 || (type == 2 && mDetailEntry
				.isCommercial()))
				&& !AddressBookApplicationBuilder.getAddressbookSingleton(this.mDetailActivity.getApplicationContext())
						.updateEntry(new AddressBookEntry(mDetailEntry, type))) {
			AddressBookApplicationBuilder.getAddressbookSingleton(this.mDetailActivity.getApplicationContext())
					.saveEntry(new AddressBookEntry(mDetailEntry, type), true);
		}

	}

	/**
	 * Integrate Data into the contacts
	 */
	private boolean actionAddToContacts() {
		boolean returnValue = false;

		// Special entries are never written to contacts; the method then returns false.
		if (!mDetailEntry.isSpecialEntry()) {
			returnValue = AddressBookApplicationBuilder
					.getAddressbookSingleton(this.mDetailActivity.getApplicationContext()).addToContacts(mDetailEntry);
		}
		return returnValue;
	}

	/**
	 * @param entry
	 *            favorite to delete from DB
	 */
	private void actionRemoveFromAddressBook(AddressBookEntry entry) {
		Dialog.showShortToast(mDetailActivity, R.string.FavoritesEntryRemovedToastMessage);
		// delete this entry
		AddressBookApplicationBuilder.getAddressbookSingleton(this.mDetailActivity.getApplicationContext())
				.deleteEntry(entry, false);
	}

	/**
	 * Open a new Activity, DetailMapActivity, to show the location of the Entry <br>
	 * Besides Log this action and save the Entry as saved
	 */
	private void actionShowMap() {
		// log display on map
		ROAItem aROAItem = new ROAItem(mListEntry.getEntryType(), mListEntry.getCoreId(),
				ROAItem.RequestActivities.SHOWINMAP);
		this.mRoaItemManager.LogActivity(aROAItem);

		this.mDetailActivity.actionStoreToAddressBook(2);

		String geoString = "";
		String locationString = "";
		// A zero latitude or longitude counts as "no coordinates", and the address is used
		// instead.
		if (mListEntry.getLatitude() != 0 && mListEntry.getLongitude() != 0) {

			WGSRecord aRecord = LocationHelper.convertKT2WGS84(mListEntry.getLongitude(), mListEntry.getLatitude());

			geoString = "geo:" + aRecord.Y + "," + aRecord.X;

		} else {
			if (mListEntry.getAddressString(false) != null && mListEntry.getAddressString(false).length() != 0) {
				geoString = "geo:0,0?q=";
				locationString += mListEntry.getAddressString(false);

				if (locationString.length() != 0) {
					// The country is appended only to a non-empty address.
					locationString += ", Deutschland";
				}
			}
		}

		// With neither coordinates nor an address the tap does nothing.
		if (locationString.length() != 0 || geoString.length() != 0) {

			Intent detailMapIntent = new Intent(mDetailActivity, DetailMapActivity.class);

			detailMapIntent.putExtra("mapData", new MapDataDetailEntry(mListEntry.getDisplayName(), mListEntry
					.getAddressString(false), mListEntry.getCity(), mListEntry.getLatitude(), mListEntry.getLongitude(),
					new SearchResultDynamicMapInfo("7", "" + mListEntry.getLongitude(),
							"" + mListEntry.getLatitude(), null, null)));

			mDetailActivity.startActivity(detailMapIntent);
		}
	}

	/**
	 * kicks of the E-Mail sending functionality of the android app
	 */
	private void actionSendEmail() {

		// log this email action
		ROAItem aROAItem = new ROAItem(mListEntry.getEntryType(), mListEntry.getCoreId(),
				ROAItem.RequestActivities.EMAIL);
		this.mRoaItemManager.LogActivity(aROAItem);

		this.mDetailActivity.actionStoreToAddressBook(2);

		Intent emailIntent = new Intent();
		emailIntent.setAction(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to mail apps.
		emailIntent.setType("message/rfc822");
		// EXTRA_EMAIL expects an array of recipients, hence the single-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { mListEntry.getEmail() });

		mDetailActivity.startActivity(Intent.createChooser(emailIntent,
				mDetailActivity.getString(R.string.MailChooseMethodTitle)));
	}

	/**
	 * <h1>ROA</h1> Logs the events CALL.
	 * 
	 * @param number
	 *            , number to call
	 */
	private void actionCall(String number) {

		// log this call action
		ROAItem aROAItem = new ROAItem(mListEntry.getEntryType(), mListEntry.getCoreId(),
				ROAItem.RequestActivities.CALL);
		this.mRoaItemManager.LogActivity(aROAItem);

		this.mDetailActivity.actionStoreToAddressBook(2);

		if (number != null) {
			// ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE
			// permission.
			mDetailActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
		}
	}

	/**
	 * <h1>ROA</h1> Logs the events URL.
	 */
	private void actionBrowseWebsite() {

		// log click on website
		ROAItem aROAItem = new ROAItem(mListEntry.getEntryType(), mListEntry.getCoreId(),
				ROAItem.RequestActivities.URL);
		this.mRoaItemManager.LogActivity(aROAItem);

		this.mDetailActivity.actionStoreToAddressBook(2);

		String site = mListEntry.getWebsite();
		if (site != null) {
			/*
			 * required to handle malformed entries containing 'http://' more
			 * than once
			 */
			site = site.replaceAll("http://", "");
			mDetailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.startsWith("https://") ? site
					: "http://" + site)));
		}
	}

	/**
	 * Decodes the image at the url and closes its stream, also when decoding fails.
	 */
	private static Bitmap loadImage(URL url) throws IOException {
		InputStream in = url.openConnection().getInputStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * sets the photo or logo of the entry, images from an url are loaded in a
	 * distinct thread
	 * 
	 * @param entry
	 */
	private void setLogo(final DataDetailEntry entry) {
		final DetailEntryBasicScreen that = this;

		if (entry.getPhotoUrl() != null && entry.getPhotoUrl().length() > 0) {

			// The download runs off the UI thread, because network access on the main thread
			// blocks the screen and is refused by Android.
			new Thread(new Runnable() {
				public void run() {

					try {

						URL logoUrl = new URL(entry.getPhotoUrl());

						final Bitmap logo = loadImage(logoUrl);

						if (logo != null) {

							// Views may only be touched on the UI thread, so the decoded bitmap is
							// handed back through runOnUiThread.
							that.mDetailActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									ImageView logoView = (ImageView) that.mBaseView
											.findViewById(R.id.dataEntryDetailImage);

									logoView.setImageBitmap(logo);
								}
							});
						}

					} catch (Exception e) {
						Log.d(LOG_TAG, "Cannot load image from url: " + entry.getPhotoUrl());
					}
				}
			}).start();
		} else if (entry.getPhotoAsBase64() != null) {
			// Base64 images are decoded synchronously on the calling thread.
			byte[] logoBytes = Base64.decode(entry.getPhotoAsBase64());
			Bitmap bitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

			ImageView logoView = (ImageView) that.mBaseView.findViewById(R.id.dataEntryDetailImage);

			logoView.setImageBitmap(bitmap);

		} else if (entry.getLogoUrl() != null && entry.getLogoUrl().length() > 0) {

			new Thread(new Runnable() {
				public void run() {

					try {

						URL logoUrl = new URL(entry.getLogoUrl());

						final Bitmap logo = loadImage(logoUrl);

						if (logo != null) {

							that.mDetailActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									ImageView logoView = (ImageView) that.mBaseView
											.findViewById(R.id.dataEntryDetailImage);

									logoView.setImageBitmap(logo);
								}
							});
						}

					} catch (Exception e) {
						Log.d(LOG_TAG, "Cannot load image from url: " + entry.getLogoUrl());
					}
				}
			}).start();
		} else if (entry.getLogoAsBase64() != null) {
			byte[] logoBytes = Base64.decode(entry.getLogoAsBase64());
			Bitmap bitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);

			ImageView logoView = (ImageView) that.mBaseView.findViewById(R.id.dataEntryDetailImage);

			logoView.setImageBitmap(bitmap);

		} else {
			mBaseView.findViewById(R.id.dataEntryDetailImage).setVisibility(View.GONE);
		}
	}

	/**
	 * Displays the rating as five star images in the rating field, or hides
	 * the field when no rating is given
	 * 
	 * @param entry
	 *            entry with bewertung
	 */
	private void displayRatingStars(DataListEntry entry) {

		int rat = -1;
		try {
			rat = Integer.parseInt(entry.getBewertung());
		} catch (Exception e) {
		} // number sometimes missing
		if (rat != -1) {
			this.ratingField.setVisibility(View.VISIBLE);
			// The rating is counted in half stars: 7 gives 3 full, 1 half and 1 empty star; 10 or
			// more gives five full stars. Unparseable or missing text keeps -1 and hides the
			// field.
			int fullstars = rat / 2;
			int halfstars = rat % 2;

			// full, then half, then empty stars
			for (int i = 0; i < 5; i++) {

				ImageView starImage = new ImageView(mDetailActivity);

				if (i < fullstars) {

					starImage.setImageResource(R.drawable.rating_full_star);

				} else if (i < fullstars + halfstars) {

					starImage.setImageResource(R.drawable.rating_half_star);

				} else {

					starImage.setImageResource(R.drawable.rating_empty_star);
				}

				starImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				// Stars are appended, not replaced, so calling this twice on the same view doubles
				// the row.
				ratingField.addView(starImage);
			}

		} else {
			this.ratingField.setVisibility(View.GONE);
		}

	}

	/**
	 * Set the TextView of the address if existing, otherwise set the TableRow
	 * (and linked textual content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with address
	 */
	private void displayAddress(DataListEntry entry) {

		String address = entry.getAddressString(true);
		// A null or empty address hides the whole row, including its label.
		if (address == null || address.length() == 0) {
			this.addressArea.setVisibility(View.GONE);
		} else {
			this.addressField.setText(address);
		}

	}

	/**
	 * Set the phone number if existing, otherwise set the TableRow (and linked
	 * textual content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with phone number
	 */
	private void displayPhoneNumber(DataListEntry entry) {

		// Hide the field when no telefon number exists
		if (entry.getFirstNumberByType(1) != null) {
			phoneField.setText(entry.getFirstNumberByType(1).getNumber());

			String costs = entry.getFirstNumberByType(1).getPrice();
			// The costs view is only made visible for a non-empty price; otherwise it keeps the
			// visibility set in the layout.
			if (costs != null && costs.length() > 0) {
				this.phoneCostsField.setText(costs);
				this.phoneCostsField.setVisibility(View.VISIBLE);
			}

		} else {
			this.phoneArea.setVisibility(View.GONE);
		}

	}

	/**
	 * Set the phone number if existing, otherwise set the TableRow (and linked
	 * textual content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with mobile phone number
	 */
	private void displayMobileNumber(DataListEntry entry) {

		// Hide the field when no mobile number exists
		if (entry.getFirstNumberByType(3) != null) {
			mobileField.setText(entry.getFirstNumberByType(3).getNumber());
		} else {
			this.mobileArea.setVisibility(View.GONE);
		}

	}

	/**
	 * Set the fax number if existing, otherwise set the TableRow (and linked
	 * textual content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with fax number
	 */
	private void displayFaxNumber(DataListEntry entry) {

		// Hide the field when no fax number exists
		if (entry.getFirstNumberByType(2) != null) {
			faxField.setText(entry.getFirstNumberByType(2).getNumber());

			String costs = entry.getFirstNumberByType(2).getPrice();
			if (costs != null && costs.length() > 0) {
				this.faxCostsField.setText(costs);
				this.faxCostsField.setVisibility(View.VISIBLE);
			}

		} else {
			this.faxArea.setVisibility(View.GONE);
		}

	}

	/**
	 * Set the Email if existing, otherwise set the TableRow (and linked textual
	 * content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with email
	 */
	private void displayEmail(DataListEntry entry) {
		if (entry.getEmail() != null && entry.getEmail().length() != 0) {
			emailField.setText(entry.getEmail());
		} else {
			this.emailArea.setVisibility(View.GONE);
		}
	}

	/**
	 * Set the Website if existing, otherwise set the TableRow (and linked
	 * textual content) to GONE
	 * 
	 * @param DataListEntry
	 *            entry, listentry with website
	 */
	private void displayWebsite(DataListEntry entry) {
		if (entry.getWebsite() != null && entry.getWebsite().length() != 0) {
			websiteField.setText(entry.getWebsite().replaceAll("http://", ""));
		} else {
			this.websiteArea.setVisibility(View.GONE);
		}
	}

	/**
	 * Supplies the 2x2 button grid: 0 contacts or remove-favorite, 1 navigate, 2 rating, 3
	 * Facebook. The same button instances are returned every time and convertView is ignored.
	 */
	private class ButtonAdapter extends BaseAdapter {

		private boolean mIsRateable = false;

		public ButtonAdapter() {
			// Same parse rule as displayRatingStars: the entry counts as rateable only when its
			// rating text parses to a number other than -1; a null detail entry is never rateable.
			int rat = -1;
			try {
				if (mDetailEntry != null) {
					rat = Integer.parseInt(mDetailEntry.getBewertung());
				}
			} catch (Exception e) {
			} // number sometimes missing

			if (rat != -1) {
				mIsRateable = true;
			}
		}

		@Override
		public int getCount() {
			// Fixed at four cells; any other position yields an empty placeholder view.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position == 0) {
				if (mDetailEntry.isSpecialEntry()) {
					// INVISIBLE rather than GONE keeps the cell occupied so the remaining buttons
					// stay in their grid positions.
					addToContactsButton.setVisibility(View.INVISIBLE);
					return addToContactsButton;
				}

				// addressbookEntry
				if (mAddressBookEntry != null) {
					// Type 1 is a favorite, so it offers removal; every other entry offers adding
					// to contacts.
					if (mAddressBookEntry.getType() == 1) {

						return removeFromFavoritesButton;
					} else {
						addToContactsButton.setVisibility(View.VISIBLE);
						return addToContactsButton;
					}
				} else if (addToContactsButton != null) {
					addToContactsButton.setVisibility(View.VISIBLE);
					return addToContactsButton;
				}
			} else if (position == 1) {
				// Both coordinates must be strictly positive; zero counts as missing.
				if (mDetailEntry.getLongitude() > 0 && mDetailEntry.getLatitude() > 0) {
					navigateButton.setVisibility(View.VISIBLE);
				} else {
					navigateButton.setVisibility(View.INVISIBLE);
				}
				return navigateButton;
			} else if (position == 2) {
				if (!mIsRateable) {
					ratingButton.setVisibility(View.INVISIBLE);
				} else {
					ratingButton.setVisibility(View.VISIBLE);
				}
				return ratingButton;
			} else if (position == 3) {
				if (mIsRateable && mDetailEntry.getFacebookLike()) {
					facebookRecommendationButton.setVisibility(View.VISIBLE);
				} else {
					facebookRecommendationButton.setVisibility(View.INVISIBLE);
				}
				return facebookRecommendationButton;
			}

			return new View(mDetailActivity);
		}
	}

}
