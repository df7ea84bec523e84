package de.lanteto.android.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One user action on a result entry, stamped with the local time when it is created.
 */
public class ROAItem implements Serializable
{
	public enum RequestActivities
	{
			SAVE, 
			CALL, 
			SHOWINMAP, 
			URL, 
			EMAIL, 
			ROUTING,
			REVIEW,
			KEYACCOUNT,
			DETAIL;
	}
	
	private static final long serialVersionUID = -7372521824622317140L;

	private String entryType;
	private String dateTimeStamp;
	private String coreId;
	
	private RequestActivities requestAction;
	
	/**
	 * Konstruktor
	 */
	public ROAItem()
	{
		// The stamp uses the default time zone in the form yyyy-MM-dd HH:mm:ss.
		generateDateTimeStamp();
	}
	
	/**
	 * Konstruktor
	 * @param entryType
	 * @param coreId
	 * @param requestAction
	 */
	public ROAItem(String entryType,String coreId,RequestActivities requestAction)
	{
		generateDateTimeStamp();
		
		this.setEntryType(entryType);
		this.setCoreId(coreId);
		this.setRequestAction(requestAction);
	}

	/**
	 * Get die CoreId
	 * @return core id
	 */
	public String getCoreId() {
		return coreId;
	}

	/**
	 * Set die CoreId
	 * 
	 * @param coreId core id
	 */
	public void setCoreId(String coreId) {
		this.coreId = coreId;
	}

	/**
	 * Get entry type
	 * @return entry type
	 */
	public String getEntryType() {
		return entryType;
	}

	/**
	 * Set entry type
	 * 
	 * @param entryType entry type
	 */
	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	/**
	 * get datetime stamp
	 * @return datetime stamp
	 */
	public String getDateTimeStamp() {
		return dateTimeStamp;
	}

	/**
	 * set datetime stamp
	 * @param dateTimeStamp stamp
	 */
	public void setDateTimeStamp(String dateTimeStamp) {
		this.dateTimeStamp = dateTimeStamp;
	}

	/**
	 * get request action
	 * @return request action
	 */
	public RequestActivities getRequestAction() {
		return requestAction;
	}

	/**
	 * set request action
	 * 
	 * @param requestAction action to request
	 */
	public void setRequestAction(RequestActivities requestAction) {
		this.requestAction = requestAction;
	}
	
	/**
	 * Liefert den Namen der Aktivitaet anhand der RequestActivities - 
	 * enumeration zurueck
	 * 
	 * @return String name of the activity
	 */
	public String getStringForRequestActivity()
	{
		String value = "";
		// The no-argument constructor leaves requestAction null, and a switch on null throws, so
		// setRequestAction must come first.
		switch (this.requestAction)
		{
			case SAVE:
				value="save";
				break;
			case CALL:
				value="call";
				break;
			case SHOWINMAP:
				value="showinmap";
				break;
			case URL:
				value="url";
				break;
			case EMAIL:
				value="email";
				break;
			case ROUTING:
				value="routing";
				break;
			case REVIEW:
				value="review";
				break;
			case KEYACCOUNT:
				// This value differs from the lower-cased enum name.
				value="keyaccountbutton";
				break;
			case DETAIL:
				value="detail";
				break;
		}
		return value;
	}
	
	private void generateDateTimeStamp()
	{
		Date myDate = new Date();
		// A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.dateTimeStamp = sdf.format(myDate);
	}
}
