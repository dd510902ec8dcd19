/*
 * Resets the log view for an HbmCell. It clears the channel tree values, the chart tabs, the
 * optional channel list and every chart controller in the tab map. It then re-runs the view's HBM
 * change handling and refreshes the monitor panel.
 */
package ui.views.activity;

import java.util.Collection;

import ui.data.labtools.buffer.HbmCell;

class ClearAndReloadTask implements Runnable {
	final HbmCell activity;
	final HbmLogView monitorPanel;

	ClearAndReloadTask(HbmLogView activityMonitor, HbmCell activity) {
		monitorPanel = activityMonitor;
		this.activity = activity;
	}

	@Override
	public void run() {
		monitorPanel.channelTree.clearValues();
		monitorPanel.chartTabs.removeAll();
		if (monitorPanel.channelList != null) {
			monitorPanel.channelList.clearAll();
		}
		for (ActivityMonitorController controller : (Collection<ActivityMonitorController>) monitorPanel.chartTabMap
				.values()) {
			controller.cleanup();
		}
		// onHbmChanged gets the view's own hbm field, while the panel update uses the cell this
		// task was built with.
		monitorPanel.onHbmChanged(monitorPanel.hbm);
		monitorPanel.monitorPanel.update(activity, monitorPanel.monitorData);
	}
}
