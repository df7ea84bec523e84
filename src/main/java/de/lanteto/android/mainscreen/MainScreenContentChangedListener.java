package de.lanteto.android.mainscreen;

public interface MainScreenContentChangedListener
{
	/**
	 * called when the main screen content has changed
	 * 
	 * @param num Number of main screen elements
	 * @param idx Current element
	 */
	public void onMainScreenContentChanged(int num, int idx);
}
