package ui.views.blockdesign;

/**
 * Runnable that refreshes the whole canvas each time it runs.
 */
class RefreshRunnable implements Runnable {
    final BlockCanvas canvas;

    RefreshRunnable(final BlockCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        this.canvas.refresh();
    }
}
