/*
 * Banner action that runs the workspace's NoC compiler command. Unlike the compile actions, it
 * never switches to validation, and it does nothing when the command is missing or cannot run.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BannerAction;

class RunCompilerAction extends BannerAction {
	RunCompilerAction (NocConnectivityView nocView)  {
		super ();
		this.nocView = nocView;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		CommandHandler cmd;
		cmd = nocView.workspace.findCommand (ActionCommand.RUN_NOC_COMPILER);
		if (cmd != null && cmd.canRunCommand ()) {
			cmd.runCommand ();
		} 
	}

	final NocConnectivityView nocView;
}
