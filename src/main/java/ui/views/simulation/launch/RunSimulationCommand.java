/*
 * Decides whether a simulation run can be shown or started, then takes the user through the checks
 * needed before launching it. run() validates the project and resolves a simulation set.
 * launchForMode() turns the configured model level into a phase and a type, or asks the user
 * through a popup or dialog. launchSimulation() handles library warnings, stale designs and an
 * already running copy, then builds a RunSimulationTask with its progress dialog, which shares the
 * xelabSeen field.
 */
package ui.views.simulation.launch;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.dlg.common.TaskDialog;
import ui.dlg.simulation.RunSimulationDialog;
import ui.frmwork.Command;
import ui.frmwork.validation.NameValidator;
import ui.project.Design;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimModelLevel;
import ui.views.simulation2.SimulationUtils;

/**
 * Command for running the simulation
 *
 */
public class RunSimulationCommand extends ViewCommand {
	
	/**
	 * Set by RunSimulationProgressDialog on the first status that mentions xelab. It is cleared at
	 * the start of each launchSimulation so that an earlier run's state cannot close the new
	 * dialog early.
	 */
	boolean xelabSeen = false;
	/**
	 * Fixed at construction. UNKNOWN makes launchForMode offer a popup of run items instead of
	 * launching.
	 */
	private SimModelLevel simulationType = SimModelLevel.UNKNOWN;
	
	/**
	 * Static, so it applies to every instance. run() uses it in place of the active set and clears
	 * it only after the set name passes validation, so an invalid pending set stays pending.
	 */
	public static DesignGroup pendingSimSet = null;

	/**
	 * Constructor.
	 */
	public RunSimulationCommand(ViewContext2 wp, SimModelLevel simulationType) {
		super(wp);
		this.simulationType = simulationType;
	}

	/**
	 * Test if the run command can be executed or not
	 * @return <code>true</code> if the command can run or else <code>false</code>
	 */
	@Override
	public boolean canRun() {
		
		// A gate design cannot run behavioral simulation. Post-synthesis levels need a finished
		// current run or a gate design, and post-implementation levels need isSimDone. For
		// example, a non-gate project with neither run done can run only behavioral or UNKNOWN.
		if (!canShowCommand())
			return false;
		
		boolean post_synth = m_project.isGateDesign();
		
		switch (simulationType) {
		case BEHAVIORAL:
			return !post_synth;
		case POST_SYNTHESIS_FUNCTIONAL:
			return m_project.isCurrentDone() || post_synth;
		case POST_SYNTHESIS_TIMING:
			return m_project.isCurrentDone() || post_synth;
		case POST_IMPLEMENTATION_FUNCTIONAL:
			return m_project.isSimDone();
		case POST_IMPLEMENTATION_TIMING:
			return m_project.isSimDone();
		default:
			return true;
		}
	}
	
	/**
	 * Test if the run command can be shown or not
	 * @return <code>true</code> if the command can be shown or else <code>false</code>
	 */
	@Override
	public boolean canShow() {

		// Order matters: lab tools standalone mode hides the command even for RTL projects. RTL
		// projects show every level, gate designs show the listed levels (BEHAVIORAL is not among
		// them), and any other project shows nothing.
		if (HSystem.isLabtoolsStandaloneMode()) {
			return false;
		}

		if (m_project.isRtlDesign()) {
			return true;
		}
		
		if (m_project.isGateDesign()) {
			return (simulationType == SimModelLevel.UNKNOWN ||
					simulationType == SimModelLevel.POST_SYNTHESIS_FUNCTIONAL ||
					simulationType == SimModelLevel.POST_SYNTHESIS_TIMING ||
					simulationType == SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL ||
					simulationType == SimModelLevel.POST_IMPLEMENTATION_TIMING);
		}
		
		return false;
	}

	@Override
	public void run() {
		
		if (!wp.checkReadOnlyProject())
			return;
		
		// Timing levels with a VHDL simulator language ask for confirmation, and an answer of 1
		// stops the run.
		if (m_project.isVhdlSimulator() && 
			(simulationType == SimModelLevel.POST_SYNTHESIS_TIMING ||
			 simulationType == SimModelLevel.POST_IMPLEMENTATION_TIMING) ) {
			String msg1 = "Simulation language property is set to VHDL. Timing simulation is supported for Verilog only. ";
			msg1 += "If your simulator license supports Verilog then hit 'Yes' to continue simulation. If you do not want to see this message please go to simulation settings and change the simulator language to mixed or Verilog. OK to proceed with timing simulation?";
			int answer = MessageDialogs.showConfirm(wp.getTopLevelFrame(), msg1, "Timing Simulation", 0, 3);
			if (answer == 1) {
				return;
			}
		}
		
		// The open simulation view is closed before the checks below, so it stays closed even if
		// one of them stops the run.
		if (m_project.isVivadoSimulator()) {
			// Close the simulation view if it is open
			if (wp.getPlanAheadTab().isViewOpen(DesignTask.SIMULATION))
				wp.getPlanAheadTab().closeView(DesignTask.SIMULATION);
		}
		
		// Neither design nor simulation sources are defined
		if (!m_project.hasDesignSources() && !m_project.hasSimulationSources()) {
			String msg1 = "You have no sources defined for this project. To run the Simulation, you must first add sources.";
			MessageDialogs.showMessage(wp.getTopLevelFrame(), msg1, "Run Simulation", 0);
			return;
		}

		// Create a simulation set if the project has none
		if (m_project.getDesignMgr().getSimSetCount() == 0) {
			DesignCommands.createSimSet( m_project, m_project.getDesignMgr().nextSimName() );
		}

		DesignGroup selectedSet = (pendingSimSet != null)
				? pendingSimSet : m_project.getActiveSimSetDesign();

		String name = selectedSet.getName();
		if (!NameValidator.isLegalFileSetName(name)) {
			String msg = "Simulation set name '" + name + "' contains illegal characters or spaces. Please choose a valid simulation set.";
			MessageDialogs.showMessage(wp.getTopLevelFrame(), msg, "Simulation Set Name is Invalid", 0);
			return;
		}

		pendingSimSet = null;
		
		// While a Tcl file is being sourced, the run is behavioral whatever the configured level:
		// no popup, no save check and no dialog.
		if (HSystem.isSourcingTclFile()) {
			launchBehavioral(selectedSet);
		} else {        
			launchForMode(selectedSet);
		}
	}

