/*
 * Lets items dragged onto the block canvas be dropped there. canImport turns the transferable into
 * a selection through the canvas and asks acceptDrop which object the drop would yield. importData
 * repeats that check, then passes the list to the canvas's placement method for IP cores or for
 * design files.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.TransferHandler;

import ui.data.Selectable;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignFileObject;

/**
 * Transfer handler of the canvas and its overlay. It accepts what the canvas's own drop handling
 * accepts (see BlockCanvas.acceptDrop) and imports IP and design files at the drop location.
 */
class CanvasTransferHandler extends TransferHandler {
    final BlockCanvas view;

    CanvasTransferHandler(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public boolean canImport(TransferSupport support) {
        // Only drops carry a location to place the items at.
        if (!support.isDrop()) {
            return false;
        }
        ArrayList sel = view.selectionFromTransfer(support.getTransferable());
        return !sel.isEmpty() && view.acceptDrop(sel, null, support.getDropLocation().getDropPoint()) != null;
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        Point mouse = support.getDropLocation().getDropPoint();
        // The selection is rebuilt from the transferable instead of being kept from canImport, so
        // the handler keeps no state between the two calls.
        ArrayList sel = view.selectionFromTransfer(support.getTransferable());
        Selectable av = view.acceptDrop(sel, null, mouse);
        if (av instanceof IpDataSummary) {
            view.dropCoresAt(mouse, sel);
            return true;
        }
        if (av instanceof DesignFileObject) {
            view.dropSelectablesAt(mouse, sel);
            return true;
        }
        // An accepted object of any other type imports nothing and reports failure to Swing.
        return false;
    }
}
