/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** A context sensitive table whose rows may fall into categories. */
public class CategorizedTable extends ContextSensitiveTable {
    /** The color of text in rows that cannot be edited (category rows ...). */
    public java.awt.Color getDisabledForeground() {
        if (_disabledForeground != null) {
            return _disabledForeground;
        }
        java.awt.Color c = javax.swing.UIManager.getColor("Label.disabledForeground");
        return c != null ? c : java.awt.Color.GRAY;
    }

    private java.awt.Color _disabledForeground;

    public void setDisabledForeground(java.awt.Color disabledForeground) {
        _disabledForeground = disabledForeground;
        repaint();
    }

    public CategorizedTable() {
        super();
    }

    public CategorizedTable(TableModel model) {
        super(model);
    }

    public CategorizedTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public CategorizedTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public CategorizedTable(int rows, int columns) {
        super(rows, columns);
    }

    public CategorizedTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public CategorizedTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }
}
