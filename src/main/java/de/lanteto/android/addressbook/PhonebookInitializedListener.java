package de.lanteto.android.addressbook;

/**
 * Implemented by screens that wait for the phonebook before filling their list.
 */
public interface PhonebookInitializedListener {
	/**
	 * This is called if the phonebook was initialised, enabling to inflate the
	 * list.
	 */
	public void onPhonebookInitialized();
}
