/*
 * Makes a Button whose background drawable depends on the ReleaseInfo brand and whose text starts
 * white. Its enabled state is shown by fading the background and greying the text. All three
 * constructors run the same brand check after the matching Button super constructor.
 */
package de.lanteto.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import de.lanteto.android.R;
import de.lanteto.android.utils.ReleaseInfo;

public class CustomButton extends Button {

	public CustomButton(Context context) {
		super(context);

        // "11880" selects its own background drawable, and any other brand string gets the default
        // one.
        if (ReleaseInfo.getBrand().equals("11880")) {
            setBackgroundResource(R.drawable.custom_button_bg_11880);
        } else {        	
        	setBackgroundResource(R.drawable.custom_button_bg);
        }

        // The initial text colour comes from the white colour resource, while setEnabled(true)
        // later uses Color.WHITE.
        setTextColor(context.getResources().getColor(R.color.white));
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);

        if (ReleaseInfo.getBrand().equals("11880")) {
        	setBackgroundResource(R.drawable.custom_button_bg_11880);
        } else {        	
        	setBackgroundResource(R.drawable.custom_button_bg);
        }

        setTextColor(context.getResources().getColor(R.color.white));
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        if (ReleaseInfo.getBrand().equals("11880")) {
        	setBackgroundResource(R.drawable.custom_button_bg_11880);
        } else {        	
        	setBackgroundResource(R.drawable.custom_button_bg);
        }

        setTextColor(context.getResources().getColor(R.color.white));
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		// Alpha 255 is fully opaque. When disabled, 128 draws the background at about half
		// opacity, and the text colour 0x88c0c0c0 is light grey with alpha 0x88 (136 of 255).
		if (enabled) {
			
			getBackground().setAlpha(255);
			setTextColor(Color.WHITE);			
			
		} else {
			
			getBackground().setAlpha(128);
			setTextColor(0x88c0c0c0);
			
		}
	}
}
