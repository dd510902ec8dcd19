/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

/**
 * The elements of a dual list and which of them are selected (moved to the selected side), in the
 * order they were selected.
 */
public interface DualListModel extends ListModel {
    void addSelectionInterval(int index0, int index1);

    void removeSelectionInterval(int index0, int index1);

    void clearSelection();

    boolean isSelectedIndex(int index);

    int[] getSelectedIndices();

    void moveSelection(int fromPosition, int toPosition);

    void addListSelectionListener(ListSelectionListener l);

    void removeListSelectionListener(ListSelectionListener l);
}