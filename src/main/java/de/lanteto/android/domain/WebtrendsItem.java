/*
 * Wraps one tracking action and maps it to the label string that is sent with it.
 */
package de.lanteto.android.domain;

import java.io.Serializable;

public class WebtrendsItem implements Serializable{
	private static final long serialVersionUID = -3748755693413610711L;

	private RequestActivities requestAction;

	public WebtrendsItem(RequestActivities requestAction)
	{
		setRequestAction(requestAction);
	}

	public RequestActivities getRequestAction() {
		return requestAction;
	}

	public void setRequestAction(RequestActivities requestAction) {
		this.requestAction = requestAction;
	}
	
	public String getStringForRequestActivity()
	{
		// Every current constant has a case; a null action makes the switch throw
		// NullPointerException.
		switch(requestAction) {
			
		case ADDRESSBOOK_FAVORITES:
			return "favorites";
		case ADDRESSBOOK_HISTORY:
			return "history";
		case LOKALTIPPS_ANY:
			return "Suche Lokaltipps";
		case RESULT_SUCCESS:
			return "result_success";
		case RESULT_NOSUCCESS:
			return "result_nosuccess";
		default:
			return "";
		}
	}
	
	public enum RequestActivities {ADDRESSBOOK_FAVORITES,ADDRESSBOOK_HISTORY,LOKALTIPPS_ANY,RESULT_SUCCESS, RESULT_NOSUCCESS};
}
