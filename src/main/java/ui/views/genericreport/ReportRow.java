/*
 * A report table row that keeps its panel so a Net target can be labelled against the floorplan's
 * netlist; rows with any other target fall back to getName(false).
 */
package ui.views.genericreport;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.netlist.Net;

class ReportRow extends ReportRowModel {
    final GenericReportTablePanel panel;

    ReportRow(GenericReportTablePanel genericReportTablePanel, ReportTableModel reportTableModel, Selectable selectable, ArrayList arrayList) {
        super(reportTableModel, selectable, arrayList);
        panel = genericReportTablePanel;
    }

    @Override
    public String toString() {
        if (getSelectable() instanceof Net) {
            return ((Net) getSelectable()).getLabel(panel.getFloorplan().getNetlist());
        }
        return getName(false);
    }
}
