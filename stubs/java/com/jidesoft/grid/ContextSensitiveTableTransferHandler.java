/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/** Copies the selected cells of a table as tab separated text, one line per row. */
public class ContextSensitiveTableTransferHandler extends TransferHandler {
    private boolean _acceptImport;

    public ContextSensitiveTableTransferHandler() {
    }

    public boolean isAcceptImport() {
        return _acceptImport;
    }

    public void setAcceptImport(boolean acceptImport) {
        _acceptImport = acceptImport;
    }

    public boolean canImport(TransferSupport support) {
        return _acceptImport && super.canImport(support);
    }

    /** The text a cell is copied as. */
    protected String convertElementToString(JTable table, int row, int column, Object value) {
        return value == null ? "" : value.toString();
    }

    public int getSourceActions(JComponent c) {
        return COPY;
    }

    protected Transferable createTransferable(JComponent c) {
        if (!(c instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) c;
        int[] rows = table.getSelectedRows();
        int[] columns = table.getColumnSelectionAllowed() ? table.getSelectedColumns() : null;
        if (columns == null || columns.length == 0) {
            columns = new int[table.getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = i;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int row : rows) {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sb.append('\t');
                }
                sb.append(convertElementToString(table, row, columns[i], table.getValueAt(row, columns[i])));
            }
            sb.append('\n');
        }
        return new StringSelection(sb.toString());
    }
}