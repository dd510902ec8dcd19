/*
 * Properties view for the PLL dialog that handles the refresh command. When no long task is
 * running, it reruns the SIO commands on a one-element list holding the owner's current linkState.
 * Every other command goes to PropertiesView.
 */
package ui.dlg.hardware.sio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

class HardwareSioPllPropView extends PropertiesView
{
    final HardwareSioPllPropDialog owner;

    HardwareSioPllPropView(HardwareSioPllPropDialog owner, ViewContext2 vc)
    {
        super(vc);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if (cmd.equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey()))
        {
            if (!HSystem.checkLongTaskRunning(this))
                SioViewHelper.runCommandsOnSelectionAlt(Collections.singletonList(owner.linkState));
        }
        else
            super.actionPerformed(e);
    }
}
