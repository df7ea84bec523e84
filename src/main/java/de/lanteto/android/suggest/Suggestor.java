/*
 * Attaches a fixed suggestion list, loaded by list type from SuggestListBuilder, to an
 * AutoCompleteTextView. From the first typed character, SuggestorFilter keeps the names that start
 * with the input, also trying German umlaut spellings, and returns at most five ordered by
 * ascending priority. In restricted mode a validator accepts only an exact, case-insensitive name
 * and otherwise puts in the name with the lowest priority value; printing key events on the view
 * are also consumed. Unrestricted views show a hint instead. The two-argument constructor loads
 * only the list, so bindSuggestorToView must run before check or dismissDropDown, which both use
 * the bound view.
 */
package de.lanteto.android.suggest;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import de.lanteto.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Suggestor {
	private List<SuggestorElement> suggestList;
	/**
	 * When true, check validates the view's text and the validator can replace it.
	 */
	private boolean restricted;
	private AutoCompleteTextView view;
	
	/**
	 * Each adapter's getFilter call creates a new instance bound to that adapter. It always
	 * filters against suggestList, not the adapter's current contents.
	 */
	class SuggestorFilter extends Filter {

		private ArrayAdapter<SuggestorElement> adapter;

		public SuggestorFilter(ArrayAdapter<SuggestorElement> adapter) {
			this.adapter = adapter;
		}

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// Null turns into an empty string so the view's text is never set to "null".
			return (resultValue == null) ? "" : resultValue.toString();
		}

		/**
		 * Replaces "ae", "oe", "ue" and then "ss" with ä, ö, ü and ß, rescanning from the start
		 * after each change. Each loop ends because every replacement shortens the string by one.
		 * For example, "muenchen" becomes "münchen" and "strasse" becomes "straße".
		 */
		private String convertUmlauts(String s) {
			int index;
			String temp;

			index = s.indexOf("ae");
			while (index != -1) {
				temp = s.substring(0, index);
				temp += "ä";
				// If the pair ends the string, nothing follows it to copy.
				if (s.length() > index + 2)
					temp += s.substring(index + 2, s.length());
				s = temp;
				index = s.indexOf("ae");
			}
			index = s.indexOf("oe");
			while (index != -1) {
				temp = s.substring(0, index);
				temp += "ö";
				if (s.length() > index + 2)
					temp += s.substring(index + 2, s.length());
				s = temp;
				index = s.indexOf("oe");
			}
			index = s.indexOf("ue");
			while (index != -1) {
				temp = s.substring(0, index);
				temp += "ü";
				if (s.length() > index + 2)
					temp += s.substring(index + 2, s.length());
				s = temp;
				index = s.indexOf("ue");
			}
			index = s.indexOf("ss");
			while (index != -1) {
				temp = s.substring(0, index);
				temp += "ß";
				if (s.length() > index + 2)
					temp += s.substring(index + 2, s.length());
				s = temp;
				index = s.indexOf("ss");
			}
			return s;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// Matching runs on both the converted and the plain lowercase input. For example,
			// "muen" becomes "mün", which matches "München", and still matches a name spelled
			// "Muenster".
			if (constraint != null && constraint.length() != 0) {
				String constraint2 = convertUmlauts(constraint.toString()
						.toLowerCase());
				String constraint3 = constraint.toString().toLowerCase();
				ArrayList<SuggestorElement> res = new ArrayList<SuggestorElement>();
				for (SuggestorElement element : suggestList) {
					String name = element.name.toLowerCase();
					if (name.startsWith(constraint2)
							|| name.startsWith(constraint3))
						res.add(element);
				}

				// Lower priority values come first. Collections.sort is stable, so equal
				// priorities keep their list order.
				Collections.sort(res, new Comparator<SuggestorElement>() {

					@Override
					public int compare(SuggestorElement object1,
							SuggestorElement object2) {
						int retVal = 0;
						if (object1.priority < object2.priority)
							retVal = -1;
						else if (object1.priority > object2.priority)
							retVal = 1;
						return retVal;
					}
				});
				// Drops everything after the fifth element, so at most five suggestions are shown.
				while (res.size() > 5)
					res.remove(5);

				results.count = res.size();
				results.values = res;
			} else {
				// Empty input returns the whole list, unsorted and uncapped.
				results.count = suggestList.size();
				results.values = suggestList;
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// The adapter is cleared and refilled, so it holds only the latest results.
			adapter.clear();
			ArrayList<SuggestorElement> res = (ArrayList<SuggestorElement>) results.values;
			for (int i = 0; i < res.size(); i++) {
				adapter.add(res.get(i));
			}
			// With no results the adapter signals invalidation instead of a change.
			if (results.count > 0) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyDataSetInvalidated();
			}
		}
	}
	/**
	 * Creates a Suggestor. If it is restricted, the text has to match with an
	 * entry in the list of items.
	 * 
	 * @param activity
	 *            Current activity (is needed for context)
	 * @param suggestListType
	 *            Type of Suggestor list
	 * @param view
	 *            The AutoCompleteTextView that is being used
	 * @param restricted
	 *            Wheter the List is Restricted (the text has to match one entry)
	 *            or not.
	 */
	public Suggestor(Activity activity, int suggestListType, AutoCompleteTextView view,boolean restricted) {
		this.restricted=restricted;
		this.view = view;
		this.suggestList = SuggestListBuilder.getInstance().getSuggestList(
				activity, suggestListType);

		// The adapter starts with a copy of the list, and filtering changes only that copy, never
		// suggestList.
		final ArrayAdapter<SuggestorElement> adapter = new ArrayAdapter<SuggestorElement>(
				activity, android.R.layout.simple_dropdown_item_1line,
				new ArrayList<SuggestorElement>(suggestList)) {
			@Override
			public Filter getFilter() {
				return new SuggestorFilter(this);
			}
		};
		view.setAdapter(adapter);
		if (this.restricted) {
			view.setValidator(new AutoCompleteTextView.Validator() {
				@Override
				public CharSequence fixText(CharSequence invalidText) {
					// Returns the name with the smallest priority value; the strict comparison
					// keeps the first one on ties. For example, priorities 3, 1, 1 pick the first
					// name with 1. An empty list returns "".
					String s = "";
					int priority = Integer.MAX_VALUE;
					for (int x = 0; x < suggestList.size(); x++)
						if (suggestList.get(x).priority < priority) {
							priority = suggestList.get(x).priority;
							s = suggestList.get(x).name;
						}
					return s;
				}

				@Override
				public boolean isValid(CharSequence text) {
					boolean valid = false;
					String text1 = text.toString();

					// Only a whole-name match counts, ignoring case; a prefix of a name is
					// invalid.
					for (int x = 0; x < suggestList.size(); x++)
						if (suggestList.get(x).name
								.equalsIgnoreCase(text1)) {
							valid = true;
							break;
						}
					return valid;
				}
			});
			// Consumes every printing key event so it does not reach the view, while other keys
			// such as delete keep working.
			view.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View view, int keycode, KeyEvent event) {
					boolean consumed = false;
					if (event.isPrintingKey()){
						consumed = true;
					}
					
					return consumed;
				}
			});
		}
		else
			view.setCompletionHint(view.getContext().getString(R.string.suggestorChoiceNotRestrictedLabel));
		// Suggestions start after a single character.
		view.setThreshold(1);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A click on a view that already has focus opens the full drop-down.
				if (view.hasFocus()) {
					((AutoCompleteTextView) view).showDropDown();
				}
			}
		});
	}
	
	/**
	 * Repeats the constructor's binding for the already loaded list, replacing the stored view and
	 * restricted flag. This lets one loaded list be bound to a new view.
	 */
	public void bindSuggestorToView(Activity activity, AutoCompleteTextView view,boolean restricted){
		this.restricted=restricted;
		this.view = view;

		final ArrayAdapter<SuggestorElement> adapter = new ArrayAdapter<SuggestorElement>(
				activity, android.R.layout.simple_dropdown_item_1line,
				new ArrayList<SuggestorElement>(suggestList)) {
			@Override
			public Filter getFilter() {
				return new SuggestorFilter(this);
			}
		};
		view.setAdapter(adapter);
		if (this.restricted) {
			view.setValidator(new AutoCompleteTextView.Validator() {
				@Override
				public CharSequence fixText(CharSequence invalidText) {
					String s = "";
					int priority = Integer.MAX_VALUE;
					for (int x = 0; x < suggestList.size(); x++)
						if (suggestList.get(x).priority < priority) {
							priority = suggestList.get(x).priority;
							s = suggestList.get(x).name;
						}
					return s;
				}

				@Override
				public boolean isValid(CharSequence text) {
					boolean valid = false;
					String text1 = text.toString();

					for (int x = 0; x < suggestList.size(); x++)
						if (suggestList.get(x).name
								.equalsIgnoreCase(text1)) {
							valid = true;
							break;
						}
					return valid;
				}
			});
			view.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View view, int keycode, KeyEvent event) {
					boolean consumed = false;
					if (event.isPrintingKey()){
						consumed = true;
					}
					
					return consumed;
				}
			});
		}
		else
			view.setCompletionHint(view.getContext().getString(R.string.suggestorChoiceNotRestrictedLabel));
		view.setThreshold(1);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (view.hasFocus()) {
					((AutoCompleteTextView) view).showDropDown();
				}
			}
		});
	}

	/**
	 * Creates a Suggestor but you have to bind an
	 * AutoCompleteTextView for usage.
	 * 
	 * @param activity
	 *            Current activity (is needed for context)
	 * @param suggestListType
	 *            Type of Suggestor list
	 */
	public Suggestor(Activity activity, int suggestListType) {
		this.suggestList = SuggestListBuilder.getInstance().getSuggestList(
				activity, suggestListType);
	}

	/**
	 * Validates the text of the view if the suggestor is restricted.
	 */
	public void check() {
		// Does nothing when unrestricted. Otherwise the validator's fixText replaces text that
		// matches no name.
		if (this.restricted)
			view.performValidation();
	}

	public void dismissDropDown() {
		// Needs a view from the first constructor or from bindSuggestorToView.
		this.view.dismissDropDown();
	}
}
