/*
 * Tree model behind InstTermPinsTreePanel. It defines five string columns, Name, Dir, BEL Pin,
 * Cell and Net, and creates the PinTreeRow objects that answer cell values. Header metadata comes
 * from a ColumnModel; the values come from the rows.
 */
package ui.dlg.netview;

import java.util.List;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class PinTreeTableModel extends HTreeTableModel {
	private ColumnModel columns;
	public final static int COL_NAME = 0;
	private final static int COL_DIR = 1;
	private final static int COL_BEL_PIN = 2;
	private final static int COL_CELL = 3;
	private final static int COL_NET = 4;
	final InstTermPinsTreePanel owner;

	public PinTreeTableModel(InstTermPinsTreePanel owner, List hierRows) {
		super(hierRows);
		this.owner = owner;
		initColumns();
	}

	/**
	 * The columns are declared in ascending id order, 0 to 4, the same indexes that
	 * PinTreeRow.getRowValueAt answers.
	 */
	private void initColumns() {
		columns = new ColumnModel();
		columns.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
		columns.addColumn(new ColumnDefinition(COL_DIR, String.class, "Dir"));
		columns.addColumn(new ColumnDefinition(COL_BEL_PIN, String.class,
				"BEL Pin"));
		columns.addColumn(new ColumnDefinition(COL_CELL, String.class, "Cell"));
		columns.addColumn(new ColumnDefinition(COL_NET, String.class, "Net"));
	}

	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return columns.getColumnName(columnIndex);
	}

	public Class getColumnClass(int columnIndex) {
		return columns.getColumnClass(columnIndex);
	}

	/**
	 * The object must be a Selectable, since it is cast before the row is built.
	 */
	public PinTreeRow createRow(Object row) {
		return new PinTreeRow(owner, (Selectable) row, this);
	}
}
