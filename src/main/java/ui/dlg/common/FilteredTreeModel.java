/*
 * Filterable tree model for SpreadsheetExportDialog whose values come from a TreeRowValueProvider
 * over the dialog table's model, the same model installRowFilter wraps.
 */
package ui.dlg.common;

import com.jidesoft.grid.FilterableTreeTableModel;

import javax.swing.table.TableModel;

@SuppressWarnings("serial")
class FilteredTreeModel extends FilterableTreeTableModel {
	final SpreadsheetExportDialog dialog;

	FilteredTreeModel(SpreadsheetExportDialog spreadsheetExportDialog,
			TableModel model) {
		super(model);
		dialog = spreadsheetExportDialog;
		_valueProvider = new TreeRowValueProvider(this, dialog.table.getModel());
	}
	
}
