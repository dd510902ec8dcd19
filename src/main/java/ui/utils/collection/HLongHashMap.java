/*
 * Maps primitive long keys to object values using a chained hash table: each key picks a bucket
 * from its low 31 bits modulo the table length, and entries in a bucket are linked through next.
 * The Object-keyed Map methods convert Number keys with longValue and hand off to the long
 * overloads, so Integer 5 and Long 5 name the same entry. put grows the table once count reaches
 * threshold. The key, value and entry views are built on first request and cached per instance,
 * and serialization writes the entries out and rebuilds the table by reinserting them.
 */
package ui.utils.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HLongHashMap extends AbstractMap implements Serializable, Cloneable {

    /**
     * Each slot heads a singly linked chain; the constructor raises a capacity of 0 to 1 so the
     * modulo in every lookup has a nonzero divisor.
     */
    transient HLongEntry[] table;
    transient int count;
    /**
     * The count at which the next new key triggers a rehash; with the default 101 buckets and 0.75
     * it is (int) 75.75 = 75.
     */
    private int threshold;
    private float loadFactor;
    /**
     * Bumped when a new key is inserted, a key is removed, the map is cleared or the table is
     * rehashed, but not when put only replaces a value.
     */
    transient int modCount;
    /**
     * Cached views, built on first request; clone resets them so a copy does not hand out views of
     * the original.
     */
    private transient Set keySet;
    private transient Set entrySet;
    private transient Collection values;

    public HLongHashMap(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Illegal Initial Capacity: " + initialCapacity);
        }
        if (loadFactor <= 0) {
            throw new IllegalArgumentException("Illegal Load factor: " + loadFactor);
        }
        // With capacity bumped to 1 and loadFactor 0.75 the threshold becomes 0, so the first put
        // rehashes to 3 buckets.
        if (initialCapacity == 0) {
            initialCapacity = 1;
        }
        this.loadFactor = loadFactor;
        table = new HLongEntry[initialCapacity];
        threshold = (int) (initialCapacity * loadFactor);
    }

    public HLongHashMap(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    public HLongHashMap() {
        this(101, 0.75f);
    }

    public HLongHashMap(Map other) {
        // Sizes the table at twice the source's size but at least 11: 3 mappings give 11 buckets,
        // 20 give 40.
        this(Math.max(2 * other.size(), 11), 0.75f);
        putAll(other);
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean containsValue(Object value) {
        HLongEntry table[] = this.table;

        // A null value is matched by comparing with null and any other value by value.equals,
        // scanning every bucket from last to first.
        if (value == null) {
            for (int i = table.length; i-- > 0; ) {

                for (HLongEntry e = table[i]; e != null; e = e.next) {
                    if (e.value == null) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = table.length; i-- > 0; ) {
                for (HLongEntry e = table[i]; e != null; e = e.next) {
                    if (value.equals(e.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean containsKey(Object key) {
        if (key instanceof Number) {
            return containsKey(((Number) key).longValue());
        } else {
            return false;
        }
    }

    public boolean containsKey(long k) {

        HLongEntry table[] = this.table;
        // Masking keeps the low 31 bits, so the index is non-negative: key -1 becomes 2147483647
        // and lands in bucket 33 of 101. Keys that differ only above bit 30 share a bucket and are
        // told apart by the exact key comparison below.
        final int index = (int) ((k & 0x7FFFFFFF) % table.length);
        for (HLongEntry e = table[index]; e != null; e = e.next) {

            if (e.key == k) {
                return true;
            }
        }
        return false;
    }

    public Object get(Object key) {
        if (key instanceof Number) {
            return get(((Number) key).longValue());
        } else {
            return null;
        }
    }

    public Object get(long k) {
        HLongEntry table[] = this.table;

        final int index = (int) ((k & 0x7FFFFFFF) % table.length);
        for (HLongEntry e = table[index]; e != null; e = e.next) {
            if (e.key == k) {
                return e.value;
            }
        }
        return null;
    }

    private void rehash() {
        int oldCapacity = table.length;
        HLongEntry oldTable[] = table;

        // Grows to 2n+1, e.g. 101 to 203, and recomputes threshold from the new capacity (152 at
        // 0.75).
        int newCapacity = (oldCapacity << 1) + 1;
        HLongEntry newTable[] = new HLongEntry[newCapacity];

        modCount++;
        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        // Existing entry objects are relinked rather than copied: each is pushed onto the head of
        // its new bucket, so chain order can change.
        for (int i = oldCapacity; i-- > 0; ) {
            for (HLongEntry old = oldTable[i]; old != null; ) {
                final HLongEntry e = old;
                old = old.next;

                final int index = (int) ((e.key & 0x7FFFFFFF) % newCapacity);
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    public Object put(Object key, Object value) {
        if (key instanceof Number) {
            return put(((Number) key).longValue(), value);
        } else {
            // Non-number keys are rejected with an exception here, while get, containsKey and
            // remove answer null or false for them.
            throw new UnsupportedOperationException("LongHashMap key must be a number");
        }
    }

    public Object put(long k, Object value) {
        // Makes sure the key is not already in the HLongHashMap.
        HLongEntry table[] = this.table;

        final int index = (int) ((k & 0x7FFFFFFF) % table.length);

        HLongEntry e = table[index];
        // An existing key only has its value replaced and the old value returned; count and
        // modCount stay unchanged.
        for (; e != null; e = e.next) {
            if (e.key == k) {
                Object oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }

        modCount++;
        // The check runs before the insert, so with threshold 75 the 76th new key (count 75)
        // triggers growth.
        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();

            // rehash replaced the array, so the local reference and bucket index must be
            // recomputed; writing into the old array would lose the entry.
            table = this.table;
            final int index2 = (int) ((k & 0x7FFFFFFF) % table.length);
            table[index2] = new HLongEntry(k, value, table[index2]);
        } else {
            table[index] = new HLongEntry(k, value, table[index]);
        }
        count++;
        return null;
    }

    public Object remove(Object key) {
        if (key instanceof Number) {
            return remove(((Number) key).longValue());
        } else {
            return null;
        }
    }

    public Object remove(long k) {

        HLongEntry table[] = this.table;
        final int index = (int) ((k & 0x7FFFFFFF) % table.length);

        HLongEntry e = table[index];
        HLongEntry prev = null;
        for (; e != null; e = e.next) {
            if (e.key == k) {
                modCount++;
                if (prev != null) {
                    prev.next = e.next;
                } else {
                    table[index] = e.next;
                }
                count--;
                Object oldValue = e.value;
                // The old value is captured before the entry's value is cleared; null is returned
                // both for a missing key and for a key that was mapped to null.
                e.value = null;
                return oldValue;
            }
            prev = e;
        }
        return null;
    }

    public void putAll(Map other) {
        Iterator entries = other.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    public void clear() {
        HLongEntry table[] = this.table;
        ++modCount;

        // Buckets are emptied but the array keeps its length, so capacity does not shrink.
        for (int index = table.length; --index >= 0; ) {
            table[index] = null;
        }
        count = 0;
    }

    public Object clone() {
        try {
            HLongHashMap t = (HLongHashMap) super.clone();
            t.table = new HLongEntry[table.length];
            for (int i = table.length; i-- > 0; ) {

                t.table[i] = (table[i] != null) ? (HLongEntry) table[i].clone() : null;
            }
            // The copy gets its own bucket array, fresh view caches and a modification count of 0.
            t.keySet = null;
            t.entrySet = null;
            t.values = null;
            t.modCount = 0;
            return t;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public Set keySet() {
        if (keySet == null) {
            keySet = new LongKeySet(this);
        }
        return keySet;
    }

    public Collection values() {
        if (values == null) {
            values = new LongValues(this);
        }
        return values;
    }

    public Set entrySet() {
        if (entrySet == null) {
            entrySet = new LongEntrySet(this);
        }
        return entrySet;
    }

    private static final int KEYS = 0;
    private static final int VALUES = 1;
    private static final int ENTRIES = 2;

    private void writeObject(ObjectOutputStream s) throws IOException {
        // Write out the threshold, loadfactor, and any hidden stuff
        s.defaultWriteObject();

        // Write out the length, and the entries
        s.writeInt(table.length);
        // Writes the bucket count, then the mapping count, then each key as a long followed by its
        // value, walking buckets from last to first.
        s.writeInt(count);
        for (int index = table.length - 1; index >= 0; index--) {
            HLongEntry entry = table[index];

            while (entry != null) {
                s.writeLong(entry.key);
                s.writeObject(entry.value);
                entry = entry.next;
            }
        }
    }

    /**
     * Reconstitute the <tt>HLongHashMap</tt> instance from a stream
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Read in the threshold, loadfactor, and any hidden stuff
        s.defaultReadObject();

        // Read the original length of the array and number of elements
        int origlength = s.readInt();
        // The array is recreated at the saved length; count is transient and starts at 0, so the
        // puts below restore it, while threshold and loadFactor come back through
        // defaultReadObject.
        table = new HLongEntry[origlength];
        int elements = s.readInt();

        // Read all the key/value objects
        for (; elements > 0; elements--) {
            long key = s.readLong();
            Object value = s.readObject();

            // Reinsertion recomputes each bucket index in read order and may rehash if the
            // restored threshold is reached.
            put(key, value);
        }
    }

    /**
     * Return the current capacity of the HLongHashMap
     */
    int capacity() {
        return table.length;
    }

    /**
     * Return the current load factor of the HLongHashMap
     */
    float loadFactor() {
        return loadFactor;
    }
}
