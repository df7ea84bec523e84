/*
 * Lazily creates one process-wide Dealomio; synchronized so concurrent first calls share a single
 * instance, and the context of later calls is ignored.
 */
package de.lanteto.android.dealomio;

import android.content.Context;

/**
 * Dealomio Application Builder.
 */
public class DealomioApplicationBuilder {
    private static Dealomio mDealomioSingletonInstance = null;

    public synchronized static Dealomio getDealomioSingleton(Context context) {
        if (mDealomioSingletonInstance == null) mDealomioSingletonInstance = new Dealomio(context);
        return mDealomioSingletonInstance;
    }
}
