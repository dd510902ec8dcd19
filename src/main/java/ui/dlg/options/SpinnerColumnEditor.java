/*
 * Job-count spinner column for the remote hosts table: each cell uses the spinner model stored in
 * its row's HostEntry, and only rows whose entry is enabled can be edited.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import ui.utils.swing.celleditor.SpinnerCellEditor2;

//A minimal spinner column editor
class SpinnerColumnEditor extends SpinnerCellEditor2 {
    final RemoteHostsPage owner;
    SpinnerColumnEditor(RemoteHostsPage owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected SpinnerNumberModel getSpinnerModelAt(int row, int column) {
        // View rows are mapped to model rows before indexing hosts, here and in isEditableAt.
        row = owner.hostTable.convertToModelRow(row);
        return ((HostEntry) owner.hostsModel.hosts.get(row)).spinnerModel;
    }

    @Override
    protected void applyValue(Integer value, int row, int column) {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The isSelected argument is replaced by the row's state in the table's selection model,
        // as in the checkbox column.
        return super.getTableCellRendererComponent(table, value, table
                .getSelectionModel().isSelectedIndex(row), hasFocus, row,
                column);
    }

    // The editor is always drawn as selected
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        return super.getTableCellEditorComponent(table, value, true, row,
                column);
    }

    @Override
    protected boolean isEditableAt(int row, int column) {
        row = owner.hostTable.convertToModelRow(row);
        // A disabled host's job count cannot be edited until its checkbox is ticked again.
        return ((HostEntry) owner.hostsModel.hosts.get(row)).enabled;
    }
}
