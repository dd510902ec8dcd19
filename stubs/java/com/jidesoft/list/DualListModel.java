/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.beans.PropertyChangeListener;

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

    void selectAll();

    boolean isSelectedIndex(int index);

    boolean isSelectionEmpty();

    int[] getSelectedIndices();

    /** Moves the selected elements at positions from0 to from1 of the selection order before (or after) position to. */
    void moveSelection(int from0, int from1, int to, boolean before);

    /** A ListSelectionModel selection mode: 0 single, 1 single interval, 2 multiple intervals. */
    int getSelectionMode();

    void setSelectionMode(int selectionMode);

    boolean getValueIsAdjusting();

    void setValueIsAdjusting(boolean valueIsAdjusting);

    void addListSelectionListener(ListSelectionListener l);

    void removeListSelectionListener(ListSelectionListener l);

    void addPropertyChangeListener(PropertyChangeListener l);

    void removePropertyChangeListener(PropertyChangeListener l);
}