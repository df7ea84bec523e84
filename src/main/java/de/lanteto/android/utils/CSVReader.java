/*
 * Reads delimited text one line at a time and splits each line into fields, with no quote
 * handling. readNext returns null once the underlying reader reaches its end, and the hasNext flag
 * then stays false.
 */
package de.lanteto.android.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CSVReader
{
	private String mSeparator;
	
	private boolean hasNext = true;
	
	private BufferedReader mBufferedReader;
	
	private static final String DEFAULT_SEPARATOR = ",";
	
	public CSVReader(InputStreamReader inputReader, String separator)
	{
		mBufferedReader = new BufferedReader(inputReader);
		
		mSeparator = separator;
	}
	
	public CSVReader(InputStreamReader inputReader)
	{
		this(inputReader, DEFAULT_SEPARATOR);
	}
	
	public String[] readNext() throws IOException
	{
		String nextLine = getNextLine();
		
		return hasNext ? parseLine(nextLine) : null;
	}
	
	private String getNextLine() throws IOException
	{
		String nextLine = mBufferedReader.readLine();
		
		if(nextLine == null)
		{
			hasNext = false;
		}
		
		return hasNext ? nextLine : null;
	}
	
	private String[] parseLine(String nextLine) throws IOException
	{
		// The separator is a regular expression, and limit -1 keeps trailing empty fields: "a,b,"
		// yields ["a","b",""].
		return nextLine != null ? nextLine.split(mSeparator, -1) : null;
	}
	
	public void close() throws IOException
	{
		mBufferedReader.close();
	}
	
	
}
