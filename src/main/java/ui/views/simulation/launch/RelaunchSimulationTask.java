/*
 * Background task that relaunches the current view's simulation with no cancel option and shows
 * its progress bar at once.
 */
package ui.views.simulation.launch;

import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.simulation2.SimulationUtils;

/**
 * BackgroundTask for relaunching the simulation
 *
 */
public class RelaunchSimulationTask extends BackgroundTask {
	
	private ViewContext2 projectWindow;
	
	public RelaunchSimulationTask(ViewContext2 projectWindow) {
		super(projectWindow);
		this.projectWindow = projectWindow;
	}

	public String getTaskTitle() {
		return "Relaunch Simulation";
	}
	
	public String getTaskInitialMessage() {
		return "Relaunching simulation...";
	}

	public boolean canCancelTask() {
		return false;
	}
	
	public void runTask() {
		super.runTask();
		
		// Refresh the simulation panel
		SimulationUtils.refreshSimulationPanel(projectWindow.getPlanAheadTab());
		
		// The context is found through the simulation3 view for this window and relaunched only
		// after the panel refresh above.
		ui.views.simulation3.SimulationView.simulationOf(projectWindow).relaunchSimulation();
	}

	public boolean showProgressBarImmediately() {
		return true;
	}
	
	public String getUserPreference() {
		return "SHOW_CW_MSG_DIALOG_RUN_SIMULATION";
	}
}
