package de.lanteto.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.lanteto.android.R;

/**
 * Class for displaying traffic entries.
 */
public class TrafficEntryDetailActivity extends LantetoActivity implements
		View.OnClickListener {

	private String street;
	private String segment;
	private String message;
	private String distance;

	private TextView streetView;
	private TextView segmentView;
	private TextView messageView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.traffic_entry_detail);

		// Get intent from last activity
		Intent i = getIntent();

		// Get data from intent
		street = i.getExtras().getString("street");
		// The launching intent must carry extras, or getExtras() returns null here. Street,
		// segment and message are displayed; distance is read but never shown.
		segment = i.getExtras().getString("segment");
		message = i.getExtras().getString("message");
		distance = i.getExtras().getString("distance");

		// Set header
		streetView = (TextView) findViewById(R.id.traffic_street);
		streetView.setText(street);

		// Set header
		segmentView = (TextView) findViewById(R.id.traffic_segment);
		segmentView.setText(segment);

		// Set traffic message
		messageView = (TextView) findViewById(R.id.traffic_message);
		messageView.setText(message);

	}

	@Override
	public void onClick(View v) {

	}
}
