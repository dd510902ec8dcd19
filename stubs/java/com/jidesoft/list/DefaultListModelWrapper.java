/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import com.jidesoft.grid.IndexChangeEvent;
import com.jidesoft.grid.IndexChangeListener;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Shows the elements of its model through an index array (null shows them all in order); tells
 * its index change listeners before and after the indexes change.
 */
public class DefaultListModelWrapper extends AbstractListModel implements ListModelWrapper, ListDataListener {
    protected ListModel _model;
    protected int[] _indexes;
    private final EventListenerList _indexListeners = new EventListenerList();

    public DefaultListModelWrapper() {
        this(new DefaultListModel());
    }

    public DefaultListModelWrapper(ListModel model) {
        setActualModel(model);
    }

    public ListModel getActualModel() {
        return _model;
    }

    public void setActualModel(ListModel model) {
        if (_model != null) {
            _model.removeListDataListener(this);
        }
        _model = model;
        if (_model != null) {
            _model.addListDataListener(this);
        }
        reallocateIndexes();
        fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
    }

    public int[] getIndexes() {
        return _indexes;
    }

    public void setIndexes(int[] indexes) {
        _indexes = indexes;
    }

    /** Drops the index array so every element of the model shows in order. */
    public void reallocateIndexes() {
        // JIDE's own wrapper allocates a new index array here, filled 0 to size − 1 from the
        // model. This stub leaves the array null, so getIndexes returns null until setIndexes or
        // updateIndexes supplies one.
        _indexes = null;
    }

    public int getSize() {
        return _indexes != null ? _indexes.length : _model == null ? 0 : _model.getSize();
    }

    public Object getElementAt(int index) {
        int actual = getActualIndexAt(index);
        return actual < 0 ? null : _model.getElementAt(actual);
    }

    public int getActualIndexAt(int index) {
        if (_indexes == null) {
            return index;
        }
        return index >= 0 && index < _indexes.length ? _indexes[index] : -1;
    }

    public int getVisualIndexAt(int actualIndex) {
        if (_indexes == null) {
            return actualIndex;
        }
        for (int i = 0; i < _indexes.length; i++) {
            if (_indexes[i] == actualIndex) {
                return i;
            }
        }
        return -1;
    }

    public void addIndexChangeListener(IndexChangeListener l) {
        _indexListeners.add(IndexChangeListener.class, l);
    }

    public void removeIndexChangeListener(IndexChangeListener l) {
        _indexListeners.remove(IndexChangeListener.class, l);
    }

    protected void fireIndexChanging() {
        IndexChangeEvent e = new IndexChangeEvent(this, IndexChangeEvent.INDEX_CHANGING);
        for (IndexChangeListener l : _indexListeners.getListeners(IndexChangeListener.class)) {
            l.indexChanged(e);
        }
    }

    protected void fireIndexChanged() {
        IndexChangeEvent e = new IndexChangeEvent(this, IndexChangeEvent.INDEX_CHANGED);
        for (IndexChangeListener l : _indexListeners.getListeners(IndexChangeListener.class)) {
            l.indexChanged(e);
        }
    }

    protected CompoundListDataEvent createCompoundListDataEvent() {
        return new CompoundListDataEvent(this);
    }

    /** Tells the listeners how the shown elements changed from the old indexes to the new. */
    public void fireEvents(int[] oldIndexes, int[] newIndexes) {
        fireContentsChanged(this, 0, Math.max(0, Math.max(oldIndexes == null ? 0 : oldIndexes.length, newIndexes == null ? 0 : newIndexes.length) - 1));
    }

    /** Computes the indexes again (the whole model by default) and tells the listeners. */
    protected void updateIndexes(int[] newIndexes) {
        fireIndexChanging();
        int[] old = _indexes;
        int oldSize = getSize();
        _indexes = newIndexes;
        int newSize = getSize();
        if (newSize < oldSize) {
            fireIntervalRemoved(this, newSize, oldSize - 1);
        }
        else if (newSize > oldSize) {
            fireIntervalAdded(this, oldSize, newSize - 1);
        }
        fireEvents(old == null ? identity(oldSize) : old, newIndexes == null ? identity(newSize) : newIndexes);
        fireIndexChanged();
    }

    private static int[] identity(int n) {
        int[] a = new int[n];
        for (int i = 0; i < n; i++) {
            a[i] = i;
        }
        return a;
    }

    public void intervalAdded(ListDataEvent e) {
        modelChanged();
    }

    public void intervalRemoved(ListDataEvent e) {
        modelChanged();
    }

    public void contentsChanged(ListDataEvent e) {
        modelChanged();
    }

    /** The model changed: the indexes are made again. */
    protected void modelChanged() {
        fireIndexChanging();
        reallocateIndexes();
        fireContentsChanged(this, 0, Integer.MAX_VALUE / 2);
        fireIndexChanged();
    }
}
