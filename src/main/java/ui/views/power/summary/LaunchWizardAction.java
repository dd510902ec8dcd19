/*
 * Runs the power-constraints wizard command, looked up through the owning panel's m_baseTab, when
 * the summary link is activated, and does nothing when its handler reports it cannot run.
 */
package ui.views.power.summary;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class LaunchWizardAction extends AbstractAction {

		final PowerResultSummaryPanel owner;

		LaunchWizardAction(PowerResultSummaryPanel owner) {
			this.owner = owner;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			CommandHandler handler = this.owner.m_baseTab.findCommand(ActionCommand.POWER_CONSTRAINTS_WIZARD);
			if (handler.canRunCommand()) {
				handler.runCommand();
			}

		}

	}
