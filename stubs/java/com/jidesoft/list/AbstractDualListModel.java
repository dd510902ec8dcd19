/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Keeps the selected indices of a dual list model, in selection order. */
public abstract class AbstractDualListModel extends AbstractListModel implements DualListModel {
    private final List<Integer> _selected = new ArrayList<>();
    private final EventListenerList _selectionListeners = new EventListenerList();
    private final PropertyChangeSupport _support = new PropertyChangeSupport(this);
    private int _selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
    private boolean _valueIsAdjusting;
    private boolean _changedWhileAdjusting;

    public void addSelectionInterval(int index0, int index1) {
        if (_selectionMode == ListSelectionModel.SINGLE_SELECTION) {
            _selected.clear();
            index0 = index1;
        }
        for (int i = Math.min(index0, index1); i <= Math.max(index0, index1); i++) {
            if (i >= 0 && i < getSize() && !_selected.contains(i)) {
                _selected.add(i);
            }
        }
        fireSelectionChanged();
    }

    public void removeSelectionInterval(int index0, int index1) {
        for (int i = Math.min(index0, index1); i <= Math.max(index0, index1); i++) {
            _selected.remove(Integer.valueOf(i));
        }
        fireSelectionChanged();
    }

    public void clearSelection() {
        _selected.clear();
        fireSelectionChanged();
    }

    public void selectAll() {
        if (getSize() > 0) {
            addSelectionInterval(0, getSize() - 1);
        }
    }

    public boolean isSelectedIndex(int index) {
        return _selected.contains(index);
    }

    public boolean isSelectionEmpty() {
        return _selected.isEmpty();
    }

    public int[] getSelectedIndices() {
        return _selected.stream().mapToInt(Integer::intValue).toArray();
    }

    public void moveSelection(int from0, int from1, int to, boolean before) {
        int first = Math.max(0, Math.min(from0, from1));
        int last = Math.min(_selected.size() - 1, Math.max(from0, from1));
        if (first > last) {
            return;
        }
        List<Integer> block = new ArrayList<>(_selected.subList(first, last + 1));
        Integer anchor = to >= 0 && to < _selected.size() ? _selected.get(to) : null;
        _selected.removeAll(block);
        int at = anchor == null || block.contains(anchor) ? Math.min(first, _selected.size()) : _selected.indexOf(anchor) + (before ? 0 : 1);
        if (anchor == null && to >= _selected.size() + block.size()) {
            at = _selected.size();
        }
        _selected.addAll(Math.max(0, Math.min(at, _selected.size())), block);
        fireSelectionChanged();
    }

    public int getSelectionMode() {
        return _selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        int old = _selectionMode;
        _selectionMode = selectionMode;
        _support.firePropertyChange("selectionMode", old, selectionMode);
    }

    public boolean getValueIsAdjusting() {
        return _valueIsAdjusting;
    }

    public void setValueIsAdjusting(boolean valueIsAdjusting) {
        _valueIsAdjusting = valueIsAdjusting;
        if (!valueIsAdjusting && _changedWhileAdjusting) {
            fireSelectionChanged();
        }
    }

    public void addListSelectionListener(ListSelectionListener l) {
        _selectionListeners.add(ListSelectionListener.class, l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        _selectionListeners.remove(ListSelectionListener.class, l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        _support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _support.removePropertyChangeListener(l);
    }

    protected void fireSelectionChanged() {
        _changedWhileAdjusting = _valueIsAdjusting;
        ListSelectionEvent e = new ListSelectionEvent(this, 0, Math.max(0, getSize() - 1), _valueIsAdjusting);
        for (ListSelectionListener l : _selectionListeners.getListeners(ListSelectionListener.class)) {
            l.valueChanged(e);
        }
    }
}