/*
 * Menu action that reports timing from one of two sources in the parent's histogram view, fixed at
 * construction: the chart when primary is true, otherwise the grid view's selection.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportTimingListener implements ActionListener {
    final boolean primary;
    final HistogramMenu parent;

    ReportTimingListener(HistogramMenu parent, boolean primary) {
        this.parent = parent;
        this.primary = primary;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (primary) {
            parent.tab.getChart().reportTiming(true);
        } else {
            parent.tab.getGridView().reportSelection(true);
        }
    }
}
