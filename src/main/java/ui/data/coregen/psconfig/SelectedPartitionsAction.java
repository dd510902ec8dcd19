/*
 * Confirm handler for the partition selection popup. It collects each selected SelectableEntry
 * that has a value, pairing its name with its value in two parallel vectors, and passes them to
 * the panel's reassignSegments.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.data.Selectable;

class SelectedPartitionsAction implements ActionListener {

    final SegmentTreePanel panel;
    final MasterSelectionPopup popup;

    SelectedPartitionsAction(SegmentTreePanel panel, MasterSelectionPopup popup) {
        this.panel = panel;
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList selectedObjects = popup.getTreePanel().getSelectedObjects();
        Vector indexes = new Vector();
        Vector values = new Vector();

        Selectable temp;
        for (Iterator iterator = selectedObjects.iterator(); iterator.hasNext();) {
            temp = (Selectable) iterator.next();
            if (temp != null && temp instanceof SelectableEntry && ((SelectableEntry)temp).getValue() != null) {
                // The popup closes only when at least one selected entry has a value; otherwise it
                // stays open.
                popup.hidePopupImmediately(false);
                indexes.add(((SelectableEntry)temp).getName());
                values.add(((SelectableEntry)temp).getValue());
            }
        }

        // An empty selection also reaches this call; reassignSegments acts only when indexes is
        // non-empty.
        panel.reassignSegments(indexes, values);

    }

}
