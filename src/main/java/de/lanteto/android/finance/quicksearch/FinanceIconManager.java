package de.lanteto.android.finance.quicksearch;

import android.content.Context;

import de.lanteto.android.quicksearch.IconItem;
import de.lanteto.android.quicksearch.IconManager;
import de.lanteto.android.utils.CSVReader;
import de.lanteto.android.utils.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * The FinanceDE quicksearch icons manages all icons for quicksearch.
 */
public class FinanceIconManager extends IconManager {

    /** The file name of the finance quicksearch config file. */
    private static final String mFinanceIconConfigFileName = "icons/icons_lanteto_finance.txt";

    /** The file name for custom selected banks. */
    public static final String FILE_NAME_CUSTOM_BANK = "icons/icons_lanteto_finance_custom_bank.txt";

    /** The file name for custom selected ATMs. */
    public static final String FILE_NAME_CUSTOM_ATM = "icons/icons_lanteto_finance_custom_atm.txt";

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -1597646563207198124L;

	/**
	 * Instantiates a new finance icon manager.
	 * 
	 * @param context
	 *            the context
	 */
	public FinanceIconManager(Context context) {
		super(context);
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see de.lanteto.android.quicksearch.IconManager#openConfigFileInputStream()
	 */
	@Override
	protected InputStream openConfigFileInputStream() throws IOException {
        // The config is read from the APK assets, so the path is relative to the assets folder.
        return mContext.getResources().getAssets().open(mFinanceIconConfigFileName);
	}


    /**
     * Load icon data.
     * 
     * @param configFileInputStream
     *            the config file input stream
     * @throws UnsupportedEncodingException
     *             the unsupported encoding exception
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    @Override
    protected void loadIconData(InputStream configFileInputStream) throws UnsupportedEncodingException,
            IOException {
        CSVReader myReader;
        // Config rows are separated by semicolons and decoded as UTF-8.
        myReader = new CSVReader(new InputStreamReader(configFileInputStream, "UTF-8"), ";");

        String[] nextLine;
        // Clearing first makes a reload replace the list instead of appending to it.
        mItemArray.clear();
        while ((nextLine = myReader.readNext()) != null) {
            IconItem tmpItem = createIconItem(nextLine);
            if (tmpItem != null) {
                this.addIcon(tmpItem, 999);
            }
        }

        myReader.close();

        final Preferences prefs = Preferences.getInstance(mContext);

        // The default -1 means no preset is saved. Otherwise the saved title, icon and search key
        // overwrite the first loaded item; the block below does the same for preset 2 and the
        // second item.
        if (prefs.getInt("userpreset1_position", -1) != -1) {
            IconItem customItem = mItemArray.get(0);
            customItem.mIconLabel = prefs.getString("userpreset1_title", "");
            customItem.mIconFileName = prefs.getString("userpreset1_icon", "");
            customItem.mSearchTerm = prefs.getString("userpreset1_searchkey", "");
        }
        if (prefs.getInt("userpreset2_position", -1) != -1) {
            IconItem customItem = mItemArray.get(1);
            customItem.mIconLabel = prefs.getString("userpreset2_title", "");
            customItem.mIconFileName = prefs.getString("userpreset2_icon", "");
            customItem.mSearchTerm = prefs.getString("userpreset2_searchkey", "");
        }        
    }

    /**
     * Creates a new icon item from a string array.
     * 
     * @param nextLine
     *            the next line
     * @return the icon item
     */
    private static IconItem createIconItem(final String[] nextLine) {
        IconItem tmpItem = new IconItem();
        // Columns are: 0 id, 2 description, 3 label, 4 search term or NULL, 5 icon file. Column 1
        // is not read. A non-numeric id throws NumberFormatException.
        tmpItem.mIconId = Integer.parseInt(nextLine[0]);
        // Ids that are multiples of 100 are main categories and give null, so callers skip them.
        // Other ids get the id divided by 100 as parent, e.g. 1203 has parent 12.
        if (tmpItem.mIconId % 100 == 0) // Hauptkategorie
        {
            tmpItem = null;
        } else {
            tmpItem.mIconParentId = tmpItem.mIconId / 100;
            tmpItem.mIconDescription = nextLine[2];
            tmpItem.mIconLabel = nextLine[3];
            // The literal NULL, in any letter case, leaves the search term unset.
            if (!nextLine[4].equalsIgnoreCase("NULL")) {
                tmpItem.mSearchTerm = nextLine[4];
            }
            tmpItem.mIconFileName = nextLine[5];
        }

        return tmpItem;
    }

    /**
     * Load custom icons.
     * 
     * @param context
     *            the context
     * @param contentFileName
     *            the asset file to read
     * @return the array list< icon item>
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    private static ArrayList<IconItem> loadCustomIcons(final Context context, final String contentFileName)
            throws IOException {
        // Unlike loadIconData, this builds a fresh list and does not touch the manager's items.
        CSVReader myReader = new CSVReader(new InputStreamReader(context.getResources().getAssets().open(
                contentFileName), "UTF-8"), ";");

        String[] nextLine;
        final ArrayList<IconItem> itemArray = new ArrayList<IconItem>();
        while ((nextLine = myReader.readNext()) != null) {
            IconItem tmpItem = createIconItem(nextLine);
            if (tmpItem != null) {
                itemArray.add(tmpItem);
            }
        }
        myReader.close();

        return itemArray;
    }

    /**
     * Retrieves custom icons.
     * 
     * @param context
     *            the context
     * @param contentFileName
     *            the asset file to read
     * @return the custom icons, or null if the file could not be read
     */
    public static IconItem[] getCustomIcons(final Context context, final String contentFileName) {
        // A read failure is turned into a null return instead of an exception.
        IconItem[] customIcons = null;
        try {

            ArrayList<IconItem> tmpList = loadCustomIcons(context, contentFileName);

            // The array is presized to the list length, so toArray fills this array instead of
            // allocating another.
            customIcons = new IconItem[tmpList.size()];

            customIcons = tmpList.toArray(customIcons);

        } catch (IOException e) {
        }

        return customIcons;
    }

	
}
