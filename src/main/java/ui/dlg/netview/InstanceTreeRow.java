/*
 * Tree row wrapping one Selectable: column 0 yields the row itself for the name renderer, column 1
 * the master name and column 2 the terminal count, both read after casting to HierInstance; any
 * other column yields null.
 */
package ui.dlg.netview;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

class InstanceTreeRow extends HTreeTableRow {
	private Selectable selectable;

	InstanceTreeRow(Selectable selectable, HTreeTableModel model) {
		super(model);
		this.selectable = selectable;
	}

	@Override
	public Selectable getSelectable() {
		return selectable;
	}

	@Override
	public String getName(boolean flat) {
		return selectable.getName();
	}

	@Override
	public Object getRowValueAt(int col) {
		switch (col) {
		case 0:
			return this;
		case 1:
			return ((HierInstance) selectable).getMasterName();
		case 2:
			return ((HierInstance) selectable).getInstTermCount();
		}

		return null;
	}
}
