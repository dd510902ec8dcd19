/*
 * Supplies per-cell renderers, editors and tooltips for the nibble planner table, choosing by
 * model column and row type. In the signal group column, byte group rows get a signal group editor
 * panel, used both for editing and for display; other cells get icon renderers. Every index is
 * converted through the dialog's table and tree model before the choice is made.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableCellRenderer;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.signal.Signal2;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;

/**
 * Table implementation for the signal tree data model.
 *
 */
class NibbleTreeTable extends HTreeTable
{
    final NibblePlannerDialog dialog;

    NibbleTreeTable(NibblePlannerDialog dialog, HResource map)
    {
        super(map);
        this.dialog = dialog;
    }

    /**
     * Return a renderer for the cell.
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        column = dialog.m_treeTable.convertColumnIndexToModel(column);
        // Maps the view column to the table model and then through any wrapping models to a
        // treeModel column id, so the switch still matches after columns are moved.
        int modelIndex = TableModelWrapperUtils.getActualColumnAt(dialog.m_treeTable.getModel(), column, dialog.treeModel);
        Row trow = dialog.m_treeTable.getRowAt(row);
        // Fallback used for the signal group column on bank rows.
        TableCellRenderer renderer = new IconCellRenderer(dialog);
        switch(modelIndex) {
            case SignalTreeTableModel.SIGNAL_GROUP_COLUMN:
                if(trow instanceof NibbleGroupNode) {
                    final String name = "Signal Group Chooser Panel";
                    NibbleGroupEditor panel = new NibbleGroupEditor(dialog, dialog, (NibbleGroupNode)trow, (HResource) null);
                    // The editor panel also paints the cell, so the chooser shows on byte group
                    // rows without entering edit mode.
                    renderer = new TableCellEditorRenderer(dialog, panel);
                }
                break;

            default:
                renderer = new NibbleCellRenderer(this, dialog);
        }

        // The expandable column is wrapped in the tree renderer so the expand handle and indent
        // are drawn around the chosen renderer.
        if(dialog.m_treeTable.convertColumnIndexToView(column) == getExpandableColumnViewIndex()) {
            TableCellRenderer actualRenderer = createCellRenderer();
            ((TreeTableCellRenderer)actualRenderer).setActualCellRenderer(renderer);
            return (actualRenderer);
        } else {
            return (renderer);
        }
    }

    /**
     * Returns a new editor for the signal group cell of a byte group row; every other cell gets
     * the table's default editor for its model column.
     */
    public TableCellEditor getCellEditor(int row, int column)
    {
        column = dialog.m_treeTable.convertColumnIndexToModel(column);
        int modelIndex = TableModelWrapperUtils.getActualColumnAt(dialog.m_treeTable.getModel(), column, dialog.treeModel);
        Row trow = dialog.m_treeTable.getRowAt(row);
        switch(modelIndex) {
            case SignalTreeTableModel.SIGNAL_GROUP_COLUMN:
                if(trow instanceof NibbleGroupNode) {
                    final String name = "Signal Group Chooser Panel";
                    NibbleGroupEditor panel = new NibbleGroupEditor(dialog, dialog, (NibbleGroupNode)trow, (HResource) null);
                    return(new TableCellEditorRenderer(dialog, panel));
                }
                break;

            default:
                break;
        }
        return(super.createTableColumnCellEditor(modelIndex));
    }

    public String getToolTipText(MouseEvent event)
    {
        // On byte group rows, in the signal group column or anywhere on a disabled row, the
        // tooltip is the row's message if it is non-empty, and otherwise the bound signal's name.
        // All other cases use the default tooltip.
        int column = dialog.m_treeTable.getColumnModel().getColumn(columnAtPoint(event.getPoint())).getModelIndex();
        int row = rowAtPoint(event.getPoint());
        Row trow = dialog.m_treeTable.getRowAt(row);
        if(trow instanceof NibbleGroupNode) {
            String message = ((NibbleGroupNode)trow).getMessage();
            if(column == SignalTreeTableModel.SIGNAL_GROUP_COLUMN || !((NibbleGroupNode)trow).isEnabled()) {
                if(Strings.isValid(message)) {
                    return(message);
                } else {
                    Signal2 signal = ((NibbleGroupNode)trow).getSignal();
                    if(signal != null) {
                        return(signal.getName());
                    }
                }
            }
        }
        return (super.getToolTipText(event));
    }
}
