package de.lanteto.android.activities.resultlist;

/**
 * 
 * Interface listener to handle sorting events of result lists.
 *
 */
public interface SortButtonListener {

	/**
	 * Called when the sort button was pressed.
	 */
	void onSortButtonPressed(int sabLastIndex);
}
