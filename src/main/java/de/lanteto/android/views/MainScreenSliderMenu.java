/*
 * Draws the main screen's three-item menu as a GridView inside a ScrollView. setMainScreen builds
 * the grid and registers for deal notifications. A tap stores the position, repaints and tells the
 * Lanteto screen to switch content. The adapter shows the active icon for mCurrentItem. It badges
 * item 1 with the address book's suggestion count and item 2 with "!" when a new deal exists and
 * the item isn't selected. Deal callbacks trigger a repaint on the UI thread.
 */
package de.lanteto.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.addressbook.AddressBookApplicationBuilder;
import de.lanteto.android.dealomio.Dealomio;
import de.lanteto.android.dealomio.DealomioApplicationBuilder;

public class MainScreenSliderMenu extends ScrollView implements Dealomio.OnDealomioDealReceivedListener
{
	private static final String LOG_TAG = "MainScreenSliderMenu";
	
	/**
	 * The grid is static so that the static repaint() can reach it from anywhere. The most recent
	 * setMainScreen call across all instances owns it.
	 */
	private static GridView mMenuItemGrid;
	
	// Menüpunkte
	private static String[] mThumbLabels = {"Suchen", "Favoriten", "Lokale Tipps"};

	/**
	 * The entries are index-aligned with mThumbLabels. Position 0 is search, 1 is favourites and 2
	 * is local tips.
	 */
	private Integer[] mThumbIdsActive = {R.drawable.mainscreen_searches, 		R.drawable.mainscreen_favorites, R.drawable.mainscreen_lokale_tipps};
	private Integer[] mThumbIdsInactive = {R.drawable.mainscreen_searches_inactive, R.drawable.mainscreen_favorites_inactive, R.drawable.mainscreen_lokale_tipps_inactive};
	private Context mContext;

	private Lanteto mNewLanteto;
	private int mCurrentItem;

	/**
	 * Nothing in this class changes it. The suggestion badge therefore depends only on the
	 * suggestion count.
	 */
	private boolean mShowNewSuggestionsBadge = true;

	public MainScreenSliderMenu(Context context) 
	{
		super(context);

		mContext = context;
	}

	public MainScreenSliderMenu(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		mContext = context;
	}

	public MainScreenSliderMenu(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);

		mContext = context;
	}
	
	
	/**
	 * This must run before any tap or deal callback, because both use mNewLanteto. Each call
	 * registers this view as the deal listener and adds a new grid.
	 */
	public void setMainScreen(Lanteto newLanteto)
	{
		mNewLanteto = newLanteto;
		DealomioApplicationBuilder.getDealomioSingleton(mContext).setOnDealomioDealReceivedListener(this);

		mMenuItemGrid = new GridView(mContext);
		// There is one column per label, so three columns.
		mMenuItemGrid.setNumColumns(mThumbLabels.length);
		mMenuItemGrid.setAdapter(new ImageAdapter(mContext));
		mMenuItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// the item positions are Lanteto's MAIN_MENU_* values
				mCurrentItem = position;
				repaint();
				mNewLanteto.setMainScreenContent(position);
			}
		});
		addView(mMenuItemGrid);
	}


	public static void repaint() 
	{
		if(mMenuItemGrid != null) mMenuItemGrid.invalidateViews();
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();
		
		p.setColor(0xff505050);
		
		p.setStyle(Paint.Style.FILL);
		canvas.drawLine(0, 1, canvas.getWidth()-1, 1, p);
	}
	
	public class ImageAdapter extends BaseAdapter 
	{
		private Context mContext;

		public ImageAdapter(Context c) 
		{
			mContext = c;
		}

		public int getCount() 
		{
			return mThumbIdsInactive.length;
		}

		public Object getItem(int position) 
		{
			return null;
		}

		public long getItemId(int position) 
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = View.inflate(mContext, R.layout.mainscreen_tab, null);
			RelativeLayout mainscreenTab = (RelativeLayout) view.findViewById(R.id.mainscreen_tab);				
			ImageView icon = (ImageView)mainscreenTab.findViewById(R.id.icon);
			icon.setScaleType(ImageView.ScaleType.CENTER);
			
			if(mCurrentItem == position)
			{
				icon.setImageResource(mThumbIdsActive[position]);
			}
			else
			{
				icon.setImageResource(mThumbIdsInactive[position]);
			}
			
			TextView label = (TextView)mainscreenTab.findViewById(R.id.label);
			label.setText(mThumbLabels[position]);

			if(mCurrentItem == position)
			{
				label.setTextColor(0xffffffff);
			}
			else
			{
				label.setTextColor(0xffc0c0c0);
			}

			// The suggestion count is fetched from the address book singleton each time a view is
			// built, so a repaint picks up new counts.
			int unreadItems = AddressBookApplicationBuilder.getAddressbookSingleton(mContext.getApplicationContext()).getSuggestions().size();
			// Only item 1 can show the count. For example, 3 suggestions draw "3". A count of 0
			// falls through to the deal check or the hidden badge.
			if(position == 1 && unreadItems > 0 && mShowNewSuggestionsBadge)
			{
				// Indikator für neue Vorschläge des Telefonbuch-Services anzeigen
				TextView digit = (TextView)mainscreenTab.findViewById(R.id.digit);				
				digit.setText(""+unreadItems);

				RelativeLayout numUnreaded = (RelativeLayout)mainscreenTab.findViewById(R.id.numUnreaded);
				numUnreaded.setVisibility(View.VISIBLE);
			}
			else if (position == 2 && DealomioApplicationBuilder.getDealomioSingleton(mContext).isNewDeal())
			{
				// The deal badge is skipped on the selected tab. In that case visibility is left
				// as set by the freshly inflated layout.
				if(mCurrentItem != 2)
				{
					// Indikator für neue Deals anzeigen
					TextView digit = (TextView)mainscreenTab.findViewById(R.id.digit);
					if(DealomioApplicationBuilder.getDealomioSingleton(mContext).isNewDeal())
					{
						digit.setText("!");
					}
					else
					{
						digit.setText("");
					}
	
					RelativeLayout numUnreaded = (RelativeLayout)mainscreenTab.findViewById(R.id.numUnreaded);
					numUnreaded.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				// Every other item, and items whose badge condition fails, has the badge container
				// removed from layout.
				mainscreenTab.findViewById(R.id.numUnreaded).setVisibility(View.GONE);
			}

			return mainscreenTab;
		}
	}

	@Override
	public void onDealomioDealReceived() 
	{
		showNewDealomioDealBadge();
	}

	private void showNewDealomioDealBadge() 
	{
		// The deal callback goes through mNewLanteto.runOnUiThread, so the grid is invalidated on
		// the UI thread.
		mNewLanteto.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				repaint();
			}
		});
	}

}
