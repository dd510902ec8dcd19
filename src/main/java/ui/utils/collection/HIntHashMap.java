/*
 * Stores values under primitive int keys in an array of singly linked bucket chains, so the
 * int-keyed methods never box a key. Every lookup, insert and removal picks its bucket as the key
 * with the sign bit cleared, modulo the table length, then walks that chain comparing raw keys. An
 * insert that finds count at the threshold first grows the table through rehash, which relinks the
 * existing entries. The key, value and entry views are made lazily and cached. Serialization
 * writes the entries itself, and readObject rebuilds the table through put.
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

/**
 * Chained hash map keyed by primitive int. The Object-key methods accept any Number and use
 * intValue(), so Integer 5 and Long 5 are the same key.
 */
public class HIntHashMap extends AbstractMap implements Serializable, Cloneable {

    /**
     * The bucket array. Its length is always at least 1, which the modulo in every bucket lookup
     * relies on.
     */
    transient HIntEntry[] table;
    /**
     * Number of entries, kept up to date by put, remove and clear. The capacity is table.length.
     */
    transient int count;
    /**
     * Entry count at which the next new key grows the table; recomputed from loadFactor on every
     * rehash.
     */
    private int threshold;
    private float loadFactor;
    /**
     * Raised by structural changes (a new key, a removal, clear, rehash) but not by replacing a
     * value.
     */
    transient int modCount;
    /**
     * Views made on first request and then reused.
     */
    private transient Set keySet;
    private transient Set entrySet;
    private transient Collection values;

