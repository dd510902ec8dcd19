/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
 * A table whose rows can open a child component (often another table) below them: the component
 * factory makes it from the model's child value, and the row grows to hold it. A double click on
 * a row expands or collapses it.
 */
public class HierarchicalTable extends SortableTable {
    private HierarchicalTableComponentFactory _componentFactory;
    private Map<Object, Component> _children;
    private Map<Object, Integer> _baseHeights;
    private boolean _singleExpansion;

    public HierarchicalTable() {
        super();
        init();
    }

    public HierarchicalTable(TableModel model) {
        super(model);
        init();
    }

    public HierarchicalTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        init();
    }

    public HierarchicalTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
        init();
    }

    public HierarchicalTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        init();
    }

    public HierarchicalTable(Vector data, Vector columnNames) {
        super(data, columnNames);
        init();
    }

    private void init() {
        setLayout(null);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
                    int row = rowAtPoint(e.getPoint());
                    if (row >= 0 && !isEditing()) {
                        if (isExpanded(row)) {
                            collapseRow(row);
                        }
                        else {
                            expandRow(row);
                        }
                    }
                }
            }
        });
    }

    private Map<Object, Component> children() {
        if (_children == null) {
            _children = new HashMap<>();
            _baseHeights = new HashMap<>();
        }
        return _children;
    }

    public HierarchicalTableComponentFactory getComponentFactory() {
        return _componentFactory;
    }

    public void setComponentFactory(HierarchicalTableComponentFactory factory) {
        _componentFactory = factory;
    }

    public boolean isSingleExpansion() {
        return _singleExpansion;
    }

    public void setSingleExpansion(boolean singleExpansion) {
        _singleExpansion = singleExpansion;
    }

    private HierarchicalTableModel hierarchicalModel() {
        return (HierarchicalTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), HierarchicalTableModel.class);
    }

    /** The row of the hierarchical model shown at the view row; child components are kept by it. */
    private Object keyOf(int row) {
        HierarchicalTableModel m = hierarchicalModel();
        return m == null ? row : TableModelWrapperUtils.getActualRowAt(getModel(), row, (TableModel) m);
    }

    private int rowOf(Object key) {
        HierarchicalTableModel m = hierarchicalModel();
        return m == null ? (Integer) key : TableModelWrapperUtils.getRowAt(getModel(), (TableModel) m, (Integer) key);
    }

    public boolean isExpanded(int row) {
        return _children != null && _children.containsKey(keyOf(row));
    }

    /** The child component shown below the row, or null when it is collapsed. */
    public Component getChildComponentAt(int row) {
        return _children == null ? null : _children.get(keyOf(row));
    }

    public boolean isHierarchical(int column) {
        HierarchicalTableModel m = hierarchicalModel();
        return m != null && m.isHierarchical(convertColumnIndexToModel(column));
    }

    public void expandRow(int row) {
        if (row < 0 || row >= getRowCount() || isExpanded(row) || _componentFactory == null) {
            return;
        }
        HierarchicalTableModel m = hierarchicalModel();
        Object key = keyOf(row);
        int actual = key instanceof Integer ? (Integer) key : row;
        if (m != null && (!m.hasChild(actual) || !m.isExpandable(actual))) {
            return;
        }
        if (_singleExpansion) {
            collapseAllRows();
            row = rowOf(key);
        }
        Object value = m == null ? getValueAt(row, 0) : m.getChildValueAt(actual);
        Component child = _componentFactory.createChildComponent(this, value, row);
        if (child == null) {
            return;
        }
        children().put(key, child);
        _baseHeights.put(key, getRowHeight(row));
        add(child);
        setRowHeight(row, getRowHeight(row) + child.getPreferredSize().height);
        revalidate();
        repaint();
        fireExpansion(key, true);
    }

    public void collapseRow(int row) {
        if (!isExpanded(row)) {
            return;
        }
        Object key = keyOf(row);
        Component child = _children.remove(key);
        Integer height = _baseHeights.remove(key);
        remove(child);
        if (_componentFactory != null) {
            _componentFactory.destroyChildComponent(this, child, row);
        }
        setRowHeight(row, height == null ? getRowHeight() : height);
        revalidate();
        repaint();
        fireExpansion(key, false);
    }

    /** Whether the row of the model (not the view's sorted or filtered row) is expanded. */
    public boolean isActualRowExpanded(int actualRow) {
        return _children != null && _children.containsKey(actualRow);
    }

    /** Told when a row is expanded or collapsed; the event's path holds the model row. */
    public void addTreeExpansionListener(TreeExpansionListener l) {
        listenerList.add(TreeExpansionListener.class, l);
    }

    public void removeTreeExpansionListener(TreeExpansionListener l) {
        listenerList.remove(TreeExpansionListener.class, l);
    }

    private void fireExpansion(Object key, boolean expanded) {
        TreeExpansionEvent event = null;
        for (TreeExpansionListener l : listenerList.getListeners(TreeExpansionListener.class)) {
            if (event == null) {
                event = new TreeExpansionEvent(this, new TreePath(key));
            }
            if (expanded) {
                l.treeExpanded(event);
            }
            else {
                l.treeCollapsed(event);
            }
        }
    }

    /** Handles a key event; open so that a search field can pass keys on to the table. */
    public void processKeyEvent(java.awt.event.KeyEvent e) {
        super.processKeyEvent(e);
    }

    /** Makes the child component of the row again. */
    public void refreshRow(int row) {
        if (isExpanded(row)) {
            collapseRow(row);
            expandRow(row);
        }
    }

    public void expandAllRows() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    public void collapseAllRows() {
        if (_children == null) {
            return;
        }
        for (Object key : new java.util.ArrayList<>(_children.keySet())) {
            int row = rowOf(key);
            if (row >= 0) {
                collapseRow(row);
            }
            else {
                remove(_children.remove(key));
                _baseHeights.remove(key);
            }
        }
    }

    /** Places each child component in the lower part of its row. */
    public void doLayout() {
        super.doLayout();
        if (_children == null) {
            return;
        }
        for (Map.Entry<Object, Component> entry : _children.entrySet()) {
            int row = rowOf(entry.getKey());
            if (row < 0 || row >= getRowCount()) {
                entry.getValue().setBounds(0, 0, 0, 0);
                continue;
            }
            Rectangle rect = getCellRect(row, 0, true);
            Integer base = _baseHeights.get(entry.getKey());
            int top = rect.y + (base == null ? getRowHeight() : base);
            entry.getValue().setBounds(0, top, getWidth(), rect.y + getRowHeight(row) - top);
        }
    }

    /** A model change drops the child components: the rows they belonged to may be gone. */
    public void tableChanged(TableModelEvent e) {
        if (_children != null && !_children.isEmpty()
                && (e.getType() != TableModelEvent.UPDATE || e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE)) {
            for (Component c : _children.values()) {
                remove(c);
            }
            _children.clear();
            _baseHeights.clear();
        }
        super.tableChanged(e);
    }
}