package de.lanteto.android.location;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Swaps managed EditTexts between the user's text and a blue replacement text. The four lists are
 * parallel: index x in each belongs to managedViews[x].
 */
public class Locator implements View.OnKeyListener {

	// the Context of the caller
	private Context context;
	// The status of the Locator. False = deactivated, True = activated
	private boolean status;

	private List<ColorStateList> managedViewColors;
	private List<Editable> managedViewContents;
	private List<String> managedViewReplacements;
	private List<EditText> managedViews;

	// Creates a new Locator.
	public Locator(Context context) {
		this.context = context;

		managedViewColors = new ArrayList<ColorStateList>();
		managedViewContents = new ArrayList<Editable>();
		managedViewReplacements = new ArrayList<String>();
		managedViews = new ArrayList<EditText>();

		status = false;
	}

	// Activates the Locator: saves the current texts and colors and shows the
	// replacement texts in blue
	private void activate() {
		status = true;
		EditText current;
		for (int x = 0; x < managedViews.size(); x++) {
			current = managedViews.get(x);
			// Colour and text are captured at each activation, so deactivate restores what was
			// shown just before.
			managedViewColors.set(x, current.getTextColors());
			managedViewContents.set(x, current.getText());
			current.setText(managedViewReplacements.get(x));
			current.setTextColor(Color.BLUE);
		}
	}

	// Adds an EditText to the Locator
	public void addEditText(EditText view, String replacementText) {

		// A view already added is ignored, which keeps the lists aligned.
		if (!managedViews.contains(view)) {
			managedViews.add(view);
			managedViewColors.add(view.getTextColors());
			managedViewContents.add(view.getText());
			managedViewReplacements.add(replacementText);
			view.setOnKeyListener(this);
		}
	}

	// entfernt die Texte der verwalteten Edittextfelder, die noch den
	// Ersatztext enthalten
	public void cleanFields() {
		for (int x = 0; x < managedViews.size(); x++) {
			EditText cur = managedViews.get(x);

			// The comparison ignores case, so user text matching the replacement in any case is
			// also cleared.
			if (cur.getText().toString().equalsIgnoreCase(managedViewReplacements.get(x))) {
				cur.setText("");
			}
		}
	}

	// De-activates the Locator
	private void deactivate() {
		status = false;

		for (int x = 0; x < managedViews.size(); x++) {
			EditText current = managedViews.get(x);
			current.setTextColor(managedViewColors.get(x));

			current.setText(managedViewContents.get(x));
			// The caret goes to the end so the next typed key appends.
			current.setSelection(managedViewContents.get(x).length());
		}
	}

	// Returns the status of the Locator. False = deactivated, True = activated
	public boolean getStatus() {
		return status;
	}

	// if activated, returns the current latitude, 0 otherwise
	public double getLatitude() {
		if (status) {
			LocationHelper lhi = LocationHelper.getInstance(context);
			return lhi.getLatitude();
		}
		return 0.0;
	}

	// if activated, returns the current longitude, 0 otherwise
	public double getLongitude() {
		if (status) {
			LocationHelper lhi = LocationHelper.getInstance(context);
			return lhi.getLongitude();
		}
		return 0.0;
	}

	// Any key other than back and the D-pad keys resets the location status
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			break;
		default:

			setStatus(false);

			break;
		}
		return false;
	}

	// Removes all EditTexts and resets the Locator
	public void removeEditTexts() {

		// Listeners and lists are cleared, but status is left unchanged.
		for (EditText cur : managedViews) {
			cur.setOnKeyListener(null);
		}

		managedViews.clear();

		managedViewColors.clear();
		managedViewContents.clear();
		managedViewReplacements.clear();
	}

	// Sets the status. If true calls activate(), if false calls deactivate()
	public void setStatus(boolean status) {
		// Does nothing if already in the requested state. A second activate would otherwise save
		// the replacement text as the user's content.
		if (this.status != status) {
			if (status) {

				activate();
			} else {
				deactivate();
			}
		}
	}

	// inverts the Locators current state
	public void toggle() {
		setStatus(!getStatus());
	}
}
