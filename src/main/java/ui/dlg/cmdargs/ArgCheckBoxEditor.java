/*
 * Cell editor for the Optional column that reads and writes the check-box state directly through
 * the panel's ArgsTableModel. It converts view row and column indexes to model indexes first, so
 * sorted rows or moved columns still hit the intended cell.
 */
package ui.dlg.cmdargs;

import ui.utils.swing.celleditor.CheckBoxCellEditor;

class ArgCheckBoxEditor
        extends CheckBoxCellEditor {
    final ArgsPanel panel;

    ArgCheckBoxEditor(ArgsPanel p) {
        super();
        this.panel = p;

    }

    @Override
    protected boolean isSelectedAt(int row, int column) {
        column = panel.getTable().convertColumnIndexToModel(column);
        row = panel.getTable().convertRowIndexToModel(row);
        // The cell value is cast to Boolean, matching the Boolean column class the model reports
        // for Optional.
        return ((Boolean) panel.model.getValueAt(row, column)).booleanValue();
    }

    @Override
    protected void setValueAt(int row, int column, boolean value) {
        column = panel.getTable().convertColumnIndexToModel(column);
        row = panel.getTable().convertRowIndexToModel(row);
        panel.model.setValueAt(value, row, column);
    }

}
