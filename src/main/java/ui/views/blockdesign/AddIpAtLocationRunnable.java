/*
 * Defers dropping the controller's current collection onto the canvas at a point fixed when the
 * runnable is built. When run, it fetches the collection, logs an info message and passes both the
 * point and the collection to the canvas.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.Collection;

class AddIpAtLocationRunnable implements Runnable {
    final Point location;
    final DesignController controller;
    final BlockCanvas canvas;

    AddIpAtLocationRunnable(final BlockCanvas canvas, final DesignController controller, final Point location) {
        this.canvas = canvas;
        this.controller = controller;
        this.location = location;
    }

    @Override
    public void run() {
        final Collection modules = this.controller.getCollection();
        BlockCanvas.logMessage("INFO: Selected an IP to add at the right click location");
        this.canvas.dropCoresAt(this.location, modules);
    }
}
