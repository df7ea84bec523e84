/*
 * Common base type that lets entries and dividers share one adapter list.
 */
package de.lanteto.android.addressbook;

public abstract class AddressBookListItem
{
}
