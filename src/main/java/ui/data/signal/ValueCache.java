/*
 * Stores computed values in nested maps, keyed first by the floorplan's native pointer, then by
 * value kind, then by signal property, with the caller's key innermost. Every lookup creates any
 * missing level, so get2 and contains allocate too. getRange values are interned so that equal
 * ranges share one instance.
 */
package ui.data.signal;

import com.google.common.collect.Interner;
import com.google.common.collect.Interners;

import java.util.HashMap;
import java.util.Map;

import ui.data.Floorplan;

/**
 * Caches values per floorplan, value kind and signal property.
 */
class ValueCache {
    /**
     * Keyed by getCPtr rather than by the Floorplan object, so two wrappers around the same native
     * pointer share entries.
     */
    private Map cacheByPtr = new HashMap();
    private Interner interner = Interners.newWeakInterner();

    public <T> T put2(ValueKind kind, Floorplan f, Object key, SignalProperty prop, T value) {
        // Only getRange values are interned; put2 returns the interned instance, which may not be
        // the argument passed in.
        if (kind == ValueKind.getRange) {
            value = (T) interner.intern(value);
        }

        Map m = mapFor(kind, f, prop);
        m.put(key, value);
        return value;
    }

    public <T> T get2(ValueKind kind, Floorplan f, Object key, SignalProperty prop) {
        Map m = mapFor(kind, f, prop);
        // A miss and a stored null both return null here; contains tells them apart.
        return (T) m.get(key);
    }

    public boolean contains(ValueKind kind, Floorplan f, Object key, SignalProperty prop) {
        return mapFor(kind, f, prop).containsKey(key);
    }

    /**
     * Drops every kind and property level for the floorplan at once; later calls rebuild empty
     * maps on demand.
     */
    public void evict(Floorplan f) {
        cacheByPtr.remove(f.getCPtr());
    }

    private Map mapFor(ValueKind kind, Floorplan f, SignalProperty prop) {
        Map ocMap = mapForKind(kind, f);
        Map m = (Map) ocMap.get(prop);
        if (m == null) ocMap.put(prop, m = new HashMap());
        return m;
    }

    private Map mapForKind(ValueKind kind, Floorplan f) {
        Map objectMap = perObjectMap(f);
        Map m = (Map) objectMap.get(kind);
        if (m == null) objectMap.put(kind, m = new HashMap());
        return m;
    }

    private Map perObjectMap(Floorplan f) {
        Map m = (Map) cacheByPtr.get(f.getCPtr());
        if (m == null) cacheByPtr.put(f.getCPtr(), m = new HashMap());
        return m;
    }
}
