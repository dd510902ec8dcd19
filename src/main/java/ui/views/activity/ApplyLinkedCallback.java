/*
 * Runs after a monitor task finishes. It re-reads the stored selection with showPlot false and
 * pushes the resulting flags and channels into the view's monitor data. It then always starts a
 * channel update, passing null as the first argument and the channel pairs as the second.
 */
package ui.views.activity;

import java.util.ArrayList;

class ApplyLinkedCallback implements ChangeCallback {

	ApplyLinkedCallback(HbmLogView activityMonitor, ArrayList selectedItems) {
		this.monitorPanel = activityMonitor;
		this.selectedItems = selectedItems;
	}

	final HbmLogView monitorPanel;
	final ArrayList selectedItems;

	@Override
	public void onTaskFinished(int taskType) {
		SelectionAnalyzer selectionAnalyzer = new SelectionAnalyzer(
				monitorPanel, selectedItems, false);
		monitorPanel.monitorData.setData(selectionAnalyzer.hasAnyItems,
				selectionAnalyzer.dataItems, selectionAnalyzer.hasFirstKind,
				selectionAnalyzer.hasSecondKind);
		ChannelSelectorPanel.startUpdateTask(null, selectionAnalyzer.dataPairs,
				monitorPanel.hbm, monitorPanel.monitorData, monitorPanel);
	}

}
