/*
 * Tree-table row that holds an array of cell strings and the selectable object it stands for. Both
 * value accessors return a column's cell text, and primary and secondary text are separate
 * settable strings.
 */
package ui.views.report;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableRow;

public class ObjectTreeRow extends HTreeTableRow {

	protected String[] cells;
	protected Selectable selectable;
	private String primaryText;
	private String secondaryText;

	public ObjectTreeRow(String[] cells, Selectable selectable) {
		this.cells = cells;
		this.selectable = selectable;
	}

	@Override
	public Selectable getSelectable() {
		return selectable;
	}

	@Override
	public String getName(boolean fullPath) {
		// Returns null for both path forms; rows expose only cell text.
		return null;
	}

	public String cellTextAt(int column) {
		return stringValueAt(column);
	}

	/**
	 * A null cell array or an out-of-range column yields an empty string; for example, column 3 of
	 * a two-cell row returns "".
	 */
	public String stringValueAt(int column) {
		String renderedString = "";
		if ((cells != null) && (column >= 0) && (column < cells.length)) {
			renderedString = cells[column];
		}

		return renderedString;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public String getPrimaryText() {
		return primaryText;
	}

	public void setPrimaryText(String primaryText) {
		this.primaryText = primaryText;
	}

	@Override
	public Object getValueAt(int column) {
		return this.stringValueAt(column);
	}

	@Override
	public Object getRowValueAt(int column) {
		return this.cellTextAt(column);
	}
}
