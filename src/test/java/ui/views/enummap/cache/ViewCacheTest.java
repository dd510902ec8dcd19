/*
 * Checks ViewCache's reference counting for one design key, and that the boolean argument keeps
 * two separate slots. ViewCache is static, so the key is made distinct to keep it apart from other
 * tests.
 */
package ui.views.enummap.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The cache of design views: one view per design key, kept until its last holder lets go. */
class ViewCacheTest {

    @Test
    void viewStaysCachedUntilEveryHolderReleasesIt() {
        String key = "ViewCacheTest.design";
        // Registering counts as the first holder, and incrementRef makes it two.
        ViewCache.register(key, false, null);
        ViewCache.incrementRef(key, false);
        assertEquals(2, ViewCache.getRefCount(key, false));
        assertTrue(ViewCache.hasMultipleRefs(key, false));
        // The same key with true is a separate slot that was never registered.
        assertTrue(ViewCache.isAbsent(key, true));

        // The first release leaves one holder, so the view stays.
        ViewCache.release(key, false);
        assertFalse(ViewCache.isAbsent(key, false));
        ViewCache.release(key, false);
        assertTrue(ViewCache.isAbsent(key, false));
        // Releasing an absent view leaves the count at 0 rather than going below it.
        ViewCache.release(key, false);
        assertEquals(0, ViewCache.getRefCount(key, false));
    }
}
