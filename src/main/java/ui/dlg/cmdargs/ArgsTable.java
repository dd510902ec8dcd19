/*
 * Table for the arguments grid. It supplies a text editor for the name, comment and default
 * columns and an ArgCheckBoxEditor for Optional. Each column is drawn with the table's default
 * renderer for the column class the model reports, so the Boolean Optional column shows as a check
 * box.
 */
package ui.dlg.cmdargs;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.celleditor.ClearableTextCellEditor;

class ArgsTable
        extends ExtendedTable {

    final ArgsPanel panel;

    ArgsTable(ArgsPanel p, HResource resource) {
        super(resource);
        panel = p;

    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        // The column index is used as given; with the model's fixed column order, index 3 is the
        // Optional column.
        if (column == 0) {
            return new ClearableTextCellEditor();
        } else if (column == 1) {
            return new ClearableTextCellEditor();
        } else if (column == 2) {
            return new ClearableTextCellEditor();
        } else if (column == 3) {
            return new ArgCheckBoxEditor(panel);
        } else
            return null;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        return ArgsTable.this.getDefaultRenderer(getModel().getColumnClass(column));
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // Repaints after every model change, including the full refreshes that ArgsPanel fires.
        repaint();
    }

}
