/*
 * Presents the values of an HIntHashMap as a live collection: size, containment and clearing go to
 * that map, and iteration runs in value mode.
 */
package ui.utils.collection;

import java.util.AbstractCollection;
import java.util.Iterator;

class IntValues extends AbstractCollection {

    final HIntHashMap map;

    IntValues(HIntHashMap map) {
        this.map = map;
    }

    public Iterator iterator() {
        // 1 iterates over the values
        return new HIntHashIterator(map, 1);
    }

    public int size() {
        return map.count;
    }

    public boolean contains(Object o) {
        return map.containsValue(o);
    }

    public void clear() {
        map.clear();
    }
}
