/*
 * Presents the entries of an HLongHashMap as a set. Iteration hands out the map's own entry
 * objects through LongHashIterator, while contains and remove find the bucket directly from the
 * entry's key and walk its chain. Size and clear read or act on the map itself, so the set keeps
 * no state of its own.
 */
package ui.utils.collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

class LongEntrySet extends AbstractSet {

    final HLongHashMap longMap;

    LongEntrySet(HLongHashMap longMap) {
        super();
        this.longMap = longMap;
    }

    @Override
    public Iterator iterator() {
        // Type 2 makes the iterator return entry objects rather than keys or values.
        return new LongHashIterator(longMap, 2);
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        HLongEntry[] table = longMap.table;
        // The bucket comes from the long key cast to int, and a null key maps to hash 0.
        long keyValue = key instanceof Long ? ((Long) key).longValue() : (key == null ? 0 : key.hashCode());
        int hash = (int) keyValue;
        // Masking the sign bit keeps the modulo non-negative; for example, key 5L in a table of
        // length 11 lands in bucket 5.
        int index = (hash & 0x7FFFFFFF) % table.length;

        for (HLongEntry e = table[index]; e != null; e = e.next) {
            // Only entries whose stored key equals the given long key are compared.
            if ((e.key == keyValue) && e.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        HLongEntry[] table = longMap.table;
        long keyValue = key instanceof Long ? ((Long) key).longValue() : (key == null ? 0 : key.hashCode());
        int hash = (int) keyValue;
        int index = (hash & 0x7FFFFFFF) % table.length;

        for (HLongEntry e = table[index], prev = null; e != null; prev = e, e = e.next) {
            if ((e.key == keyValue) && e.equals(entry)) {
                // Raising modCount makes any open iterator throw ConcurrentModificationException
                // on its next call.
                longMap.modCount++;
                if (prev != null) {
                    prev.next = e.next;
                } else {
                    table[index] = e.next;
                }

                longMap.count--;
                e.value = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        return longMap.count;
    }

    @Override
    public void clear() {
        longMap.clear();
    }
}
