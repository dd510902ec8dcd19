/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Keeps the selected indices of a dual list model, in selection order. */
public abstract class AbstractDualListModel extends AbstractListModel implements DualListModel {
    private final List<Integer> _selected = new ArrayList<>();
    private final EventListenerList _selectionListeners = new EventListenerList();

    public void addSelectionInterval(int index0, int index1) {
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

    public boolean isSelectedIndex(int index) {
        return _selected.contains(index);
    }

    public int[] getSelectedIndices() {
        return _selected.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Moves a selected element to another place in the selection order. */
    public void moveSelection(int fromPosition, int toPosition) {
        if (fromPosition < 0 || fromPosition >= _selected.size()) {
            return;
        }
        Integer index = _selected.remove(fromPosition);
        _selected.add(Math.max(0, Math.min(toPosition, _selected.size())), index);
        fireSelectionChanged();
    }

    public void addListSelectionListener(ListSelectionListener l) {
        _selectionListeners.add(ListSelectionListener.class, l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        _selectionListeners.remove(ListSelectionListener.class, l);
    }

    protected void fireSelectionChanged() {
        ListSelectionEvent e = new ListSelectionEvent(this, 0, Math.max(0, getSize() - 1), false);
        for (ListSelectionListener l : _selectionListeners.getListeners(ListSelectionListener.class)) {
            l.valueChanged(e);
        }
    }
}