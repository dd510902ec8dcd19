/*
 * Runnable that asks the canvas to add a comment at the point captured when it was created.
 */
package ui.views.blockdesign;

import java.awt.Point;

class ContextMenuRunnable implements Runnable {
    final Point location;
    final BlockCanvas canvas;

    ContextMenuRunnable(final BlockCanvas canvas, final Point location) {
        this.canvas = canvas;
        this.location = location;
    }

    @Override
    public void run() {
        this.canvas.addCommentAt(this.location);
    }
}
