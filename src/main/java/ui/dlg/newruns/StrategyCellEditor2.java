/*
 * Edits a row's report strategy with one StrategyEditor dialog, which is created once and returned
 * both as the editor and as the renderer component. Starting an edit records the actual model row
 * and preselects that row's run configuration. The value read back is the dialog's selected
 * strategy.
 */
package ui.dlg.newruns;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.options.SelectionDialog;
import ui.resource.ResourceStrings;
import ui.utils.swing.celleditor.BaseCellEditor;

class StrategyCellEditor2 extends BaseCellEditor
{
	SelectionDialog strategyEditor;
	final ConfigEditor dialog;

	public StrategyCellEditor2(ConfigEditor dialog)
	{
		super();
		this.dialog = dialog;
		
		String itemName = "Choose Report Strategy";

		int startingRunNumber = dialog.getStartingRunNumber();
		strategyEditor = new StrategyEditor(this,startingRunNumber, ResourceStrings.ConfigRunTablePanel_CHOOSE_REPORT_STRATEGY,dialog);		
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		row = table.convertRowIndexToModel(row);
		// The row is stored in the inherited rowIndex, which StrategyEditor later reads to find
		// the row to update.
		this.rowIndex = TableModelWrapperUtils.getActualRowAt(table.getModel(), row);

		ConfigRow entry = (ConfigRow) dialog.tableModel.entries.get(rowIndex);
		if(entry != null)
			strategyEditor.selectStrategy(entry.runConfig);
		
		return strategyEditor;
	}

	@Override
	public Object getCellEditorValue()
	{
		return strategyEditor.getSelectedStrategy();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object aValue, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return strategyEditor;
	}

}
