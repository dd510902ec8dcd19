package ui.views.report;

import java.util.Collection;

import ui.actions.NetlistMenuItems;
import ui.data.ahier.Netlist;
import ui.views.ViewContext2;

/**
 * Netlist menu items that keep a reference to the report panel they were
 * created for.
 *
 */
class SelectionMenuAction extends NetlistMenuItems {

    final ReportTablePanel reportPanel;

    /**
     * Built by ReportTablePanel.initPopup for instance selections. selObjects is passed straight
     * to NetlistMenuItems.
     */
    public SelectionMenuAction(ReportTablePanel parent,
                               ViewContext2 context, Netlist netlist, Collection selObjects) {
        super(context, netlist, selObjects);

        reportPanel = parent;
    }
}
