/*
 * Runs the view's delete command when the Delete key is pressed on the sweep tree table, but only
 * when the command exists and reports it can run.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;

class DeleteListener implements ActionListener
{

	final SioSweepTreePanel panel;
	
	DeleteListener(SioSweepTreePanel panel)
	{
		this.panel = panel;
	}
	
    public void actionPerformed(ActionEvent e)
    {
        CommandHandler cmd = panel.view.findCommand(WorkspaceCommand.DELETE);
        if (cmd != null && cmd.canRunCommand())
            cmd.runCommand();
    }
}
