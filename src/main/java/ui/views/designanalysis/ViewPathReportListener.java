/*
 * Popup action that opens the path report for the cursor object of the floorplan selection. The
 * report is titled with the panel's selected object name and the analysis name.
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.views.schematic.SelectionGroup;

/** listener that shows the path report */
class ViewPathReportListener implements ActionListener {
    final PathTablePanel panel;

    /** ctor */
    ViewPathReportListener(PathTablePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae) {
        Selectable item =
            panel.view.getDesignView().getFloorplan().getSelection().getCursor();
        // With no cursor nothing happens, and cursor kinds other than a path or a bus-path group
        // are ignored.
        if (item != null) {
            ResourceItem type = item.getKind();

            String title = panel.getSelectedObject().getName() + " - " +
                    panel.analysis.getName();

            if (type == ObjectType.PATH ) {
                TimingPath path = (TimingPath)item;
                panel.view.getDesignView().getProjectWorkspace().showPathReport(path, title);
            } else if (type == ObjectType.BUS_PATHS) {
                // For a bus-path group, the first node the group yields is cast to TimingPath and
                // reported.
                TimingPath path =
                    (TimingPath)(((SelectionGroup)item).getNodes().iterator().next());
                panel.view.getDesignView().getProjectWorkspace().showPathReport(path, title);
            }
        }
    }
}
