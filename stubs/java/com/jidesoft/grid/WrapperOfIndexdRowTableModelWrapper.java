/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A model that holds an indexed row wrapper. */
public interface WrapperOfIndexdRowTableModelWrapper {
    IndexedRowTableModelWrapper getIndexedRowTableModelWrapper();
}
