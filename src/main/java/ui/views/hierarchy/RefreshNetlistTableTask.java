/*
 * Runnable that NetlistEventHandler builds after a netlist update. It passes the resolved
 * selectables to the panel's onRowsRemoved, then sets the result tab's stale-report flag and calls
 * updateStaleReport.
 */
package ui.views.hierarchy;

import java.util.List;

import ui.dlg.common.SelectablePanel;
import ui.views.FindResultPanel;

class RefreshNetlistTableTask implements Runnable {
    final SelectablePanel table;
    final List rows;
    final FindResultPanel tab;
    final NetlistEventHandler owner;

    RefreshNetlistTableTask(NetlistEventHandler eventHandler, SelectablePanel selectableTable,
            List selectables, FindResultPanel resultPanel) {
        owner = eventHandler;
        table = selectableTable;
        rows = selectables;
        tab = resultPanel;
    }

	@Override
	public void run() {
		table.onRowsRemoved(rows.iterator());
		tab.setStaleReport(true);
		tab.updateStaleReport();
	}
}
