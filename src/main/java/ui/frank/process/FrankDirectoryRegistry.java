/*
 * Keeps FrankDirectory entries in insertion order without duplicates and hands out array snapshots
 * of them.
 */
package ui.frank.process;

import java.util.ArrayList;
import java.util.List;

public class FrankDirectoryRegistry {
	
	private final List directories = new ArrayList();

    public FrankDirectory[] getDirectories() {
        // The array is newly built on each call, so callers changing it do not alter the
        // registry's list.
        return (FrankDirectory[]) directories.toArray(new FrankDirectory[directories.size()]);
    }

    /**
     * FrankDirectory does not override equals, so a duplicate here means the very same object, not
     * the same path.
     */
    public void addDirectory(FrankDirectory dir) {
        if (!directories.contains(dir)) {
            directories.add(dir);
        }
    }

    public void removeDirectory(FrankDirectory dir) {
        directories.remove(dir);
    }
}
