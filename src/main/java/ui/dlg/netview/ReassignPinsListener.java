/*
 * Opens the LUT input reassignment dialog for the panel's selected pin when the reassign button is
 * pressed.
 */
package ui.dlg.netview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.views.edit.actions.ReassignLutInputPinsAction;

class ReassignPinsListener implements ActionListener
{
    final InstTermTablePanel panel;

    ReassignPinsListener(InstTermTablePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
       ReassignLutInputPinsAction cmd = (ReassignLutInputPinsAction)
           panel.view.findCommand(ActionCommand.REASSIGN_LUT_INPUT_PINS);
       // Nothing happens if findCommand returns no command.
       if (cmd != null)
          cmd.showReassignDialog(panel.selectedPin);
    }
}
