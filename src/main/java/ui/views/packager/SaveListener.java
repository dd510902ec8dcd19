/*
 * Save button handler: unless a long task is running, it asks the owner view to save, and only
 * when that returns true does it show the save dialog and disable both Save and Discard.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class SaveListener
    implements ActionListener
{
    final PortsTabPanel parentPanel;

    SaveListener(final PortsTabPanel thisPanel)
    {
        super();
        parentPanel = thisPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (!HSystem.checkLongTaskRunning(parentPanel))
            if (parentPanel.owner.save())
            {
                parentPanel.owner.showSaveDialog();
                parentPanel.owner.saveAction.setEnabled(false);
                parentPanel.owner.revertAction.setEnabled(false);
            }
    }
}
