/*
 * Hosts the app's main screen. onCreate registers the address book for the start-up handshake,
 * requests that handshake and a local deal, builds a three-page ViewPager of search fragments and
 * adds two title-bar buttons. A ViewFlipper switches between the search pages and the favourites.
 * setMainScreenContent records the picked screen in mCurrentScreen, which onPrepareOptionsMenu
 * reads to choose which of the seven menu items show. The sound flag and the app-start count sit
 * in static fields: they are read from Preferences in onCreate and written back on pause and
 * destroy. Splash, selector and account activities report back through onActivityResult, keyed by
 * request code.
 */
package de.lanteto.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import de.lanteto.android.account.AccountAdvantagesActivity;
import de.lanteto.android.account.AccountChooserActivity;
import de.lanteto.android.activities.DataEntryList;
import de.lanteto.android.activities.FeedbackActivity;
import de.lanteto.android.activities.LantetoActivity;
import de.lanteto.android.activities.SelectionActivity;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.addressbook.FavoritesScreen;
import de.lanteto.android.addressbook.Sync;
import de.lanteto.android.callmonitor.CallMonitor;
import de.lanteto.android.database.DatabaseApplicationBuilder;
import de.lanteto.android.dealomio.Dealomio;
import de.lanteto.android.dealomio.DealomioApplicationBuilder;
import de.lanteto.android.dealomio.DealomioDealActivity;
import de.lanteto.android.fragments.SearchMetaFragment;
import de.lanteto.android.fragments.SearchScreenFragment;
import de.lanteto.android.mainscreen.MainScreenContentChangedListener;
import de.lanteto.android.search.RestaurantTipSearch;
import de.lanteto.android.search.Search;
import de.lanteto.android.search.SearchReceiver;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.LantetoLog;
import de.lanteto.android.utils.Preferences;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;
import de.lanteto.android.vertical.VerticalCustomizer;
import de.lanteto.android.views.MainScreenSliderMenu;
import de.lanteto.android.views.SwipeView;

import java.util.Vector;

/**
 * Implements SearchReceiver so that the local tips search started in setMainScreenContent hands
 * its result back to onSearchReceived.
 */
public class Lanteto extends LantetoActivity implements SearchReceiver {

    private static final String LOG_TAG = "Lanteto";
    /**
     * Screen ids passed to setMainScreenContent and stored in mCurrentScreen; MAIN_MENU_FAVORITES
     * also selects flipper child 1, and every other value selects child 0.
     */
    public static final int MAIN_MENU_SEARCH = 0;
    public static final int MAIN_MENU_FAVORITES = 1;
    public static final int MAIN_MENU_LOCALTIPPS = 2;

    /**
     * Static, so the flag is shared by all instances in the process; onCreate resets it to false
     * through setDebugMode on every creation.
     */
    private static boolean mIsInDebugMode = false;
    private static boolean soundEnabled;
    /**
     * Loaded from the stored "numAppStarts" value in getPreferences, raised by one in onCreate and
     * written back in setPreferences.
     */
    private static int mNumAppStarts;
    protected MenuItem infoMenuItem;
    private MenuItem logMenuItem;
    private MenuItem mSettingsMenuItem;
    private MenuItem mClearListMenuItem;
    private MenuItem mLocalHintsMenuItem;
    private MenuItem mDebugMenuItem;
    private MenuItem whatsNewMenuItem;
    /**
     * Holds one of the MAIN_MENU_* values and decides which menu items onPrepareOptionsMenu makes
     * visible.
     */
    private int mCurrentScreen;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private SwipeView mViewPagerIndicator;
    /** city of the search place chosen on the search pages, for the local tips */
    private String mSearchCity;

    /**
     * Listeners are called in the order they were added on each content switch; adding the same
     * listener twice makes it fire twice.
     */
    private Vector<MainScreenContentChangedListener> mMainScreenContentChangedListener = new Vector<MainScreenContentChangedListener>();

