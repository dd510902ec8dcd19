package ui.dlg.byteplanner;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * This class is the tree table used for the Byte Planner dialog.
 * 
 */

@SuppressWarnings({"serial"})
public class ControllerTreeTable extends HTreeTable
{
    final MigTreePanel dialog;
    
    public ControllerTreeTable(MigTreePanel dialog, HResource rd)
    {
        super(rd);
        this.dialog = dialog;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int tableColumn)
    {
        // The view column index is looked up in Column.getColumns, so that order must match the
        // table columns.
        Column val = (Column) Column.getColumns().get(tableColumn);

        switch (val)
        {
            case PARAM:
                return new ValidityCellRenderer(dialog);            

            case NAME:
                // The dialog is passed as the AbstractSelectableTablePanel the name renderer
                // needs.
                return new NameCellRenderer(this, dialog);

            // Only PARAM and NAME get custom renderers; all other columns return null.
            default:
                return null;
        }
    }

    /**
     * Handler for the search text field
     * <p>
     * @param e The property change event
     */
    @Override
    public void searchTextChanged(PropertyChangeEvent e)
    {
        // call base class implementation
        super.searchTextChanged(e);
        
        // Auto-select the row when only one row shows as a result of search.
        if(dialog.m_treeTable.getRowCount() == 1)
            dialog.m_treeTable.setSelectedRow(dialog.m_treeTable.getRowAt(0));
    }

    /**
     * Gets the tooltip for the control under the mouse at the specified
     * location.
     * <p>
     * The method uses {@link MigTreePanel#getTooltipAt(HTreeTable, MouseEvent) }
     * to get the tooltip.  If there is none, the method returns the tooltip
     * of the base class.
     * @param e A mouse event representing the current location of the mouse
     * @return The tooltip specific to the row and column of the mouse location
     */
    @Override
    public String getToolTipText(MouseEvent e)
    {
        String tip = dialog.getTooltipAt(this, e);

        // A null or empty tip from the dialog falls back to the base class tooltip.
        if (tip == null || tip.isEmpty())
        {
            tip = super.getToolTipText(e);
        }

        return tip;
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
    {
        // Selection is updated before editing starts, so a single click both selects the cell and
        // opens its editor.
        super.changeSelection(rowIndex, columnIndex, toggle, extend);

        // This makes cell editor on first click
        editCellAt(rowIndex, columnIndex);
        // Focus then moves to the next component in focus order.
        transferFocus();
    }
}
