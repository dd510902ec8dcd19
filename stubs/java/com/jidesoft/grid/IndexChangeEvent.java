/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.EventObject;

/** Sent by a model wrapper before (INDEX_CHANGING) and after (INDEX_CHANGED) its indexes change. */
public class IndexChangeEvent extends EventObject {
    public static final int INDEX_CHANGING = 0;
    public static final int INDEX_CHANGED = 1;

    private final int _type;

    public IndexChangeEvent(Object source, int type) {
        super(source);
        _type = type;
    }

    public int getType() {
        return _type;
    }
}