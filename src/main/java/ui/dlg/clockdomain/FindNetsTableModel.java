/*
 * Read-only two-column tree-table model over the given rows. Column 0 is titled Name and column 1
 * Driver Cell, and both are typed as String; any other index falls back to the superclass for its
 * name and class. No cell can be edited.
 */
package ui.dlg.clockdomain;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class FindNetsTableModel extends HTreeTableModel {

	final AddNetsDialog dialog;

	protected static final int NAME_COLUMN = 0;
	protected static final int DRIVER_CELL_COLUMN = 1;
	/**
	 * Must stay one past the highest column index, because getColumnCount returns it.
	 */
	protected static final int COLUMN_COUNT = 2;
	
	public FindNetsTableModel(AddNetsDialog dialog, List rows) {
		super(rows);
		this.dialog = dialog;
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	public String getColumnName(int column) {
		String name = "";
		switch (column) {
		case NAME_COLUMN:
			name = "Name";
			break;
		case DRIVER_CELL_COLUMN:
			name = "Driver Cell";
			break;
		default:
			name = super.getColumnName(column);
		}
		return name;
	}
	
	public Class getColumnClass(int column) {
		Class clazz;
		switch (column) {
		case NAME_COLUMN:
		case DRIVER_CELL_COLUMN:
			clazz = String.class;
			break;
		default:
			clazz = super.getColumnClass(column);
		}
		return clazz;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}


}
