package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by a list of rows with a fixed column count.
 */
public abstract class ItemTableModel extends AbstractTableModel
{
	private final int columnCount;
	protected ArrayList rows = new ArrayList();

	public ItemTableModel(int cols) {
		columnCount = cols;
	}

	public abstract void loadRows(Iterator addresses);

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * Clear table.
	 */
	public void clearTable() {
		// Fires a change event only when rows existed, so clearing an empty table notifies nobody.
		if (rows.size() > 0) {
			rows.clear();
			fireTableDataChanged();
		}
	}
}
