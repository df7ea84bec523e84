package de.lanteto.android.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

public class Link extends TextView
{
	public String mUrl;

	public Link(Context context, String text, String url)
	{
		super(context);
		
		setText(text);
		mUrl = url;
	}

	public void handleClick()
	{
		if(mUrl.startsWith("http://") || mUrl.startsWith("https://"))
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
		else
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mUrl)));
	}
}
