/*
 * Closes all dashboards of the tab after the user confirms, then updates the layout. It is shown
 * only in program-and-debug mode. It runs only when the hardware view has content and there are
 * dashboard views or open windows.
 */
package ui.views.targetactions;

import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.HardwareView;

/**
 * Closes all hardware dashboard windows currently open in the planAheadTab
 */
public class CloseHardwareDashboards extends ViewCommand {
	
	private PlanAheadTab2 dashboardWindow;

	public CloseHardwareDashboards(ViewContext2 vc) {
		super(vc);
		// The context must be a PlanAheadTab2, or the constructor throws on the cast.
		dashboardWindow = (PlanAheadTab2) vc;
	}

	@Override
	public boolean canRun() {
		// A missing tab, missing project or closing project disables the command before the view
		// is looked up.
		if (dashboardWindow == null || m_project == null || m_project.isClosing()) {
			return false;
		}
		HardwareView v = dashboardWindow.getHardwareView();
		
		return canShow() && v != null && !v.isEmpty() && (!dashboardWindow.getViewManager().getDashboardViews()
				.isEmpty() || dashboardWindow.getViewManager().hasOpenWindows());
	}

	@Override
	public boolean canShow() {
		return dashboardWindow.isProgramDebug();
	}

	@Override
	public synchronized void run() {
		String question = "OK to delete all dashboards?";
		String title = ActionCommand.CLOSE_HARDWARE_DASHBOARDS.getShortName(false);
		int option = 2;
		int type = 3;
		int choice = MessageDialogs.showOption(m_mainWindow, question, title, option, type);
		// Only a returned choice of 0 closes the dashboards, and the layout is updated after they
		// are closed.
		if (choice == 0) {
			dashboardWindow.getViewManager().closeAllDashboards(true);
			dashboardWindow.getViewManager().updateLayout(true);
		}
	}

	@Override
	public String getHandlerName() {
		return "CloseHardwareDashboards";
	}

}
