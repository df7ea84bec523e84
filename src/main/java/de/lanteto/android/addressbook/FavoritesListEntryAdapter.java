/*
 * Adapts a mixed list of address book entries and dividers to list rows. getView builds a row only
 * when no convertView is given. For an entry, createView asks the entry's detail data for its
 * standard view and then shows a category-and-city line in place of the address, media marker and
 * rating. A divider supplies its own view. Only entry rows are enabled. refresh lets any thread
 * request a redraw by posting notifyDataSetChanged to the activity's UI thread.
 */
package de.lanteto.android.addressbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.domain.DataDetailEntry;

import java.util.List;
import java.util.Vector;

public class FavoritesListEntryAdapter extends ArrayAdapter<AddressBookListItem>
{
	/**
	 * Same list handed to the superclass; createView and isEnabled read items from it by position.
	 */
	private List<? extends AddressBookListItem> entries;
	
    private Vector<View> mEntryViews;
    private Lanteto mNewLanteto;
    private int listEntryResourceId;
    private int ratingResourceId;
    private int text1ResourceId;
    private int text2ResourceId;
    private int text3ResourceId;
    private int icon1ResourceId;
    private int icon2ResourceId;
    private int icon3ResourceId;
    
	public FavoritesListEntryAdapter(Lanteto aNewCurrentContext,
			int aNewListEntryResourceId, int aNewRatingResourceId,
			int aNewText1ResourceId, int aNewText2ResourceId,
			int aNewText3ResourceId, int aNewicon2ResourceId, int aNewicon3ResourceId,
			List<AddressBookListItem> aEntries)
	{
		// The text1 id is passed as the TextView id the base ArrayAdapter would use.
		super(aNewCurrentContext, aNewListEntryResourceId, aNewText1ResourceId, aEntries);
		
		mNewLanteto = aNewCurrentContext;
		entries = aEntries;
		listEntryResourceId = aNewListEntryResourceId;
		ratingResourceId = aNewRatingResourceId;
		text1ResourceId = aNewText1ResourceId;
		text2ResourceId = aNewText2ResourceId;
		text3ResourceId = aNewText3ResourceId;
		icon2ResourceId = aNewicon2ResourceId;
		icon3ResourceId = aNewicon3ResourceId;
	}

    @Override
    public int getItemViewType(int position) {
        // Marks every row as not recyclable, so rows built for entries and dividers are not handed
        // back as convertView for another position.
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    private View createView(int position)
    {
        View result = null;
        
		if (position >= 0 && position <= entries.size())
		{
			if (entries.get(position) instanceof AddressBookEntry) {
				DataDetailEntry entry = ((AddressBookEntry)entries.get(position)).getDataDetailEntry();
				result = entry.getStandardView(mNewLanteto, listEntryResourceId, ratingResourceId, text1ResourceId, text2ResourceId, text3ResourceId, icon2ResourceId, icon3ResourceId);
				
				String tradeName = entry.getCategory();
		        String cityName = null;
		        
		        if ((entry.getCity() != null) && (entry.getCity().trim().length() > 0)) {
		            cityName = entry.getCity().trim();
		        }
		        
		        // Example: category "Bakery" with city " Bonn " gives "Bakery in Bonn"; city only
		        // gives "in Bonn"; with neither, the text set by getStandardView is left as it is.
		        if (tradeName != null && cityName != null){
		            ((TextView)result.findViewById(R.id.branch)).setText(new StringBuilder(tradeName).append(" in ").append(cityName).toString());
		        } else if (tradeName != null) {
		            ((TextView)result.findViewById(R.id.branch)).setText(tradeName);
		        } else if (cityName != null) {
                    ((TextView)result.findViewById(R.id.branch)).setText("in " + cityName);
		        }

		        // The branch line replaces the address, media marker and rating views of the
		        // standard layout.
		        result.findViewById(R.id.branch).setVisibility(View.VISIBLE);
		        result.findViewById(R.id.addressPart).setVisibility(View.GONE);
		        result.findViewById(R.id.mediaEntryMarker).setVisibility(View.GONE);
		        result.findViewById(R.id.dataListEntryRating).setVisibility(View.GONE);
            }
			else if (entries.get(position) instanceof AddressBookDivider)
            {
			    result =  ((AddressBookDivider)entries.get(position)).getView();
            }
		}
		
		return result;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        // An existing convertView is returned as is, without rebinding it to this position.
        if (convertView == null){
            if (position >= 0 && position <= entries.size()){
                convertView = createView(position); 
            }else{
                convertView = null;
            }
        }
        
        return convertView;
	}
	
	private class ListUpdateHandler implements Runnable
	{
		public void run()
		{
			notifyDataSetChanged();
		}
	}

	public void refresh()
	{
		// Runs notifyDataSetChanged on the UI thread, so callers on other threads can trigger a
		// redraw.
		mNewLanteto.runOnUiThread(new ListUpdateHandler());
	}
	
	@Override
	public void notifyDataSetChanged() { 
		super.notifyDataSetChanged();
	}
	
    @Override
	public boolean isEnabled(int position)
    {
        // Dividers and any other non-entry items are disabled, so they cannot be clicked or
        // selected.
        return (entries.get(position) instanceof AddressBookEntry);
    }
}
