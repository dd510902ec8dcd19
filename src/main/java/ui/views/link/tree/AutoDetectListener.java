/*
 * Action listener for the overlay's auto-detect link: it looks up the view's auto-detect command
 * and runs it only when the command exists and reports it can run.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class AutoDetectListener implements ActionListener
{

	final SioSweepTreePanel panel;
	
	AutoDetectListener(SioSweepTreePanel panel)
	{
		this.panel = panel;
	}
	
    public void actionPerformed(ActionEvent e)
    {
        CommandHandler cmd = panel.view.findCommand(ActionCommand.AUTO_DETECT_SIO_LINKS);
        if (cmd != null && cmd.canRunCommand())
            cmd.runCommand();
    }
}
