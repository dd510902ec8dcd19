/*
 * Deferred job that drops the controller's pending IP items onto the canvas at a fixed point.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.Collection;

class AddIpRunnable implements Runnable {
    final DesignController controller;
    final BlockCanvas view;

    AddIpRunnable(BlockCanvas view, DesignController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public void run() {
        // The raw collection goes to dropCoresAt as it is. Nothing here filters or copies it.
        final Collection pendingItems = controller.getCollection();
        BlockCanvas.logInfo("INFO: add IP at 50x50 window location on screen");
        // The fixed point (50, 50) matches the logged message; no mouse position is used.
        final Point windowLocation = new Point(50, 50);

        view.dropCoresAt(windowLocation, pendingItems);
    }
}
