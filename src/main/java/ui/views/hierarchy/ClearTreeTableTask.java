/*
 * Runnable that clears a selectable tree table; NetlistEventHandler hands it to HUtils.runOnEDT
 * once the tree table's rows are captured before a netlist update.
 */
package ui.views.hierarchy;

import ui.dlg.common.SelectableTreeTableBase;

class ClearTreeTableTask implements Runnable {
    final SelectableTreeTableBase table;
    final NetlistEventHandler owner;

    ClearTreeTableTask(NetlistEventHandler eventHandler, SelectableTreeTableBase selectableTreeTable) {
        owner = eventHandler;
        table = selectableTreeTable;
    }

    @Override
    public void run() {
        table.clearTable();
    }
}
