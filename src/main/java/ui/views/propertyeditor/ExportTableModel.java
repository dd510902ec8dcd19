/*
 * Read-only table model that mirrors the editor table with one extra leading "Object" column
 * holding each row's object. Every other column is delegated to the editor table shifted left by
 * one. Nothing is cached: each call reads the editor table directly.
 */
package ui.views.propertyeditor;

import javax.swing.table.AbstractTableModel;

class ExportTableModel extends AbstractTableModel {

    final ExportSpreadsheetAction owner;

    ExportTableModel(ExportSpreadsheetAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getRowCount() {
        return owner.editor.table.getRowCount();
    }

    @Override
    public int getColumnCount() {
        // One more than the editor table, for the leading object column.
        return owner.editor.table.getColumnCount() + 1;
    }

    @Override
    public String getColumnName(int column) {
        return (column == 0) ? "Object" : owner.editor.table.getColumnName(column - 1);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Example: export column 3 returns editor column 2 of the same row, while column 0 returns
        // the row's object.
        if (column == 0)
            return owner.editor.table.getObject(row);
        else
            return owner.editor.table.getValueAt(row, column - 1);
    }
}
