/*
 * Manually refreshes the selected System Monitor session through RefreshSysMonTask. It is shown
 * whenever a session is selected but enabled only when the session's refresh rate is 0, the value
 * JtagScanRate.MANUAL stores. run marks the hardware view busy before starting the task, and the
 * task's endTask clears that flag.
 */
package ui.views.sysmon;

import ui.data.labtools.LabTools;
import ui.data.labtools.sysmon.LabConfig;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class RefreshSysMonAction extends ViewCommand {

	public RefreshSysMonAction(ViewContext2 context) {
		super(context);
	}

	public boolean canRun() {
		LabConfig labSession = LabTools.getSelectedSysmon(context);
		// Manual refresh only when no automatic refresh rate is set
		if (labSession==null || labSession.getRefreshRate()!=0) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean canShow() {
		return LabTools.getSelectedSysmon(context)!=null;
	}

	public void run() {
		if (!canRun()) {
			return;
		}
		RefreshSysMonTask task = new RefreshSysMonTask(this);
		TaskDialog dlg = new TaskDialog(m_mainWindow, task);
		context.getHardwareView().setBusy(true);
		dlg.startLongTask();
	}

	public String getHandlerName() {
		return "RefreshSysMon";
	}
	
}
