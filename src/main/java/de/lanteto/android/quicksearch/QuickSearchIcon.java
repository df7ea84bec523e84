package de.lanteto.android.quicksearch;

import android.content.Context;
import android.widget.ImageView;

/**
 * Class representing one item in the mainmenu
 */
public class QuickSearchIcon extends ImageView {

	private int level;
	/**
	 * Current resource id that should get loaded to the image item
	 */
	private int mImageResourceId = -1;

	/**
	 * Constructor by aplication Context
	 * 
	 * @param context
	 */
	public QuickSearchIcon(Context context, int level) {
		super(context);
		this.level = level;
	}

}
