/*
 * Exposes a fixed array as a Swing list model; the array is held by reference, and no change
 * events are ever fired.
 */
package ui.utils.swing.list;

import javax.swing.AbstractListModel;

/**
 * Read-only list model over an array of objects.
 */
class ObjectArrayListModel extends AbstractListModel {

    private final Object[] items;

    ObjectArrayListModel(Object[] items) {
        this.items = items;
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int i) {
        return items[i];
    }
}
