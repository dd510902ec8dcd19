/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/** Selection helpers for lists. */
public class ListUtils {
    /** The selected indices. */
    public static int[] saveSelection(JList list) {
        return list.getSelectedIndices();
    }

    public static void loadSelection(JList list, int[] selection) {
        if (selection == null) {
            return;
        }
        ListSelectionModel model = list.getSelectionModel();
        model.setValueIsAdjusting(true);
        try {
            list.clearSelection();
            for (int i : selection) {
                if (i >= 0 && i < list.getModel().getSize()) {
                    model.addSelectionInterval(i, i);
                }
            }
        }
        finally {
            model.setValueIsAdjusting(false);
        }
    }

    /** Scrolls the list so that the selected elements show. */
    public static void ensureSelectionVisible(JList list) {
        int min = list.getMinSelectionIndex();
        int max = list.getMaxSelectionIndex();
        if (min >= 0) {
            list.ensureIndexIsVisible(max);
            list.ensureIndexIsVisible(min);
        }
    }
}