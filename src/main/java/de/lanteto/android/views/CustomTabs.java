/*
 * Draws a horizontal tab bar as a GridView inside a ScrollView, with one column per tab. Tabs are
 * stored as three parallel vectors: active icon, inactive icon and label. A caller adds them with
 * addTab and then calls invalidateTabs to build the grid. A tap calls setCurrentItem, which
 * notifies the listener, records the index and repaints. The adapter then shows the active icon
 * and white label only for mCurrentItem.
 */
package de.lanteto.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.Utils;

import java.util.Vector;

public class CustomTabs extends ScrollView
{
	private static final String LOG_TAG = "CustomTabs";

	private GridView mMenuItemGrid;

	/**
	 * These three vectors are kept the same length by addTab and clear, and one index addresses
	 * the same tab in each.
	 */
	private Vector<Integer> mThumbIdsActive;
	private Vector<Integer> mThumbIdsInactive;
	private Vector<String> mThumbLabels;
	
	/**
	 * It starts at 0, so the first tab is drawn active until another is chosen.
	 */
	private int mCurrentItem;

	private Context mContext;
	
	private OnTabChangedListener mOnTabChangedListener;

	public CustomTabs(Context context) 
	{
		super(context);

		mThumbIdsActive = new Vector<Integer>();
		mThumbIdsInactive = new Vector<Integer>();
		mThumbLabels = new Vector<String>();
		
		mContext = context;
	}

	public CustomTabs(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		mThumbIdsActive = new Vector<Integer>();
		mThumbIdsInactive = new Vector<Integer>();
		mThumbLabels = new Vector<String>();

		mContext = context;
	}

	public CustomTabs(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);

		mThumbIdsActive = new Vector<Integer>();
		mThumbIdsInactive = new Vector<Integer>();
		mThumbLabels = new Vector<String>();

		mContext = context;
	}

	public final void setOnTabChangedListener(OnTabChangedListener onTabChangedListener)
	{
		mOnTabChangedListener = onTabChangedListener;
	}

	public final void addTab(int thumbIdActive, int thumbIdInactive, String thumbLabel)
	{
		mThumbIdsActive.add(thumbIdActive);
		mThumbIdsInactive.add(thumbIdInactive);
		mThumbLabels.add(thumbLabel);
	}
	
	public final void clear()
	{
		// Only the data is cleared, and any existing grid stays attached. Tabs must be added again
		// before invalidateTabs, whose width calculation divides by the tab count.
		mThumbIdsActive.clear();
		mThumbIdsInactive.clear();
		mThumbLabels.clear();
	}
	
	public final void setCurrentItem(int i)
	{
		// The listener is called before mCurrentItem changes and before the repaint. It is also
		// called when the position equals the current one.
		if(mOnTabChangedListener != null)
			mOnTabChangedListener.onTabPressed(i);
		
		mCurrentItem = i; 

		repaint();
	}

	public final void invalidateTabs() {

		// Any earlier grid is removed first, so repeated calls do not stack grids inside the
		// ScrollView.
		if(mMenuItemGrid != null)
			removeView(mMenuItemGrid);

		mMenuItemGrid = new GridView(mContext);
		mMenuItemGrid.setAdapter(new ImageAdapter());
		// Integer division gives each tab an equal share of the display width. For example, 480 px
		// across 4 tabs gives 120 px columns, and any remainder is dropped.
		mMenuItemGrid.setColumnWidth(Utils.getInstance(mContext).getDisplayWidth()/mThumbLabels.size());
		mMenuItemGrid.setNumColumns(mThumbLabels.size());
		mMenuItemGrid.setGravity(Gravity.CENTER);
		mMenuItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				setCurrentItem(position);
			}
		});

		addView(mMenuItemGrid);
	}


	public final void repaint() 
	{
		// Before invalidateTabs has run there is no grid, and repainting does nothing.
		if(mMenuItemGrid != null) 
			mMenuItemGrid.invalidateViews();
	}

	@Override
	protected final void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		Paint p = new Paint();

		p.setColor(0xff505050);
		p.setStyle(Paint.Style.FILL);
		// This draws a one-pixel dark grey line along the bottom edge, at y = height - 1.
		canvas.drawLine(0, getHeight()-1, canvas.getWidth()-1, getHeight()-1, p);
	}



	public class ImageAdapter extends BaseAdapter 
	{

		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// A fresh tab layout is inflated on every call and convertView is not reused, so the
			// selection state is always applied to a new view.
			View view = View.inflate(mContext, R.layout.mainscreen_tab, null);
			RelativeLayout mainscreenTab = (RelativeLayout) view.findViewById(R.id.mainscreen_tab);				
			mainscreenTab.setPadding(0, 10, 0, 4);

			ImageView icon = (ImageView)mainscreenTab.findViewById(R.id.icon);
			icon.setScaleType(ImageView.ScaleType.CENTER);
			
			if (mCurrentItem == position) {
				icon.setImageResource(mThumbIdsActive.get(position));
			} else {
				icon.setImageResource(mThumbIdsInactive.get(position));
			}
			
			TextView label = (TextView)mainscreenTab.findViewById(R.id.label);
			label.setText(mThumbLabels.get(position));

			if (mCurrentItem == position) {
				label.setTextColor(0xffffffff);
			} else {
				label.setTextColor(0xffc0c0c0);
			}

			return mainscreenTab;
		}


		public final int getCount()
		{
			// The count comes from the inactive-icon vector, which matches the other two because
			// addTab and clear update them together.
			return mThumbIdsInactive.size();
		}

		public final Object getItem(int position)
		{
			return null;
		}

		public final long getItemId(int position)
		{
			return 0;
		}
	}



	// EventListener für den Wechsel zwischen den Tabs
	public interface OnTabChangedListener
	{
		/**
		 * Receives the tapped or requested index while the old tab is still marked current.
		 */
		public void onTabPressed(int position);
	}
}