    /**
     * Called when the activity is first created.
     * 
     * @param savedInstanceState
     *            if the activity is being re-initialized after previously being
     *            shut down then this Bundle contains the data it most recently
     *            supplied inonSaveInstanceState(Bundle). otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove any previously added start up listeners and re request start
        // up afterwards to be up-to-date with the server
        StartUp.removeAllStartUpListeners();
        // The static listener list is cleared first so a recreated activity does not keep earlier
        // address book registrations; the listener is added before the request so it is already in
        // the list when parseResult walks it.
        StartUp.addStartUpListener(AddressBookApplicationBuilder.getAddressbookSingleton(getApplicationContext()));
        StartUp.requestStartUp(this);

        // Request local deal
        DealomioApplicationBuilder.getDealomioSingleton(this).requestLocalDeal();

        // Must run before showSplash and the menu handlers, which build intents from
        // ActivityClassNames.getPackage().
        ActivityClassNames.init(this);

        setContentView(R.layout.new_mainscreen);
        // Resets the static debug flag, so a value set by a previous instance does not carry over.
        setDebugMode(false);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is created only here; onActivityResult and setSearchFields dereference it,
        // so they rely on onCreate having run.
        mAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The listener hides the keyboard when a drag starts and keeps the page indicator in step
        // with the selected page.
        mViewPager.setOnPageChangeListener(new PageChangedListener());
        mViewPagerIndicator = (SwipeView) findViewById(R.id.view_pager_indicator);

        // The favourites screen registers with the address book, so it comes before init below.
        addMainScreenContentChangedListener(new FavoritesScreen(this));
        ((MainScreenSliderMenu) findViewById(R.id.tabScrollView)).setMainScreen(this);

        AddressBookApplicationBuilder.getAddressbookSingleton(getApplicationContext()).init(true);

        addInfoButton();
        addFeedbackButton();
        // The menu starts in search mode until setMainScreenContent picks another screen.
        mCurrentScreen = MAIN_MENU_SEARCH;

        // Must come before the increment below; getPreferences overwrites mNumAppStarts with the
        // stored count. For example, a stored 4 becomes 5 and is saved as 5 on pause.
        getPreferences();

        // start background call monitor service 
        if(Preferences.getInstance(this).getBoolean("callMonitor", true)){
        	// The call monitor starts unless the "callMonitor" preference was stored as false,
        	// because a missing entry defaults to true.
        	CallMonitor.startCallMonitor(this);
        }
        
        // note: always increment numAppStarts before a call to showSplash()
        mNumAppStarts++;
        // checkSplash returns true only when the stored version matches the running one, so the
        // splash shows after an update, on a first start or when the check throws.
        if (!checkSplash()) {
            showSplash(true);
        }
    }

    /**
     * Starts the Splash activity by class name with request code 1, which onActivityResult treats
     * like a return from the selector and refreshes the icon grid. initialStartup is true from
     * onCreate and false from the what's-new menu item.
     */
    protected void showSplash(boolean initialStartup) {
        Intent mIntentSplash = new Intent();
        mIntentSplash.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.Splash");
        mIntentSplash.putExtra("initialStartup", initialStartup);
        startActivityForResult(mIntentSplash, 1);
    }

    /**
     * Switch for debug mode. Show/hide menu items and text views
     * 
     * @param debugMode
     */
    public static void setDebugMode(boolean debugMode) {
        // Only stores the flag; it takes effect the next time onPrepareOptionsMenu runs on the
        // search screen.
        mIsInDebugMode = debugMode;
    }

    public final void addMainScreenContentChangedListener(MainScreenContentChangedListener mainScreenContentChangedListener) {
        mMainScreenContentChangedListener.addElement(mainScreenContentChangedListener);
    }

