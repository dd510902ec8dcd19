/*
 * Base row for JIDE tables that gets cell values from getRowValueAt and sorts by the short name
 * from getName(false), using a natural string comparator.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.AbstractRow;

import java.util.Comparator;

import ui.data.Selectable;
import ui.utils.Strings;

abstract public class TableRow extends AbstractRow implements Comparable {

	protected TypedRowModel tableModel;

	public TableRow() {

	}

	public TableRow(TypedRowModel model) {
		this.tableModel = model;
	}

	public Selectable getSelectable() {
		return null;
	}

	/** Clears all member variables. */
	public void cleanup() {
		tableModel = null;
	}

	public String getName() {
		return getName(true);
	}

	public abstract String getName(boolean full);

	@Override
	public String toString() {
		return getName(true);
	}

	@Override
	public int compareTo(Object o) {
		// Against another TableRow, the short names are compared; any other object is passed with
		// this row straight to the comparator.
		Comparator cmp = Strings.getNaturalComparator();
		if (o instanceof TableRow) {
			TableRow row2 = (TableRow) o;
			return cmp.compare(this.getName(false), row2.getName(false));
		} else {
			return cmp.compare(this, o);
		}
	}

	public abstract Object getRowValueAt(int column);

	@Override
	public Object getValueAt(int column) {

		Object val = getRowValueAt(column);
		if (val != null) {
			return val;
		} else {
			// A null value becomes "" only for String columns of an attached model; after cleanup
			// it stays null.
			if (tableModel != null
					&& tableModel.getColumnClass(column).equals(String.class)) {
				return "";
			}
		}
		return null;
	}

	public boolean isHeaderOnly() {
		return false;
	}
}
