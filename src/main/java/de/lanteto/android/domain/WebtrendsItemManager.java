/*
 * Forwards tracking items to a SearchManager built from the given context, one send at a time.
 */
package de.lanteto.android.domain;

import android.content.Context;

import de.lanteto.android.search.SearchManager;

import java.io.Serializable;

public class WebtrendsItemManager implements Serializable{
	private static final long serialVersionUID = -2748755693413610711L;

	private SearchManager searchManager;

	public WebtrendsItemManager(Context context)
	{
		searchManager = new SearchManager(context);
	}
	
	public void logActivity(WebtrendsItem webtrendsItem) {
		// Locks on the class, not the instance, so sends from all managers are serialized across
		// threads.
		synchronized(WebtrendsItemManager.class){
			sendWebstrendsActivityToWebService(webtrendsItem);
		}
	}

	private void sendWebstrendsActivityToWebService(WebtrendsItem webtrendsItem){
		if (searchManager != null){
			searchManager.sendWebtrendsActivity(webtrendsItem, null, 240, 320);
		}
    }

}
