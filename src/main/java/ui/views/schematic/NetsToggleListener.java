package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class NetsToggleListener implements ActionListener {
	final NetlistSchematicView schematicView;

	NetsToggleListener(NetlistSchematicView schematicView) {
		this.schematicView = schematicView;
	}

	//
	// ActionListener interface methods.
	//

	/**
	 * Show a panel with the nets in the current page of this schematic when the Nets button on the Page toolbar is clicked.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Clicks are ignored while the netlist is still being read in or the schematic is loading
		// incrementally.
		if (!schematicView.getNetlist().hasChildNodes()) {
			if (schematicView.getBaseTab().checkBackgroundProgressBar()) {
				return;
			}
		}
		if (schematicView.schematic.isIncrementalLoading()) {
			return;
		}
		ArrayList items = schematicView.getCurrentPageNets();
		if (items.size() == 0) {
			return;
		}
		// Title reads e.g. "Nets in 'top'" for a single-page schematic.
		String title = "Nets in ";
		if (schematicView.schematic.getPageCount() > 1) {
			title = title + "page " + schematicView.schematic.getCurrentPage() + " of ";
		}
		title = title + "'" + schematicView.getWorkspaceName() + "'";
		// Only one Nets panel exists at a time; the old one is removed first.
		schematicView.removeComponent(schematicView.netsPanel);
		schematicView.netsPanel = schematicView.createListPanel(items, title);
	}
}
