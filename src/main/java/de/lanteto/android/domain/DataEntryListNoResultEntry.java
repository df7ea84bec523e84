/*
 * A list row shown in place of results: it inflates a layout that reveals either the standard or
 * the feedback message, and for one brand adds a call image whose click asks for confirmation
 * before placing a phone call.
 */
package de.lanteto.android.domain;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.ReleaseInfo;

public class DataEntryListNoResultEntry extends DataListItem {
	private int mType;
	private String mText = null;

	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_FEEDBACK = 1;

	/* Constructor */
	public DataEntryListNoResultEntry(int type, String text) {
		mType = type;
		mText = text;
	}

	@Override
	public View getNoResultView(final Activity activity) {
		// A fresh view is inflated on each call with no parent; nothing is reused.
		View v = View.inflate(activity, R.layout.data_list_entry_noresult, null);

		/* Messages */
		if (mType == TYPE_STANDARD) {
			v.findViewById(R.id.standardNoResultMessage).setVisibility(View.VISIBLE);
			// A null mText keeps the layout's own standard message text.
			if (mText != null) ((TextView)v.findViewById(R.id.standardNoResultMessage)).setText(mText);
		} else if (mType == TYPE_FEEDBACK) {
			v.findViewById(R.id.feedbackNoResultMessage).setVisibility(View.VISIBLE);
		}

		/* 11880 Call */
		if (ReleaseInfo.getBrand().equals("11880")) {

			ImageView call11880 = null;
			// mType must be TYPE_STANDARD or TYPE_FEEDBACK here; these are the only cases that
			// assign the image view used below.
			if (mType == TYPE_STANDARD) call11880 = (ImageView) v.findViewById(R.id.call11880Standard);
			else if (mType == TYPE_FEEDBACK) call11880 = (ImageView) v.findViewById(R.id.call11880Feedback);

			call11880.setVisibility(View.VISIBLE);
			call11880.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open11880CallDialog(activity);
				}
			});
		}

		return v;
	}

	 /** 
     * Displays a dialog to ask the user really wants to call 11880
     */
    private void open11880CallDialog(final Activity activity) {
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        // ACTION_CALL places the call directly rather than opening the dialer, which needs
		        // the CALL_PHONE permission.
		        case DialogInterface.BUTTON_POSITIVE:
		        	dialog.dismiss();
		        	activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:11880")));
		            break;

		        // Cancelling only closes the dialog.
		        case DialogInterface.BUTTON_NEGATIVE:
		        	dialog.dismiss();
		            break;
		        }
			}
    	};
		Dialog.showQuestionalMessageDialog(
			R.string.ReallyWantToCall1880DialogTitle,
			R.string.ReallyWantToCall1880DialogMessage,
			R.string.ReallyWantToCall1880DialogButtonLabelOk,
			R.string.buttonLabelCancel,
			activity,
			dialogClickListener);
	}

	/**
	 * Reports the row as enabled for every type.
	 */
	public boolean isEnabled() {
		return true;
	}
	
	/* Methods */
	public int getType() {
		return mType;
	}
}
