/*
 * Holds one key and value of an HLongHashMap chain and lets it be seen as a Map.Entry. The map
 * reads the long key field directly, while getKey, equals and hashCode work with the key boxed as
 * a Long; entries of one bucket are linked through next.
 */
package ui.utils.collection;

import java.util.Map;

/**
 * Entry of an HLongHashMap bucket chain: a primitive long key, its value and the next entry of
 * the same bucket.
 */
class HLongEntry implements Map.Entry, Cloneable {

    long key;
    Object value;
    HLongEntry next;

    HLongEntry(long key, Object value, HLongEntry next) {
        this.key = key;
        this.value = value;
        this.next = next;
    }

    /**
     * Copies the entry and the rest of its chain.
     */
    protected Object clone() {
        // Values are shared between the original and the copy; only the entries are new.
        return new HLongEntry(key, value, (next == null) ? null : (HLongEntry) next.clone());
    }

    public Object getKey() {
        return Long.valueOf(key);
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        // Keys are compared as boxed objects, so the other entry's key must equal a Long of the
        // same value; values are compared with equals, two nulls counting as equal.
        return getKey().equals(e.getKey()) && (value == null ? e.getValue() == null : value.equals(e.getValue()));
    }

    public int hashCode() {
        // Key hash XOR value hash, with 0 standing in for a null value, as Map.Entry requires.
        return getKey().hashCode() ^ (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return key + "=" + value;
    }
}
