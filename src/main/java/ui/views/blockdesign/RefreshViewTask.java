/*
 * Runnable that redraws the view held by its ViewEventHandler.
 */
package ui.views.blockdesign;

/**
 * Refresh Task
 */
class RefreshViewTask implements Runnable {
    final ViewEventHandler owner;

        RefreshViewTask(ViewEventHandler owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.view.redraw();
        }
    }
