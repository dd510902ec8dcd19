/*
 * Runs the workspace's unselect-all command when the owner's tab has a handler for it that can
 * currently run; otherwise the action does nothing.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;

class UnselectAllAction extends AbstractAction {
	final BaseView owner;

	private UnselectAllAction(BaseView owner) {
		super();		
		this.owner = owner;
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		CommandHandler commandHandler = owner.m_baseTab.findCommand(WorkspaceCommand.UNSELECT_ALL); 
		
		if (commandHandler != null && commandHandler.canRunCommand()) {
			commandHandler.runCommand();
		}	
	}
}
