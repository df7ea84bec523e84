/*
 * Callback that PerformSearchHandler notifies with the search once it is ready.
 */
package de.lanteto.android.search;

public interface SearchReceiver {
	public void onSearchReceived(Search search);
}
