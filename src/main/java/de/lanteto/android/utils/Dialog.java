/*
 * Builds and shows branded dialogs and toasts for an Activity or Context. Each alert variant
 * creates the dialog from a builder and fills in the title, message and buttons. It calls show()
 * and only then styles the buttons: custom_button_bg_11880 when ReleaseInfo reports the 11880
 * brand, custom_button_bg for any other brand, with white text in both cases. The progress
 * variants return the shown dialog so the caller can dismiss it. The toasts inflate the
 * custom_toast layout instead of the default toast view.
 */
package de.lanteto.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.lanteto.android.R;

public class Dialog
{

	/**
	 * Both buttons share one listener, which must tell them apart by its which argument:
	 * BUTTON_POSITIVE for buttonOne, BUTTON_NEGATIVE for buttonTwo. The title id goes straight to
	 * setTitle, while the other ids are resolved through the activity.
	 */
	public static void showQuestionalMessageDialog(int messageTitle, int messageText, int buttonOne, int buttonTwo, Activity activity, android.content.DialogInterface.OnClickListener clickListener) throws IllegalArgumentException
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		AlertDialog dialog = builder.create();
		
		// set title
		dialog.setTitle(messageTitle);
		
		// set message text
		dialog.setMessage(activity.getString(messageText));
		
		// add buttons
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(buttonOne), clickListener);
		
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(buttonTwo), clickListener);
		
		// Must come before the styling below: an AlertDialog creates its buttons when it is shown,
		// so getButton returns null until then and the null checks would skip all styling.
		dialog.show();
		
		// Any brand other than 11880, vodafone included, takes the default background in the else
		// branch.
		if(ReleaseInfo.getBrand().equals(ReleaseInfo.BRAND_11880))
		{
			if(dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
			{
				// set button layout
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg_11880);
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.custom_button_bg_11880);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.white));
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.white));
			}
		}
		else
		{
			if(dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
			{
				// set button layout
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg);
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.custom_button_bg);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.white));
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.white));
			}
		}
	}

	/**
	 * Single-button variant built from resource ids. Pressing the button dismisses the dialog,
	 * which fires dismissListener when one was given.
	 */
	public static void showMessageDialog(int messageTitle, int messageText, int buttonText, Activity activity, DialogInterface.OnDismissListener dismissListener) throws IllegalArgumentException
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		AlertDialog dialog = builder.create();
		
		// set title, -1 means no title
		if(messageTitle != -1)
		{
			dialog.setTitle(messageTitle);
		}
		
		// set message text
		dialog.setMessage(activity.getString(messageText));
		
		// set dismiss listener
		if(dismissListener != null)
		{
			dialog.setOnDismissListener(dismissListener);
		}
		
		// The two-argument setButton fills the positive slot, which is why the styling below looks
		// up BUTTON_POSITIVE.
		dialog.setButton(activity.getString(buttonText), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
		if(dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
		{
			// set button layout
			if(ReleaseInfo.getBrand().equals(ReleaseInfo.BRAND_11880))
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg_11880);
			else
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg);
			
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * Same as the resource-id variant, but takes ready strings and always sets the title, with no
	 * -1 sentinel.
	 */
	public static void showMessageDialog(String title, String message, String buttonLabel, Activity activity, DialogInterface.OnDismissListener dismissListener) throws IllegalArgumentException
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		AlertDialog dialog = builder.create();
		
		// set title
		dialog.setTitle(title);
		
		// set message text
		dialog.setMessage(message);
		
		// set dismiss listener
		if(dismissListener != null)
		{
			dialog.setOnDismissListener(dismissListener);
		}
		
		dialog.setButton(buttonLabel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
		if(dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
		{
			// set button layout
			if(ReleaseInfo.getBrand().equals(ReleaseInfo.BRAND_11880))
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg_11880);
			else
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.custom_button_bg);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * With modal true, onBackPressed is overridden to do nothing, so Back neither closes nor
	 * cancels the dialog. Otherwise Back cancels it and calls listener. The shown dialog is
	 * returned, and the caller must dismiss it.
	 */
	public static ProgressDialog showProgressDialog(String title, String message, DialogInterface.OnCancelListener listener, Context activity, boolean modal)
	{
		ProgressDialog progressDialog;
		
		if(modal)
		{
			progressDialog = new ProgressDialog(activity)
			{

				@Override
				public void onBackPressed()
				{
				}
			};
		}
		else
		{
			progressDialog = new ProgressDialog(activity);
		}
		
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(listener);
		progressDialog.show();
		
		return progressDialog;
	}

	/**
	 * Resource-id counterpart of the method above; it also clears any dismiss listener before
	 * showing.
	 */
	public static ProgressDialog showProgressDialog(int title, int message, DialogInterface.OnCancelListener listener, final Activity activity, boolean modal)
	{
		ProgressDialog progressDialog;
		
		if(modal)
		{
			progressDialog = new ProgressDialog(activity)
			{

				@Override
				public void onBackPressed()
				{
					return;
				}
			};
		}
		else
		{
			progressDialog = new ProgressDialog(activity);
		}
		
		progressDialog.setTitle(title);
		progressDialog.setMessage(activity.getString(message));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(listener);
		progressDialog.setOnDismissListener(null);
		progressDialog.show();
		
		return progressDialog;
	}

	/**
	 * Shows a short, vertically centred toast with text from a string resource. It uses
	 * custom_toast, with the activity's custom_toast_root view as the inflate root.
	 */
	public static void showShortToast(final Activity activity, int resource)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup)activity.findViewById(R.id.custom_toast_root));
		
		// set the text in the view
		TextView tv = (TextView)layout.findViewById(R.id.message);
		tv.setGravity(Gravity.CENTER);
		tv.setText(resource);
		Toast toast = new Toast(activity);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * String counterpart of the toast above, with the same layout, gravity and duration.
	 */
	public static void showShortToast(final Activity activity, String text)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup)activity.findViewById(R.id.custom_toast_root));
		
		// set the text in the view
		TextView tv = (TextView)layout.findViewById(R.id.message);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		Toast toast = new Toast(activity);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
