/*
 * Runnable that clears a selectable panel's table; NetlistEventHandler hands it to HUtils.runOnEDT
 * after capturing the table's rows before a netlist update.
 */
package ui.views.hierarchy;

import ui.dlg.common.SelectablePanel;

class ClearPanelTableTask implements Runnable {
    final SelectablePanel table;
    final NetlistEventHandler owner;

    ClearPanelTableTask(NetlistEventHandler eventHandler, SelectablePanel selectableTable) {
        owner = eventHandler;
        table = selectableTable;
    }

    @Override
    public void run() {
        table.clearTable();
    }
}
