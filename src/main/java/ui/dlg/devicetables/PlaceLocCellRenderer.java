package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * A renderer for the place location table that shows an icon in the first column.
 * 
 */
class PlaceLocCellRenderer extends IconCellRenderer {
	final PlaceLocTable table;

	PlaceLocCellRenderer(PlaceLocTable view, AbstractSelectableTablePanel owner) {
		super(owner);
		this.table = view;
	}

	@Override
	protected boolean isIconColumn(int column) {
		// Only column 0 draws an icon. In the model this is the Name column.
		return (column == 0);
	}
}
