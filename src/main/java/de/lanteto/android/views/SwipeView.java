/*
 * Shows a horizontal page indicator, a single-row grid with one image per page. The image at
 * mCurrentPage uses the active drawable and the others use the inactive one. setCurrentPage stores
 * the index and invalidates the grid so the adapter redraws every image.
 */
package de.lanteto.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.lanteto.android.R;

public class SwipeView extends LinearLayout {

	private GridView mSwipeItemGrid;

	/**
	 * The page count is fixed at 3 and sets both the column count and the adapter size.
	 */
	private int mNumPages = 3;
	private int mCurrentPage = 0;

	private Drawable mActiveDrawable;
	private Drawable mInActiveDrawable;

	private Context mContext;

	public SwipeView(Context context)
	{
		super(context);
		init(context);
	}

	public SwipeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {

		mContext = context;
		// The drawables are loaded once and the same instances are shared by every indicator
		// image.
		mActiveDrawable = context.getResources().getDrawable(R.drawable.swipe_view_active);
		mInActiveDrawable = context.getResources().getDrawable(R.drawable.swipe_view_inactive);

		mSwipeItemGrid = new GridView(mContext);
		mSwipeItemGrid.setAdapter(new ImageAdapter());
		mSwipeItemGrid.setNumColumns(mNumPages);
		mSwipeItemGrid.setGravity(Gravity.CENTER);

		// The grid is made non-focusable and non-clickable, so it only displays state and takes no
		// input.
		mSwipeItemGrid.setFocusable(false);
		mSwipeItemGrid.setClickable(false);
		mSwipeItemGrid.setFocusableInTouchMode(false);

		addView(mSwipeItemGrid);

	}

	/**
	 * No range check is done. An index outside 0 to 2 leaves every image inactive.
	 */
	public void setCurrentPage(int currentPage) {
		mCurrentPage = currentPage;

		mSwipeItemGrid.invalidateViews();

	}

	public class ImageAdapter extends BaseAdapter 
	{
		public final View getView(int position, View convertView, ViewGroup parent)
		{			
			ImageView item = new ImageView(mContext);

			// If the active drawable is missing, the current page falls back to the inactive one.
			// With both missing, an empty ImageView is returned.
			if (position == mCurrentPage && mActiveDrawable != null) {
				item.setImageDrawable(mActiveDrawable);
			} else if (mInActiveDrawable != null) {
				item.setImageDrawable(mInActiveDrawable);
			}

			return item;
		}

		public final int getCount()
		{
			return mNumPages;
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

}
