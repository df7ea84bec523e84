/*
 * Shows one entry as a tabbed detail view, built either from an address-book entry passed in the
 * intent extras or from a list entry whose full detail is then fetched from the server. When
 * extras are present, onCreate puts the basic screen at tab 0, and an additional-info tab and a
 * ratings tab follow depending on whether the detail is a media entry and on its getBewertung
 * value. The two index fields record where those tabs landed. Server callbacks arrive through
 * ServerQueryListener and are posted to the UI thread by the two inner Runnables, which dismiss
 * the shared progress dialog and either fill the tabs or show a message and finish. Tab switches
 * and a successful server response write the detail back to the address book through
 * actionStoreToAddressBook.
 */
package de.lanteto.android.activities.detail;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;

import de.lanteto.android.R;
import de.lanteto.android.activities.CustomTabActivity;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.addressbook.AddressBookEntry;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataListEntry;
import de.lanteto.android.facebook.FacebookApplicationBuilder;
import de.lanteto.android.net.ServerQuery;
import de.lanteto.android.net.ServerQueryListener;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchManager;
import de.lanteto.android.utils.Dialog;

import java.io.Serializable;

public class DetailActivity extends CustomTabActivity implements ServerQueryListener
{

   private static final String LOG_TAG = "DetailActivity";
   private DetailEntryBasicScreen mBasicScreen;
   private DetailEntryAdditionalScreen mAdditionalInfoScreen;
   private DetailEntryRatingScreen mRatingScreen;
   private DataListEntry mListEntry;
   private DataDetailEntry mDetailEntry;
   private ServerQuery mDetailQuery;
   private ProgressDialog mProgressDialog;
   private SearchManager mSearchManager;

   private AddressBookEntry mAddressBookEntry;
   /**
    * Tab positions of the ratings and additional-info screens. They start at 2 and 1, which suits
    * a media entry, and become 1 and -1 when the entry has ratings but no media, where -1 marks
    * that there is no additional-info tab.
    */
   private int mRatingsScreenIndex = 2;
   private int mAdditionalInfoScreenIndex = 1;

   /**
    * {@inheritDoc}
    */
   @Override
   protected void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setTitle(getString(R.string.dataEntryDetailTitle));

