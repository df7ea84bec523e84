/*
 * Keeps an in-memory list of tagged text entries in one shared instance, created on the first
 * getInstance call.
 */
package de.lanteto.android.utils;

import java.util.Vector;

public class LantetoLog
{
	private static LantetoLog instance = null;
	
	private Vector<Entry> logStack = new Vector<Entry>();
	
	private boolean logEnabled = false;
	
	private LantetoLog()
	{
	}
	
	public static LantetoLog getInstance()
	{
		if(instance == null)
		{
			instance = new LantetoLog();
		}
		
		return instance;
	}
	
	public void clear()
	{
		logStack.clear();
	}
	
	public class Entry
	{
		public String ident;
		
		public String text;
		
		public Entry(String ident, String text)
		{
			this.ident = ident;
			this.text = text;
		}
	}
	
	public void put(String ident, String text)
	{
		// Drops the oldest entry once more than 300 are held, so the list peaks at 301: at 301 one
		// entry is removed, then one is added.
		if(logStack.size() > 300)
		{
			logStack.remove(0);
		}
		
		logStack.add(new Entry(ident, text));
	}
	
	/**
	 * A null ident returns the live list itself; any other ident returns a new list of the
	 * matching entries in insertion order.
	 */
	public Vector<Entry> getLogStack(String ident)
	{
		Vector<Entry> tmpLogStack;
		
		if(ident == null)
		{
			tmpLogStack = logStack;
		}
		else
		{
			tmpLogStack = new Vector<LantetoLog.Entry>();
			
			for (int i = 0; i < logStack.size(); i++)
			{
				if(logStack.elementAt(i).ident.equals(ident))
				{
					tmpLogStack.add(logStack.elementAt(i));
				}
			}
		}
		
		return tmpLogStack;
	}
	
	public void enableLog()
	{
		logEnabled = true;
	}
	
	public boolean isEnabled()
	{
		return logEnabled;
	}
}
