/*
 * Supplies a section header row for the address book list: one padded white-on-dark-gray TextView,
 * built in the constructor and shown with the given text.
 */
package de.lanteto.android.addressbook;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import de.lanteto.android.R;

public class AddressBookDivider extends AddressBookListItem
{
    private TextView mView;
    
    public AddressBookDivider(Context aNewCurrentContext, String aNewDividerText)
    {
        super();

        mView = new TextView(aNewCurrentContext);

        mView.setPadding(4,0,0,0);
        mView.setBackgroundResource(R.color.darkgray);
        mView.setTextColor(Color.WHITE);
        
        mView.setText(aNewDividerText);
    }

    public View getView()
    {
        // Each call returns that same TextView instance.
        return mView;
    }
}
