/*
 * Action listener for the overlay's create-links link: it looks up the view's create-links command
 * and runs it only when the command exists and reports it can run.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class CreateLinksListener implements ActionListener
{

	final SioSweepTreePanel panel;
	
	CreateLinksListener(SioSweepTreePanel panel)
	{
		this.panel = panel;
	}
	
    public void actionPerformed(ActionEvent e)
    {
        CommandHandler cmd = panel.view.findCommand(ActionCommand.CREATE_SIO_LINKS);
        if (cmd != null && cmd.canRunCommand())
            cmd.runCommand();
    }
}
