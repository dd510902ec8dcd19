/*
 * Argument table for the dialog that gives column 1 a clearable text editor, renders every column
 * with the blue highlight renderer, and repaints itself after each model change.
 */
package ui.dlg.cmdargs;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.celleditor.ClearableTextCellEditor;

class ItemTable extends ExtendedTable {
	final CustomArgsEntryDialog dialog;

	ItemTable(CustomArgsEntryDialog dialog, HResource resource) {
		super(resource);
		this.dialog = dialog;
	}

	public TableCellEditor createTableColumnCellEditor(int column) {
		switch (column) {
			// Column 1 is the value column in ItemTableModel's order, the only editable column;
			// all other columns get null here.
			case 1 :
				return new ClearableTextCellEditor();
			default :
				return null;
		}
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Runs after the base handling so every cell is redrawn once the model has changed.
		repaint();
	}

	public TableCellRenderer createTableColumnCellRenderer(int column) {
		return new HighlightCellRenderer(this);
	}
}
