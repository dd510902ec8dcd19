/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.EventObject;

/** Sent before and after the sorting of a sortable table model changes. */
public class SortEvent extends EventObject {
    public SortEvent(Object source) {
        super(source);
    }
}
