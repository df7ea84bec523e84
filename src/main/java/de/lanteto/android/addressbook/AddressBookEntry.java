package de.lanteto.android.addressbook;

import de.lanteto.android.domain.DataDetailEntry;

import java.io.Serializable;

public class AddressBookEntry extends AddressBookListItem implements Serializable
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6648755693413610711L;
    /**
     * if entry is not stored in phone
     */
    public static final int STORED_UNSTORED = 0;
    /**
     * if entry may be stored in phone
     */
    public static final int STORED_STORED = 1;
    
    
    private String mEntryId;
    private String mFormerEntryId;
    private DataDetailEntry mDataDetailEntry;
    private String mSortableDisplayName;
    private int mType;
    private long mLastActionUnixTimestamp;
    private int mStored;

    /**
     * none args constructor, uses by serialization
     */
    public AddressBookEntry()
    {
    }
    
    /**
     * New entries start unstored (0, STORED_UNSTORED) and take the current action time as their
     * timestamp.
     */
    public AddressBookEntry(DataDetailEntry aNewDataDetailEntry, int aNewType)
    {
        mEntryId                = aNewDataDetailEntry.getCoreId();
        mSortableDisplayName    = null;
        mDataDetailEntry        = aNewDataDetailEntry;
        mType                   = aNewType;
        mLastActionUnixTimestamp= Addressbook.getActionTime();
        mStored                 = 0;
    }

    /**
     * Copies every field but the cached sort name, which is rebuilt on demand; the DataDetailEntry
     * object is shared, not copied.
     */
    public AddressBookEntry(AddressBookEntry aAddressBookEntry)
    {
        mEntryId                = aAddressBookEntry.getEntryId();
        mFormerEntryId          = aAddressBookEntry.getFormerEntryId();
        mSortableDisplayName    = null;
        mDataDetailEntry        = aAddressBookEntry.getDataDetailEntry();
        mType                   = aAddressBookEntry.getType();
        mLastActionUnixTimestamp= aAddressBookEntry.getLastActionUnixTimestamp();
        mStored                 = aAddressBookEntry.getStored();
    }
    
    public void setEntryId(String aNewEntryId)
    {
        mEntryId = aNewEntryId;
    }

    public void setFormerEntryId(String aNewFormerEntryId)
    {
        mFormerEntryId = aNewFormerEntryId;
    }

    public void setDataDetailEntry(DataDetailEntry aNewDataDetailEntry)
    {
        mDataDetailEntry = aNewDataDetailEntry;
    }
    
    /**
     * @param aNewType type of <code>AddressBookEntry</code> item, one of 0 to 3
     */
    public void setType(int aNewType) throws IllegalArgumentException
    {
        // Only types 0 to 3 are accepted; any other value throws and leaves mType unchanged.
        switch (aNewType) {
        case 0:
        case 1:
        case 2:
        case 3:
            mType = aNewType;
            break;
         default:
             throw new IllegalArgumentException("Wrong entry type: " + aNewType);
        }
    }
    
    public void setLastActionUnixTimestamp(long aNewTimestamp)
    {
        mLastActionUnixTimestamp = aNewTimestamp;
    }

    /**
     * @param aNewStored 1 if entry must be stored 0 if not
     */
    public void setStored(int aNewStored)
    {
        mStored = aNewStored;
    }
    
    public String getSortableDisplayName()
    {
        // Computed once on first use and cached; if the display name is null, nothing is cached
        // and "#" is returned.
        if (mSortableDisplayName == null && mDataDetailEntry.getDisplayName() != null)
        {
            // Lowercases, drops underscores and anything not a word character, digit, ä, ü, ö, ß,
            // plus, minus or space, then spells out umlauts and ß. For example "O'Brien & Co." becomes
            // "obrien  co" and "Müller" becomes "mueller".
            mSortableDisplayName = mDataDetailEntry.getDisplayName().toLowerCase().replaceAll("[_[^\\w\\däüöß\\+\\- ]]", "").replaceAll("ü", "ue").replaceAll("ä", "ae").replaceAll("ö", "oe").replaceAll("ß", "ss");
        }

        return mSortableDisplayName != null ? mSortableDisplayName : "#";
    }
    
    public String getEntryId()
    {
        return mEntryId;
    }
    
    public String getFormerEntryId()
    {
        return mFormerEntryId;
    }

    public DataDetailEntry getDataDetailEntry()
    {
        return mDataDetailEntry;
    }
    
    public int getType()
    {
        return mType;
    }

    public long getLastActionUnixTimestamp() {
        return mLastActionUnixTimestamp;
    }

    public int getStored() {
        return mStored;
    }
}
