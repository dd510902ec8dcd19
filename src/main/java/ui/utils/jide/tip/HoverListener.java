/*
 * Drives TipAttacher's popup timer from hover: entering records the event and starts the timer,
 * and exiting stops it and hides any shown popup.
 */
package ui.utils.jide.tip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {

    final TipAttacher owner;

    HoverListener(final TipAttacher owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(final MouseEvent me) {
        // Stored before start so the popup is placed relative to this entry point.
        owner.lastEvent = me;
        owner.start();
    }

    @Override
    public void mouseExited(final MouseEvent me) {
        owner.stop();
    }
}
