/*
 * Sets the first zoom of a newly loaded canvas from two of the canvas's flags.
 */
package ui.views.blockdesign;

/**
 * First layout of a freshly opened canvas, run once after the diagram is loaded: a diagram that
 * had no stored layout is fitted into the window; a stored layout keeps its own zoom and position.
 */
class InitialLayoutRunnable implements Runnable {
    final BlockCanvas view;

    InitialLayoutRunnable(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void run() {
        // An empty diagram is left as it is, since there is nothing to fit.
        if (!view.hasSavedLayout && !view.isEmpty()) {
            view.zoomFit();
        }
    }
}
