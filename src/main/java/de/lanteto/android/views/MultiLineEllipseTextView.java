package de.lanteto.android.views;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

/**
 * Text cut to its maximum number of lines, ending in the given ellipsis string.
 */
public class MultiLineEllipseTextView extends TextView {

	private String mEllipsis = "";

	private CharSequence mFullText = "";

	public MultiLineEllipseTextView(Context context) {
		super(context);
	}

	public void setEllipsis(String ellipsis) {
		mEllipsis = ellipsis;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		mFullText = text;
		super.setText(text, type);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Layout layout = getLayout();
		int maxLines = getMaxLines();
		if (layout != null && maxLines > 0 && layout.getLineCount() > maxLines) {
			// keep what fits into the allowed lines, with room for the ellipsis
			int end = Math.max(0, layout.getLineEnd(maxLines - 1) - mEllipsis.length());
			super.setText(mFullText.subSequence(0, end) + mEllipsis, BufferType.NORMAL);
		}
	}
}
