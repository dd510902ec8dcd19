/*
 * Closes or opens a design task after asking the user as needed. closeDesign first shows an
 * optional close confirmation and, for a non-empty synthesized design with debug cores, a
 * ClockDomainFrame, stopping at any refusal; it then builds a PlannerTaskRunner and hands it to an
 * UnsavedChangesGuard whose save prompt suits the task kind. openDesign routes the switch through
 * the guard's confirmThenRun.
 */
package ui.views.save;

import ui.dlg.clockdomain.ClockDomainFrame;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.Preferences;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.simulation2.SimulationUtils;

public class TaskCloser {

	PlanAheadTab planAheadTab;
	
	public TaskCloser(PlanAheadTab planAheadTab) {
		this.planAheadTab = planAheadTab;
	}
	
	public void closeDesign(DesignTask taskToClose) {
	    // confirm close?
		boolean doClose = true;
		Preferences prefs = Preferences.getInstance();
		if (prefs.getPreference("CONFIRM_CLOSE_DESIGN", true)) {
			// Simulation tasks are called simulation; others show their quoted design name when
			// the project has no current design or the task is PROGRAM_DEBUG, else 'Checkpoint
			// Design'. Example: a checkpoint gives " OK to close 'Checkpoint Design'?".
			String designName =  taskToClose.equals(DesignTask.SIMULATION) ? "simulation" : "'" +
					(!planAheadTab.getProject().hasCurrentDesign() || (taskToClose == DesignTask.PROGRAM_DEBUG)
						? taskToClose.getDesignName()
						: "Checkpoint Design") + "'";
			String baseMessage = " OK to close " + designName + "?";
			String title = "Confirm Close";
			String msg = "OK to close?";

			PreferenceConfirmDialog confirmDialog = new PreferenceConfirmDialog(planAheadTab.getTopLevelFrame(),
					3, baseMessage, "CONFIRM_CLOSE_DESIGN", title, false, ResourceStrings.ClosePlanner_OK_TO_CLOSE);
			confirmDialog.showDialog();
			doClose = confirmDialog.isOK();					
		}

		// For a synthesized, non-empty design with debug cores, ask once more before closing
		if (doClose) {
			// Checks the active project tab's design; the extra dialog appears only while the
			// SKIP_RUN_SETUP_DEBUG preference is true, which is its default here.
			Design optDesign = planAheadTab.getActiveProjectTab().getDesign();
			if (!optDesign.isEmpty() && optDesign.isSynthesized()) {
				ViewContext2 opt = planAheadTab.findProjectTab(optDesign);
				Project theProject = opt.getProject();
				if (theProject.getDebugCoreMgr(opt.getNetlist()).hasDebugCores(optDesign.getNetlist())) {
					if (Preferences.getInstance().getPreference("SKIP_RUN_SETUP_DEBUG", true) == true) {
						ClockDomainFrame cdFrame = new ClockDomainFrame(opt, "Close Design", 0);
						cdFrame.showDialog();
						doClose = cdFrame.isOK();					
					}
				}
			}
		}
		
		if (doClose) {
			PlannerTaskRunner runner = new PlannerTaskRunner(this, taskToClose);
			UnsavedChangesGuard guard = new UnsavedChangesGuard(planAheadTab);

			if (taskToClose.equals(DesignTask.PROGRAM_DEBUG)) {
				planAheadTab.getDesignTab().releaseFocus();
				guard.closeWaveforms(planAheadTab.getDesignTab(), runner);

			} else if (taskToClose.equals(DesignTask.SIMULATION)) {
				// Simulation closes only if waveforms are saved and closed and sources are
				// confirmed; either refusal returns and leaves the tab open.
				if (!planAheadTab.saveAndCloseAllWaveforms()) {
					return;
				}
				if (!planAheadTab.confirmSaveSources("before closing")) {
					return;
				}							
				// The third close flag is true only for the default simulation project.
				if (SimulationUtils.isDefaultSimulationProject(planAheadTab)) {
					planAheadTab.close(null, false, true, false, false);
				} else {
					planAheadTab.close(null, false, false, false, false);
				}					

			} else if (planAheadTab.getTabGroup(taskToClose).getTabs().size() == 1) {
				guard.saveDesign(planAheadTab.getTab(taskToClose).getDesign(),
						"before closing", runner, true);
			} else if (taskToClose.equals(DesignTask.IP_INTEGRATOR)) {
				guard.promptSaveIpIntegrator("closing it", runner);
				
			} else {
				guard.promptSaveAndRun("closing it", runner, planAheadTab.getTab(taskToClose).getDesign().getDesignKind());
			}
		}
	}

	public void openDesign(DesignTask taskToOpen) {
		// Example: task design name d gives "opening 'd' ", passed as the prompt's reason text.
		String message = "opening '" + taskToOpen.getDesignName() + "' ";
		UnsavedChangesGuard guard = new UnsavedChangesGuard(planAheadTab);
		guard.confirmThenRun(message,
				new SwitchPlannerTask(this, guard, message, taskToOpen));
	}
}
