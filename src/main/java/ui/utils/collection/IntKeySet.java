/*
 * Presents the keys of an HIntHashMap as a live set: size, membership, removal and clearing all go
 * to that map, and iteration runs in key mode.
 */
package ui.utils.collection;

import java.util.AbstractSet;
import java.util.Iterator;

class IntKeySet extends AbstractSet {

    final HIntHashMap map;

    IntKeySet(HIntHashMap map) {
        this.map = map;
    }

    public Iterator iterator() {
        // 0 iterates over the keys
        return new HIntHashIterator(map, 0);
    }

    public int size() {
        return map.count;
    }

    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    public void clear() {
        map.clear();
    }
}
