/*
 * Read-only tree-table model whose column count and headers, Name and Value, come from
 * COLUMN_NAMES. ConfigTableRow uses NAME_COLUMN and VALUE_COLUMN to choose what each cell shows.
 */
package ui.dlg.ibert.hbm;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class ConfigTableModel extends HTreeTableModel {

	protected static final int NAME_COLUMN = 0;
	protected static final int VALUE_COLUMN = 1;
	protected static final int EXTRA_COLUMN = 2;
	
	protected static final String[] COLUMN_NAMES = new String[] {"Name","Value"};
	
	public ConfigTableModel(List rows) {
		super(rows);
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int colIndex) {
		return COLUMN_NAMES[colIndex];
	}

	@Override
	public boolean isCellEditable(int rowIndex, int colIndex) {
		// No cell can be edited, whatever the row or column.
		return false;
	}
}
