package de.lanteto.android.mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import de.lanteto.android.Lanteto;

class MainScreenWrapper extends ViewFlipper
{
	private Lanteto mMainScreen;
	public MainScreenWrapper(Context context)
	{
		super(context);
	}

	public MainScreenWrapper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
	    //true - this view takes over the touch events, false - they go on to the children
		return mMainScreen.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return mMainScreen.onTouchEvent(ev);
	}
	
	public void setCustomOnTouchListener(Lanteto ol)
	{
		mMainScreen = ol;
	}
}
