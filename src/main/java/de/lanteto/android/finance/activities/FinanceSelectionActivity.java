/*
 * Selection screen that fills two pickers from asset lists, slot 0 from the custom bank file and
 * slot 1 from the custom ATM file.
 */
package de.lanteto.android.finance.activities;

import android.os.Bundle;

import de.lanteto.android.activities.SelectionActivity;
import de.lanteto.android.finance.R;
import de.lanteto.android.finance.quicksearch.FinanceIconManager;
import de.lanteto.android.utils.Preferences;

public class FinanceSelectionActivity extends SelectionActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInfoText(R.string.selection_info_text);
        
        setSelectionContent(0, FinanceIconManager.getCustomIcons(this, FinanceIconManager.FILE_NAME_CUSTOM_BANK));
        // The preselected row is the stored userpreset position, falling back to the first row (0)
        // when none is saved.
        setSelectedItem(0, Preferences.getInstance(this).getInt("userpreset1_position", 0));
        
        setSelectionContent(1, FinanceIconManager.getCustomIcons(this, FinanceIconManager.FILE_NAME_CUSTOM_ATM));
        setSelectedItem(1, Preferences.getInstance(this).getInt("userpreset2_position", 0));
    }
}