    /**
     * Shows the content picked in the main screen menu (a MAIN_MENU_* value) and tells the
     * listeners. The local tips open in screens of their own, over the search pages.
     */
    public void setMainScreenContent(int screen) {
        // Listeners receive the old screen and the new one; mCurrentScreen is updated only after
        // all of them have been called. Switching from search to favourites, for example, passes
        // (0, 1).
        for (MainScreenContentChangedListener listener : mMainScreenContentChangedListener) {
            listener.onMainScreenContentChanged(mCurrentScreen, screen);
        }
        mCurrentScreen = screen;
        ((ViewFlipper) findViewById(R.id.flipper)).setDisplayedChild(screen == MAIN_MENU_FAVORITES ? 1 : 0);
        if (screen == MAIN_MENU_LOCALTIPPS) {
            // Uses the city cached by setSearchFields, which is null until that method has run;
            // the results come back through onSearchReceived.
            new RestaurantTipSearch(this, mSearchCity).perform(this);
            Dealomio dealomio = DealomioApplicationBuilder.getDealomioSingleton(this);
            // The deal activity opens only when the Dealomio singleton reports a new deal, with
            // the deal URL as the "url" extra.
            if (dealomio.isNewDeal()) {
                startActivity(new Intent(this, DealomioDealActivity.class).putExtra("url", dealomio.getUrl()));
            }
        }
    }

    /**
     * Receives the local tips search and shows its top ratings.
     */
    public void onSearchReceived(Search search) {
        // The Search object travels as the "SearchObject" extra, the key DataEntryList has to read
        // it under.
        startActivity(new Intent(this, DataEntryList.class).putExtra("SearchObject", search));
    }

    /**
     * {@inheritDoc}
     */
    public final void onStart() {
        super.onStart();
    }

