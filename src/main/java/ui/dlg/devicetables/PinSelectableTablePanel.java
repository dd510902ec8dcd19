/*
 * Renders pin table cells through IconCellRenderer, treating only column 0 as the icon column, and
 * keeps the owning view for callers.
 */
package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class PinSelectableTablePanel extends IconCellRenderer {
	final PlaceLocPinTableView owner;

	PinSelectableTablePanel(PlaceLocPinTableView owner,
			AbstractSelectableTablePanel selectableTablePanel) {
		super(selectableTablePanel);
		this.owner = owner;
	}

	protected boolean isIconColumn(int column) {
		return column == 0;
	}
}
