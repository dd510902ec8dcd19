/*
 * Runnable that starts the progress dialog's long task; launchSimulation hands it to the
 * unsaved-changes guard.
 */
package ui.views.simulation.launch;

import ui.dlg.common.TaskDialog;

class ShowDialogRunnable implements Runnable {
	
	final TaskDialog dialog;
	final RunSimulationCommand owner;
	
	ShowDialogRunnable(RunSimulationCommand owner, TaskDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	public void run() {
		dialog.startLongTask();
	}	
}
