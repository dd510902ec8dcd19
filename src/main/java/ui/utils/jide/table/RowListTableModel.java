package ui.utils.jide.table;

import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Table model presenting a flat list of Row data.
 */
public abstract class RowListTableModel extends AbstractSpanTableModel
		implements HierarchicalTableModel {
	private List _rows;

	public RowListTableModel() {
		setOriginalRows(new ArrayList());
	}

	protected RowListTableModel(List rows) {
		setOriginalRows(rows);
	}

	/**
	 * Replaces the rows of this table model with rows built from the given
	 * list. A null list is treated as empty.
	 * 
	 * @param rows
	 */
	public void setOriginalRows(List rows) {
		if (rows == null) {
			rows = new ArrayList();
		}
		// While buildRows runs, the insert events it fires are indexed in the list being built.
		_rows = buildRows(rows);
		fireTableDataChanged();
	}

	/**
	 * Builds the Rows used in this table model by appending each given row
	 * to a list from createRows.
	 * 
	 * @param rows
	 * @return the built rows.
	 */
	protected List buildRows(List rows) {
		List outRows = createRows();
		if (rows != null) {
			for (Object row : rows) {
				appendRow(outRows, (Row) row);
			}
		}
		return outRows;
	}

	/**
	 * Creates the instance of List to keep rows. Default is to return a new
	 * Vector.
	 * 
	 * @return a new instance of List.
	 */
	protected List createRows() {
		// Vector is synchronized; subclasses may return another List.
		return new Vector();
	}

	private void appendRow(List rows, Row row) {
		rows.add(row);
		int rowIndex = rows.indexOf(row);
		// The index is looked up with indexOf, so a row added twice reports its first position.
		fireTableRowsInserted(rowIndex, rowIndex);
	}

	private void insertRow(List rows, Row row, int index) {
		rows.add(index, row);
		fireTableRowsInserted(index, index);
	}

	/**
	 * Adds one row at the end.
	 * 
	 * @param row
	 */
	public void addRow(Row row) {
		appendRow(getRows(), row);
	}

	/**
	 * Adds one row after the given index.
	 * 
	 * @param parentIndex
	 *            the index after which the row is inserted. If it is -1, the
	 *            row is appended at the end.
	 * @param newRow
	 *            a Row object.
	 */
	public void addRow(int parentIndex, Row newRow) {
		addRow(parentIndex, newRow, false);
	}

	/**
	 * Adds one row next to the given index.
	 * 
	 * @param parentIndex
	 *            the index. If it is -1, the row is inserted at the beginning
	 *            or at the end, depending on beforeChildren.
	 * @param newRow
	 *            a Row object.
	 * @param beforeChildren
	 *            flag to indicate if the new row should be inserted at the
	 *            index instead of after it
	 */
	public void addRow(int parentIndex, Row newRow, boolean beforeChildren) {
		int index = parentIndex;

		// In an empty model, -1 becomes 0 once it is incremented below, so both paths insert at 0.
		if (getRowCount() == 0) {
			if (beforeChildren)
				index = 0;
			else
				index = -1;
		} else if (index == -1) {
			if (beforeChildren)
				index = 0;
			else
				index = getRowCount() - 1;
		}

		if (beforeChildren) {
			insertRow(getRows(), newRow, index);
		} else {
			insertRow(getRows(), newRow, ++index);
		}
	}

	/**
	 * Removes this row from the model. A TableModelEvent will be fired to let
	 * the listener know the row has been removed.
	 * 
	 * @param row
	 */
	public void removeRow(Row row) {
		if (row != null) {
			// The index is taken before removal, since the row is gone afterwards.
			int rowIndex = getRowIndex(row);
			List rows = getRows();
			rows.remove(row);
			fireTableRowsDeleted(rowIndex, rowIndex);
		}
	}

	/**
	 * Deletes the row at index from the model. And a TableModelEvent will be
	 * fired to let the listener know the row has been deleted. If the index is
	 * invalid, such as index is smaller than 0 or index is larger than row
	 * count, it will do nothing.
	 * 
	 * @param index
	 *            the row to be removed.
	 */
	public void removeRow(int index) {
		Row row = getRowAt(index);
		if (row != null) {
			removeRow(row);
		}
	}

	/**
	 * Sets value at the row and column located with row number and column
	 * number.
	 * 
	 * @param value
	 *            the value.
	 * @param row
	 *            the row number.
	 * @param column
	 *            the column number.
	 */
	public void setValueAt(Object value, int row, int column) {
		Row r = getRowAt(row);
		if (r == null)
			return;

		r.setValueAt(value, column);
		fireTableCellUpdated(row, column);
	}

	/**
	 * Checks if the cell at row and column is editable.
	 * 
	 * @param row
	 *            the row number.
	 * @param column
	 *            the column number.
	 * @return true if editable. Otherwise false.
	 */
	public boolean isCellEditable(int row, int column) {
		Row r = getRowAt(row);
		return r != null && r.isCellEditable(column);
	}

	/**
	 * Gets the row count of this table model.
	 * 
	 * @return the row count.
	 */
	public int getRowCount() {
		if (_rows != null) {
			return getRows().size();
		} else {
			return 0;
		}
	}

	/**
	 * Gets the value at cell in row row and column column.
	 * 
	 * @param row
	 *            the row number.
	 * @param column
	 *            the column number.
	 * @return the value at cell, or "-" if there is no such row.
	 */
	public Object getValueAt(int row, int column) {
		Row r = getRowAt(row);
		// A missing row shows "-" instead of null.
		if (r == null)
			return "-";
		else
			return r.getValueAt(column);
	}

	/**
	 * Finds the row at given row index.
	 * 
	 * @param rowIndex
	 *            the row index.
	 * @return the row object.
	 */
	public Row getRowAt(int rowIndex) {
		List rows = getRows();
		if (rowIndex >= 0 && rowIndex < rows.size()) {
			return (Row) rows.get(rowIndex);
		} else {
			return null;
		}
	}

	/**
	 * Gets the index of given row or -1 is row doesn't exists in the table
	 * model.
	 * 
	 * @param row
	 * @return the row index.
	 */
	public int getRowIndex(Row row) {
		if (row == null || _rows == null) {
			return -1;
		} else {
			return getRows().indexOf(row);
		}
	}

	/**
	 * Gets all the rows contained in this table model.
	 * 
	 * @return the rows.
	 */
	public List getOriginalRows() {
		return _rows;
	}

	/**
	 * Gets the rows used in this table model.
	 * 
	 * @return the rows.
	 */
	public List getRows() {
		// Throws only while _rows is null, which is possible only during the first setOriginalRows
		// call.
		if (_rows == null)
			throw new IllegalStateException(
					"Please call setOriginalRows(List rows) to populate the data first.");
		return _rows;
	}

	/**
	 * Widens the event start to the first index found for any of these rows, in case a row also
	 * appears earlier in the list.
	 */
	public void fireTableRowsUpdated(int firstRow, int lastRow) {
		// Find the smallest row index among the rows starting with firstRow.
		int newFirstRow = firstRow;
		for (int row = firstRow; row <= lastRow; row++) {
			Row r = getRowAt(row);
			if (getRowIndex(r) < newFirstRow) {
				newFirstRow = getRowIndex(r);
			}
		}

		super.fireTableRowsUpdated(newFirstRow, lastRow);
	}

	public void clear() {
		int rowCount = getRowCount();
		getRows().clear();
		// For an empty model this fires the range 0 to -1.
		fireTableRowsDeleted(0, rowCount - 1);
	}
}
