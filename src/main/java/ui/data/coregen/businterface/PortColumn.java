/*
 * Lists the port table's columns with their display names; a static pass gives the displayed
 * columns consecutive indices and leaves the others at -1, so isValid reports false for them.
 */
package ui.data.coregen.businterface;

import java.util.ArrayList;
import java.util.List;

public enum PortColumn {

	ENABLE("Enable"),
	NAME("Name"),
	DIRECTION("Direction"),
	SIZE("Size"),
	INFO("Information");

	// columns in ALL_COLS are displayed columns
	private static final List ALL_COLS;
	static {
		List allCols = new ArrayList();
		int columnIndex = 0;
		for (PortColumn column : PortColumn.values()) {
			// Direction and Size are skipped, so Enable, Name and Information get indices 0, 1 and
			// 2, and getColumns returns only those three.
			if (column == DIRECTION || column == SIZE) {
				continue;
			}
			allCols.add(column);
			column.m_columnIndex = columnIndex++;
		}
		ALL_COLS = allCols;
	}

	private int m_columnIndex = -1;
	private String m_dispName;

	PortColumn(String dispName) {
		m_dispName = dispName;
	}

	public String getDisplayName() {
		return m_dispName;
	}

	public int getColumnIndex() {
		return m_columnIndex;
	}

	public boolean isValid() {
		return getColumnIndex() != -1;
	}


	public static List<PortColumn> getColumns() {
		return ALL_COLS;
	}

}
