/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A wrapper that shows the rows of its model in another order or a subset of them. */
public interface IndexedRowTableModelWrapper extends TableModelWrapper {
    int getActualRowAt(int visualRow);

    int getVisualRowAt(int actualRow);

    int[] getIndexes();

    void setIndexes(int[] indexes);
}
