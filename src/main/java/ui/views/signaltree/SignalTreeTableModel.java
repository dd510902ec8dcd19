/*
 * Sortable tree-table model that reads each cell from the underlying SignalTreeModel. It maps a
 * row to its index there and a view column to its actual column.
 */
package ui.views.signaltree;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTreeTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableModel;

/**
 * Extends SortableTreeTableModel to extract the values from the rows.
 * 
 */
@SuppressWarnings("serial")
class SignalTreeTableModel extends SortableTreeTableModel {
    final SignalTreeTable panel;
	SignalTreeTableModel(SignalTreeTable table, TableModel model) {
		super(model);

        this.panel = table;
	}

	protected Object getValueAt(Row row, int col) {
		// A null row gives a null cell value.
		if (row == null) {
			return null;
		}

		SignalTreeModel model =
			(SignalTreeModel) TableModelWrapperUtils.getActualTableModel(this);

		// The cast assumes every row is a SignalTreeRow.
		return model.getValueAt(model.getRowIndex((SignalTreeRow) row), panel.getActualColumnAt(col));
	}
}
