package ui.utils.collection;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an HIntHashMap that serves keys, values or entries depending on the type code,
 * walking the bucket table from the last index down to zero.
 */
class HIntHashIterator implements Iterator {

    final HIntHashMap intMap;

    /** current index we're going through */
    int index;

    /** current table of entries */
    HIntEntry[] currentTable;

    /** the next entry to return */
    HIntEntry nextEntry;

    /** the last entry returned, needed for remove() */
    HIntEntry lastReturned;

    /* 0 for keys, 1 for values and 2 for entries */
    int type;

    /**
     * The modCount value that the iterator believes that the backing map
     * should have. If this expectation is violated, the iterator has detected
     * concurrent modification.
     */
    private int expectedModCount;

    HIntHashIterator(HIntHashMap intMap, int t) {
        this.intMap = intMap;
        // Holds on to the table seen at creation, so entries are read from this array even if the
        // map later swaps in another one.
        this.currentTable = intMap.table;
        index = this.currentTable.length;
        this.expectedModCount = intMap.modCount;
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

        if (intMap.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        while (nextEntry == null && index > 0) {
            nextEntry = currentTable[--index];
        }
        if (nextEntry != null) {
            // Remembers the entry so remove() can unlink it; the next link is read now, before any
            // removal can change it.
            HIntEntry entry = lastReturned = nextEntry;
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
        if (intMap.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }

        HIntEntry[] tab = intMap.table;
        // Masking with 0x7FFFFFFF clears the sign bit so the bucket index is never negative, e.g.
        // key -5 becomes 2147483643 before the modulo.
        int index = (lastReturned.key & 0x7FFFFFFF) % tab.length;

        for (HIntEntry e = tab[index], prev = null; e != null; prev = e, e = e.next) {
            if (e == lastReturned) {
                intMap.modCount++;
                // Keeps this iterator in step with its own removal so the following next() does
                // not throw.
                expectedModCount++;
                if (prev == null) {
                    tab[index] = e.next;
                } else {
                    prev.next = e.next;
                }
                intMap.count--;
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
