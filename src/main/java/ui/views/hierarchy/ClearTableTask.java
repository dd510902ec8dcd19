/*
 * Runnable that clears a selectable panel's table; SelectionTab hands it to HUtils.runOnEDT after
 * capturing the panel's rows on a block design state change.
 */
package ui.views.hierarchy;

import ui.dlg.common.SelectablePanel;

class ClearTableTask implements Runnable {
    final SelectablePanel table;
    final SelectionTab owner;

    ClearTableTask(SelectionTab selectionTab, SelectablePanel selectablePanel) {
        owner = selectionTab;
        table = selectablePanel;
    }

    @Override
    public void run() {
        table.clearTable();
    }
}
