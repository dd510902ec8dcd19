/*
 * Sorts probes by display name: the sorter's element name for each item is the probe's display
 * name, so every item passed in must be a DebugProbe.
 */
package ui.views.hardware;

import ui.data.chipscope.DebugProbe;
import ui.data.common.NameSorter;
import ui.frmwork.NamedItem;

//  Note: this sorter receives probes only.
//
class ProbeLabelProvider extends NameSorter {
	final ProbeTreeModel treeModel;

	ProbeLabelProvider(ProbeTreeModel model) {
		this.treeModel = model;
	}

	protected String displayNameOf(DebugProbe probe) {
		return probe.getDisplayName();
	}

	@Override
	protected String getElementName(NamedItem item) {
		DebugProbe probe = (DebugProbe)item;

		return displayNameOf(probe);
	}
}
