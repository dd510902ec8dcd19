/*
 * Three-column table model over CheckTimingResults with one row per check type, showing the
 * check's name, its total warning element count and its worst severity. Column indexes are the
 * COL_ constants, which CheckTimingTable also uses to pick its renderers.
 */
package ui.views.timing.summary3;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.CheckTimingResults;

class CheckTimingTableModel extends AbstractTableModel {

	// -------------------------
	// Member Variables
	// -------------------------

	private CheckTimingResults timingData;

	public final static int COL_CHECK_NAME = 0;
	public final static int COL_COUNT = 1;
	public final static int COL_WORST_SEVERITY = 2;
	
	final CheckTimingPanel owner;

	public CheckTimingTableModel(CheckTimingPanel p, CheckTimingResults data) {
		super();
		owner = p;
		timingData = data;
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		// Row indexes are passed straight to the results object, so row i is check type i.
		return timingData.getCheckTypeCount();
	}

	public boolean isEmpty() {
		return getRowCount() <= 0;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case COL_COUNT:
				return Integer.class;
			case COL_CHECK_NAME:
				return String.class;
			case COL_WORST_SEVERITY:
				return String.class;
		}
		return super.getColumnClass(columnIndex);
	}
	
	@Override
	public String getColumnName(int column) { 
		switch (column) {
			case COL_CHECK_NAME:
				return "Timing Check";
			case COL_COUNT:
				return "Count";
			case COL_WORST_SEVERITY:
				return "Worst Severity";
		}
		return super.getColumnName(column);
	}

	@Override
	public Object getValueAt(int row, int column) {

		switch (column) {
			case COL_CHECK_NAME:
				return timingData.getCheckTimingResult(row).getCheckTypeString();
			case COL_COUNT:
			{
				// Adds up the elements of every warning of this check. For warnings holding 2, 0
				// and 5 elements the cell shows 7, and a check with no warnings shows 0.
				int count = 0;
				for(int i = 0;i<timingData.getCheckTimingResult(row).getWarningCount(); i++)
				{
					count += timingData.getCheckTimingResult(row).getWarningElementCount(i);
				}
				return count;
			}
			case COL_WORST_SEVERITY:
			{
				return timingData.getWorstSeverity(row);
			}
		}
		// Columns beyond the three defined ones have no value.
		return null;
	}
}
