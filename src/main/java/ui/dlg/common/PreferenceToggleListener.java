/*
 * Saves the check box state as a boolean preference under its key each time the box fires an
 * action.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.swing.checkbox.ResourceCheckBox;

class PreferenceToggleListener implements ActionListener
{
    final String preferenceKey;
    final ResourceCheckBox checkBox;
    final GridPanel gridPanel;

    PreferenceToggleListener(GridPanel gridPanel, String preferenceKey, ResourceCheckBox checkBox)
    {
        this.gridPanel = gridPanel;
        this.preferenceKey = preferenceKey;
        this.checkBox = checkBox;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Read inside the action, after the click, so the saved preference matches what the box
        // now shows.
        boolean isChecked = checkBox.isSelected();
        Preferences.getInstance().setPreference(preferenceKey, isChecked);
    }
}
