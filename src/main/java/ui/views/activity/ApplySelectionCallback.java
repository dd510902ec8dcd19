/*
 * Runs after a monitor task finishes. It re-reads the stored selection with the default showPlot
 * of true and pushes the resulting flags and channels into the view's monitor data.
 */
package ui.views.activity;

import java.util.ArrayList;

class ApplySelectionCallback implements ChangeCallback {
	final HbmLogView monitorPanel;

	ApplySelectionCallback(HbmLogView activityMonitor,
			ArrayList selectedItems) {
		monitorPanel = activityMonitor;
		this.selectedItems = selectedItems;
	}

	final ArrayList selectedItems;

	@Override
	public void onTaskFinished(int taskType) {
		SelectionAnalyzer selectionAnalyzer = new SelectionAnalyzer(
				monitorPanel, selectedItems);
		monitorPanel.monitorData.setData(selectionAnalyzer.hasAnyItems,
				selectionAnalyzer.dataItems, selectionAnalyzer.hasFirstKind,
				selectionAnalyzer.hasSecondKind);
		// The update starts only when something was selected, and the pairs go in the first
		// argument, the reverse of ApplyLinkedCallback.
		if (selectionAnalyzer.hasAnyItems)
			ChannelSelectorPanel.startUpdateTask(selectionAnalyzer.dataPairs,
					null, monitorPanel.hbm, monitorPanel.monitorData,
					monitorPanel);
	}

}
