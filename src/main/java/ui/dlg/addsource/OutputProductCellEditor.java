/*
 * A name cell editor that stores the edited value and also flags the current module of the table's
 * owning dialog as changed.
 */
package ui.dlg.addsource;

import ui.utils.swing.celleditor.ClearableTextCellEditor;

/** Outer cell editor for an output product name. */
class OutputProductCellEditor extends ClearableTextCellEditor
{
	OutputProductCellEditor(OutputProductTable outerTable)
	{
		this.outerTable = outerTable;

	}

	@Override
	public void setCellEditorValue(Object value)
	{
		super.setCellEditorValue(value);
		// Set after every commit, even when the value did not change.
		outerTable.panel.parent.currentModule.changed = true;
	}

	final OutputProductTable outerTable;
}