    /**
     * {@inheritDoc}
     */
    public final void onStop() {
        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    public final void onDestroy() {
        // Preferences are saved before the shared database helper, fetched through the application
        // context, is closed and super.onDestroy runs.
        setPreferences();

        // free the database resources
        DatabaseApplicationBuilder.getDatabaseHelperSingeltonInstance(getApplicationContext()).close();

        // Call super
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    public final void onPause() {
        // Saving on every pause keeps the sound flag, version and start count stored even if the
        // process is killed before onDestroy runs.
        setPreferences();
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    public final void onResume() {
        super.onResume();

        // make sure that the main screen drawer is visible
        MainScreenSliderMenu.repaint();
    }

    /**
     * Read preferences
     */
    private void getPreferences() {
        // Without stored values, sound defaults to off and the start count to 0.
        soundEnabled = Preferences.getInstance(this).getBoolean("soundSetting", false);
        mNumAppStarts = Preferences.getInstance(this).getInt("numAppStarts", 0);
    }

    /**
     * Store preferences.
     */
    private void setPreferences() {
        // Writes all four values and then commits them. The stored "appVersion" is what
        // checkSplash compares with on the next launch, so after a normal run the splash is not
        // shown again for the same version.
        Preferences.getInstance(this).setBoolean("soundSetting", soundEnabled);
        Preferences.getInstance(this).setString("appBrand", ReleaseInfo.getBrand());
        Preferences.getInstance(this).setString("appVersion", Utils.getInstance(this).getVersionNumber());
        Preferences.getInstance(this).setInt("numAppStarts", mNumAppStarts);
        Preferences.getInstance(this).commit();
    }

    /**
     * Check if we have to show the splash
     */
    private boolean checkSplash() {
        // The result is the reverse of "show splash": true means the versions match and the splash
        // is skipped.
        try {
            String appVersionBefore = Preferences.getInstance(this).getString("appVersion", "");
            if (appVersionBefore.equals(Utils.getInstance(this).getVersionNumber())) {
                return true;
            } else {
                Preferences.getInstance(this).setString("appVersion", appVersionBefore);
                Preferences.getInstance(this).commit();
                return false;
            }
        } catch (Exception e) {
            // Any exception while reading or comparing leads to the splash being shown.
            return false;
        }
    }

    /**
     * Callback for result from other activities.
     * 
     * @param requestCode
     *            identifier for the task.
     * @param resultCode
     *            the result code of the task.
     * @param data
     *            the bundled data for the other activity.
     */
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 (Splash) falls through to the selector code, and both refresh the start
        // page's icon grid. Both account codes start a sync for the current user only on
        // RESULT_OK. Any other code, including 5 from settings, does nothing. The case labels have
        // to be distinct compile-time constants or the switch would not compile.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
        switch (requestCode) {
        // returning from Splash
        case 1: // fall-through

            // returning from the selector activity
        case SelectionActivity.ACTIVITY_REQUEST_CODE:
            mAdapter.updateIconGrid();
            break;

        case AccountChooserActivity.ACTIVITY_REQUEST_CODE:
            if (resultCode == RESULT_OK) {
                // start syncing
                new Sync(this).doSync(LantetoUser.getInstance(this).getId());
            }
            break;
        case AccountAdvantagesActivity.ACTIVITY_REQUEST_CODE:
            if (resultCode == RESULT_OK) {
                // start syncing
                new Sync(this).doSync(LantetoUser.getInstance(this).getId());
            }
            break;
        default:
            break;
        }
    }

    /**
     * Sound settings.
     * 
     * @return active/inactive sound
     */
    public static boolean soundEnabled() {
        // Returns the value read in getPreferences; nothing in this class changes it after
        // onCreate.
        return soundEnabled;
    }

    /**
     * inFromRightAnimation.
     * 
     * @return animation settings
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(300);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * outToLeftAnimation.
     * 
     * @return animation settings
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * inFromLeftAnimation.
     * 
     * @return animation settings
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(300);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * outToRightAnimation.
     * 
     * @return animation settings
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(300);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Create option menu.
     * 
     * @param menu
     *            to hold the menu-entries.
     */
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Items are created once and kept in fields so that onPrepareOptionsMenu can toggle them
        // and onOptionsItemSelected can match them by reference.
        super.onCreateOptionsMenu(menu);
        infoMenuItem = menu.add(getString(R.string.lantetoInfoMenuItemLabel));
        infoMenuItem.setIcon(android.R.drawable.ic_menu_search);

        mDebugMenuItem = menu.add("Debug");
        mDebugMenuItem.setIcon(android.R.drawable.ic_menu_preferences);

        // more at ellipsis
        whatsNewMenuItem = menu.add(getString(R.string.lantetoWhatsNewMenuItemLabel));
        whatsNewMenuItem.setIcon(android.R.drawable.ic_dialog_info);

        logMenuItem = menu.add(getString(R.string.lantetoLogMenuItemLabel));
        logMenuItem.setIcon(android.R.drawable.ic_dialog_info);

        mClearListMenuItem = menu.add(getString(R.string.lantetoClearListMenuItemLabel));
        mClearListMenuItem.setIcon(android.R.drawable.ic_menu_delete);

        mSettingsMenuItem = menu.add(getString(R.string.lantetoSettingsMenuItemLabel));
        mSettingsMenuItem.setIcon(android.R.drawable.ic_menu_preferences);

        // local hints
        mLocalHintsMenuItem = menu.add(getString(R.string.lantetoLocalHintHomeMenuItemLabel));
        mLocalHintsMenuItem.setIcon(android.R.drawable.ic_menu_preferences);

        return true;
    }

    /**
     * This method determines which menu-items to show depending on the
     * currently used screen. 
     */
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu. Search shows info, what's new and settings, plus
        // debug and log when their flags are on. Favourites shows only clear-list, and local tips
        // shows only local hints. Any other value leaves the visibility as it was last set.
        super.onPrepareOptionsMenu(menu);

        if (mCurrentScreen == MAIN_MENU_SEARCH) {
            if (mIsInDebugMode) {
                mDebugMenuItem.setVisible(true);
            } else {
                mDebugMenuItem.setVisible(false);
            }

            // add search button
            infoMenuItem.setVisible(true);

            // add more at ellipsis
            whatsNewMenuItem.setVisible(true);

            // add log button if log is enabled
            if (LantetoLog.getInstance().isEnabled()) {
                logMenuItem.setVisible(true);
            } else {
                logMenuItem.setVisible(false);
            }

            mClearListMenuItem.setVisible(false);
            mSettingsMenuItem.setVisible(true);
            mLocalHintsMenuItem.setVisible(false);

        } else if (mCurrentScreen == MAIN_MENU_FAVORITES) {
            // Hide Debug- and search-button
            mDebugMenuItem.setVisible(false);
            infoMenuItem.setVisible(false);

            // Hide whats-new-button
            whatsNewMenuItem.setVisible(false);

            // Hide log-button
            logMenuItem.setVisible(false);

            mClearListMenuItem.setVisible(true);
            mSettingsMenuItem.setVisible(false);

            mLocalHintsMenuItem.setVisible(false);

        } else if (mCurrentScreen == MAIN_MENU_LOCALTIPPS) {
            mDebugMenuItem.setVisible(false);
            infoMenuItem.setVisible(false);
            whatsNewMenuItem.setVisible(false);
            logMenuItem.setVisible(false);
            mClearListMenuItem.setVisible(false);
            mSettingsMenuItem.setVisible(false);

            mLocalHintsMenuItem.setVisible(true);
        }

        return true;
    }

