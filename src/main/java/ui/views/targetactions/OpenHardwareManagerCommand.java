/*
 * Command that shows the Hardware Manager (the Program and Debug view). Its visibility depends on
 * the lite-mode flag and on whether the active project is fit for debugging. Running it first
 * checks for a read-only or competing open project and loads the labtools support. It then opens
 * the view either through a background OpenHardwareManagerTask or directly, and finally brings
 * that view to the front. getActiveTab prefers the active main window's project tab and falls back
 * to this command's own tab.
 */
package ui.views.targetactions;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Command;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.crossprobe.MessagePanel;
import ui.views.save.DesignTask;

public class OpenHardwareManagerCommand extends TabCommand {

	public OpenHardwareManagerCommand(PABaseTab tab) {
		super(tab);
	}

	@Override
	public boolean canRun() {
		// Runnability is the same test as visibility, so a visible entry is always enabled.
		return this.canShowCommand();
	}

	@Override
	public boolean canShow() {
            if (HSystem.isVivadoLiteMode()) {
                // In lite mode the only rule is that the active tab is not already a
                // PlanAheadTab2.
                return !(getActiveTab() instanceof PlanAheadTab2);
            } else {
		return isProjectReadyForDebug() && !isProjectLocked();
            }
	}

	private ViewContext2 getActiveTab() {
		MainWindow mainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
		// If no main window is active, the command's own project tab is used instead.
		return mainWindow != null ? mainWindow.getActiveProjectTab() : getProjectTab();
	}

	private boolean isProjectReadyForDebug() {
		ViewContext2 activePlanAheadTab = this.getActiveTab();
		Project activeProject = activePlanAheadTab != null ? activePlanAheadTab.getProject() : null;
		// True when there is no tab or no project, or when the tab is not in standalone simulation
		// mode and the project is neither a debug nor a hardware project. For example, an open
		// hardware project yields false.
		return (activePlanAheadTab == null || 
				activeProject == null || 
				(activePlanAheadTab.getPlanAheadTab().isSimulationStandaloneMode() == false && 
					activeProject.isDebugProject() == false && 
					activeProject.isHardwareProject() == false));
	}

	@Override
	public boolean canShowForPage(DesignTask page) {
		return isProjectReadyForDebug() && this.canShowCommand();
	}

	@Override
	public void runCommandForTab(Command command, DesignTask page) {
		if(this.canRunCommand()) {
			this.openHardwareManager();
		}
	}

	@Override
	public void run() {
		this.openHardwareManager();
	}

	private void openHardwareManager() {
		if (m_mainWindow.getPlanAheadTab().getViewController(DesignTask.PROGRAM_DEBUG) != null) {
			// These checks apply only once a Program and Debug controller exists; without one, the
			// command goes straight to loading labtools.
			if (!tab.checkReadOnlyProject()) return;
			// Warn the user in case another project is open
			if (m_mainWindow.getPlanAheadTab().getProgramDebugController().warnIfOtherProjectOpen()) return;
		}

		// If labtools cannot be loaded, a message is shown and nothing else happens, so no task is
		// started and no view is selected.
		boolean success = HSystem.loadLabtools();
		if( !success )
		{
		    MessageDialogs.showMessage(m_mainWindow,
		                            "Labtools feature is not available.",
		                            "Labtools",
		                            2);
		    return;
		}
		// Run open hardware as a background task unless the Program and Debug view is already open
		ViewContext2 projectTab = this.getActiveTab();
		// A background task with a dialog is used when there is no active tab or the view is still
		// closed; an already open view is just shown.
		if (projectTab == null || !projectTab.getPlanAheadTab().isViewOpen(DesignTask.PROGRAM_DEBUG)) {
			OpenHardwareManagerTask task = new OpenHardwareManagerTask(OpenHardwareManagerCommand.this);
			TaskDialog dlg = new TaskDialog(m_mainWindow, task, false);
			dlg.startLongTask();
		} else {
			LabTools.showHardwareManager();
		}

		// The active tab is fetched again because opening the view may have changed which project
		// tab is active.
		projectTab = this.getActiveTab();
		if (projectTab != null && projectTab.getPlanAheadTab().isViewOpen(DesignTask.PROGRAM_DEBUG)) {
			projectTab.getPlanAheadTab().selectView(DesignTask.PROGRAM_DEBUG);
			if (HSystem.isVivadoLiteMode()) {
                MessagePanel messagePanel = (projectTab.getPlanAheadTab()).getMessagePanel();
                if (messagePanel != null) {
                    // Only the first two severity flags are switched on, and only in lite mode
                    // with a message panel present.
                    messagePanel.setSeverityFilters(true, true, false, false, false, false);
                }
            }
		}
	}

    public String getHandlerName() {
        return "OpenHardwareManager"; 
    }
}
