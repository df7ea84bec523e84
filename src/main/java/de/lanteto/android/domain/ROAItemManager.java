package de.lanteto.android.domain;

import android.content.Context;

import de.lanteto.android.search.SearchManager;

import java.io.Serializable;

public class ROAItemManager implements Serializable
{
	private static final long serialVersionUID = -7372521824622317141L;

	private SearchManager searchManager;
	
	/**
	 * Konstruktor
	 * 
	 * @param ctx  context
	 */
	public ROAItemManager(Context ctx)
	{
		this.searchManager = new SearchManager(ctx);
	}
	
	/**
	 * Sendet ein ROA Item fuer passende Eintragstypen an den WebService
	 *  
	 * @param aROAItem ROA Item to log
	 */
	public void LogActivity(ROAItem aROAItem)
	{
		// Only entry types P, G and P1 to P5 are sent, in any case. Others are dropped silently,
		// and a null type throws.
		if(aROAItem.getEntryType().equalsIgnoreCase("P") || aROAItem.getEntryType().equalsIgnoreCase("G")	|| 
				aROAItem.getEntryType().equalsIgnoreCase("P1") || aROAItem.getEntryType().equalsIgnoreCase("P2") || aROAItem.getEntryType().equalsIgnoreCase("P3") || aROAItem.getEntryType().equalsIgnoreCase("P4") || aROAItem.getEntryType().equalsIgnoreCase("P5"))
		{
			// Locking on the class makes sends from all instances run one at a time.
			synchronized (ROAItemManager.class)
			{
				this.SendROAActivityToWebService(aROAItem);
			}	
		}
	}
	
	/**
	 * Interne Methode, die das ROA Item an den WebService uebergibt.
	 * 
	 * @param aROAItem ROA item to pass
	 */
	private void SendROAActivityToWebService(ROAItem aROAItem)
	{		
		if (this.searchManager != null)
		{
			this.searchManager.sendROAActivity(aROAItem, null, 240, 320);
		}
	}
}
