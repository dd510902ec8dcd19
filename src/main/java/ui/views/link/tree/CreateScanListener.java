/*
 * Action listener for the overlay's create-scan link; it skips the can-run check the other
 * listeners make and calls run directly, but only when the command found is a CreateSioScanAction.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.sio.actions.CreateSioScanAction;

class CreateScanListener implements ActionListener
{

	final SioSweepTreePanel panel;
	
	CreateScanListener(SioSweepTreePanel panel)
	{
		this.panel = panel;
	}
	
    public void actionPerformed(ActionEvent e) {
        CommandHandler cmd = panel.view.findCommand(ActionCommand.CREATE_SIO_SCAN);
        if (cmd instanceof CreateSioScanAction) {
            ((CreateSioScanAction) cmd).run();
        }
    }
}
