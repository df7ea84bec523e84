/*
 * Draws a two-column GridView as the favorites screen's tab bar, one cell per label in
 * mThumbLabels. A cell is highlighted when its position equals mCurrentItem. A click stores the
 * position, forwards it to FavoritesScreen for logging and for switching the content, then redraws
 * every cell so the highlight moves. setFavoritesScreen must run before the first click, because
 * setCurrentItem calls into that screen.
 */
package de.lanteto.android.addressbook;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.Utils;

public class FavoritesScreenTabView extends GridView {
	private Context mContext;
	
	// labels of grid view for tab display
	private static String[] mThumbLabels = {"Favoriten", "Verlauf"};
	
	private FavoritesScreen mFavoritesScreen;
	/**
	 * Starts at 0, which equals FavoritesScreen.LIST_FAVORITES, the tab that screen shows first.
	 */
	private int mCurrentItem; // 0 = favorites 1 = history
	
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		
		public ImageAdapter(Context c) {
		    mContext = c;
		}

		public int getCount() {
			// The tab count follows the label array, which also sets the number of columns and the
			// column width in init.
			return mThumbLabels.length;
		}		

		public Object getItem(int position) {
		    return null;
		}
		
		public long getItemId(int position) {
		    return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new tab view is inflated on each call rather than reusing convertView, so each
			// redraw applies the current highlight afresh.
			View mainscreenTab = inflate(mContext, R.layout.favorites_screen_tab, null);
						
			RelativeLayout content = (RelativeLayout) mainscreenTab.findViewById(R.id.favorites_screen_tab);
			TextView label = (TextView) content.findViewById(R.id.label);
			
			label.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			label.setText(mThumbLabels[position]);
			// Highlight is chosen from mCurrentItem at draw time, so a new selection shows only
			// after invalidateViews redraws the cells.
			if (mCurrentItem == position) {
				label.setBackgroundResource(R.drawable.tab_bar_gradient_background_highlighted);
				label.setTextColor(Color.WHITE);
			} else {
				label.setBackgroundResource(R.drawable.tab_bar_gradient_background);
				label.setTextColor(0xFFC0C0C0);
			}
		
			// Returns the inner RelativeLayout found by id rather than the inflated root.
			return content;
		}
	}

	public FavoritesScreenTabView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public FavoritesScreenTabView(Context context, AttributeSet attrs) {
	    super(context,attrs);  
	    this.mContext = context;
	    init();
	}
	
	public FavoritesScreenTabView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    this.mContext = context;
	    init();
	}
	
	public void setFavoritesScreen(FavoritesScreen favoritesScreen) {
		mFavoritesScreen = favoritesScreen;
	}
		
	private void init() {
		setAdapter(new ImageAdapter(mContext));
		// Each column gets an equal share of the display width, for example 480 pixels over two
		// labels gives 240 pixels per tab.
		setColumnWidth(Utils.getInstance(mContext).getDisplayWidth() / mThumbLabels.length);
		setNumColumns(mThumbLabels.length);
		setGravity(17);
		setPadding(0, 4, 0, 4);
	
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				setCurrentItem(position);
			}
		});
	}
	
	public void setCurrentItem(int position) {
		mCurrentItem = position;
		mFavoritesScreen.sendWebtrendsEvent(position);
		mFavoritesScreen.changeContent(position);
		// Redraws every cell so getView applies the new highlight to the selected tab.
		invalidateViews();
	}
}
