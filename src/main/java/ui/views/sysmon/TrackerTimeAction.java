/*
 * Command bound to one TrackerTime and always enabled. When a lab session exists and a PlotView is
 * active, it sets that view's time scale and visible window to the chosen minutes. It then resets
 * and fits the chart and refreshes the chart panel if there is one. Without a session or an active
 * view it does nothing.
 */
package ui.views.sysmon;

import ui.data.labtools.sysmon.LabConfig;
import ui.views.ViewContext2;
import ui.views.sysmon.chart.PlotView;

public class TrackerTimeAction extends SysMonAction {

	private TrackerTime trackerTime;
	
	public TrackerTimeAction(ViewContext2 context, TrackerTime trackerTime) {
		super(context);
		this.trackerTime = trackerTime;
	}

	public boolean canRun() {
		return true;
	}

	public void run() {
		LabConfig session = PlotView.getLabSession();
		if (session!=null) {
			int min = trackerTime.getMinutes();
			PlotView view = PlotView.getActiveView();
			if (view !=null) {
				view.setTimeScale(min);
				view.setVisibleMinutes(min);
				view.resetChart();
				view.zoomFit();
				if (view.getChartPanel()!=null) {
					view.getChartPanel().refresh();
				}
			}
		}
	}
	
	public String getHandlerName() {
		return "setSysMonChartTrackerTime";
	}
}
