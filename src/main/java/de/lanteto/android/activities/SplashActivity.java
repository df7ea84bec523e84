package de.lanteto.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Shows mLayoutId for mDelay milliseconds, then starts mActivityClass and finishes. A touch skips
 * the wait. Android creates activities through a no-argument constructor, so a subclass must
 * provide one that calls this constructor.
 */
public class SplashActivity extends Activity {
	
	protected static final String LOG_TAG = SplashActivity.class.getSimpleName();
	
	private final Handler mHandler;
	
	private final int mLayoutId;
	
	private final Class<?> mActivityClass;
	
	/**
	 * In milliseconds. setDelay affects only posts made in later onResume calls.
	 */
	private int mDelay = 2000;
	
	private final Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			SplashActivity.this.showNextActivity();
		}
	};
	
	public SplashActivity(final int layoutId, final Class<?> activityClass) {
		this.mLayoutId = layoutId;
		this.mHandler = new Handler();
		this.mActivityClass = activityClass;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(this.mLayoutId);
	}
	

	private void showNextActivity() {
		this.startActivity( new Intent(this, this.mActivityClass) );
		SplashActivity.this.finish();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
				
		this.mHandler.postDelayed(this.mRunnable, this.mDelay);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		this.mHandler.removeCallbacks(this.mRunnable);
		
		super.onPause();
	}
	
	/**
	 * @return Delay for screen.
	 */
	public int getDelay() {
		return this.mDelay;
	}

	/**
	 * @param delay Delay for screen.
	 */
	public void setDelay(final int delay) {
		this.mDelay = delay;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The pending start is removed so the next activity is not launched a second time when the
		// delay expires. Once started, the other events of the touch (move, up) start nothing.
		if (!this.isFinishing()) {
			this.mHandler.removeCallbacks(this.mRunnable);
			this.showNextActivity();
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {

		boolean handled = false;
		
		// Back falls through with handled already true, so it is swallowed. All other keys are
		// dispatched normally.
		switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
        	handled = true;
		default:
			handled = handled ? handled : super.dispatchKeyEvent(event);
		}

		return handled;
	}

}
