/*
 * Tree table for an HGenericTreeTablePanel that picks cell renderers and editors from the column
 * types in the panel's model, builds tooltips from that model and reports selection changes back
 * to the owning view. It reads the panel's m_treeTableModel and m_treeTableData without null
 * checks, while a null m_view only skips the selection callback.
 */
package ui.utils.swing.table.generic;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.table.generic.model.GenericTreeTableCellRenderer;
import ui.utils.swing.table.generic.model.HGenericTreeTableRow;
import ui.utils.swing.table.generic.model.TreeTableLinkRenderer;

/**
 * Tree table of a HGenericTreeTablePanel.
 * 
 * We override HTable to create our own cell renderer.
 */
class PanelTreeTable extends HTreeTable
{
	/**
	 * Owning panel, which is also passed to every renderer and editor this table creates.
	 */
	final HGenericTreeTablePanel treePanel;
	/**
	 * @param view 
	 * 
	 */
	PanelTreeTable(HGenericTreeTablePanel treePanel, HResource view)
	{
		super(view);
		this.treePanel = treePanel;
	}

	/**
	 * Called once per column: boolean columns get checkboxes, link columns a link renderer and all
	 * others the generic cell renderer; col is passed straight to the model's type checks.
	 */
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int col)
	{
		
		if (treePanel.m_treeTableModel.isBooleanColumn(col))
		{
			return new CheckboxCellRenderer(treePanel);
		}
		else if(treePanel.m_treeTableModel.isLinkColumn(col))
		{
			return new TreeTableLinkRenderer(treePanel, treePanel.m_treeTableModel);
		}
		else
		{
		    
		    //it's a table data, we want to wrap it in a panel
			return new GenericTreeTableCellRenderer(treePanel, treePanel.m_treeTableModel);

		}
		
	}
	
	
    @Override
    public TableCellEditor createTableColumnCellEditor(int column)
    {
        // Only link columns get a custom editor, and it is the same TreeTableLinkRenderer class
        // that renders them.
        if( treePanel.m_treeTableModel.isLinkColumn(column))
        {
            return new TreeTableLinkRenderer(treePanel, treePanel.m_treeTableModel);
        }
        
        return super.createTableColumnCellEditor( column);
    }

	@Override
	public String getToolTipText(MouseEvent event)
	{
		Point point = event.getPoint();
		int modelRow = -1;
		int modelCol = -1;

		int row = rowAtPoint(point);
		int col = columnAtPoint(point);
		// The view indices under the mouse are mapped to the inner model's row and column before
		// the model is queried.
		modelRow =	AbstractSelectableTablePanel.getInnerModelRowIndex(treePanel.getTable(), row);
		modelCol = AbstractSelectableTablePanel.getInnerModelColumnIndex(treePanel.getTable(), col);

		// A disabled tooltip gives an empty string, which falls through to the default table
		// tooltip below.
		String strResult = treePanel.m_treeTableModel.isToolTipDisabled( modelRow, modelCol) ? 
				"" : treePanel.m_treeTableModel.getCellTooltip(modelRow, modelCol);

		if( ! strResult.isEmpty())
		{
			//standard words wrapping for tooltips
			int errorMessageWrapWidth = treePanel.m_treeTableData.getTooltipWrapWidth();

			// A wrap width of 0 or less leaves the text as it is; with a positive width,
			// Strings.insertNewLines adds line breaks at that width.
			if ( errorMessageWrapWidth > 0)
			{
				strResult= Strings.insertNewLines( strResult,
						errorMessageWrapWidth, 0, true);
			}

			return strResult;
		}
		
		return super.getToolTipText(event);
	}	
	
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
		// The selection itself changes first; the view is notified afterwards.
		super.changeSelection(rowIndex, columnIndex, toggle, extend);

		// no view to notify
		if (treePanel.m_view == null)
		{
			return;
		}

		// Converted to a model row, as for tooltips, before the model is asked for an associated
		// table.
		rowIndex = AbstractSelectableTablePanel.getInnerModelRowIndex(treePanel.getTable(), rowIndex);

		String tableTitle = treePanel.m_treeTableModel.getAssociatedTable(rowIndex);

		// An empty title means the row links to no table; otherwise the view switches to the tab
		// holding the first table whose title equals or starts with it.
		if (!tableTitle.isEmpty())
		{
			treePanel.m_view.showTable(tableTitle);
		}

		HGenericTreeTableRow row = (HGenericTreeTableRow) treePanel.m_treeTableModel.getRowAt(rowIndex);

		// Runs on every selection change, even when the row links to no table.
		treePanel.m_view.processRowSelection(row);
	}
}
