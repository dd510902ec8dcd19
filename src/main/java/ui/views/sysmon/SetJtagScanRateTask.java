/*
 * Background task that applies its owner's JTAG scan rate to the lab session from PlotView. It
 * sends the rate as a decimal string through HwCommands, stores it on the session, and refreshes
 * the active chart when it ends. When there is no session, nothing is sent.
 */
package ui.views.sysmon;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.sysmon.LabConfig;
import ui.views.sysmon.chart.PlotView;
import ui.views.messages.BackgroundTask;

class SetJtagScanRateTask extends BackgroundTask {

	private final static String SET_MESSAGE = "Setting JTAG scan rate...";
	
	final SetJtagScanRateAction owner;

	SetJtagScanRateTask(SetJtagScanRateAction owner) {
		this.owner=owner;
	}

	public String getTaskTitle() {
		return "Set JTAG Scan Rate";
	}

	public String getTaskInitialMessage() {
		return SET_MESSAGE;
	}

	public boolean canCancelTask() {
		return false;
	}

	public void runTask() {
		new TaskStatus(SET_MESSAGE).setDeterminate(false);
		
		LabConfig session = PlotView.getLabSession();
		if (session != null) {
			int refreshRate = owner.scanRate.getValue();
			HwCommands.setSysMonRefreshRate(session, Integer.toString(refreshRate));
			// Stores the rate on the session so RefreshSysMonAction.canRun sees it. For example,
			// choosing MANUAL stores 0, which enables manual refresh.
			session.setRefreshRate(refreshRate);
		}
			
	}

	public void endTask(int id) {
		super.endTask(id);
		PlotView view = PlotView.getActiveView();
		if (view!=null && view.getChartPanel()!=null) {
			view.getChartPanel().refresh();
		}

	}
	
	public boolean isIndeterminate() {
		return false;
	}

}
