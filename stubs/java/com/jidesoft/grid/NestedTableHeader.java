/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** A table header with rows of column groups above the column headers. */
public class NestedTableHeader extends SortableTableHeader {
    protected Vector _columnGroups;
    private final CellRendererPane _groupPane = new CellRendererPane();

    public NestedTableHeader(TableColumnModel columnModel) {
        super(columnModel);
        add(_groupPane);
    }

    public NestedTableHeader(JTable table) {
        super(table.getColumnModel());
        setTable(table);
        add(_groupPane);
        table.addPropertyChangeListener("model", (PropertyChangeEvent e) -> tableModelChanged(table));
    }

    /** Called when the table gets a new model, to build the groups again. */
    protected void tableModelChanged(JTable table) {
        revalidate();
        repaint();
    }

    public void addColumnGroup(TableColumnGroup group) {
        if (_columnGroups == null) {
            _columnGroups = new Vector();
        }
        _columnGroups.add(group);
        revalidate();
        repaint();
    }

    public void removeColumnGroup(TableColumnGroup group) {
        if (_columnGroups != null) {
            _columnGroups.remove(group);
        }
    }

    public void clearColumnGroups() {
        if (_columnGroups != null) {
            _columnGroups.clear();
        }
    }

    public List getColumnGroups() {
        return _columnGroups == null ? new Vector() : _columnGroups;
    }

    public int getColumnCount() {
        return getColumnModel().getColumnCount();
    }

    /** The header rows: one for each level of groups, plus the column headers. */
    public int getRowCount() {
        int depth = 0;
        if (_columnGroups != null) {
            for (Object g : _columnGroups) {
                if (g instanceof TableColumnGroup) {
                    depth = Math.max(depth, ((TableColumnGroup) g).getDepth());
                }
            }
        }
        return depth + 1;
    }

    private int rowHeight() {
        TableCellRenderer r = getDefaultRenderer();
        Component c = r.getTableCellRendererComponent(getTable(), "X", false, false, -1, 0);
        return Math.max(c.getPreferredSize().height, 16);
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        int groups = getRowCount() - 1;
        if (groups > 0) {
            d.height += groups * rowHeight();
        }
        return d;
    }

    /** The column headers take the bottom row; the groups are painted above. */
    public Rectangle getHeaderRect(int column) {
        Rectangle r = super.getHeaderRect(column);
        int groups = getRowCount() - 1;
        if (groups > 0) {
            int top = groups * rowHeight();
            r.y += top;
            r.height = Math.max(0, r.height - top);
        }
        return r;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (_columnGroups == null || _columnGroups.isEmpty()) {
            return;
        }
        int h = rowHeight();
        for (Object o : _columnGroups) {
            if (o instanceof TableColumnGroup) {
                paintGroup(g, (TableColumnGroup) o, 0, h);
            }
        }
    }

    private void paintGroup(Graphics g, TableColumnGroup group, int level, int h) {
        Rectangle bounds = null;
        for (Object column : group.getColumns()) {
            int index = indexOf((TableColumn) column);
            if (index >= 0) {
                Rectangle r = super.getHeaderRect(index);
                bounds = bounds == null ? r : bounds.union(r);
            }
        }
        if (bounds == null) {
            return;
        }
        TableCellRenderer renderer = group.getHeaderRenderer() != null ? group.getHeaderRenderer() : getDefaultRenderer();
        Component c = renderer.getTableCellRendererComponent(getTable(), group.getHeaderValue(), false, false, -1, -1);
        _groupPane.paintComponent(g, c, this, bounds.x, level * h, bounds.width, h, true);
        for (Object child : group.getChildren()) {
            if (child instanceof TableColumnGroup) {
                paintGroup(g, (TableColumnGroup) child, level + 1, h);
            }
        }
    }

    private int indexOf(TableColumn column) {
        TableColumnModel model = getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i) == column) {
                return i;
            }
        }
        return -1;
    }
}