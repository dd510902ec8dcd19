package ui.data.coregen.gensettings;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * This class represents the hierarchical table that displays the parameter
 * values in a tree table form.
 */
class ChannelTable extends EditableTreeTable {

	/* The generic settings tree panel */
	final GenSettingTreePanel panel;

	/**
	 * Constructs a new table using the specified resource.
	 * 
	 * @param panel
	 *            the generic settings tree panel.
	 * @param resource
	 *            the resource to be used by the table.
	 */
	ChannelTable(GenSettingTreePanel panel, HResource resource) {
		super(panel, resource);
		this.panel = panel;
	}

	/**
	 * Creates a CheckBoxCellEditor as the column ENABLE editor
	 * 
	 * @param columnIndex
	 *            the column index within valid range.
	 * @return editor the CheckBoxCellEditor to use for that column, null if
	 *         there's no valid ParamColumn at the specified index.
	 */
	@Override
	public TableCellEditor createTableColumnCellEditor(int columnIndex) {

		/*
		 * must have valid index
		 */
		TableCellEditor editor = null;
		// Only the ENABLE column gets a check box editor; other columns and out-of-range indexes
		// get null.
		if (columnIndex >= 0 && columnIndex < ParamColumn.getColumns().size()) {
			ParamColumn coreColumn = (ParamColumn) ParamColumn.getColumns().get(
					columnIndex);
			if (coreColumn == ParamColumn.ENABLE) {
				ResourceCheckBox comp = new ResourceCheckBox(null);
				editor = new CheckBoxCellEditor(comp);
			}
		}
		return editor;
	}

	/**
	 * Returns an appropriate CellEditor or null, depending on your needs.
	 * 
	 * @param rowIndex
	 *            the row the value to be edited is in
	 * @param columnIndex
	 *            the column the value to be edited is in
	 * @return the appropriate CellEditor for the cell, null is the default
	 */
	@Override
	public TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
		// The superclass result is discarded; the editor always comes from the row's own cell
		// component.
		super.getCellEditor(rowIndex, columnIndex);
		Row row = this.getRowAt(rowIndex);
		assert (row instanceof ParamTreeRow);
		ParamTreeRow objRow = (ParamTreeRow) row;
		JComponent comp = objRow.getCellComponent(columnIndex);
		// Returns null for rows without a component in this column, such as column and quad folder
		// rows.
		return createCheckBoxEditor(comp,
				(ParamColumn) ParamColumn.getColumns().get(columnIndex));
	}
}
