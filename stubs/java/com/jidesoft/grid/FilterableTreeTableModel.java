/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Filters the rows of a tree table model: a filter of all columns is asked about the row itself.
 * A parent stays while one of its descendants stays (keep parent node), and the children of a row
 * that stays stay with it (keep all children).
 */
public class FilterableTreeTableModel extends FilterableTableModel {
    private boolean _keepParentNode = true;
    private boolean _keepAllChildren = true;

    public FilterableTreeTableModel(TableModel model) {
        super(model);
    }

    public boolean isKeepParentNode() {
        return _keepParentNode;
    }

    public void setKeepParentNode(boolean keepParentNode) {
        _keepParentNode = keepParentNode;
    }

    public boolean isKeepAllChildren() {
        return _keepAllChildren;
    }

    public void setKeepAllChildren(boolean keepAllChildren) {
        _keepAllChildren = keepAllChildren;
    }

    private ITreeTableModel treeModel() {
        return (ITreeTableModel) TableModelWrapperUtils.getActualTableModel(getActualModel(), ITreeTableModel.class);
    }

    /** The tree row shown at a row of this model's model (which may wrap the tree table model). */
    private Row rowAt(int row) {
        ITreeTableModel tree = treeModel();
        if (tree == null) {
            return null;
        }
        int actual = TableModelWrapperUtils.getActualRowAt(getActualModel(), row, (TableModel) tree);
        return actual < 0 ? null : tree.getRowAt(actual);
    }

    /** Whether the tree row is shown by this model's model. */
    private boolean isShown(Row row) {
        ITreeTableModel tree = treeModel();
        int actual = tree.getRowIndex(row);
        return actual >= 0 && TableModelWrapperUtils.getRowAt(getActualModel(), (TableModel) tree, actual) >= 0;
    }

    protected Object getRowObject(int row) {
        return rowAt(row);
    }

    protected boolean shouldBeFiltered(int row) {
        if (!super.shouldBeFiltered(row)) {
            return false;
        }
        ITreeTableModel tree = treeModel();
        if (tree == null) {
            return true;
        }
        Row r = rowAt(row);
        if (r == null) {
            return true;
        }
        if (_keepAllChildren) {
            for (Expandable p = r.getParent(); p != null; p = p.getParent()) {
                if (p instanceof Row && isShown((Row) p) && !rowFiltered((Row) p)) {
                    return false;
                }
            }
        }
        if (_keepParentNode && r instanceof Expandable && descendantKept((Expandable) r)) {
            return false;
        }
        return true;
    }

    private boolean descendantKept(Expandable parent) {
        List children = parent.getChildren();
        if (children == null) {
            return false;
        }
        for (Object child : children) {
            if (child instanceof Row && !rowFiltered((Row) child)) {
                return true;
            }
            if (child instanceof Expandable && descendantKept((Expandable) child)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the filters of all columns hide the row, asked about the row itself. */
    private boolean rowFiltered(Row row) {
        boolean any = false;
        for (Object o : getFilterItems()) {
            FilterItem item = (FilterItem) o;
            Filter f = item.getFilter();
            if (f == null || !f.isEnabled()) {
                continue;
            }
            boolean hidden = item.getColumn() >= 0 ? f.isValueFiltered(row.getValueAt(item.getColumn())) : f.isValueFiltered(row);
            if (isAndMode() && hidden) {
                return true;
            }
            if (!isAndMode()) {
                if (!hidden) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }
}
