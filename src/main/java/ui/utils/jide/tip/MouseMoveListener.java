/*
 * Tracks pointer moves for TipAttacher; with showOnMove on, each move restarts the delay while the
 * provider has content, and otherwise hides the tip.
 */
package ui.utils.jide.tip;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMoveListener extends MouseMotionAdapter {

    final TipAttacher owner;

    MouseMoveListener(final TipAttacher owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(final MouseEvent me) {
        // Recorded even when showOnMove is off, so the popup still appears near the latest pointer
        // position.
        owner.lastEvent = me;

        if (!owner.showOnMove) {
            return;
        }

        if (owner.provider.getContent() != null) {
            owner.stop();
            owner.start();
        } else {
            owner.stop();
        }
    }
}
