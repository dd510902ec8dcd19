/*
 * Listens on the logical-pin list of ReassignLutPinsDialog and enables the Add button only while
 * both the logical and the physical list have a selected row. PhysicalPinSelectionListener applies
 * the same test on the other list, so a change in either list re-evaluates the button.
 */
package ui.dlg.routing;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.swing.button.ResourceButton2;

class LogicalPinSelectionListener implements ListSelectionListener {
    final ResourceButton2 addButton;

    final JList instTermList;

    final JList locPinsList;

    final ReassignLutPinsDialog dialog;

    LogicalPinSelectionListener(ReassignLutPinsDialog dialog, ResourceButton2 addButton, JList instTermList,
            JList locPinsList) {
        this.dialog = dialog;
        this.addButton = addButton;
        this.instTermList = instTermList;
        this.locPinsList = locPinsList;
    }

    public void valueChanged(ListSelectionEvent e) {

        // enable the add button if both lists have a selection:
        addButton.setEnabled(instTermList.getSelectedIndex() != -1 && locPinsList.getSelectedIndex() != -1);
    }

}
