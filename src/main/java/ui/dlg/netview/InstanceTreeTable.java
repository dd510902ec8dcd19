/*
 * Tree table for an InstanceTreePanel that renders column 0 with TreeNameRenderer, which appends
 * descendant counts through the panel, and every other column with IconCellRenderer.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class InstanceTreeTable extends HTreeTable {

	final InstanceTreePanel panel;

	InstanceTreeTable(InstanceTreePanel panel, HResource rc) {
		super(rc);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int col) {
		switch (col) {
		case 0:
			return new TreeNameRenderer(this, panel);

		default:
			return new IconCellRenderer(panel);
		}
	}
}