	/**
	 * Behavioral runs pass an empty architecture, which launchSimulation replaces only when the
	 * same run is already going.
	 */
	public void launchBehavioral(DesignGroup simSet) {
		launchSimulation(simSet, "behavioral", "");
	}

	public void launchForMode(DesignGroup simSet) {
		
		// The screen pointer is converted to main-window coordinates and offset by 10 pixels. For
		// example, a pointer at (500,300) over a window at (100,50) shows the menu at (410,260).
		// Nothing is launched from here.
		if (simulationType == SimModelLevel.UNKNOWN) {
			JPopupMenu simulationMenu = new ContextMenu();
			SimulationUtils.addRunMenuItems(simulationMenu, wp, false);
			Point loc = MouseInfo.getPointerInfo().getLocation();
			SwingUtilities.convertPointFromScreen(loc, wp.getMainWindow());
			simulationMenu.show(wp.getMainWindow(), loc.x + 10, loc.y + 10);
			return;
		}

		// Make sure the source files are saved before simulating
		if (!ProjectSaveUtil.checkSaved(wp)) {
			return;
		}		

		switch (simulationType) {
			case BEHAVIORAL:
				launchBehavioral(simSet);
				break;
				
			case POST_SYNTHESIS_FUNCTIONAL:
				launchSimulation(simSet, "post-synthesis", "functional");
				break;
			
			case POST_SYNTHESIS_TIMING:	
				launchSimulation(simSet, "post-synthesis", "timing");
				break;
			
			case POST_IMPLEMENTATION_FUNCTIONAL:
				launchSimulation(simSet, "post-implementation", "functional");
				break;
			
			case POST_IMPLEMENTATION_TIMING:
				launchSimulation(simSet, "post-implementation", "timing");
				break;
			
			// Reached only for levels not handled above. If results exist or the design is gate
			// level, the dialog picks the phase and type, and cancelling stops the run. A changed
			// top module is written to simSet, and the launch then uses the dialog's selected set.
			default: {
				// If design synthesized or implemented show launch dialog or launch behavioral
				boolean showDialog = (m_project.isCurrentDone() || m_project.isSimDone() || m_project.isGateDesign());
				
				if (showDialog) {
					RunSimulationDialog sd = new RunSimulationDialog(wp);
					sd.showDialog();
					
					if (sd.isCancel()) {
						return;
					}
					
					if (sd.isTopModuleChanged()) {
						DesignCommands.setFilesetTopModule(m_project, simSet, sd.getTopModuleName());
					}
					
					launchSimulation(sd.getSelectedSet(), sd.getModeName(), sd.getTypeName());					
				} else {
					launchBehavioral(simSet);
				} 
			}
		}
	}
	
