package ui.utils.collection;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an HLongHashMap that serves keys, values or entries depending on the type code,
 * walking the bucket table from the last index down to zero.
 */
class LongHashIterator implements Iterator {

    final HLongHashMap longMap;

    /** current index we're going through */
    int index;

    /** current table of entries */
    HLongEntry[] currentTable;

    /** the next entry to return */
    HLongEntry nextEntry;

    /** the last entry returned, needed for remove() */
    HLongEntry lastReturned;

    /* 0 for keys, 1 for values and 2 for entries */
    int type;

    /**
     * The modCount value that the iterator believes that the backing map
     * should have. If this expectation is violated, the iterator has detected
     * concurrent modification.
     */
    private int expectedModCount;

    LongHashIterator(HLongHashMap longMap, int t) {
        this.longMap = longMap;
        // Holds on to the table seen at creation, so entries are read from this array even if the
        // map later swaps in another one.
        this.currentTable = this.longMap.table;
        index = currentTable.length;
        this.expectedModCount = this.longMap.modCount;
        type = t;
    }

    @Override
    public boolean hasNext() {
        // Skips empty buckets backwards; hasNext never checks modCount, so only next and remove
        // report concurrent modification.
        while (nextEntry == null && index > 0) {
            nextEntry = currentTable[--index];
        }
        return nextEntry != null;
    }

    @Override
    public Object next() {
        if (longMap.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        while (nextEntry == null && index > 0) {
            nextEntry = currentTable[--index];
        }
        if (nextEntry != null) {
            // Remembers the entry so remove() can unlink it; the next link is read now, before any
            // removal can change it.
            HLongEntry entry = lastReturned = nextEntry;
            nextEntry = entry.next;
            return type == 0 ? entry.getKey() : type == 1 ? entry.value
                    : entry;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        if (longMap.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        HLongEntry[] tab = longMap.table;
        // The mask keeps only the low 31 bits of the long key, so the index is non-negative, e.g.
        // key 0x1_0000_0005L gives 5.
        int index = (int) ((lastReturned.key & 0x7FFFFFFFL) % tab.length);

        for (HLongEntry e = tab[index], prev = null; e != null; prev = e, e = e.next) {
            if (e == lastReturned) {
                longMap.modCount++;
                // Keeps this iterator in step with its own removal so the following next() does
                // not throw.
                expectedModCount++;
                if (prev == null) {
                    tab[index] = e.next;
                } else {
                    prev.next = e.next;
                }
                longMap.count--;
                // Clearing it makes a second remove() without a next() throw
                // IllegalStateException.
                lastReturned = null;
                return;
            }
        }

        // Reached when the entry is not in its expected bucket, meaning the map changed
        // underneath.
        throw new ConcurrentModificationException();
    }
}
