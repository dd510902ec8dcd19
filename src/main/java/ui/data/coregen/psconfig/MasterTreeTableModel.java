/*
 * A fixed one-column table model that shows each row's name as a String.
 */
package ui.data.coregen.psconfig;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Single-column model of the master selection popup: every MasterTreeRow shows its name.
 */
public class MasterTreeTableModel extends HTreeTableModel {

	public MasterTreeTableModel(List rows) {
		super(rows);
	}

	@Override
	public int getColumnCount() {
		// With one column, the column argument below is never used to choose a name or class.
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Name";
	}

	@Override
	public Class getColumnClass(int column) {
		return String.class;
	}
}
