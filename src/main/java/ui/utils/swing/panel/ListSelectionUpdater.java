/*
 * Forwards every selection change to the owner's updateButtons so button states follow the list
 * selection. This includes events fired while a selection is still adjusting.
 */
package ui.utils.swing.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionUpdater implements ListSelectionListener {
    @Override
    public void valueChanged(ListSelectionEvent event) {
        owner.updateButtons();
    }

    final ListEditorPanel2 owner;

    /**
     * Constructs a new instance of ListSelectionUpdater
     * 
     * @param listEditorPanel2
     */
    ListSelectionUpdater(ListEditorPanel2 listEditorPanel2) {
        owner = listEditorPanel2;
    }
}
