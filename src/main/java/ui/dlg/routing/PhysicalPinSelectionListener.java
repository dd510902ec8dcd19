/*
 * Listens on the physical-pin list of ReassignLutPinsDialog, enabling Add only while both lists
 * have a selection.
 */
package ui.dlg.routing;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.swing.button.ResourceButton2;

class PhysicalPinSelectionListener implements ListSelectionListener {
    final ResourceButton2 addButton;

    final JList instTermList;

    final JList locPinsList;

    final ReassignLutPinsDialog dialog;

    PhysicalPinSelectionListener(ReassignLutPinsDialog dialog, ResourceButton2 addButton, JList instTermList,
            JList locPinsList) {
        this.dialog = dialog;
        this.addButton = addButton;
        this.instTermList = instTermList;
        this.locPinsList = locPinsList;
    }

    public void valueChanged(ListSelectionEvent e) {
        // getSelectedIndex returns -1 when a list has nothing selected, so clearing either list
        // disables Add.
        addButton.setEnabled(instTermList.getSelectedIndex() != -1 && locPinsList.getSelectedIndex() != -1);
    }

}
