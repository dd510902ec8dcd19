/*
 * Sorts the selection into range rows, master cells and subsystem folders, then applies the
 * changes in that order after the loop.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Removes the selected rows of the segment tree: segments from their range model, masters from
 * their subsystem, and subsystem rows with everything in them.
 */
class RemoveSelectedAction extends AbstractAction {

    final SegmentTreePanel panel;

    RemoveSelectedAction(SegmentTreePanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Vector subsystems = new Vector();
        Vector masterNames = new Vector();
        Vector masterSubsystems = new Vector();
        // A set, so a group with several selected rows is cleaned up once.
        HashSet groups = new HashSet();

        for (Iterator it = panel.getSelectedObjects().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof ProtectionRow) {
                HTreeTableRow row = panel.getRow((Selectable) o);
                // Range rows whose tree row has no renderer are skipped.
                if (row instanceof ProtectionTreeRow2 && ((ProtectionTreeRow2) row).getRenderer() != null) {
                    MasterGroup group = ((ProtectionTreeRow2) row).getRenderer();
                    // Rows are only marked here; each group removes all its marked rows in one
                    // pass after the loop.
                    group.markForRemoval(((ProtectionRow) o).getID());
                    groups.add(group);
                }
            }
            else if (o instanceof ParamCell) {
                // A master cell's type is the subsystem it belongs to.
                masterNames.add(((ParamCell) o).getName());
                // Kept parallel to masterNames, so index i of each vector describes the same cell.
                masterSubsystems.add(((ParamCell) o).getType());
            }
            else if (o instanceof ParamFolder && "SUBSYSTEM".equals(((ParamFolder) o).getType())) {
                subsystems.add(((ParamFolder) o).getName());
            }
        }

        for (Iterator it = groups.iterator(); it.hasNext();) {
            ((MasterGroup) it.next()).removeMarkedRows();
        }
        if (masterNames.size() > 0) {
            panel.model.getConfig().setGroupsOf(masterNames, masterSubsystems);
        }
        if (subsystems.size() > 0) {
            // Subsystems go last. For example, selecting folder "S1" and a master in it first
            // passes the master to setGroupsOf and then removes S1.
            panel.model.removeSubsystems(subsystems);
        }
    }
}
