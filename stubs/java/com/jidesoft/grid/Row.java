/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

/** A row of a tree table model: the values of its cells. */
public interface Row extends Node {
    Object getValueAt(int column);

    void setValueAt(Object value, int column);

    boolean isCellEditable(int column);

    Class getCellClassAt(int column);

    EditorContext getEditorContextAt(int column);

    ConverterContext getConverterContextAt(int column);
}
