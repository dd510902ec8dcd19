/*
 * Menu action that opens the Hardware Manager through the owning OpenRecentTargetCommand, then
 * launches the open-target wizard in the tab that becomes active.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;

class OpenTargetWizardListener implements ActionListener {

	final OpenRecentTargetCommand owner;

	OpenTargetWizardListener(OpenRecentTargetCommand owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// run open target wizard command after hardware tab is opened
		owner.runCommandWhenHardwareOpen(owner.m_mainWindow.getPlanAheadTab(), ActionCommand.OPEN_TARGET_WIZARD);
	}
}
