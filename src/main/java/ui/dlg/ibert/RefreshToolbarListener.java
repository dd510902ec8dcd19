package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

/**
 * Toolbar buttons class to handle all the button requests associated with the refresh tool bar buttons
 */
class RefreshToolbarListener extends PropertiesView
{
    final IbertPropPanel owner;
    RefreshToolbarListener(IbertPropPanel owner, ViewContext2 view)
    {
        super(view);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        // Only the refresh button is handled here; any other command goes to the base view.
        if (command.equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey()))
        {
            // A refresh is skipped while a long task is running.
            if (!HSystem.checkLongTaskRunning(this))
            { 
                // refresh the selected IBERT once
                SioViewHelper.runCommandsOnSelectionAlt(Collections.singletonList(owner.ibert));
            }
            return;
        }
        super.actionPerformed(e);
    }  
}
