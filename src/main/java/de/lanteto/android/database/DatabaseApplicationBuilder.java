/*
 * Holds one shared DatabaseHelper for the process, created lazily from the first context passed
 * in, and lets tests swap in another instance.
 */
package de.lanteto.android.database;

import android.content.Context;

/**
 * Database Application Builder for Unit-Testing
 *
 */
public class DatabaseApplicationBuilder {
    private static DatabaseHelper mDatabaseHelperInstance = null;

    public synchronized static DatabaseHelper getDatabaseHelperSingeltonInstance(Context context) {
        if (mDatabaseHelperInstance == null) mDatabaseHelperInstance = new DatabaseHelper(context);
        return mDatabaseHelperInstance;
    }

    /** Inject a DatabaseHelper implementation for Unit-Tests **/
    public static void injectDatabaseHelperInstance(DatabaseHelper databaseHelper) {
        // Replaces the shared instance without synchronizing; later getter calls return the
        // injected helper instead of creating one.
        mDatabaseHelperInstance = databaseHelper;
    }
}
