/*
 * Forwards mouse enter and exit events from a RadioMenuItem to every adapter in the static
 * RadioMenuItem.listeners list. Hover handlers registered once through addHoverListener therefore
 * apply to every radio item that installed this listener.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

class HoverListener extends MouseAdapter {
    final RadioMenuItem owner;

    HoverListener(RadioMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        Iterator it = RadioMenuItem.listeners.iterator();

        while(it.hasNext()) {
            MouseAdapter ml = (MouseAdapter)it.next();
            ml.mouseEntered(e);
        }

    }

    @Override
    public void mouseExited(MouseEvent e) {
        Iterator it = RadioMenuItem.listeners.iterator();

        while(it.hasNext()) {
            MouseAdapter ml = (MouseAdapter)it.next();
            ml.mouseExited(e);
        }

    }
}
