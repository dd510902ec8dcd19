/*
 * Holds only the reference queue, a raw ReferenceQueue, so references of any type can be
 * registered on it.
 */
package ui.utils.lnf;

import java.lang.ref.ReferenceQueue;

/**
 * Cache of look-and-feel values per component and state. Its entries (CacheEntry) reference the
 * component weakly and are enqueued on this cache's queue once the component is collected.
 */
class LookAndFeelCache
{
	final ReferenceQueue queue = new ReferenceQueue();
}
