/*
 * Report strategy selection dialog that, when the choice changes, writes the selected strategy
 * straight into the ConfigRow at its cell editor's rowIndex and then ends editing. It therefore
 * relies on getTableCellEditorComponent having set that row first.
 */
package ui.dlg.newruns;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

class StrategyEditor extends SelectionDialog
{
	final ConfigEditor dialog;
	final StrategyCellEditor2 cellEditor;

	StrategyEditor(StrategyCellEditor2 cellEditor, int startingRunNumber, HResource caption, ConfigEditor dialog)
	{
		super(startingRunNumber, caption);
		this.cellEditor = cellEditor;
		this.dialog = dialog;
	}

	@Override
	public void onStrategyChanged(boolean isEnabled)
	{
		cellEditor.rowIndex = TableModelWrapperUtils.getActualRowAt(cellEditor.dialog.table.getModel(), cellEditor.rowIndex);

		ConfigRow entry = (ConfigRow) cellEditor.dialog.tableModel.entries.get(cellEditor.rowIndex);
		if(entry != null)
			entry.runConfig = getSelectedStrategy();

		cellEditor.stopCellEditing();
	}
}
