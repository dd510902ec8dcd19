/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over a tree of rows: the top rows are held in a list, and the table shows each
 * row followed by the children of the expanded ones.
 */
public abstract class TreeTableModel extends AbstractTableModel implements IExpandableTreeTableModel {
    private final RootExpandableRow _root = new RootExpandableRow();
    private List _rows = new ArrayList();
    private Map<Object, Integer> _rowIndex;
    private boolean _adjusting;

    public TreeTableModel() {
        _root._treeTableModel = this;
        _root._children = new ArrayList();
    }

    public TreeTableModel(List rows) {
        this();
        setOriginalRows(rows);
    }

    static TreeTableModel modelOf(Node node) {
        Node top = node;
        while (top != null) {
            if (top instanceof AbstractNode && ((AbstractNode) top)._treeTableModel != null) {
                return ((AbstractNode) top)._treeTableModel;
            }
            top = top.getParent();
        }
        return null;
    }

    public Object getRoot() {
        return _root;
    }

    /** The top rows. */
    public List getOriginalRows() {
        if (_root.getChildren() == null) {
            _root._children = new ArrayList();
        }
        return _root.getChildren();
    }

    public void setOriginalRows(List rows) {
        _root._children = rows == null ? new ArrayList() : rows;
        for (Object row : _root._children) {
            if (row instanceof Node) {
                ((Node) row).setParent(_root);
            }
        }
        rebuild();
    }

    /** How many children the parent (the root or a row) has. */
    public int getChildCount(Object parent) {
        return parent instanceof Expandable ? ((Expandable) parent).getChildrenCount() : 0;
    }

    /** The child of the parent (the root or a row) at the index. */
    public Object getChild(Object parent, int index) {
        return parent instanceof Expandable ? ((Expandable) parent).getChildAt(index) : null;
    }

    /** The rows the table shows. */
    public List getRows() {
        return Collections.unmodifiableList(_rows);
    }

    /** The rows the table shows, or with all every row of the tree, shown or not. */
    public List getRows(boolean all) {
        if (!all) {
            return getRows();
        }
        List list = new ArrayList();
        collect(list, getOriginalRows(), true);
        return list;
    }

    public List getAllRows() {
        return getRows(true);
    }

    private void collect(List list, List rows, boolean all) {
        if (rows == null) {
            return;
        }
        for (Object row : rows) {
            list.add(row);
            if (row instanceof Expandable) {
                Expandable e = (Expandable) row;
                if (all || e.isExpanded()) {
                    collect(list, e.getChildren(), all);
                }
            }
        }
    }

    /** Recomputes the shown rows from the tree and tells the table. */
    protected void rebuild() {
        List list = new ArrayList();
        collect(list, getOriginalRows(), false);
        _rows = list;
        _rowIndex = null;
        if (!_adjusting) {
            // The event itself: a subclass's fireTableDataChanged may rebuild its rows from here.
            fireTableChanged(new javax.swing.event.TableModelEvent(this));
        }
    }

    void expansionChanged(Node node) {
        rebuild();
    }

    void rowUpdated(Node row) {
        int i = _rows.indexOf(row);
        if (i >= 0) {
            fireTableRowsUpdated(i, i);
        }
    }

    void cellUpdated(Node row, int column) {
        int i = _rows.indexOf(row);
        if (i >= 0) {
            fireTableCellUpdated(i, column);
        }
    }

    public void refresh() {
        rebuild();
    }

    public int getRowCount() {
        return _rows.size();
    }

    /** The rows shown, or with all every row of the tree. */
    public int getRowCount(boolean all) {
        return all ? getRows(true).size() : _rows.size();
    }

    public Row getRowAt(int rowIndex) {
        return rowIndex >= 0 && rowIndex < _rows.size() ? (Row) _rows.get(rowIndex) : null;
    }