	/**
	 * Checks run in order: library warning, stale design, already running simulation, background
	 * progress bar. The task is built only if all of them pass.
	 */
	public void launchSimulation(DesignGroup simSet, String cycle, String architecture) {

		boolean closedExisting = false;
		xelabSeen = false;
		
		// Only the Vivado simulator is monitored for xelab. Other simulators instead warn when the
		// compiled library path is not valid, and an answer of 1 stops the launch.
		boolean monitorXelab = m_project.isVivadoSimulator();
		
		if (!monitorXelab) {
			if (!Strings.isValid(m_project.getCompiledLibDirPath())) {
				String simName = SimulationUtils.findProjectSimulator(m_project).getDescription();
				String setupFileName = SimulationUtils.getSimulatorSetupFile(m_project, simName);
				String msg = HSystem.getAppName()
					+ " is unable to find Xilinx simulation libraries, this may cause simulation failures. "
					+ SimulationUtils.findProjectSimulator(m_project).getDescription()
					+ " requires that Xilinx libraries are pre-compiled. "
					+ "You can compile Xilinx simulation libraries by going to tools menu and clicking on compile simulation libraries. "
					+ "Make sure that the compiled library location in simulation settings menu is pointing to the correct " + setupFileName + " file. "
					+ "To confirm the status of the compiled libraries run report_simlib_info Tcl command. Do you want to continue?";			
				
				int answer = MessageDialogs.showConfirm(wp.getTopLevelFrame(), msg, "Run Simulation", 0, 3);
				if (answer == 1) {
					return;
				}
			}
		}
		
        // ----------------------------------------------------------------------------
        // Stale design ? Then close the design and run simulation
        // ----------------------------------------------------------------------------
		Design staleDesign = null;
		// Keyed on the configured level, not on the cycle argument. Synthesis sessions are
		// searched, or implementation sessions for post-implementation levels, and the first
		// stale, opened and active design is taken.
		if (simulationType != SimModelLevel.BEHAVIORAL) {
			ProjectDisplayType type = ProjectDisplayType.SYNTH_RESULTS;
			if (simulationType == SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL ||
				simulationType == SimModelLevel.POST_IMPLEMENTATION_TIMING)	{
				type = ProjectDisplayType.IMPL_RESULTS;
			}
			
			Collection<Design> designs = (Collection<Design>) wp.getProject().getDesignSessionsOfType( type );
			for (Design d : designs ) {
				if (d.isStale() && d.isOpened() && d.isActive()) {
					staleDesign = d;
					break;
				}
			}
			
			if (staleDesign != null) {
				String msg1 = "'" + staleDesign.getName() + "' design is stale and needs to be closed before launching "
					+ cycle + " " + architecture + " simulation. \nOK to close this design and launch simulation?";
				
				int answer = MessageDialogs.showConfirm(wp.getMainWindow(), msg1, "Stale Design", 2, 3);
				// Any answer other than 0 cancels. The stale design itself is closed later, inside
				// RunSimulationTask.
				if (answer != 0) {
					return;
				}
			}
		}
		
		PlanAheadTab tab = this.getPlanAheadTab();
		
		String simulationKey = DesignLoader.getRunningSnapshotName(m_project, simSet, cycle, architecture);
		
		// A valid key is treated as an already running simulation for this set, phase and type.
		if (Strings.isValid(simulationKey)) {
			String top = SimulationUtils.getTokenValueThreeLower(simulationKey);
			
			// Check if simulation is already running
			if (!Strings.isValid(architecture)) {
				// This reassignment also changes the architecture that the task below receives.
				architecture = "functional";
			}
			String msg = Strings.capitalize(cycle) + " " + architecture + " simulation for simset '" + simSet.getName() +
				"' and top '" + top + "' is already running. Do you want to close the simulation and re-launch?";			
			
			int answer = MessageDialogs.showConfirm(wp.getTopLevelFrame(), msg, "Simulation is Already Running", 0, 3);
			if (answer == 1) {
				return;
			}
	
			// Set once the user agrees, even if no matching view is open, and then passed on to
			// the loader.
			closedExisting = true;
			
			// Close waveform and simulation
			SimulationView existingSimulation = this.findRunningSimulation(simulationKey);
			// The view is closed only after its save confirmation and its waveform save-and-close
			// both succeed. Either refusal stops the launch with the view still open.
			if (existingSimulation != null) {
				if (!(existingSimulation.confirmSave("before closing"))) {
					return;
				}
	
				if (!(existingSimulation.getWaveformManager().saveAndCloseAllWaveforms())) {
					return;
				}
				
				existingSimulation.getSimulation().closeSimulation(false);
			}	
		}
		
		if (wp.checkBackgroundProgressBar())
			return;
		
		// The dialog closes itself, and the task starts only when the unsaved-changes guard runs
		// ShowDialogRunnable.
		RunSimulationTask task = new RunSimulationTask(tab, simSet, cycle, architecture, closedExisting, staleDesign);
		TaskDialog dialog = new RunSimulationProgressDialog(this, tab.getTopLevelFrame(), task, monitorXelab);
		dialog.setAutoClose(true);				
		new UnsavedChangesGuard(tab).confirmThenRun("launching " + cycle + " " + architecture + " simulation", new ShowDialogRunnable(this, dialog));
	}

	/**
	 * Linear search by exact name that returns the first match or null.
	 */
	private SimulationView findRunningSimulation(String key) {
		ArrayList<SimulationView> simulations = wp.getPlanAheadTab().getSimulationViews();
		
		for (SimulationView simulation : simulations) {
			if (simulation.getSimulationName().equals(key)) {
				return simulation;
			}
		}

		return null;
	}

	private SimulationView findOtherSimulation(String key) {
		ArrayList<SimulationView> simulations = wp.getPlanAheadTab().getSimulationViews();
		
		for (SimulationView simulation : simulations) {
			if (!simulation.getSimulationName().equals(key)) {
				return simulation;
			}
		}

		return null;
	}
	
	/**
	 * Ignores both arguments and performs the normal run.
	 */
	@Override
	public void runCommandForTab(Command cmd, DesignTask designTask) {
		run();
	}

	@Override
	public String getHandlerName() {
		return "SimulationRun";
	}
}
