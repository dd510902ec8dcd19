/*
 * Collects the named entries selected in the chooser popup and, when there is at least one, passes
 * them to the panel model as region parameters for one subsystem.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.data.Selectable;

/**
 * Writes a segment for every entry chosen in the popup into the subsystem the chooser was opened
 * for.
 */
class AddSelectedAction implements ActionListener {

    final SegmentTreePanel panel;
    final MasterSelectionPopup popup;
    final String subsystem;

    AddSelectedAction(SegmentTreePanel panel, MasterSelectionPopup popup, String subsystem) {
        this.panel = panel;
        this.popup = popup;
        this.subsystem = subsystem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Raw list; each element is cast to Selectable below, so anything else in it throws
        // ClassCastException.
        ArrayList selectedObjects = popup.getTreePanel().getSelectedObjects();
        Vector names = new Vector();

        Selectable temp;
        for (Iterator iterator = selectedObjects.iterator(); iterator.hasNext();) {
            temp = (Selectable) iterator.next();
            // Folder entries have no value and are not regions.
            if (temp instanceof SelectableEntry && ((SelectableEntry)temp).getValue() != null) {
                // The popup is hidden only once a region entry is found, so a selection of folders
                // alone leaves it open.
                popup.hidePopupImmediately(false);
                names.add(((SelectableEntry)temp).getName());
            }
        }

        // With only folders selected nothing is written. For example, a folder plus two regions
        // writes exactly the two region names.
        if (names.size() > 0) {
            panel.model.writeRegionParams(names, subsystem);
        }
    }
}
