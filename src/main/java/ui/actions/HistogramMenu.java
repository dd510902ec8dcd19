/*
 * Supplies context-menu items for a slack histogram view: report timing, refresh and select. The
 * report-timing and refresh items are cached in fields and reused across calls, while the select
 * item is built anew on each call from the grid view's current selection. The report-timing and
 * select items have their enabled state recomputed from the chart or grid selection each time they
 * are requested.
 */
package ui.actions;

import java.util.ArrayList;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.axis.SlackHistogramView;

public class HistogramMenu extends HistogramMenuBase {
    SlackHistogramView tab;

    private MenuItem reportTimingItem;
    private boolean reportTimingFromGraph;
    private MenuItem refreshItem;

    public HistogramMenu(SlackHistogramView tab) {
        super((ViewContext2) tab.getBaseTab());
        this.tab = tab;
    }

    public MenuItem getReportTimingItem(boolean fromGraph) {
        // Created on first use and again whenever fromGraph changes, so the listener
        // reports from the view named by this call.
        if (reportTimingItem == null || reportTimingFromGraph != fromGraph) {
            reportTimingFromGraph = fromGraph;
            reportTimingItem = new MenuItem("Report Timing...", PAResourceEtoH.EndpointSlackHistogramMenu_REPORT_TIMING);
            reportTimingItem.addActionListener(new ReportTimingListener(this, fromGraph));
        }
        // Enabled only if the chosen source, the chart when fromGraph is true and the grid
        // otherwise, currently has a selection.
        if (fromGraph)
            reportTimingItem.setEnabled(tab.getChart().hasSelection(true));
        else
            reportTimingItem.setEnabled(tab.getGridView().hasSelectable(true));
        return reportTimingItem;
    }

    public MenuItem getRefreshItem() {
        if (refreshItem == null) {
            refreshItem = new MenuItem("Refresh Histogram...", HIcon.REFRESH, PAResourceEtoH.EndpointSlackHistogramMenu_REFRESH_HISTOGRAM);
            refreshItem.addActionListener(new RefreshHistogramListener(this));
        }
        return refreshItem;
    }

    /**
     * Selects the endpoints of the rows selected in the histogram table.
     */
    public MenuItem getSelectItem() {
        // Captured when the item is built, so choosing the item later selects these endpoints even
        // if the table selection has since changed.
        ArrayList endpoints = tab.getGridView().getSelectedObjects();
        MenuItem item = new MenuItem("Select", (HResource)null);
        item.addActionListener(e -> wp.getSelection().setSelection(endpoints.iterator(), this));
        item.setEnabled(!endpoints.isEmpty());
        return item;
    }

}
