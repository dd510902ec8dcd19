/*
 * Pairs a family name with a map of counts per key.
 */
package ui.dlg.templates;

import java.util.HashMap;

class ProjectEntry {
    String family;
    HashMap counts;

    public ProjectEntry(String family, HashMap counts) {
        this.family = family;
        this.counts = counts;
    }

    /**
     * Putting an existing key replaces its count; counts must be non-null.
     */
    public void putCount(String key, int count) {
        this.counts.put(key, count);
    }

    String getFamily() {
        return this.family;
    }

    void setFamily(String family) {
        this.family = family;
    }

    /**
     * Returns the live map, so changes made by callers show up in the entry.
     */
    HashMap getCounts() {
        return this.counts;
    }
}
