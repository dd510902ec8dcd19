/*
 * A tree-table model of constraint rows for a floorplan, with three fixed string columns
 * (position, command, scoped cell) kept in a ColumnModel that maps view column indexes to column
 * ids. The constructor stores the design data and then builds the column definitions, which the
 * column count, name and class queries read. Row helpers remove rows either from the original row
 * list or by kind, and look up a row of kind 3 by its source file and label.
 */
package ui.views.treetable;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.design.SourceFile;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class ConstraintTreeModel extends HTreeTableModel {

	// field ids		
	public static final int POSITION_COLUMN = 0;
	public static final int COMMAND_COLUMN = 1;
	public static final int SCOPED_CELL_COLUMN = 2;

	protected ColumnModel columns;
	protected Floorplan designData;

	public ConstraintTreeModel(Floorplan designData, ArrayList rows) {
		super(rows);

		// initialize
		this.designData = designData;

		// create the column defs
		columns = new ColumnModel();
		initColumns();
	}

	public Floorplan getDesignData() {
		return designData;
	}

	// /////////////////////////////////////
	//
	// column management
	//
	// /////////////////////////////////////

	protected void initColumns() {
		columns.addColumn(new ColumnDefinition(POSITION_COLUMN, String.class, "Position", false));
		ColumnDefinition columnDefinition = new ColumnDefinition(COMMAND_COLUMN, String.class, "Command", false);
		columns.addColumn(columnDefinition);
		columnDefinition = new ColumnDefinition(SCOPED_CELL_COLUMN, String.class, "Scoped Cell", false);
		columns.addColumn(columnDefinition);
	}

	/**
	 * Maps a view column index to its column id (one of the constants above); getColumnIndex does
	 * the reverse lookup.
	 */
	public int getColumnType(int column) {
		return columns.getColumnId(column);
	}

	public int getColumnIndex(int columnType) {
		return columns.findColumnIndex(columnType);
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return columns.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column) {
		return columns.getColumnClass(column);
	}

	public void removeOriginalRows() {
		// Iterates a copy, so rows that removeRow takes out of the original list do not change the
		// loop that is running.
		ArrayList rows = new ArrayList(getOriginalRows());
		for (Object o : rows) {
			if (o instanceof TreeTableRow) {
				removeRow((TreeTableRow) o);
			}
		}
	}

	public void removeStaleRows() {
		// Matching rows are collected first and removed in a second loop, so getRows is not
		// changed while it is being iterated.
		ArrayList rows = new ArrayList<TreeTableRow>();
		for (Object o : getRows()) {
			if (o instanceof TreeTableRow) {
				TreeTableRow row = (TreeTableRow) o;
				if (row.getKind() == 4) {
					rows.add(row);
				}

			}
		}
		for (Object o : rows) {
			removeRow((TreeTableRow) o);
		}
		// One structure-changed event is fired after all removals, even when no row had kind 4.
		fireTableStructureChanged();
	}

	public TreeTableRow findRow(SourceFile selectable, String label, Object[] rows) {
		for (Object o : rows) {
			if (o instanceof TreeTableRow) {
				TreeTableRow row = (TreeTableRow) o;
				// The row must have kind 3 and hold the very same SourceFile instance (identity,
				// not equals). Its label must then either equal the given label exactly, or both
				// labels must fail Strings.isValid. A null label therefore matches only through
				// that second branch.
				if (row.getKind() == 3
						&& row.getSelectable() == selectable
						&& (label != null && row.getLabel() != null && row.getLabel().compareTo(label) == 0 || (!Strings.isValid(label) && !Strings.isValid(row.getLabel())))) {
					return row;
				}

			}

		}
		// Null when nothing matches, including for an empty array.
		return null;
	}

}