    public int getRowIndex(Row row) {
        if (_rowIndex == null) {
            Map<Object, Integer> index = new java.util.IdentityHashMap<>();
            for (int i = 0; i < _rows.size(); i++) {
                index.putIfAbsent(_rows.get(i), i);
            }
            _rowIndex = index;
        }
        Integer i = _rowIndex.get(row);
        return i != null ? i : _rows.indexOf(row);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row == null ? null : row.getValueAt(columnIndex);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        if (row != null) {
            row.setValueAt(value, columnIndex);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row != null && row.isCellEditable(columnIndex);
    }

    public Class getCellClassAt(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row == null ? getColumnClass(columnIndex) : row.getCellClassAt(columnIndex);
    }

    /**
     * The style the row at rowIndex gives its cell at columnIndex. Rows here give none, so the
     * table's own styles apply.
     */
    protected CellStyle getCellStyleFromRowCellStyleProvider(int rowIndex, int columnIndex) {
        return null;
    }

    public EditorContext getEditorContextAt(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row == null ? null : row.getEditorContextAt(columnIndex);
    }

    public com.jidesoft.converter.ConverterContext getConverterContextAt(int rowIndex, int columnIndex) {
        Row row = getRowAt(rowIndex);
        return row == null ? null : row.getConverterContextAt(columnIndex);
    }

    /** Every column is a regular one (MultiTableModel.REGULAR_COLUMN) unless a subclass says otherwise. */
    public int getColumnType(int column) {
        return MultiTableModel.REGULAR_COLUMN;
    }

    /** All columns show in the one table, index 0. */
    public int getTableIndex(int column) {
        return 0;
    }

    public int addRow(Row row) {
        return addRow(null, row);
    }

    public int addRow(Row parent, Row row) {
        if (!(parent instanceof Expandable)) {
            getOriginalRows().add(row);
            row.setParent(_root);
        }
        else {
            _adjusting = true;
            try {
                ((Expandable) parent).addChild(row);
            }
            finally {
                _adjusting = false;
            }
        }
        rebuild();
        return getRowIndex(row);
    }

    /** While adjusting, changes are not told to the table; ending it tells them once. */
    public void setAdjusting(boolean adjusting) {
        _adjusting = adjusting;
        if (!adjusting) {
            rebuild();
        }
    }

    public boolean isAdjusting() {
        return _adjusting;
    }

    /** Expands the top rows. */
    public void expandFirstLevel() {
        expandRows(getOriginalRows(), false);
    }

    /** Inserts a top row at the index; with adjusting the table is told later. */
    public int addRow(int index, Row row, boolean adjusting) {
        boolean old = _adjusting;
        _adjusting = adjusting || old;
        try {
            return insertRow(index, row);
        }
        finally {
            _adjusting = old;
        }
    }

    /** Inserts the row among the children of the parent at the index (a top row without parent). */
    public int addRow(Row parent, int index, Row row) {
        if (!(parent instanceof Expandable)) {
            return insertRow(index, row);
        }
        boolean old = _adjusting;
        _adjusting = true;
        try {
            ((Expandable) parent).addChild(index, row);
        }
        finally {
            _adjusting = old;
        }
        rebuild();
        return getRowIndex(row);
    }

    public int insertRow(int index, Row row) {
        List rows = getOriginalRows();
        rows.add(Math.max(0, Math.min(index, rows.size())), row);
        row.setParent(_root);
        rebuild();
        return getRowIndex(row);
    }

    public void addRows(List rows) {
        for (Object row : rows) {
            getOriginalRows().add(row);
            ((Node) row).setParent(_root);
        }
        rebuild();
    }

    public void removeRow(Row row) {
        Expandable parent = row.getParent();
        _adjusting = true;
        try {
            if (parent == null || parent == _root) {
                getOriginalRows().remove(row);
            }
            else {
                parent.removeChild(row);
            }
        }
        finally {
            _adjusting = false;
        }
        rebuild();
    }

    /** Removes the row shown at the index. */
    public void removeRow(int rowIndex) {
        Row row = getRowAt(rowIndex);
        if (row != null) {
            removeRow(row);
        }
    }

    public void removeRows(List rows) {
        _adjusting = true;
        try {
            for (Object row : rows) {
                removeRow((Row) row);
            }
        }
        finally {
            _adjusting = false;
        }
        rebuild();
    }

    public void clear() {
        getOriginalRows().clear();
        rebuild();
    }

    public void expandRow(ExpandableRow row, boolean expanded) {
        if (row.isExpanded() != expanded) {
            _adjusting = true;
            try {
                row.setExpanded(expanded);
            }
            finally {
                _adjusting = false;
            }
            rebuild();
        }
    }

    /** Expands the rows, and with recursive their descendants too. */
    public void expandRows(List rows, boolean recursive) {
        _adjusting = true;
        try {
            for (Object row : rows) {
                if (row instanceof ExpandableRow) {
                    ((ExpandableRow) row).setExpanded(true);
                    if (recursive && ((ExpandableRow) row).getChildren() != null) {
                        expandRows(((ExpandableRow) row).getChildren(), true);
                    }
                }
            }
        }
        finally {
            _adjusting = false;
        }
        rebuild();
    }

    public void collapseRow(ExpandableRow row) {
        expandRow(row, false);
    }

    public void expandAll() {
        setAllExpanded(true);
    }

    public void collapseAll() {
        setAllExpanded(false);
    }

    private void setAllExpanded(boolean expanded) {
        expandRows(getRows(true), expanded);
    }

    /** The expanded state of every expandable row of the tree. */
    public Map getExpansionState() {
        Map map = new HashMap();
        for (Object row : getRows(true)) {
            if (row instanceof Expandable) {
                map.put(row, ((Expandable) row).isExpanded());
            }
        }
        return map;
    }

    public void setExpansionState(Map map) {
        _adjusting = true;
        try {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() instanceof Expandable && entry.getValue() instanceof Boolean) {
                    ((Expandable) entry.getKey()).setExpanded((Boolean) entry.getValue());
                }
            }
        }
        finally {
            _adjusting = false;
        }
        rebuild();
    }
}
