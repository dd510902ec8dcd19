/*
 * Holds a mutable list of ConstraintEntry objects, with a note and a status, for one
 * delay-constraint form. getEntries returns the live list, so callers share it and can change it.
 * store copies values position by position from another instance, and cleanup empties this list,
 * so a store after cleanup copies nothing.
 */
package ui.data.timing.sdc.delay.constraint;

import java.util.ArrayList;

/**
 * The list of input fields of an I/O delay constraint for one combination of type, edge and
 * mode, with the formula text (the note) shown above them and the last status.
 */
public class CachedConstraints {
    private final ArrayList<ConstraintEntry> entries = new ArrayList<ConstraintEntry>();
    private String description;
    /**
     * Status starts as an empty string, while description starts null until setDescription is
     * called.
     */
    private String status = "";

    public ArrayList<ConstraintEntry> getEntries() {
        return entries;
    }

    public void add(ConstraintEntry entry) {
        entries.add(entry);
    }

    public void addEntry(ConstraintEntry entry) {
        // Has the same effect as add: both append to the end of the list.
        entries.add(entry);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The formula text set by setDescription. */
    public String getNote() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** Copies the values of in, entry by entry in order, into this list. */
    public void store(CachedConstraints in) {
        // Copies only the overlapping prefix. With 3 entries here and 2 in in, entries 0 and 1
        // take in's values and entry 2 keeps its own. Names, units and descriptions are left
        // unchanged.
        for (int i = 0; i < entries.size() && i < in.entries.size(); i++) {
            entries.get(i).setValue(in.entries.get(i).getValue());
        }
    }

    /** Drops the entries once they have been stored into every path. */
    public void cleanup() {
        entries.clear();
    }
}
