/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/** A cell editor listener that may also veto the start and the stop of an edit. */
public interface JideCellEditorListener extends CellEditorListener {
    boolean editingStarting(ChangeEvent e);

    void editingStarted(ChangeEvent e);

    boolean editingStopping(ChangeEvent e);
}
