/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverter;

/** A table model that gives the choices and the converter of a cell's editor. */
public interface CellEditorValueProvider {
    Object[] getPossibleValues(int rowIndex, int columnIndex);

    ObjectConverter getConverter(int rowIndex, int columnIndex);
}
