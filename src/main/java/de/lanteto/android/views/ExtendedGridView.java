/*
 * Extends GridView with an optional one-pixel white line drawn across the top. It also records the
 * column count declared in the layout XML so subclasses and callers can read it.
 */
package de.lanteto.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExtendedGridView extends GridView {

	/**
	 * This is read once from the XML numColumns attribute. It is not updated by setNumColumns. The
	 * single-argument constructor leaves it at 0.
	 */
	protected int numCols;
	
	protected boolean displayUpperLine = false;
	
	public ExtendedGridView(Context context) {
		super(context);
	}

	public ExtendedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This reads android:numColumns from the android XML namespace, falling back to 4 when the
		// attribute is absent or not an integer.
		this.numCols = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 4);
	}

	public ExtendedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.numCols = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 4);
	}

	public boolean isDisplayUpperLine() {
		return displayUpperLine;
	}

	public void setDisplayUpperLine(boolean displayUpperLine) {
		this.displayUpperLine = displayUpperLine;
	}
	public int getNumCols() {
		return numCols;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

		// The flag defaults to false, so the line is drawn only after setDisplayUpperLine(true).
		if(isDisplayUpperLine()) {

			Paint p = new Paint();
			
			p.setColor(0xffffffff);
			p.setStyle(Paint.Style.FILL);
			canvas.drawLine(0, 1, canvas.getWidth()-1, 1, p);
			
		}
		
	}
	
}
