package de.lanteto.android.quicksearch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import de.lanteto.android.R;
import de.lanteto.android.utils.CSVReader;
import de.lanteto.android.utils.ReleaseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class IconManager implements Serializable {
	/** Svuid */
	private static final long serialVersionUID = -7372521824622317121L;
	
	/** Log Tag */
	private static final String LOG_TAG = "IconManager";

	/** Icon config file name */
	private static final String mIconConfigFileName = "icons/icons_lanteto.txt";
	
	/** Icon config file name for the 11880 brand */
	private static final String mIconConfigFileName11880 = "icons/icons_11880.txt";

	/** Constants */
	private static final int ICON_SIZE_SMALL = 0;
	private static final int ICON_SIZE_NORMAL = 1;
	private static final int ICON_SIZE_LARGE = 2;

	/** Insert position first */
	public static final int ADD_ICON_START = -999;
	/** Insert position last */
	public static final int ADD_ICON_END = 999;

	/** Item list */
	public static ArrayList<IconItem> mItemArray = new ArrayList<IconItem>();

	/** Current size of the icons */
	private static int mIconSize = ICON_SIZE_NORMAL;

	/** Current window and application/activity context */
	protected Context mContext;

	/**
	 * Constructor
	 */
	public IconManager(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * called to just exchanging the current running activity context
	 * 
	 * @param context
	 */
	public void setCurrentContext(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * initialize icon, load the configuration and internal icons
	 */
	public void init() {
		// Check size
		if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Small Screen
			mIconSize = ICON_SIZE_SMALL;
			Log.d(LOG_TAG, "ICON_SIZE_SMALL");
		} else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			// Normal Screen
			mIconSize = ICON_SIZE_NORMAL;
			Log.d(LOG_TAG, "ICON_SIZE_NORMAL");
		} else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// Large Screen
			mIconSize = ICON_SIZE_LARGE;
			Log.d(LOG_TAG, "ICON_SIZE_LARGE");
		}

		InputStream configFileInputStream = null;
		try {
			// the 11880 brand has an own icon set
			configFileInputStream = openConfigFileInputStream();
			loadIconData(configFileInputStream);
		} catch (Exception e) {
			Log.d(LOG_TAG, "Error reading config file: " + mIconConfigFileName);
		}
	}

	/**
	 * Loads all data into memory system
	 */
	protected void loadIconData(InputStream configFileInputStream)
			throws UnsupportedEncodingException, IOException {
		// Parser and format
		CSVReader reader = new CSVReader(new InputStreamReader(
				configFileInputStream, "UTF-8"), ";");

		String[] lineValues;
		int currentParentIconId=0;
		String currentParentIconLabel=null;
		// Reset item array
		mItemArray.clear();

		// Load icons
		while ((lineValues = reader.readNext()) != null) {
			IconItem ici = new IconItem();
			ici.mIconId = Integer.parseInt(lineValues[0]);
			ici.mIconLabel = lineValues[3];
			// ids divisible by 100 are parent icons
			if(ici.mIconId%100==0) {
				currentParentIconId=ici.mIconId;
				currentParentIconLabel=ici.mIconLabel;
			}else {
				ici.mIconParentId=currentParentIconId;
				ici.mParentIconLabel=currentParentIconLabel;
			}
			if(!lineValues[4].equalsIgnoreCase("NULL"))ici.mSearchTerm = lineValues[4];
			ici.mIconFileName = lineValues[5];

			// Add icon
			addIcon(ici, ADD_ICON_END);
		}

		reader.close();
	}


	/**
	 * Opens a file stream for the currently used icon config file
	 * 
	 * @return Stream of the opened file
	 * @throws IOException
	 */
	protected InputStream openConfigFileInputStream() throws IOException {
		InputStream configFileInputStream;
		if (ReleaseInfo.getBrand().equals("11880")) {
			configFileInputStream = mContext.getResources().getAssets().open(mIconConfigFileName11880);
		} else {
			configFileInputStream = mContext.getResources().getAssets().open(mIconConfigFileName);
		}
		return configFileInputStream;
	}

	/**
	 * Adds an icon to the icon array
	 * 
	 * @param aIconItem
	 *            New icon item
	 * @param aPosition
	 *            Position in array (Values: ADD_ICON_START, or ADD_ICON_END)
	 */
	public static void addIcon(IconItem aIconItem, int aPosition) {
		if (aPosition == ADD_ICON_START) {
			mItemArray.add(0, aIconItem);
		} else if (aPosition == ADD_ICON_END) {
			mItemArray.add(aIconItem);
		} else if (aPosition >= 0 && aPosition < mItemArray.size()) {
			mItemArray.add(aPosition, aIconItem);
		} else {
			mItemArray.add(aIconItem);
		}
	}

	/**
	 * Returns all icons
	 * 
	 */
	public static ArrayList<IconItem> getAllIcons() {
		return mItemArray;
	}
	
	
	/**
	 * Returns all icons for a specific parent id
	 * 
	 * @param parentId
	 *              id of the parent icon to search for
	 * @return
	 *              ArrayList of items matching the parent id
	 */
	public ArrayList<IconItem> getIconsByParentId(int parentId) {
		ArrayList<IconItem> filteredItems = new ArrayList<IconItem>();
		
		
		for(int i = 0; i < mItemArray.size(); i++) {			
			if(mItemArray.get(i).mIconParentId == parentId)
			{
				filteredItems.add(mItemArray.get(i));
			}
		}
		return filteredItems;
	}

	/**
	 * sets a layouted bitmap on an imageview
	 * 
	 * @param mIconItem
	 *            Item that should be represented on the image
	 * @param aIconImage
	 *            ImageView to set the bitmap on
	 */
	public void setBitmap(IconItem mIconItem, ImageView aIconImage) {
		if (mIconItem.mImageResourceId != -1) {
			// check if icon is a resource icon
			aIconImage.setImageResource(mIconItem.mImageResourceId);
		} else if (mIconItem.mIconFileName != null) {
			// try to load icon asset by its file name
			InputStream stream = null;
			try {
				stream = mContext.getResources().getAssets()
						.open("icons/" + mIconItem.mIconFileName);
			} catch (IOException e1) {
				Log.d(LOG_TAG, "Error loading image " + mIconItem.mIconFileName);
			}
			aIconImage.setImageBitmap(BitmapFactory.decodeStream(stream));
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e2) {
					Log.d(LOG_TAG, "Error closing image " + mIconItem.mIconFileName);
				}
			}
		} else {
			// return the default icon if there is no custom icon resource
			aIconImage.setImageResource(R.drawable.icon_empfehlen);
		}
	}
}
