/*
 * Progress dialog for a new simulation launch that closes itself after the xelab step. It shares
 * the xelabSeen flag with RunSimulationCommand, whose launchSimulation clears the flag before each
 * launch.
 */
package ui.views.simulation.launch;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;

class RunSimulationProgressDialog extends TaskDialog {
	
	final boolean monitorXelab;
	final RunSimulationCommand owner;
	
	RunSimulationProgressDialog(RunSimulationCommand owner, Component component, Task task, boolean monitorXelab) {
		super(component, task);
		this.owner = owner;
		this.monitorXelab = monitorXelab;		
	}
	
	@Override
	public void updateStatus() {
		super.updateStatus();
				
		if (!HSystem.isGuiMode())
			return;
		
		// Check simulation log and determine when to auto-close launch dialog.
		// Trigger when the xelab compilation finishes.
		if (monitorXelab) {
			String status = this.getTaskStatus().getStatusMessage().toLowerCase();
	
			// The flag has two states. While it is unset, a message containing xelab sets it. Once
			// it is set, any message without xelab queues a close-button click on the event
			// thread, so "xelab ..." followed by "xsim ..." closes the dialog.
			if (owner.xelabSeen && !status.contains("xelab")) {
				SwingUtilities.invokeLater(()-> this.getCloseButton().doClick());
			} else if (!owner.xelabSeen && status.contains("xelab")) {
				owner.xelabSeen = true;
			}
		}
	}
	
	@Override
	public  void addCancelButton() {
        // No cancel button
    }
}
