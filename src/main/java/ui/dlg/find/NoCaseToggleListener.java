/*
 * Saves the ignore-case checkbox state under the FindObjectsNoCase preference and then rebuilds
 * the finder dialog's command on every toggle.
 */
package ui.dlg.find;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class NoCaseToggleListener implements ActionListener
{
    final FinderDialog owner;
    
    NoCaseToggleListener(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        boolean isEnabled = owner.ignoreCaseCheckBox.isSelected();
        Preferences.getInstance().setPreference("FindObjectsNoCase", isEnabled);
        
        owner.updateCommand();
    }
}
