/*
 * Extends the timing-check table model with a source-clock and a destination-clock column, ids 8
 * and 9. The superclass gets the first chance to create each column and supply each value; this
 * class fills in only what the superclass leaves null. addRow also widens both clock columns to
 * fit each new row's clock names.
 */
package ui.views.cdc.report;

import ui.data.timing.CdcReport;
import ui.data.timing.ElementSelection;
import ui.utils.table.ColumnDefinition;
import ui.views.ViewContext2;

public class ClockPathTableModel extends TimingCheckTableModel {

	/**
	 * Column ids, not view indexes; createColumn and getValueAt switch on them.
	 */
	public static final int COLUMN_SOURCE_CLOCK = 8;
	public static final int COLUMN_DEST_CLOCK = 9;

	public ClockPathTableModel(CdcReport report, ViewContext2 view) {
		super(report, view);
	}

	protected void createColumns() {
		super.createColumns();
		this.columns.addColumn(createColumn(COLUMN_SOURCE_CLOCK));
		this.columns.addColumn(createColumn(COLUMN_DEST_CLOCK));
	}

	/**
	 * Only when the superclass returns no definition are ids 8 and 9 handled here; any other id
	 * gives null.
	 */
	protected ColumnDefinition createColumn(int columnId) {
		ColumnDefinition cd = super.createColumn(columnId);
		if (cd != null) return cd;
		String toolTip = "";
		switch (columnId) {
			case COLUMN_SOURCE_CLOCK:
				return new ColumnDefinition(columnId, String.class, "Source Clock (From)");
			case COLUMN_DEST_CLOCK:
				return new ColumnDefinition(columnId, String.class, "Destination Clock (To)");
		}
		return null;
	}

	/**
	 * Rows past the end give null. The row's ElementSelection supplies the index into the report,
	 * so clock names are looked up by report index, not by table row.
	 */
	public synchronized Object getValueAt(int row, int column) {
		if (row >= this.rows.size()) return null;
		Object value = super.getValueAt(row, column);
		if (value == null) {
			int colId = getColumnId(column);
			int idx = ((ElementSelection) this.rows.elementAt(row)).getRow();
			switch (colId) {
				case COLUMN_SOURCE_CLOCK:
					return this.timing.getCdcSourceClockName(idx);
				case COLUMN_DEST_CLOCK:
					return this.timing.getCdcTargetClockName(idx);
			}
			return null;
		}
		return value;
	}

	/**
	 * Widths are updated with each added row, so both clock columns track their longest name so
	 * far.
	 */
	public synchronized void addRow(ElementSelection row) {
		super.addRow(row);
		int idx = row.getRow();
		updateColumnWidth(COLUMN_SOURCE_CLOCK, this.timing.getCdcSourceClockName(idx));
		updateColumnWidth(COLUMN_DEST_CLOCK, this.timing.getCdcTargetClockName(idx));
	}
}
