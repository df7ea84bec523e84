package de.lanteto.android.addressbook;

import android.content.Context;

public class AddressBookApplicationBuilder
{
    private static Addressbook mAddressbookSingletonInstance;
    
    /**
     * Returns the <code>Addressbook</code> singleton instance, updating its current context
     * if it already exists
     */
    public static synchronized Addressbook getAddressbookSingleton(Context context)
    {
        // Synchronized so that concurrent first calls cannot create two Addressbook instances.
        if (mAddressbookSingletonInstance == null){
            mAddressbookSingletonInstance = new Addressbook(context);
        }else {
            // The existing instance is kept and only its context is swapped, so its state survives
            // across callers.
            mAddressbookSingletonInstance.setCurrentContext(context);
        }
        return mAddressbookSingletonInstance;
    }
}
