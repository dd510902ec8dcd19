package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class CellsToggleListener implements ActionListener {
	final NetlistSchematicView schematicView;

	CellsToggleListener(NetlistSchematicView schematicView) {
		this.schematicView = schematicView;
	}

	//
	// ActionListener interface methods.
	//

	/**
	 * Show a panel with the cells in the current page of this schematic when the Cells button on the Page toolbar is clicked.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// While the netlist has no child nodes it is still being read, so the click is ignored if
		// a background progress bar is active.
		if (!schematicView.getNetlist().hasChildNodes()) {
			if (schematicView.getBaseTab().checkBackgroundProgressBar()) {
				return;
			}
		}
		if (schematicView.schematic.isIncrementalLoading()) {
			return;
		}

		ArrayList items = schematicView.getCurrentPageInsts();
		if (items.size() == 0) {
			return;
		}

		// The page number appears only for multi-page schematics, e.g. "Cells in page 2 of 'top'".
		String title = "Cells in ";
		if (schematicView.schematic.getPageCount() > 1) {
			title = title + "page " + schematicView.schematic.getCurrentPage() + " of ";
		}

		title = title + "'" + schematicView.getWorkspaceName() + "'";

		// Any earlier Cells panel is removed first so repeated clicks keep only one open.
		schematicView.removeComponent(schematicView.cellsPanel);
		schematicView.cellsPanel = schematicView.createListPanel(items, title);
	}
}
