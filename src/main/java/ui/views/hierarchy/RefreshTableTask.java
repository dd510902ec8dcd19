/*
 * Does the same as RefreshNetlistTableTask but is built by SelectionTab: it hands the resolved
 * selectables to onRowsRemoved, then sets the result tab's report as stale and calls
 * updateStaleReport.
 */
package ui.views.hierarchy;

import java.util.List;

import ui.dlg.common.SelectablePanel;
import ui.views.FindResultPanel;

class RefreshTableTask implements Runnable {
    final SelectablePanel table;
    final List rows;
    final FindResultPanel tab;
    final SelectionTab owner;

    RefreshTableTask(SelectionTab selectionTab, SelectablePanel selectablePanel, List list,
            FindResultPanel resultPanel) {
        owner = selectionTab;
        table = selectablePanel;
        rows = list;
        tab = resultPanel;
    }

    @Override
    public void run() {
        table.onRowsRemoved(rows.iterator());
        tab.setStaleReport(true);
        tab.updateStaleReport();
    }
}
