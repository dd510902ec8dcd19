/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.List;
import java.util.Vector;

import javax.swing.table.TableColumn;

/** A header cell above several columns (and groups) of a nested table header. */
public class TableColumnGroup extends TableColumn {
    protected Vector _children = new Vector();
    private NestedTableHeader _header;

    public TableColumnGroup(String name) {
        setHeaderValue(name);
        setIdentifier(name);
    }

    public TableColumnGroup(NestedTableHeader header, Object name) {
        this(name == null ? "" : name.toString());
        _header = header;
    }

    private String _toolTipText;

    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        _toolTipText = toolTipText;
    }

    public int getChildCount() {
        return _children.size();
    }

    public String getName() {
        Object value = getHeaderValue();
        return value == null ? null : value.toString();
    }

    /** Adds a column or a group under this group. */
    public void add(Object child) {
        if (child instanceof TableColumn && !_children.contains(child)) {
            _children.add(child);
        }
    }

    public void remove(Object child) {
        _children.remove(child);
    }

    public List getChildren() {
        return _children;
    }

    /** The columns under this group, groups opened. */
    public List getColumns() {
        Vector columns = new Vector();
        for (Object child : _children) {
            if (child instanceof TableColumnGroup) {
                columns.addAll(((TableColumnGroup) child).getColumns());
            }
            else {
                columns.add(child);
            }
        }
        return columns;
    }

    /** How many header rows this group and the groups under it take. */
    public int getDepth() {
        int depth = 0;
        for (Object child : _children) {
            if (child instanceof TableColumnGroup) {
                depth = Math.max(depth, ((TableColumnGroup) child).getDepth());
            }
        }
        return depth + 1;
    }

    public String toString() {
        return getName();
    }
}