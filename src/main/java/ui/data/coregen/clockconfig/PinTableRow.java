/*
 * Tree-table row that forwards cell values to its data row. It returns itself for folder rows and
 * for the COMP column, and allows editing only in the COMP, clock-source and requested-frequency
 * columns.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class PinTableRow extends ClockTreeRow {

	public PinTableRow(MioFolderRow parent, HTreeTableModel model) {
		super(parent, model);
	}

	public PinTableRow(AbstractParamRow parent, HTreeTableModel model) {
		super(parent, model);
	}

	public Object getRowValueAt(int columnIndex) {

		// Out-of-range indexes return null instead of failing on the column list.
		if (columnIndex < 0 || columnIndex >= ClockColumn.getColumns().size())
			return null;

		ClockColumn col = (ClockColumn) ClockColumn.getColumns().get(columnIndex);

		if (isFolder())
			return this;
		if (col == ClockColumn.COMP)
			return this;

		return data.getValue(columnIndex);
		
	}

	@Override
	public boolean isCellEditable(int column) {

		ClockColumnTreeModel tm = (ClockColumnTreeModel) m_model;

		ClockColumn col = (ClockColumn) ClockColumnTreeModel.getColumns().get(column);
		switch (col) {
		case COMP:
			return true;
		case CLKSRC:
			return true;
		case REQFREQ:
			return true;
		default:
			return false;

		}
	}
}
