/*
 * Handles Enter in the run-for time field. A value Float.parseFloat rejects, such as "1.2.3" or an
 * empty field, shows an error and stops. Otherwise the values are committed and the active tab's
 * run-for-time command runs if it exists and can run.
 */
package ui.views.runfor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.simulation5.RunCommand;

class RunForActionListener implements ActionListener {
	final TimeInputPanel owner;

	RunForActionListener(TimeInputPanel owner) {
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	public void actionPerformed(ActionEvent e) {
		String time = owner.timeField.getText();
		try {
			Float.parseFloat(time);
		} catch (Exception ex) {
			MessageDialogs.showMessage(owner.m_mainWindow, "'" + time + "' is not a valid time format.", "Invalid Time Format",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		owner.commit();
		// With no simulation view set, commit did nothing and there is no tab to run in.
		if (owner.model == null)
			return;
		
		RunCommand cmd = (RunCommand) 
			owner.model.getActiveSimulationTab().findCommand(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME);
		if (cmd != null && cmd.canRun())
			cmd.runCommand();
	}
}
