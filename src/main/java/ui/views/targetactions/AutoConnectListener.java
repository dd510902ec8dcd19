/*
 * Menu action that opens the Hardware Manager through the owning OpenRecentTargetCommand, then
 * runs the auto-connect command in the tab that becomes active.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;

class AutoConnectListener implements ActionListener {

	final OpenRecentTargetCommand owner;

	AutoConnectListener(OpenRecentTargetCommand owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// run auto connect command after hardware tab is opened
		owner.runCommandWhenHardwareOpen(owner.m_mainWindow.getPlanAheadTab(), ActionCommand.AUTO_CONNECT_TARGET);
	}
}