      final Bundle extras = getIntent().getExtras();
      if (extras != null)
      {
         // When this flag is set, the server query below is not started.
         final boolean activityUnderTest = extras.getBoolean("activityUnderTest", false);
         // An address-book entry in the extras already holds the full detail, so every tab is
         // built at once and no server query is made.
         final Serializable addressBookEntryRaw = extras.getSerializable("AddressBookEntry");
         if (addressBookEntryRaw != null)
         {
            mAddressBookEntry = (AddressBookEntry) addressBookEntryRaw;
            mDetailEntry = mAddressBookEntry.getDataDetailEntry();
            mBasicScreen = new DetailEntryBasicScreen(this, mAddressBookEntry);
            super.addScreen(0, mBasicScreen); // basic screen = index, 0
            if (mDetailEntry.isMediaEntry())
            {
               mAdditionalInfoScreen = new DetailEntryAdditionalScreen(this, mDetailEntry);
               super.addScreen(1, mAdditionalInfoScreen); // additional detail screen = index, 1
            }
            // The ratings tab is added only when getBewertung is not "-1". For a non-media entry
            // it takes slot 1, so the index fields are moved to keep onActivityContentChanged and
            // getRatingScreenIdx pointing at the right tab.
            if (!mDetailEntry.getBewertung().equals("-1"))
            {
               mRatingScreen = new DetailEntryRatingScreen(this, mDetailEntry);
               if (mDetailEntry.isMediaEntry())
               {
                  super.addScreen(2, mRatingScreen); //ratings screen = 2
               }
               else
               {
                  super.addScreen(1, mRatingScreen); // ratings screen = 1
                  mRatingsScreenIndex = 1;
                  mAdditionalInfoScreenIndex = -1;
               }
            }
            super.invalidate();
         }
         else
         {
            // Otherwise the extras describe a list entry. Only the basic tab is shown now, and the
            // other tabs are added when the server response arrives.
            mListEntry = new DataListEntry(extras);
            mBasicScreen = new DetailEntryBasicScreen(this, mListEntry);
            super.addScreen(0, mBasicScreen);
            super.invalidate();
            // No query is made for a missing entry type, for type "TA", or under test, so the
            // basic tab then stays the only tab.
            if (mListEntry.getEntryType() != null && !mListEntry.getEntryType().equals("TA") && !activityUnderTest)
            {
               queryServer(extras.getString("coreId"));
            }
         }
      }
   }

   public DetailEntryBasicScreen getDetailEntryBasicScreen()
   {
      return mBasicScreen;
   }

   public DetailEntryAdditionalScreen getDetailEntryAdditionalScreen()
   {
      return mAdditionalInfoScreen;
   }
   
   public DetailEntryRatingScreen getDetailEntryRatingScreen()
   {
      return mRatingScreen;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
   {
      // Request code 8 is passed on to the authorization callback of the handler from
      // FacebookApplicationBuilder. Request code 11 with RESULT_OK reloads ratings with true and
      // switches to the ratings tab. Other codes are ignored.
      switch (requestCode)
      {
      case 8:
         FacebookApplicationBuilder.getFacebookHandlerSingleton(this, FacebookApplicationBuilder.getFacebookSingleton(),
                                                                FacebookApplicationBuilder.getAsnycFacebookRunnerSingelton(FacebookApplicationBuilder.getFacebookSingleton()))
                                   .authorizeCallback(requestCode, resultCode, data);
         break;
      case 11:
         if (mRatingScreen != null && resultCode == RESULT_OK)
         {
            mRatingScreen.loadRatings(true);
            simulateTabPress(getRatingScreenIdx());
         }
         break;
      }
   }

   /**
    * This callback method is invoked every time a specific screen is activated
    * 
    * @param oldScreenIdx :the screen id of the previously activated screen
    * @param newScreenIdx :the screen id of the new activated screen
    */
   @Override
   public void onActivityContentChanged(final int oldScreenIdx, final int newScreenIdx)
   {
      // Both the ratings and the additional-info tab store the entry with action code 2, which
      // actionStoreToAddressBook writes only for commercial entries. The ratings tab also loads
      // ratings with false.
      if (newScreenIdx == mRatingsScreenIndex)
      {
         // load ratings
         actionStoreToAddressBook(2);
         mRatingScreen.loadRatings(false);
      }
      else if (newScreenIdx == mAdditionalInfoScreenIndex)
      {
         // save to addressbook
         actionStoreToAddressBook(2);
      }
   }

   /**
    * Launches the manager search method to query data via a coreId
    * 
    * @param coreId - the coreId to search for as a string
    */
   private void queryServer(final String coreId)
   {
      // mDetailQuery keeps the returned query so that the progress dialog's cancel listener can
      // cancel it and close the activity.
      mSearchManager = new SearchManager(this);

      final Display display = getWindow().getWindowManager().getDefaultDisplay();
      mProgressDialog = Dialog.showProgressDialog(null, getString(R.string.serverConnectionProgressDialogContent), new DialogInterface.OnCancelListener()
      {

         public void onCancel(final DialogInterface dialog)
         {
            mDetailQuery.cancel();
            finish();
         }
      }, this, false);
      // In landscape the height is passed as the first size argument and the width as the second.
      // Each branch passes the matching orientation constant.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) // swap width and height
      {
         mDetailQuery = mSearchManager.getEntry(coreId, this, display.getHeight(), display.getWidth(), Configuration.ORIENTATION_LANDSCAPE);
      }
      else
      {
         mDetailQuery = mSearchManager.getEntry(coreId, this, display.getWidth(), display.getHeight(), Configuration.ORIENTATION_PORTRAIT);
      }
   }

   @Override
   public void onServerQueryError(final Search search, final int errorcode, final String message)
   {
      // The error code and server message are not shown. The user sees the generic
      // connection-error string, and dismissing that dialog closes the activity.
      runOnUiThread(new ServerQueryErrorHandler(getString(R.string.serverConnectionExceptionContent)));
   }

   /**
    * Posted to the UI thread because it works with dialogs. It first dismisses the progress
    * dialog, if one was shown.
    */
   private class ServerQueryErrorHandler implements Runnable
   {
      private String mMessage;

      public ServerQueryErrorHandler(final String message)
      {
         mMessage = message;
      }

      public void run()
      {
         if (mProgressDialog != null)
         {
            mProgressDialog.dismiss();
         }
         Dialog.showMessageDialog(null, mMessage, getString(R.string.buttonLabelOk), DetailActivity.this, new DialogInterface.OnDismissListener()
         {
            public void onDismiss(final DialogInterface di)
            {
               finish();
            }
         });
      }
   }

   /**
    * Raw byte responses are ignored; only the string callback builds the detail.
    */
   @Override
   public void onServerQueryRawResponse(final Search search, final byte[] response)
   {
   }

   @Override
   public void onServerQueryResponse(final Search search, final String response)
   {
      // The response is parsed in the calling thread and replaces mDetailEntry, which
      // actionStoreToAddressBook and the new tabs then use. The UI work is posted with history
      // storing enabled.
      mDetailEntry = new DataDetailEntry();
      mDetailEntry.buildFromServerString(response);
      runOnUiThread(new ServerQueryResponseHandler(mDetailEntry, true));
   }

   private class ServerQueryResponseHandler implements Runnable
   {
      private DataDetailEntry mEntry;
      private boolean mEntryAddableToHistory;

      public ServerQueryResponseHandler(final DataDetailEntry entry, final boolean entryAddableToHistory)
      {
         mEntry = entry;
         mEntryAddableToHistory = entryAddableToHistory;
      }

      public void run()
      {

         if (mProgressDialog != null)
         {
            mProgressDialog.dismiss();
         }
         // A null generalErrorCode means the entry was returned. Otherwise a dialog built from the
         // DetailNotExistAnyMore strings is shown and closes the activity when dismissed.
         if (mEntry.generalErrorCode == null)
         {
            if (mEntryAddableToHistory)
            {
               // Action code 0 is stored whatever the commercial flag, since
               // actionStoreToAddressBook filters only code 2.
               actionStoreToAddressBook(0);
            }
            mBasicScreen.setDetailEntryOnServerResponse(mEntry);
            if (mEntry.isMediaEntry())
            {
               mAdditionalInfoScreen = new DetailEntryAdditionalScreen(DetailActivity.this, mDetailEntry);
               addScreen(1, mAdditionalInfoScreen);
            }
            // A null getBewertung, like "-1", leaves out the ratings tab.
            if (mEntry.getBewertung() != null)
            {
               if (!mEntry.getBewertung().equals("-1"))
               {
                  mRatingScreen = new DetailEntryRatingScreen(DetailActivity.this, mDetailEntry);
                  if (mEntry.isMediaEntry())
                  {
                     addScreen(2, mRatingScreen);
                  }
                  else
                  {
                     addScreen(1, mRatingScreen);
                     mRatingsScreenIndex = 1;
                     mAdditionalInfoScreenIndex = -1;
                  }
               }
            }
            invalidate();
         }
         else
         {
            Dialog.showMessageDialog(R.string.DetailNotExistAnyMoreDialogTitle, R.string.DetailNotExistAnyMoreDialogMessage, R.string.buttonLabelOk, DetailActivity.this,
               new DialogInterface.OnDismissListener()
               {
                  public void onDismiss(final DialogInterface di)
                  {
                     finish();
                  }
               });
         }
      }
   }

   /**
    * Handler-method which stores a given detailEntry to the addressbook
    */
   public void actionStoreToAddressBook(final int actionCode)
   {
      // Action code 2 is written only for commercial entries, and any other code is always
      // written. updateEntry is tried first and saveEntry runs only when it returns false, so an
      // existing entry is updated rather than added again. For example, code 2 on a non-commercial
      // entry does nothing.
      if (actionCode != 2 || mDetailEntry.isCommercial())
      {
         if (!AddressBookApplicationBuilder.getAddressbookSingleton(getApplicationContext()).updateEntry(new AddressBookEntry(mDetailEntry, actionCode)))
         {
            AddressBookApplicationBuilder.getAddressbookSingleton(getApplicationContext()).saveEntry(new AddressBookEntry(mDetailEntry, actionCode), true);
         }
      }

   }

   /**
    * The basic tab is fixed at 0. The other two indexes depend on which tabs onCreate or the
    * server response added.
    */
   public int getBasicScreenIdx()
   {
      return 0;
   }

   public int getAdditionalInfoScreenIdx()
   {
      return mAdditionalInfoScreenIndex;
   }

   public int getRatingScreenIdx()
   {
      return mRatingsScreenIndex;
   }

}
