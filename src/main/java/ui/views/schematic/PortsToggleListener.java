package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class PortsToggleListener implements ActionListener {
	final NetlistSchematicView schematicView;

	PortsToggleListener(NetlistSchematicView schematicView) {
		this.schematicView = schematicView;
	}

	//
	// ActionListener interface methods.
	//

	/**
	 * Show a panel with the I/O ports in the current page of this schematic when the Ports button on the Page toolbar is clicked.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Same guards as the Cells button: ignore clicks while reading in or during incremental
		// loading.
		if (!schematicView.getNetlist().hasChildNodes()) {
			if (schematicView.getBaseTab().checkBackgroundProgressBar()) {
				return;
			}
		}
		if (schematicView.schematic.isIncrementalLoading()) {
			return;
		}
		ArrayList items = schematicView.getCurrentPageBusPorts();
		if (items.size() == 0) {
			return;
		}
		// Title reads e.g. "I/O Ports in page 3 of 'top'", with the page part only when there is
		// more than one page.
		String title = "I/O Ports in ";
		if (schematicView.schematic.getPageCount() > 1) {
			title = title + "page " + schematicView.schematic.getCurrentPage() + " of ";
		}
		title = title + "'" + schematicView.getWorkspaceName() + "'";
		// Replace rather than stack: the previous Ports panel is removed before the new one is
		// stored.
		schematicView.removeComponent(schematicView.portsPanel);
		schematicView.portsPanel = schematicView.createListPanel(items, title);
	}
}
