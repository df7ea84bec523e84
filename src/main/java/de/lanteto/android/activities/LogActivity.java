/*
 * Lists the entries returned by LantetoLog's getLogStack(null) in one TextView, one "ident - text"
 * line per entry, and closes when the quit button is pressed.
 */
package de.lanteto.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.utils.LantetoLog;

import java.util.Vector;

/**
 * Shows the LantetoLog entries as plain text, one line per entry.
 */
public class LogActivity extends LantetoActivity implements View.OnClickListener {
	
	private Button logQuitButton;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.log);

		Vector<LantetoLog.Entry> logStack = LantetoLog.getInstance().getLogStack(null);
		
		String logStackAsString = "";
		
		// The text is built by repeated concatenation, and an empty stack leaves the view empty.
		for (int i = 0; i < logStack.size(); i++) {
			logStackAsString += logStack.elementAt(i).ident + " - " + logStack.elementAt(i).text + "\n";
		}
		
		TextView text = (TextView) findViewById(R.id.logText);
		text.setText(logStackAsString);

		logQuitButton = (Button) findViewById(R.id.logQuitButton);
		logQuitButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Only the quit button is registered here, so other views never reach this method.
		if (v == logQuitButton) quit();
	}
	
	private void quit() {
		finish();
	}
}
