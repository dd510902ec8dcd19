/*
 * Tree model with three fixed columns (name, cell, cell pin count) whose ids 0 to 2 match the
 * indexes InstanceTreeRow.getRowValueAt answers; column metadata is delegated to a ColumnModel,
 * and createRow wraps a Selectable in an InstanceTreeRow bound to this model.
 */
package ui.dlg.netview;

import java.util.List;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class InstanceTreeTableModel extends HTreeTableModel {
	private ColumnModel columns;

	private static final int COL_NAME = 0;
	private static final int COL_CELL = 1;
	private static final int COL_CELL_PIN_COUNT = 2;

	public InstanceTreeTableModel(List rootNodes) {
		super(rootNodes);
		initColumns();
	}

	/**
	 * Initialize columns.
	 */
	private void initColumns() {
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
		columns.addColumn(new ColumnDefinition(COL_CELL, String.class, "Cell"));
		columns.addColumn(new ColumnDefinition(COL_CELL_PIN_COUNT,
				String.class, "Cell Pin Count"));
	}

	public InstanceTreeRow createRow(Object o) {
		// The object must be a Selectable, or the cast fails.
		return new InstanceTreeRow((Selectable) o, this);
	}

	// -- getters / setters -------------------------------------------------
	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int idx) {
		return columns.getColumnName(idx);
	}

	@Override
	public Class getColumnClass(int idx) {
		return columns.getColumnClass(idx);
	}
}
