/*
 * Key view of an HLongHashMap: iteration yields keys through LongHashIterator type 0, and size,
 * lookup, removal and clearing all go straight to the map, so changes show on both sides.
 */
package ui.utils.collection;

import java.util.AbstractSet;
import java.util.Iterator;

class LongKeySet extends AbstractSet {

    final HLongHashMap longMap;

    LongKeySet(HLongHashMap longMap) {
        super();
        this.longMap = longMap;
    }

    @Override
    public Iterator iterator() {
        return new LongHashIterator(longMap, 0);
    }

    @Override
    public int size() {
        return longMap.count;
    }

    @Override
    public boolean contains(Object c) {
        return longMap.containsKey(c);
    }

    // Override remove from here to remove on the main HashMap
    @Override
    public boolean remove(Object c) {
        return longMap.remove(c) != null;
    }

    @Override
    public void clear() {
        longMap.clear();
    }
}
