/*
 * Tab pane used inside a utilization panel; it reports empty insets and keeps its owning panel.
 */
package ui.views.utilization.panel;

import java.awt.Insets;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class PanelTabPane extends TabbedPane {
	final UtilizationPanel owner;

	PanelTabPane(UtilizationPanel p0, HResource p1) {
		super(p1);
		this.owner = p0;
	}

	@Override
    public Insets getInsets() {
		return SwingUtils.createEmptyInsets();
	}
}
