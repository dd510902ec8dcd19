/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.util.ArrayList;
import java.util.List;

/** A dual list model holding its elements in a list. */
public class DefaultDualListModel extends AbstractDualListModel {
    private final List _elements = new ArrayList();

    public DefaultDualListModel() {
    }

    public int getSize() {
        return _elements.size();
    }

    public Object getElementAt(int index) {
        return _elements.get(index);
    }

    public void addElement(Object element) {
        _elements.add(element);
        fireIntervalAdded(this, _elements.size() - 1, _elements.size() - 1);
    }

    public boolean removeElement(Object element) {
        int i = _elements.indexOf(element);
        if (i < 0) {
            return false;
        }
        clearSelection();
        _elements.remove(i);
        fireIntervalRemoved(this, i, i);
        return true;
    }

    public void removeAllElements() {
        int size = _elements.size();
        clearSelection();
        _elements.clear();
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }
}