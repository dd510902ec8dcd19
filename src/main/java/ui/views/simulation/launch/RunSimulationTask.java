/*
 * Background task that carries out a launch already confirmed by RunSimulationCommand. It holds
 * the set, phase and type, whether a running simulation was closed, and any stale design to close.
 */
package ui.views.simulation.launch;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.project.Design;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;
import ui.views.simulation2.SimulationUtils;

/**
 * BackgroundTask for launching a simulation
 *
 */
public class RunSimulationTask extends BackgroundTask {

	private DesignGroup simSet = null;
	private String simulationPhase = null; 
	private String m_type = null;
	/**
	 * True when the command found this simulation already running and the user agreed to relaunch.
	 * The value is passed unchanged to the loader.
	 */
	private boolean closedExisting;
	private Design staleDesign;

	public RunSimulationTask(PlanAheadTab wp, DesignGroup simSet,
		String simulationPhase, String type, boolean closedExisting, Design staleDesign) {
		super(wp);
		this.simSet = simSet;
        this.simulationPhase = simulationPhase;
        this.m_type = type;
        this.closedExisting = closedExisting;
        this.staleDesign = staleDesign;
	}

	public String getTaskTitle() {
		return "Run Simulation";
	}

	public String getTaskInitialMessage() {
		return "Running simulation...";
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		
		super.runTask();

		// Close stale design
		if (staleDesign != null) {
			DesignCommands.closeDesign(staleDesign);
		}

		// Refresh the simulation panel
		SimulationUtils.refreshSimulationPanel(m_planAheadTab);
		
		DesignLoader.launchSimulation(m_planAheadTab.getProject(), simSet, simulationPhase, m_type, closedExisting);
	}

	public boolean showProgressBarImmediately() {

		return true;
	}
	
	public String getUserPreference() {
		return "SHOW_CW_MSG_DIALOG_RUN_SIMULATION";
	}
}
