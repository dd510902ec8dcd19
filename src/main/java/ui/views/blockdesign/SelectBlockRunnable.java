/*
 * Runnable that turns connect mode on for one selectable. It sets the selectable on the canvas,
 * selects the connect-mode button, and then clears the field again.
 */
package ui.views.blockdesign;

import ui.data.Selectable;

class SelectBlockRunnable implements Runnable {
    final Selectable selectable;
    final BlockCanvas canvas;

    SelectBlockRunnable(final BlockCanvas canvas, final Selectable selectable) {
        this.canvas = canvas;
        this.selectable = selectable;
    }

    @Override
    public void run() {
        // currentSelectable is set only while setSelected runs, so code that reacts to the button
        // change during that call sees it, and it is null again afterwards.
        this.canvas.currentSelectable = this.selectable;
        this.canvas.connectModeButton.setSelected(true);
        this.canvas.currentSelectable = null;
    }
}
