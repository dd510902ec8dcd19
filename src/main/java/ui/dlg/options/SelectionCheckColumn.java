/*
 * Checkbox column for the remote hosts table that reads and writes each HostEntry's enabled flag,
 * mapping view rows to model rows first. Toggling a box refreshes the page's button states and
 * repaints the table, so that cells depending on the enabled flag, such as the host icon and the
 * spinner, reflect the new state.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JTable;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.celleditor.CheckBoxCellEditor;

//A list selection check column editor
class SelectionCheckColumn extends CheckBoxCellEditor {
    final RemoteHostsPage owner;

    SelectionCheckColumn(RemoteHostsPage owner) {
        super();

        this.owner = owner;
    }

    @Override
    protected boolean isSelectedAt(int row, int column) {
        row = owner.hostTable.convertToModelRow(row);

        // A negative model row reads as unchecked instead of being used to index hosts.
        return (row >= 0)
                && ((HostEntry) owner.hostsModel.hosts.get(row)).enabled;
    }

    @Override
    protected void setValueAt(int row, int column, boolean value) {
        row = owner.hostTable.convertToModelRow(row);

        ((HostEntry) owner.hostsModel.hosts.get(row)).enabled = value;
        // Refreshed after each toggle; the repaint then redraws the row's other cells, such as the
        // greyed host icon.
        owner.updateButtonStates();
        owner.hostTable.repaint();
    }

    // Selected rows take the table's selection colors, others the window colors
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
        // The row's selection is read from the table's selection model rather than from the
        // isSelected argument.
        if (table.getSelectionModel().isSelectedIndex(row)) {
            c.setBackground(table.getSelectionBackground());
            c.setForeground(table.getSelectionForeground());
        } else {
            c.setBackground(Preferences.getInstance().getColor(
                    RenderElement.WINDOW_BACKGROUND));
            c.setForeground(Preferences.getInstance().getColor(
                    RenderElement.WINDOW_FOREGROUND));
        }
        return c;
    }

    // The editor always uses the table's selection colors
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        c.setBackground(table.getSelectionBackground());
        c.setForeground(table.getSelectionForeground());
        return c;
    }
}
