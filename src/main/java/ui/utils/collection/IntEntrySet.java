/*
 * Presents the mappings of an HIntHashMap as a live set that reads and edits that map's table,
 * count and modCount directly instead of calling its methods.
 */
package ui.utils.collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

class IntEntrySet extends AbstractSet {

    final HIntHashMap map;

    IntEntrySet(HIntHashMap map) {
        this.map = map;
    }

    public Iterator iterator() {
        // 2 iterates over the entries
        return new HIntHashIterator(map, 2);
    }

    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        HIntEntry[] table = this.map.table;
        // The entry's key is turned into the int to look for through its hashCode, which for an
        // Integer is its own value; a null key is looked up as 0, and the same masked modulo as
        // the map picks the bucket.
        int hash = (key == null ? 0 : key.hashCode());
        final int index = (hash & 0x7FFFFFFF) % table.length;
        for (HIntEntry e = table[index];
             e != null; e = e.next) {
            if (e.key == hash && e.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    public boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        HIntEntry[] table = this.map.table;
        int hash = (key == null ? 0 : key.hashCode());
        final int index = (hash & 0x7FFFFFFF) % table.length;

        HIntEntry e = table[index];
        for (HIntEntry prev = null; e != null; prev = e, e = e.next) {
            // A match needs both the stored key and e.equals on the whole entry; because the node
            // is unlinked here, the map's modCount and count must be updated here as well.
            if (e.key == hash && e.equals(entry)) {
                this.map.modCount++;
                if (prev != null) {
                    prev.next = e.next;
                } else {
                    table[index] = e.next;
                }

                this.map.count--;
                e.value = null;
                return true;
            }
        }
        return false;
    }

    public int size() {
        return this.map.count;
    }

    public void clear() {
        map.clear();
    }
}
