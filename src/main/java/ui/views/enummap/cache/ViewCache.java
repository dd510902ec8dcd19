/*
 * Keeps a reference-counted store of CachedView objects in two static maps, one for shared and one
 * for plain entries, each mapping a key to a Pair of (count, view). acquireView creates and
 * registers a view the first time a key is requested, or raises the count and reuses the stored
 * view, then attaches it to the DesignState. release lowers the count and drops the entry at zero,
 * so each acquire should be matched by one release.
 */
package ui.views.enummap.cache;

import java.util.HashMap;

import ui.data.Floorplan;
import ui.utils.collection.couples.Pair;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.BaseTab;
import ui.views.enummap.CachedView;
import ui.views.fededitor.FedEditor;
import ui.views.fed.util.DesignState;

/**
 * Reference-counted cache of views, keyed by the design's key and split by the shared flag.
 * Each entry is a pair of (reference count, view).
 */
public final class ViewCache {

    /**
     * The shared flag passed to every method picks the map, so one key can hold separate entries
     * in each.
     */
    private static final HashMap plainPairs = new HashMap<>(1);
    private static final HashMap sharedPairs = new HashMap<>(1);

    public static boolean isAbsent(String key, boolean shared) {
        return findPair(key, shared) == null;
    }

    private static Pair findPair(String key, boolean shared) {
        return (shared ? (Pair) sharedPairs.get(key) : (Pair) plainPairs.get(key));
    }

    public static int getRefCount(String key, boolean shared) {
        // An absent key reports a count of 0.
        return isAbsent(key, shared) ? 0 : ((Integer) findPair(key, shared).getObj1()).intValue();
    }





    public static boolean hasMultipleRefs(String key, boolean shared) {
        return getRefCount(key, shared) > 1;
    }

    public static CachedView getView(String key, boolean shared) {
        return isAbsent(key, shared) ? null : (CachedView) findPair(key, shared).getObj2();
    }

    /**
     * Needs an existing entry, because a null pair from findPair makes this throw
     * NullPointerException.
     */
    public static void incrementRef(String key, boolean shared) {
        Pair pair = findPair(key, shared);
        pair.setObj1(((Integer) pair.getObj1()).intValue() + 1);
    }


    /**
     * On an existing entry both the count and the view change; for example, count 2 becomes 3 and
     * the new view replaces the old one.
     */
    public static void register(String key, boolean shared, CachedView view) {
        Pair pair = findPair(key, shared);
        if (pair == null) {
            putNew(key, shared, view);
        } else {
            pair.setObj1(((Integer) pair.getObj1()).intValue() + 1);
            pair.setObj2(view);
        }
    }

    /**
     * A count of 1 drops to 0 and removes the entry, so the next acquireView builds a fresh view.
     */
    public static void release(String key, boolean shared) {
        Pair pair = findPair(key, shared);
        if (pair == null)
            return;
        pair.setObj1(((Integer) pair.getObj1()).intValue() - 1);

        if (((Integer) pair.getObj1()).intValue() == 0)
            removeEntry(key, shared);
    }

    private static void putNew(String key, boolean shared, CachedView cachedView) {
        (shared ? sharedPairs : plainPairs).put(key, new Pair(1, cachedView));
    }

    private static void removeEntry(String key, boolean shared) {
        (shared ? sharedPairs : plainPairs).remove(key);
    }

    public static CachedView acquireView(FedEditor designEditor, Floorplan file, DesignState designState, BaseTab designTab, boolean shared) {
        HMemoryUtils.checkMemory(true);
        String key = file.getKey();
        CachedView enumXmlFile;

        // A first request stores count 1, and a second request raises it to 2 and returns the same
        // view.
        if (isAbsent(key, shared)) {
            enumXmlFile = new CachedView(designEditor, designState, designTab, shared);
            register(key, shared, enumXmlFile);
        } else {
            incrementRef(key, shared);
            enumXmlFile = getView(key, shared);
        }

        designState.setCachedView(enumXmlFile);
        HMemoryUtils.checkMemory(true);
        return enumXmlFile;
    }
}
