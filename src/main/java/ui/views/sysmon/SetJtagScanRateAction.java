/*
 * Command bound to one JtagScanRate at construction and always enabled. run marks the hardware
 * view busy and starts SetJtagScanRateTask, which reads scanRate through its owner reference.
 */
package ui.views.sysmon;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

public class SetJtagScanRateAction extends SysMonAction {

	JtagScanRate scanRate;
	
	public SetJtagScanRateAction(ViewContext2 context, JtagScanRate scanRate) {
		super(context);
		this.scanRate = scanRate;
	}

	public boolean canRun() {
		return true;
	}

	public void run() {
		SetJtagScanRateTask task = new SetJtagScanRateTask(this);
		TaskDialog dlg = new TaskDialog(m_mainWindow, task);
		context.getHardwareView().setBusy(true);
		dlg.startLongTask();
	}
	
	public String getHandlerName() {
		return "SetJTAGScanRate";
	}
}
