/*
 * A plain serializable record for one quick-search icon, whose public fields are set directly;
 * toString shows the description.
 */
package de.lanteto.android.quicksearch;

import java.io.Serializable;

/**
 * Describes a layouted, clickable icon item
 * 
 */
public class IconItem implements Serializable{
	/** Svuid */
	private static final long serialVersionUID = -7372521824622317120L;

	/** Item attributes */
	public int mIconId;
	public int mIconParentId;
	public String mIconLabel;
	public String mParentIconLabel;
	public String mIconDescription;
	public int mIconLabelId;
	public int mIconIndex;
	/**
	 * The value -1 means there is no drawable resource, so the icon is loaded from its asset file
	 * name instead.
	 */
	public int mImageResourceId = -1;
	public String mIconFileName;
	public String mSearchTerm;
	
	@Override
	public String toString() {
		return mIconDescription;
	}	
}
