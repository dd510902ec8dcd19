/*
 * Refreshes the log view in this order: channel tree values, monitor panel, chart tabs, HBM change
 * handling, then the channel list's map.
 */
package ui.views.activity;

class RefreshTask implements Runnable {
	final HbmLogView monitorPanel;

	RefreshTask(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	@Override
	public void run() {
		monitorPanel.channelTree.refreshValues(true);
		monitorPanel.monitorPanel.update(monitorPanel.hbm,
				monitorPanel.monitorData);
		monitorPanel.createChartTabs();
		monitorPanel.onHbmChanged(monitorPanel.hbm);
		if (monitorPanel.channelList != null) {
			// Runs after createChartTabs, so the list receives the tab map as it stands once tab
			// creation is done.
			monitorPanel.channelList.setChannelMap(monitorPanel.chartTabMap);
		}
	}
}
