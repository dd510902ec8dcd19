/*
 * Supplies export for drag and drop or the clipboard from the floorplan view. The transferable
 * holds the selection's cursor only when that cursor is an instance, and an empty set otherwise.
 * Copy and move are both offered, and exportDone does nothing, so a move removes nothing from the
 * source.
 */
package ui.views.fededitor;

import java.awt.datatransfer.Transferable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.SelectableTransferable;

class SelectionTransferHandler extends TransferHandler {

    final FloorplanView controller;

    SelectionTransferHandler(FloorplanView controller) {

        this.controller = controller;
    }

    @Override
    public int getSourceActions(JComponent comp) {

        return TransferHandler.COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {

        SelectionModel model = controller.floorplan.getSelection();
        Set<Selectable> objects = new HashSet<Selectable>();
        Selectable cursor = model.getCursor();
        // Only the cursor is exported, not the rest of the selection; a cursor of any other kind
        // leaves the set empty.
        if(cursor.getKind() == ObjectType.INSTANCE) {
            objects.add(cursor);
        }
        return new SelectableTransferable(objects);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        // Nothing to do.
    }
}