    /**
     * This method handles the selected main menu selection to start a new
     * activity.
     * 
     * @param menuItem
     *            as a pointer to the selected menu item.
     * @return returns a boolean to continue with the default processing of the
     *         menu.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items are matched by object identity against the fields set in onCreateOptionsMenu.
        if (menuItem == mDebugMenuItem) {
            Intent mIntentLog = new Intent();
            mIntentLog.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.DebugActivity");
            startActivity(mIntentLog);
        } else if (menuItem == infoMenuItem) {
            Intent mIntentInfo = new Intent();

            String programServer = null;
            // Server id 0 is labelled LIVE and id 1 DEV.
            if (ReleaseInfo.getServer() == 0) {
                programServer = "LIVE";
            } else if (ReleaseInfo.getServer() == 1) {
                programServer = "DEV";
            }

            String programVersionNumber = "";
            // A null version number leaves the text empty.
            if (Utils.getInstance(this).getVersionNumber() != null) {
                programVersionNumber = Utils.getInstance(this).getVersionNumber();
            }
            
            mIntentInfo.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.Info");
            // For version 3.1, version code 12 and server 0, the extra reads as the version label
            // followed by "3.1 (12) Build 2081 - LIVE".
            mIntentInfo.putExtra("version", getString(R.string.lantetoInfoProgramVersionLabel) + " " + programVersionNumber + " (" + Utils.getInstance(this).getVersionCode() + ") Build " + "2081" + " - "
                    + programServer);
            startActivity(mIntentInfo);
        } else if (menuItem == whatsNewMenuItem) {
            showSplash(false);
        } else if (menuItem == logMenuItem) {
            Intent mIntentLog = new Intent();
            mIntentLog.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.LogActivity");
            startActivity(mIntentLog);
        } else if (menuItem == mClearListMenuItem) {
            showUpClearLastViewedDialog();
        } else if (menuItem == mSettingsMenuItem) {
            Intent mIntentSetting = new Intent();
            mIntentSetting.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.SettingsActivity");
            // Started with request code 5, which no case in onActivityResult handles.
            startActivityForResult(mIntentSetting, 5);
        }

        // Returns false for every item, handled or not.
        return false;
    }

    /**
     * Method to show dialog for "clear last viewed"
     */
    private void showUpClearLastViewedDialog() {
        // Negative only closes the dialog. Positive closes it and then clears the address book's
        // last-viewed list.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            /**
             * {@inheritDoc}
             */
            public void onClick(final DialogInterface dialog, final int which) {
                switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    AddressBookApplicationBuilder.getAddressbookSingleton(getApplicationContext()).clearLastViewed();
                    break;
                default:
                    break;
                }
            }
        };
        // show confirmation dialog
        Dialog.showQuestionalMessageDialog(R.string.LastEntriesClearDialogTitle, R.string.LastEntriesClearDialogMessage, R.string.LastEntriesClearDialogPositiveButton,
                R.string.LastEntriesClearDialogNegativeButton, this, dialogClickListener);
    }

    /**
     * Adds the info button to the right side of the title bar.
     */
    private void addInfoButton() {
        // The info icon opens the selector activity, not the Info screen; that screen is reached
        // through infoMenuItem.
        addButton(android.R.drawable.ic_menu_info_details, new View.OnClickListener() {
            public void onClick(View v) {
                actionOpenSelectorActivity();
            }
        });
    }

    /**
     * Adds the feedback button to the right side of the title bar.
     */
    private void addFeedbackButton() {
        addButton(R.drawable.feedback, new View.OnClickListener() {
            public void onClick(View v) {
                actionOpenFeedbackDialog();
            }
        });
    }

    /**
     * Builds a transparent, wrap-content image button and appends it to the title bar through
     * addTitleView. The button gets 7 pixels of top and bottom padding only for the one brand
     * string tested here, and no padding otherwise.
     */
    private void addButton(int image, View.OnClickListener listener) {
        ImageButton button = new ImageButton(this);

        button.setImageResource(image);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        if (ReleaseInfo.getBrand().equals("11880")) {
            button.setPadding(0, 7, 0, 7);
        } else {
            button.setPadding(0, 0, 0, 0);
        }

        button.setOnClickListener(listener);
        addTitleView(button);
    }

    /**
     * Opens the feedback dialog.
     */
    private void actionOpenFeedbackDialog() {
        final Intent feedbackIntent = new Intent();
        // The class is resolved against ActivityClassNames' package and opened with "content" set
        // to 0.
        feedbackIntent.setClassName(ActivityClassNames.getPackage(), FeedbackActivity.class.getName());
        feedbackIntent.putExtra("content", 0);
        startActivity(feedbackIntent);
    }

    private void actionOpenSelectorActivity() {
        // vertical
        startActivityForResult(new Intent(this, VerticalCustomizer.getSelectorActivityClass()), SelectionActivity.ACTIVITY_REQUEST_CODE);
    }

    /**
     * Passes the bundle to both search pages and caches its "city" entry for the local tips
     * search. The bundle must be non-null.
     */
    public void setSearchFields(Bundle b) {
        mAdapter.setSearchFields(b);
        mSearchCity = b.getString("city");
    }
    

    /**
     * Adapter to set the content fragments on the view pager.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The three fragments are created once with the adapter, and getItem hands out these same
         * instances. The start and catalogue pages differ only by the index 0 or 1 given to
         * SearchScreenFragment.
         */
        private final SearchScreenFragment mStart = new SearchScreenFragment(Lanteto.this, 0);
        private final SearchScreenFragment mCatalogue = new SearchScreenFragment(Lanteto.this, 1);
        private final SearchMetaFragment mSearchMeta = new SearchMetaFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int item) {
            // Positions 0, 1 and 2 map to start, catalogue and search meta. getCount returns 3, so
            // the pager never asks for another position.
            Fragment result = null;

            switch (item) {
            case 0:
                result = mStart;
                break;

            case 1:
                result = mCatalogue;
                break;

            case 2:
                result = mSearchMeta;
                break;

            default:
                result = null;
                break;
            }

            return result;
        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Only the start page has its icon grid refreshed.
         */
        public void updateIconGrid() {
            mStart.updateIconGrid();
        }

        public void hideSoftInputFromSearchMeta() {    
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            
            // The meta fragment has no view while it is not attached, and in that case nothing is
            // hidden.
            View v = mSearchMeta.getView(); 
            if(v != null){
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);          
            }            
        }

        /**
         * Both search pages receive the same bundle; the meta page is not updated.
         */
        public void setSearchFields(Bundle b) {
            mStart.setSearchField(b);
            mCatalogue.setSearchField(b);
        }
    }

    private class PageChangedListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // The keyboard from the meta page is hidden as soon as the user starts dragging,
            // before the page changes.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                mAdapter.hideSoftInputFromSearchMeta();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the indicator to the newly selected page.
            mViewPagerIndicator.setCurrentPage(position);
        }
    }
}
