package de.lanteto.android.addressbook;

/**
 * Implemented by code that must react when the address book contents change.
 */
public interface AddressBookChangedListener
{
    /**
     * Called when the address book has changed
     */
    public void onAddressBookChanged(boolean localStored, boolean toStoreLocally, boolean failedStoreLocally);
}
