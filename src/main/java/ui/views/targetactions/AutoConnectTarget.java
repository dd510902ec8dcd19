/*
 * Auto-connects to the hardware target by running AutoConnectTask in a long-task dialog. It is
 * shown only in program-and-debug mode and is available only for that design task.
 */
package ui.views.targetactions;

import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Connects to the hardware target in a background task.
 */
public class AutoConnectTarget extends ViewCommand {

	public AutoConnectTarget(ViewContext2 vc) {
		super(vc);
	}

	@Override
	public boolean canRun() {
		// Enabled when there is no server, no target, or an unopened target; a current, opened
		// target disables it.
		return LabTools.getCurrentServer() == null  || LabTools.getCurrentTarget() == null || !LabTools.getCurrentTarget().isOpened() ;
	}

	@Override
	public boolean canShow() {
		return wp.isProgramDebug();
	}

	@Override
	public boolean isAvailableFor(DesignTask dt) {
		return dt.equals(DesignTask.PROGRAM_DEBUG);
	}

	@Override
	public void run() {
		// A null callback means endTask does nothing beyond the base class.
		AutoConnectTask task = new AutoConnectTask(wp, null);
		TaskDialog dlg = new TaskDialog(m_mainWindow, task);
		dlg.startLongTask();
	}

	@Override
	public String getHandlerName() {
		return "AutoConnectTarget";
	}
}
