/*
 * When run, turns the canvas's connect-mode button off, but only while the canvas has a hover
 * handler.
 */
package ui.views.blockdesign;

class DeselectRunnable implements Runnable {
    final BlockCanvas canvas;

    DeselectRunnable(final BlockCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        if (this.canvas.hoverHandler != null) {
            this.canvas.connectModeButton.setSelected(false);
        }
    }
}