    /**
     * Rejects a negative capacity and a load factor of zero or below before anything is allocated.
     */
    public HIntHashMap(int initialCapacity, float loadFactor) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Illegal Initial Capacity: " + initialCapacity);
        }
        if (loadFactor <= 0) {
            throw new IllegalArgumentException("Illegal Load factor: " + loadFactor);
        }
        // A capacity of 0 becomes 1, so the bucket modulo never divides by zero.
        if (initialCapacity == 0) {
            initialCapacity = 1;
        }
        this.loadFactor = loadFactor;
        table = new HIntEntry[initialCapacity];
        // The table grows once count reaches this threshold. Example: 101 * 0.75 gives 75.
        threshold = (int) (initialCapacity * loadFactor);
    }

    public HIntHashMap(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    public HIntHashMap() {
        this(101, 0.75f);
    }

    public HIntHashMap(Map other) {
        // Sizes the table at twice the source's size, and never below 11.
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
        HIntEntry table[] = this.table;

        // Values are found by scanning every bucket. A null value is matched by identity.
        if (value == null) {
            // Buckets are walked from the last index down; the order does not matter, since the
            // first match returns.
            for (int i = table.length; i-- > 0; ) {

                for (HIntEntry e = table[i]; e != null; e = e.next) {
                    if (e.value == null) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = table.length; i-- > 0; ) {
                for (HIntEntry e = table[i]; e != null; e = e.next) {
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
            // intValue truncates, so Double 5.9 is looked up as key 5, the same as Integer 5.
            return containsKey(((Number) key).intValue());
        } else {
            // A key that is not a Number can never be present.
            return false;
        }
    }

    public boolean containsKey(int k) {

        HIntEntry table[] = this.table;
        // The sign bit is cleared, so the bucket index is never negative.
        final int index = (k & 0x7FFFFFFF) % table.length;
        for (HIntEntry e = table[index]; e != null; e = e.next) {

            if (e.key == k) {
                return true;
            }
        }
        return false;
    }

    public Object get(Object key) {
        if (key instanceof Number) {
            return get(((Number) key).intValue());
        } else {
            // Null means either that the key is absent or that it maps to null.
            return null;
        }
    }

    public Object get(int k) {
        HIntEntry table[] = this.table;

        // Same bucket rule as containsKey: for k = -7 in 101 buckets, -7 & 0x7FFFFFFF is
        // 2147483641, and 2147483641 % 101 gives bucket 27.
        final int index = (k & 0x7FFFFFFF) % table.length;
        for (HIntEntry e = table[index]; e != null; e = e.next) {
            if (e.key == k) {
                return e.value;
            }
        }
        return null;
    }

    private void rehash() {
        int oldCapacity = table.length;
        HIntEntry oldTable[] = table;

        // Capacity becomes 2n + 1, so 101 grows to 203. Each entry is relinked at the head of its
        // new bucket, which can reverse the order within a chain.
        int newCapacity = (oldCapacity << 1) + 1;
        HIntEntry newTable[] = new HIntEntry[newCapacity];

        // A rehash counts as a structural change even though no key is added.
        modCount++;
        // The threshold follows the new capacity: 203 * 0.75 gives 152.
        threshold = (int) (newCapacity * loadFactor);
        table = newTable;

        for (int i = oldCapacity; i-- > 0; ) {
            for (HIntEntry old = oldTable[i]; old != null; ) {
                final HIntEntry e = old;
                old = old.next;

                // The index is recomputed with the new capacity, so entries from one old bucket
                // can spread over several new ones.
                final int index = (e.key & 0x7FFFFFFF) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    public Object put(Object key, Object value) {
        if (key instanceof Number) {
            return put(((Number) key).intValue(), value);
        } else {
            // Non-Number keys are rejected here rather than ignored.
            throw new UnsupportedOperationException("IntHashMap key must be a number");
        }
    }

    public Object put(int k, Object value) {
        // Makes sure the key is not already in the HIntHashMap.
        HIntEntry table[] = this.table;

        final int index = (k & 0x7FFFFFFF) % table.length;

        HIntEntry e = table[index];
        for (; e != null; e = e.next) {
            // Replacing a value for an existing key changes neither count nor modCount.
            if (e.key == k) {
                Object oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }

        modCount++;
        // The check runs before inserting. After a rehash, the bucket index must be recomputed
        // against the new, longer table.
        if (count >= threshold) {
            // Rehash the table if the threshold is exceeded
            rehash();

            table = this.table;
            final int index2 = (k & 0x7FFFFFFF) % table.length;
            table[index2] = new HIntEntry(k, value, table[index2]);
        } else {
            // The new entry goes at the head of its chain, so inserting costs the same however
            // long the bucket is.
            table[index] = new HIntEntry(k, value, table[index]);
        }
        // count rises only after the insert. With 101 buckets and a threshold of 75, the 76th new
        // key finds count 75 and triggers the rehash before it is stored.
        count++;
        // A new key returns null; a replaced key returns its old value, which may itself be null.
        return null;
    }

    public Object remove(Object key) {
        if (key instanceof Number) {
            return remove(((Number) key).intValue());
        } else {
            return null;
        }
    }

    public Object remove(int k) {

        HIntEntry table[] = this.table;
        final int index = (k & 0x7FFFFFFF) % table.length;

        HIntEntry e = table[index];
        HIntEntry prev = null;
        for (; e != null; e = e.next) {
            if (e.key == k) {
                modCount++;
                if (prev != null) {
                    // The entry is unlinked through the previous entry when it is not the head,
                    // otherwise by moving the bucket head to its successor.
                    prev.next = e.next;
                } else {
                    table[index] = e.next;
                }
                count--;
                Object oldValue = e.value;
                // The removed entry's value is cleared after being saved for the return.
                e.value = null;
                return oldValue;
            }
            prev = e;
        }
        // An absent key leaves count and modCount untouched.
        return null;
    }

    public void putAll(Map other) {
        Iterator entries = other.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // Each entry goes through put(Object, Object), so a non-Number key throws
            // UnsupportedOperationException partway through and leaves the entries before it
            // already inserted.
            put(entry.getKey(), entry.getValue());
        }
    }

    public void clear() {
        HIntEntry table[] = this.table;
        ++modCount;

        // Empties every bucket but keeps the current capacity.
        for (int index = table.length; --index >= 0; ) {
            table[index] = null;
        }
        count = 0;
    }

    public Object clone() {
        try {
            // super.clone copies threshold, loadFactor and count; only the table needs a copy of
            // its own.
            HIntHashMap t = (HIntHashMap) super.clone();
            t.table = new HIntEntry[table.length];
            for (int i = table.length; i-- > 0; ) {

                // Cloning a bucket head copies its whole chain, so the two maps share values but
                // no entries.
                t.table[i] = (table[i] != null) ? (HIntEntry) table[i].clone() : null;
            }
            // The cached views would otherwise still point at the source map.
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
        // Built once with this map and returned on every later call, like the other two views.
        if (keySet == null) {
            keySet = new IntKeySet(this);
        }
        return keySet;
    }

    public Collection values() {
        if (values == null) {
            values = new IntValues(this);
        }
        return values;
    }

    public Set entrySet() {
        if (entrySet == null) {
            entrySet = new IntEntrySet(this);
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
        // The stream holds the capacity, the entry count, and then that many key/value pairs,
        // which readObject reads in the same order.
        s.writeInt(count);
        // Entries are written bucket by bucket from the last index down, so the stream order
        // follows the table layout.
        for (int index = table.length - 1; index >= 0; index--) {
            HIntEntry entry = table[index];

            while (entry != null) {
                s.writeInt(entry.key);
                s.writeObject(entry.value);
                entry = entry.next;
            }
        }
    }

    /**
     * Reconstitute the <tt>HIntHashMap</tt> instance from a stream
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Read in the threshold, loadfactor, and any hidden stuff
        s.defaultReadObject();

        // Read the original length of the array and number of elements
        int origlength = s.readInt();
        // count is transient and so starts at 0; each put below restores it and rebuilds the
        // buckets for this capacity.
        table = new HIntEntry[origlength];
        int elements = s.readInt();

        // Read all the key/value objects
        for (; elements > 0; elements--) {
            int key = s.readInt();
            Object value = s.readObject();

            // Each put places the key by the restored capacity. threshold comes back through
            // defaultReadObject, so the table grows again at the same entry count.
            put(key, value);
        }
    }

    /**
     * Return the current capacity of the HIntHashMap
     */
    int capacity() {
        return table.length;
    }

    /**
     * Return the current load factor of the HIntHashMap
     */
    float loadFactor() {
        return loadFactor;
    }
}
