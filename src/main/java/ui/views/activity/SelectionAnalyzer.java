/*
 * Sorts selected items into a ReferenceMeasurement flag, a BackgroundMeasurement flag and a list
 * of ActivityChannel entries, each channel with a matching (getMc, getPc) pair; items of any other
 * type are ignored. hasAnyItems is true when either flag is set or at least one channel was found.
 * When the view has monitor data with a BitStateTracker, the constructor passes showPlot to the
 * tracker for each measurement kind present. With showPlot false, it may also set the tracker
 * unforced.
 */
package ui.views.activity;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.BackgroundMeasurement;
import ui.data.labtools.buffer.ReferenceMeasurement;
import ui.dlg.ibert.hbm.BitStateTracker;
import ui.utils.collection.couples.Pair;

class SelectionAnalyzer {
	public SelectionAnalyzer(HbmLogView activityMonitor, ArrayList selected) {
		// The two-argument form uses showPlot true.
		this(activityMonitor, selected, true);
	}

	public SelectionAnalyzer(HbmLogView activityMonitor, ArrayList selected,
			boolean showPlot) {
		monitorPanel = activityMonitor;
		keepOpen = showPlot;
		hasFirstKind = false;
		hasSecondKind = false;
		hasAnyItems = false;
		dataItems = new ArrayList<ActivityChannel>();
		dataPairs = new ArrayList<Pair>();
		for (Selectable item : (ArrayList<Selectable>) selected) {
			if (item instanceof ReferenceMeasurement) {
				hasFirstKind = true;
			} else if (item instanceof BackgroundMeasurement) {
				hasSecondKind = true;
			} else if (item instanceof ActivityChannel) {
				dataItems.add((ActivityChannel) item);
				Pair pair = new Pair(((ActivityChannel) item).getMc(),
						((ActivityChannel) item).getPc());
				dataPairs.add(pair);
			}
		}
		hasAnyItems = hasFirstKind || hasSecondKind || dataItems.size() > 0;
		if (monitorPanel.monitorData != null) {
			BitStateTracker bistate = monitorPanel.monitorData.getDialog();
			if (bistate != null) {
				if (hasSecondKind) {
					bistate.setForcedIfChanged(showPlot);
				}
				if (hasFirstKind) {
					bistate.setPendingIfChanged(showPlot);
				}
				if (!showPlot) {
					// For example, countAllBits of 3 with 2 channels selected gives 1, which is
					// below 2, so forced is set false. With 1 channel the result is 2, and nothing
					// changes.
					if (bistate.countAllBits()
							- dataItems.size() < 2) {
						bistate.setForcedIfChanged(false);
					}
				}
			}
		}
	}

	/**
	 * The constructor always overwrites this initializer with showPlot.
	 */
	boolean keepOpen = true;
	final HbmLogView monitorPanel;
	boolean hasFirstKind = false;
	boolean hasSecondKind = false;
	boolean hasAnyItems = false;
	ArrayList dataItems;
	ArrayList dataPairs;
}
