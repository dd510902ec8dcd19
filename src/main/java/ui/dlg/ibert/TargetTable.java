/*
 * Table for the targets model that uses FrequencyCellEditor and a DefaultCellRenderer for column
 * 2. It puts each row's icon in the first column and refreshes the panel's empty-table overlay
 * whenever the model changes.
 */
package ui.dlg.ibert;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.DefaultCellRenderer;

class TargetTable extends ExtendedTable {
    final TargetChooserPanel panel;

    TargetTable(TargetChooserPanel panel, HResource resource) {
        super(resource);
        this.panel = panel;
    }

    public TableCellRenderer createTableColumnCellRenderer(int column) {
        TableCellRenderer retval = super.createTableColumnCellRenderer(column);
        if (column == 2) {
            retval = new DefaultCellRenderer();
        }

        return retval;
    }

    public TableCellEditor createTableColumnCellEditor(int column) {
        return column == 2 ? new FrequencyCellEditor(this.panel) : super.createTableColumnCellEditor(column);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        // Icons are set on column 0 and cleared elsewhere because the same label component may be
        // reused for other cells.
        if (component instanceof JLabel) {
            ((JLabel)component).setIcon(column == 0 ? this.panel.targetModel.getIcon2(row) : null);
        }

        return component;
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        if (this.panel != null) // unbound while the base constructor runs
            this.panel.updateOverlay();
    }
}
