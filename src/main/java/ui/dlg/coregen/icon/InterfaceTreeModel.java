package ui.dlg.coregen.icon;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model of the interface definition tree: the interface (or its group) in the first
 * column and its description in the second, as InterfaceTreeRow reports them.
 */
class InterfaceTreeModel extends HTreeTableModel {

	protected final String columnNames[] = { "Name", "Description" };

	InterfaceTreeModel(List rows) {
		super(rows);
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}
}
