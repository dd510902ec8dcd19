/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;

/** A list model shown through another, in another order or a subset. */
public interface ListModelWrapper extends ListModel {
    ListModel getActualModel();

    int getActualIndexAt(int index);

    int getVisualIndexAt(int actualIndex);
}