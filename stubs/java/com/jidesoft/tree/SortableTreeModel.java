/*
 * Stand-in for the commercial table/tree/list components (tree package), built on Swing.
 */
package com.jidesoft.tree;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.list.ListModelWrapper;
import com.jidesoft.list.SortableListModel;

import java.util.Comparator;

import javax.swing.AbstractListModel;
import javax.swing.tree.TreeModel;

/**
 * Shows the children of each parent of a tree model sorted: each parent's children go through a
 * sortable list model that configureListModelWrapper may set up (its comparator ...).
 */
public class SortableTreeModel extends AbstractTreeModelWrapper {
    private Comparator _comparator;

    public SortableTreeModel(TreeModel model) {
        super(model);
    }

    private int _sortOrder = SortableListModel.SORT_ASCENDING;

    /** SortableListModel's order: 0 none, 1 ascending, 2 descending. */
    public int getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        _sortOrder = sortOrder;
    }

    /** Sorts the children of every parent again. */
    public void sort() {
        refresh();
    }

    public void sort(int sortOrder) {
        setSortOrder(sortOrder);
        sort();
    }

    public Comparator getComparator() {
        return _comparator;
    }

    public void setComparator(Comparator comparator) {
        _comparator = comparator;
        refresh();
    }

    /** Sets up the list model wrapper that sorts the children of the parent. */
    protected void configureListModelWrapper(ListModelWrapper model, Object parent) {
        if (model instanceof SortableListModel && _comparator != null && ((SortableListModel) model).getComparator() == null) {
            ((SortableListModel) model).setComparator(_comparator);
        }
    }

    protected int[] computeChildren(final Object parent) {
        final int count = _model.getChildCount(parent);
        AbstractListModel children = new AbstractListModel() {
            public int getSize() {
                return count;
            }

            public Object getElementAt(int index) {
                return _model.getChild(parent, index);
            }
        };
        SortableListModel sorted = new SortableListModel(children) {
            protected int compare(Object o1, Object o2) {
                if (getComparator() == null) {
                    return ObjectComparatorManager.compare(o1 == null ? null : o1.toString(), o2 == null ? null : o2.toString());
                }
                return super.compare(o1, o2);
            }
        };
        configureListModelWrapper(sorted, parent);
        if (_sortOrder == SortableListModel.SORT_NONE) {
            sorted.unsort();
        }
        else {
            sorted.setSortOrder(_sortOrder);
        }
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = sorted.getActualIndexAt(i);
        }
        return indexes;
    }
}