/*
 * Tree table for InstTermPinsTreePanel. It gives the name column the PinNameRenderer, which
 * appends pin counts, and every other column the icon renderer bound to the panel.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class PinTreeTable extends HTreeTable {
    final InstTermPinsTreePanel owner;
    PinTreeTable(InstTermPinsTreePanel instTermPinsTreePanel, HResource resource) {
        super(resource);
        this.owner = instTermPinsTreePanel;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		switch (columnIndex) {
		case PinTreeTableModel.COL_NAME:
			return new PinNameRenderer(this, owner);
		default:
			return new IconCellRenderer(owner);
		}
	}
}
