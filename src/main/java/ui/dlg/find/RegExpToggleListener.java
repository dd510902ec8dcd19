/*
 * Saves the regular-expression checkbox state as a preference. It enables the ignore-case checkbox
 * only while that state is on and clears ignore case when it turns off, then rebuilds the finder
 * command.
 */
package ui.dlg.find;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class RegExpToggleListener implements ActionListener
{
    final FinderDialog owner;
    
    RegExpToggleListener(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        boolean isEnabled = owner.regExpCheckBox.isSelected();
        Preferences.getInstance().setPreference("FindObjectsUseRegExp", isEnabled);
        
        owner.ignoreCaseCheckBox.setEnabled(isEnabled);
        // Clearing here keeps ignore case from staying selected while the box is disabled.
        if (!isEnabled)
        {
            owner.ignoreCaseCheckBox.setSelected(false);
        }
        
        owner.updateCommand();
    }
}
