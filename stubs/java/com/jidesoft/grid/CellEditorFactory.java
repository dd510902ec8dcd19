/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.CellEditor;

/** Makes a new cell editor each time one is needed. */
public interface CellEditorFactory {
    CellEditor create();
}
