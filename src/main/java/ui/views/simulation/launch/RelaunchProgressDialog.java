/*
 * Progress dialog for a simulation relaunch that closes itself once the xelab step has passed. It
 * shares the xelabSeen flag with the owning command, which clears that flag before each relaunch.
 */
package ui.views.simulation.launch;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.HSystem;

class RelaunchProgressDialog extends TaskDialog {

	final boolean monitorXelab;
	final SimulationRelaunchCommand owner;
	
	RelaunchProgressDialog(SimulationRelaunchCommand owner,
		Component component, Task task, boolean monitorXelab) {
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
	
			// For example, the statuses "Loading", "Running xelab" and "Starting xsim" set the
			// flag on the second message and queue the close on the third. Outside GUI mode
			// nothing is checked.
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
