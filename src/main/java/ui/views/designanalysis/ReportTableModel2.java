package ui.views.designanalysis;

import java.util.ArrayList;

/**
 * Table model for the Logic Level Distribution report table.
 *
 */
public class ReportTableModel2 extends AbstractRowModel {

	public ReportTableModel2(ArrayList rows) {
		super(rows);
	}

	/**
	 * Gets the value for the specified column of the specified row.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row must be a PathValueRow; any other row type fails the cast.
		return ((PathValueRow) rows.get(rowIndex)).getColumnValue(columnIndex);
	}
}
