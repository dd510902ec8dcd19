/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the expandable column of a tree table: the actual renderer's component (this label when
 * there is none) inside an expandable panel that adds the row's indent and expand icon.
 */
public class TreeTableCellRenderer extends DefaultTableCellRenderer {
    protected TreeExpandablePanel _cellRenderer;
    private TableCellRenderer _actualCellRenderer;

    public TreeTableCellRenderer() {
    }

    public TreeTableCellRenderer(TableCellRenderer actualCellRenderer) {
        _actualCellRenderer = actualCellRenderer;
    }

    public TableCellRenderer getActualCellRenderer() {
        return _actualCellRenderer;
    }

    public void setActualCellRenderer(TableCellRenderer actualCellRenderer) {
        _actualCellRenderer = actualCellRenderer;
    }

    protected TreeExpandablePanel createTreeExpandablePanel(TreeTable treeTable) {
        return new TreeExpandablePanel(treeTable);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component actual;
        if (_actualCellRenderer != null && _actualCellRenderer != this) {
            actual = _actualCellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        else {
            actual = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        if (!(table instanceof TreeTable)) {
            return actual;
        }
        if (_cellRenderer == null || _cellRenderer._table != table) {
            _cellRenderer = createTreeExpandablePanel((TreeTable) table);
        }
        _cellRenderer.configure(((TreeTable) table).getRowAt(row), isSelected, hasFocus);
        _cellRenderer.setActualRenderer(actual);
        return _cellRenderer;
    }
}