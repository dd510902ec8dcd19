/*
 * Exports the panel's current selection for drag and drop or the clipboard. It offers both copy
 * and move, and it does nothing once an export finishes.
 */
package ui.dlg.common.selectablepanel;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferable;

class SelectionTransferHandler2 extends TransferHandler {

    final AbstractSelectableTablePanel panel;

    SelectionTransferHandler2(AbstractSelectableTablePanel panel) {
        this.panel = panel;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Copying into a HashSet captures the selection at the moment the transfer starts and
        // drops equal duplicates.
        HashSet selection = new HashSet<>(panel.getSelectedObjects());
        Transferable transferable = new SelectableTransferable(selection);
        return transferable;
    }

}
