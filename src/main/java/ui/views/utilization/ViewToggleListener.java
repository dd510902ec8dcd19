/*
 * Flips the stored graph or table preference on a toggle click, relabels the link, rebuilds the
 * gadget and restores the selected tab.
 */
package ui.views.utilization;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resource.ResourceStrings2;
import ui.utils.swing.HToolTipUtils;

/**
 * Listens to toggle button click events.
 */
class ViewToggleListener implements ActionListener {
	ViewToggleListener(ResourceUsageGadget gadget) { this.gadget = gadget; }

	@Override
	public void actionPerformed(ActionEvent e) {
		gadget.setGraphView(! gadget.isGraphView());
		gadget.toggleButton.setText(gadget.getToggleButtonText()); // Switch to other value
		String tableViewTooltip = "Show resource utilizations in table format";
		String graphViewTooltip = "Show resource utilizations in graphs";
		HToolTipUtils.setToolTipText(gadget.toggleButton, gadget.isGraphView() ? ResourceStrings2.ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_TABLE_FORMAT
                : ResourceStrings2.ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_GRAPHS);

		// Read before update because a rebuild replaces tabbedPane and selects a tab from the
		// stage results.
		int selectedTabInd = gadget.tabbedPane.getSelectedIndex();
		gadget.update();
		gadget.tabbedPane.setSelectedIndex(selectedTabInd);
	}

	final ResourceUsageGadget gadget;
}
