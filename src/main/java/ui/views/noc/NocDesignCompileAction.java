/*
 * Banner action for the NoC view that checks the design source. With a design source it runs the
 * VALIDATE_RSB_DESIGN command, and without one it runs RUN_NOC_COMPILER, each looked up in the
 * workspace.
 */
package ui.views.noc;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BannerAction;

class NocDesignCompileAction extends BannerAction {
	NocDesignCompileAction (NocView nocView)  {
		super ();
		this.nocView = nocView;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		if (nocView.workspace.getDesign ().getDesignSource () != null) {
			CommandHandler cmd;
			cmd = nocView.workspace.findCommand (ActionCommand.VALIDATE_RSB_DESIGN);
			// The command runs only when it is found and reports it can run; otherwise the action
			// silently does nothing.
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

	final NocView nocView;
}
