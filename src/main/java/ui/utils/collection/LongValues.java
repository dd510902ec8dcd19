/*
 * Value view of an HLongHashMap: iteration yields values through LongHashIterator type 1, and
 * size, lookup and clearing are read from or applied to the map.
 */
package ui.utils.collection;

import java.util.AbstractCollection;
import java.util.Iterator;

class LongValues extends AbstractCollection {

    final HLongHashMap longMap;

    LongValues(HLongHashMap longMap) {
        super();
        this.longMap = longMap;
    }

    @Override
    public Iterator iterator() {
        return new LongHashIterator(longMap, 1);
    }

    @Override
    public int size() {
        return longMap.count;
    }

    @Override
    public boolean contains(Object c) {
        return longMap.containsValue(c);
    }

    @Override
    public void clear() {
        longMap.clear();
    }
}
