package ui.utils.jide.table;

import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * Sorts tables only within a certain range. Overrides the getSortRanges
 * method to ignore a number of trailing rows.
 */
public class RangedSortableTableModel extends SortableTableModel {

	private int trailingRows = 0;

	public RangedSortableTableModel(TableModel model) {
		super(model);
		trailingRows = 0;
	}

	public void setTrailingRows(int trailingRows) {
		this.trailingRows = trailingRows;
	}

	protected int[] getSortRanges() {
		// Only the rows before the trailing ones are sorted; trailingRows must not exceed the row
		// count, or the range end goes negative.
		return _indexes == null ? new int[0] : new int[] { 0,
				_indexes.length - trailingRows };
	}
}
