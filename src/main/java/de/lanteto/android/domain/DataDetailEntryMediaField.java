package de.lanteto.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class DataDetailEntryMediaField implements Serializable{

	public final static String TYPE_SLOGAN = "0";
	public final static String TYPE_TRADES = "1";
	public final static String TYPE_LINKS = "2";
	public final static String TYPE_CUSTOMER_CARDS = "3";
	public final static String TYPE_OPENING_1 = "4";
	public final static String TYPE_OPENING_2 = "5";
	public final static String TYPE_OPENING_3 = "6";
	public final static String TYPE_ADDITIONAL_INFO = "7";
	
	public final static String TYPE_SEARCH_WORDS = "1";	
	public final static String TYPE_PAYMENT_METHOD = "3";
	
	public final static long serialVersionUID = 987654321L;
	
	private String label;
	private String type;
	private int count;
	private ArrayList<String> data = new ArrayList<String>();
	
	public DataDetailEntryMediaField() {
		}
	
	/**
	 * @param label
	 * @param type
	 * @param count
	 * @param data
	 */
	public DataDetailEntryMediaField(String label, String type, int count,
			ArrayList<String> data) {
		this.label = label;
		this.type = type;
		this.count = count;
		this.data = data;
	}
	/**
	 * populates this data field from a '~'-separated entry
	 * (label, type, count, followed by count data values)
	 * 
	 * @param entry
	 * 		e.g. string2~3~2~radio.example~anderer Sender
	 * 
	 */
	public void fromString(String entry) {
		String[] entries = entry.split("\\~", -1);	
		if (entries.length < 3) {
			label = "Broken Data";
			type = null;			
		} else {
			label = entries[0];
			type = entries[1];	
			count = Integer.parseInt(entries[2]);
			if (count > 0) {
				for (int i=0; i<count; i++) {
				    if (entries.length > 3+i) data.add(entries[3+i]);
				    else data.add("");
				}
			}
		}
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the data
	 */
	public ArrayList<String> getData() {
		return data;
	}

}
