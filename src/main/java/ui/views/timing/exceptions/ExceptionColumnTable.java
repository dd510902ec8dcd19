/*
 * Table view for the exception summary that swaps in clickable count cells. For the
 * valid-constraint, ignored-constraint and ignored-object columns, both rendering and editing use
 * a fresh ExceptionCountEditor tied to the owning panel; every other column keeps the inherited
 * behaviour.
 */
package ui.views.timing.exceptions;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ExceptionColumnTable
    extends ExtendedTable
{
    final ExceptionTablePanel table;

    ExceptionColumnTable(final ExceptionTablePanel table, final HResource resourceId)
    {
        super(resourceId);
        this.table = table;
    }

    /**
     * Uses link renderers for the constraint and ignored object count columns.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int modelColumn)
    {
        // The incoming index is mapped through the panel's model to a COL_ constant, so the choice
        // follows the column id held in the column model rather than a raw position.
        final int col = table.model.toModelColumn(modelColumn);
        switch (col)
        {
            case ExceptionTableModel.COL_VALID_CONSTRAINTS:
            case ExceptionTableModel.COL_IGNORED_CONSTRAINTS:
            case ExceptionTableModel.COL_IGNORED_OBJECTS:
                return new ExceptionCountEditor(table);

            default:
                return super.createTableColumnCellRenderer(modelColumn);
        }
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int modelColumn)
    {
        // Same mapping as the renderer, so a cell is edited with the same kind of link component
        // it is drawn with.
        final int col = table.model.toModelColumn(modelColumn);
        switch (col)
        {
            case ExceptionTableModel.COL_VALID_CONSTRAINTS:
            case ExceptionTableModel.COL_IGNORED_CONSTRAINTS:
            case ExceptionTableModel.COL_IGNORED_OBJECTS:
                return new ExceptionCountEditor(table);

            default:
                return super.createTableColumnCellEditor(modelColumn);
        }
    }
}
