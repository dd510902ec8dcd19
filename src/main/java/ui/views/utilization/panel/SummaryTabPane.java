/*
 * Tab pane for the project summary gadget; it reports empty insets and keeps its owning gadget.
 */
package ui.views.utilization.panel;

import java.awt.Insets;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class SummaryTabPane extends TabbedPane {
	final ProjectSummaryPanel owner;

	SummaryTabPane(ProjectSummaryPanel p0, HResource p1) {
		super(p1);
		owner = p0;
	}

	@Override
    public Insets getInsets() {
		return SwingUtils.createEmptyInsets();
	}
}
