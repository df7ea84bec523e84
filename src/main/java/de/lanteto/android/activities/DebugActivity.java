/*
 * Builds a debug screen whose controls act on app-wide singletons: one button writes a fixed list
 * of address book entries, one calls resetAddressbook, a pair of radio buttons writes a server
 * value into ReleaseInfo, and one button replaces the stored login with the typed username and an
 * MD5 hash of the typed password. All wiring happens in onCreate after setContentView, because
 * every view is looked up in the inflated layout. The listeners then run only on clicks.
 */
package de.lanteto.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.database.DatabaseApplicationBuilder;
import de.lanteto.android.database.DatabaseHelper;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.utils.ReleaseInfo;
import de.lanteto.android.utils.Utils;

import java.security.NoSuchAlgorithmException;

/**
 * Debug activity for test entries, server selection and account injection
 */
public class DebugActivity extends LantetoActivity {

    /**
     * Used only when hashing the injected password fails.
     */
    private static final String LOG_TAG = "DebugActivity";
    private Button mCreateDummyEntryButton;
    private DatabaseHelper mDatabaseHelper;
    private RadioButton mReleaseServerRadioButton;
    private RadioButton mLiveServerRadioButton;
    private Button mResetFavoritesButton;
    private Button mInjectUsernameAndPassword;
    private TextView mInjectUsernameTextField;
    private TextView mInjectPasswordTextField;
    private Button mResetLogin;
    private CheckBox mAgofFlagCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below. LantetoActivity's setContentView inflates this
        // layout into its content frame, so lookups made earlier would find nothing.
        setContentView(R.layout.debug);
        setTitle(getString(R.string.debugTitle));

        mCreateDummyEntryButton = (Button) findViewById(R.id.buttonPhonebookDummy);
        mCreateDummyEntryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click adds the whole list below in this order, fetching the address book
                // singleton from the application context for every entry. A second click calls
                // createDummyEntry again with the same IDs, and createDummyEntry decides how
                // repeats are handled.
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z102",
                        "Dummy mit ID Z102");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z5385",
                        "Dummy mit ID Z5385");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z22466",
                        "Dummy mit ID Z22466");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z2085",
                        "Dummy mit ID Z2085");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z3334352",
                        "Dummy mit ID Z3334352");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z1058666",
                        "Dummy mit ID Z1058666");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z23303",
                        "Dummy mit ID Z23303");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z1219233",
                        "Dummy mit ID Z1219233");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry(
                        "QRZVWYZI52EE88", "Dummy mit ID QRZVWYZI52EE88");

                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z3234560",
                        "Dummy mit ID Z3234560");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("Z3250132",
                        "Dummy mit ID Z3250132");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry(
                        "XMEC24077302", "Dummy mit ID XMEC24077302");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("XMEC649205",
                        "Dummy mit ID XMEC649205");
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry(
                        "QMJIKXGLQ4FE2BF", "Dummy mit ID QMJIKXGLQ4FE2BF");
                // Unlike the others, this entry's label calls its ID a fake one.
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).createDummyEntry("ZXY0815",
                        "Dummy mit fake ID ZXY0815");
            }
        });

        /*
         * RadioButtons for Live or Release Server
         */
        mReleaseServerRadioButton = (RadioButton) findViewById(R.id.radioReleaseServer);
        // The listener checks and unchecks both buttons itself rather than relying on a
        // RadioGroup. It writes 1 and reads mLiveServerRadioButton, which is assigned below but is
        // set by the time a click can arrive after onCreate.
        mReleaseServerRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReleaseInfo
                        .setServer(1);
                mLiveServerRadioButton.setChecked(false);
                mReleaseServerRadioButton.setChecked(true);
            }
        });

        mLiveServerRadioButton = (RadioButton) findViewById(R.id.radioLiveServer);
        // Mirror of the release handler: it writes 0 and checks the live button instead.
        mLiveServerRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ReleaseInfo
                        .setServer(0);
                mLiveServerRadioButton.setChecked(true);
                mReleaseServerRadioButton.setChecked(false);
            }
        });

        // The initial check state follows the stored value. 0 checks the live button, and any
        // other value checks the release button.
        if (ReleaseInfo.getServer() == 0) {
            mLiveServerRadioButton.setChecked(true);
            mReleaseServerRadioButton.setChecked(false);

        } else {
            mLiveServerRadioButton.setChecked(false);
            mReleaseServerRadioButton.setChecked(true);
        }

        mDatabaseHelper = DatabaseApplicationBuilder
                .getDatabaseHelperSingeltonInstance(this
                        .getApplicationContext());

        mResetFavoritesButton = (Button) findViewById(R.id.buttonResetFavorites);
        mResetFavoritesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs on each click with no confirmation step.
                AddressBookApplicationBuilder.getAddressbookSingleton(
                        getApplicationContext()).resetAddressbook();
            }
        });

        mInjectUsernameAndPassword = (Button) findViewById(R.id.buttonInjectAccount);
        mInjectUsernameTextField = (EditText) findViewById(R.id.userName);
        mInjectPasswordTextField = (EditText) findViewById(R.id.userPassword);
        mInjectUsernameAndPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs out the current user before the new username is stored, so every injection
                // starts from a logged-out state.
                LantetoUser.getInstance(DebugActivity.this).logout();

                // The username is stored exactly as typed, without trimming, even when the field
                // is empty.
                LantetoUser.getInstance(DebugActivity.this)
                        .setAndStoreUsername(
                                mInjectUsernameTextField.getText().toString(),
                                true);

                // The password is replaced only when it is non-blank after trimming. A blank field
                // skips this block, so after logout only the username is stored.
                if (mInjectPasswordTextField.getText().toString().trim().length() > 0) {

                    String pwd = null;
                    try {
                        // The trimmed text is hashed, so "abc" with or without surrounding spaces
                        // gives the same hash.
                        pwd = Utils.getInstance(DebugActivity.this)
                                .computeMD5(
                                        mInjectPasswordTextField.getText()
                                                .toString().trim());
                    } catch (NoSuchAlgorithmException e) {
                        // The catch block only logs. pwd then stays null, and null is what
                        // setAndStoreMd5HashedPassword receives below.
                        Log.d(LOG_TAG, "Unable to hash password");
                    }

                    LantetoUser.getInstance(DebugActivity.this)
                            .setAndStoreMd5HashedPassword(pwd);
                }
            }
        });
    }

}
