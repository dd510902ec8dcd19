/*
 * Tree table used by IoInstancesPanel. It picks a renderer and an editor for each cell from the
 * model column and from the kind of row. View column indexes are mapped through the table's model
 * wrappers back to treeModel columns, so sorting or reordering does not change which renderer a
 * column gets.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTreeTable;

class InstanceTreeTable extends HTreeTable
{
	
	final IoInstancesPanel panel;
	
	InstanceTreeTable(IoInstancesPanel ioInstancesTreeTablePanel, HResource resources)
	{
		super(resources);
        panel = ioInstancesTreeTablePanel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex)
	{
		// The view index is first converted to a model index, then unwrapped through the wrapper
		// models down to treeModel, which gives an IoInstanceTableModel column id.
		int modelCol = TableModelWrapperUtils.getActualColumnAt(panel.m_treeTable.getModel(),
				panel.m_treeTable.convertColumnIndexToModel(columnIndex), panel.treeModel);
		Row row = panel.m_treeTable.getRowAt(rowIndex);
		// Default for the status column and for any other unmatched case. A new renderer is built
		// on every call.
		TableCellRenderer cellRenderer = new IconCellRenderer(panel);
		switch (modelCol)
		{
		case IoInstanceTableModel.COLUMN_INSTANCE:
			cellRenderer = new InstanceIconRenderer(this, panel);
			break;
		case IoInstanceTableModel.COLUMN_SELECT:
			cellRenderer = new GroupCheckBoxRenderer(this, row);
			break;
		case IoInstanceTableModel.COLUMN_IO_BANK:
			if (row instanceof IoBankRow)
			{
				String dialogTitle = "IO Bank Chooser Panel";
				HResource selectPort = PaResourceKeys.IOInstancesTreeTablePanel_IO_BANK_CHOOSER_PANEL;
				// A new chooser panel is bound to this row on every call, so the editor always
				// acts on the row under the cursor.
				BankChooserDialog panel2 = new BankChooserDialog(panel, panel,
						(IoBankRow) row, selectPort);
				cellRenderer = new BankChooserCellEditor(panel, panel2);
			}
		default:
			break;
		}

		// The expandable column is wrapped in the tree renderer so that indentation and expand
		// handles are drawn around the chosen inner renderer.
		if (columnIndex == getExpandableColumnViewIndex())
		{
			TreeTableCellRenderer tableCellRenderer = (TreeTableCellRenderer) createCellRenderer();
			tableCellRenderer.setActualCellRenderer(cellRenderer);
			return tableCellRenderer;
		}

		return cellRenderer;
	}


	@Override
	public TableCellEditor getCellEditor(int rowIndex, int columnIndex)
	{
		// This uses the same column mapping as getCellRenderer, so editors and renderers agree on
		// which column is which.
		int modelCol = TableModelWrapperUtils.getActualColumnAt(panel.m_treeTable.getModel(),
				panel.m_treeTable.convertColumnIndexToModel(columnIndex), panel.treeModel);
		Row row = panel.m_treeTable.getRowAt(rowIndex);

		switch (modelCol)
		{
		case IoInstanceTableModel.COLUMN_SELECT:
			return new BooleanCheckBoxCellEditor();
		case IoInstanceTableModel.COLUMN_IO_BANK:
			if (row instanceof IoBankRow)
			{
				String dialogTitle = "IO Bank Chooser Panel";
				HResource selectPort = PaResourceKeys.IOInstancesTreeTablePanel_IO_BANK_CHOOSER_PANEL;
				BankChooserDialog panel2 = new BankChooserDialog(panel, panel,
						(IoBankRow) row, selectPort);
				return new BankChooserCellEditor(panel, panel2);
			}
			break;
		default:
			// Instance and status columns use the editor the base table creates for that model
			// column.
			return super.createTableColumnCellEditor(modelCol);
		}
		return new BooleanCheckBoxCellEditor();
	}

}
