/*
 * Read-only table model holding log rows as String arrays. setRows can drop a leading header row,
 * the column count comes from the first stored row, and column names come from setColumnNames.
 */
package ui.views.activitychannels;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class LogTableModel extends AbstractTableModel {

	private String[] columnNames;

	private ArrayList rows = new ArrayList();

	public void setColumnNames(String[] names) {
		if ((names != null) && (names.length > 0)) {
			columnNames = new String[names.length];
			int i = 0;
			String str;
			for (String name : names) {
				str = "";
				columnNames[i++] = str + name;
			}
		}
	}

	/**
	 * Replaces the rows only when the list holds more than the header, so an empty or header-only
	 * list keeps the old rows; no change event is fired here, and LogTablePanel.updateRows fires
	 * it afterwards.
	 */
	public void setRows(ArrayList outerList, boolean addHeader) {
		int idx = (addHeader) ? 1 : 0;
		if ((outerList != null) && (outerList.size() > idx)) {

			rows.clear();
			
			for ( String[] row : (ArrayList<String[]>)outerList) {
				if (addHeader) {
					// The first element of the list is allways the header
					addHeader = false;
					continue;
				}
				rows.add(row);
			}
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getRowCount() {
		if (rows == null)
			return 0;
		return rows.size();
	}

	public int getColumnCount() {
		if (rows == null || rows.isEmpty())
			return 0;
		// An empty model reports zero columns even when names are set.
		return ((String[]) rows.get(0)).length;
	}

	public String getColumnName(int columnIndex) {
		if ((columnIndex >= 0) && (columnIndex < getColumnCount())) {
			return columnNames[columnIndex];
		}
		return "Unknown";
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex < 0 || rowIndex >= getRowCount() || columnIndex < 0
				|| columnIndex >= ((String[]) rows.get(0)).length) {
			return null;
		}
		return ((String[]) rows.get(rowIndex))[columnIndex];
	}

	public void clearTable() {
		if ((rows != null) && (rows.size() > 0)) {
			rows.clear();
			fireTableDataChanged();
		}
	}

}
