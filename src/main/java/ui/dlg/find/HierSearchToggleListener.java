/*
 * Saves the hierarchical checkbox state as a preference only while the box is enabled, so the
 * state of a disabled box is never stored. It then rebuilds the finder command on every action.
 */
package ui.dlg.find;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class HierSearchToggleListener implements ActionListener
{
    final FinderDialog owner;
    
    HierSearchToggleListener(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (owner.hierarchicalCheckBox.isEnabled())
        {
            Preferences.getInstance().setPreference("FindObjectsHierSearch",
                owner.hierarchicalCheckBox.isSelected());
        }
        owner.updateCommand();
    }
}
