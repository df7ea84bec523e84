package de.lanteto.android.suggest;

/**
 * One suggestion: the name shown in the drop-down and its rank. A lower priority ranks higher.
 */
public class SuggestorElement {

	public String name;

	public int priority;

	/**
	 * The suggest adapters show and insert toString(), so it is the name alone.
	 */
	@Override
	public String toString() {
		return name;
	}
}
