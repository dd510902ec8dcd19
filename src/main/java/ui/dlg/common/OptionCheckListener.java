/*
 * Saves the check box state in the shared Preferences as the enabled flag of one render element
 * each time the box fires an action.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.checkbox.ResourceCheckBox;

class OptionCheckListener implements ActionListener
{
    final RenderElement option;
    final ResourceCheckBox checkBox;
    final GridPanel gridPanel;

    OptionCheckListener(GridPanel gridPanel, RenderElement option, ResourceCheckBox checkBox)
    {
        this.gridPanel = gridPanel;
        this.option = option;
        this.checkBox = checkBox;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Read inside the action, after the click, so the stored flag matches what the box now
        // shows.
        boolean isChecked = checkBox.isSelected();
        Preferences.getInstance().setElementEnabled(option, isChecked, true);
    }
}
