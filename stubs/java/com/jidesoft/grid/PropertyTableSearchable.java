/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;

/** Type-ahead search over the names of a property table. */
public class PropertyTableSearchable extends TableSearchable {
    public PropertyTableSearchable(PropertyTable table) {
        super(table);
        setMainIndex(0);
    }

    private boolean _recursive;

    public boolean isRecursive() {
        return _recursive;
    }

    /** Whether collapsed properties are searched too (they are expanded when found). */
    public void setRecursive(boolean recursive) {
        // Only stored in this stub: nothing here reads it, so collapsed properties are neither
        // searched nor expanded.
        _recursive = recursive;
    }
}
