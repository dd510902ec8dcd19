/*
 * Banner action that either validates the design or runs the NoC compiler for the connectivity
 * view's workspace. When the design has a design source it looks up VALIDATE_RSB_DESIGN, otherwise
 * RUN_NOC_COMPILER, and runs the command only if it exists and can run.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BannerAction;

class NocCompileAction extends BannerAction {
	NocCompileAction (NocConnectivityView nocView)  {
		super ();
		this.nocView = nocView;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		if (nocView.workspace.getDesign ().getDesignSource () != null) {
			CommandHandler cmd;
			cmd = nocView.workspace.findCommand (ActionCommand.VALIDATE_RSB_DESIGN);
			// A missing or unrunnable command makes the click do nothing and shows no message.
			if (cmd != null && cmd.canRunCommand ()) {
				cmd.runCommand ();
			} 
		} else {
			CommandHandler cmd;
			cmd = nocView.workspace.findCommand (ActionCommand.RUN_NOC_COMPILER);
			if (cmd != null && cmd.canRunCommand ()) {
				cmd.runCommand ();
			} 
		}
	}

	final NocConnectivityView nocView;
}
