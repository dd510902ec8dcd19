/*
 * On mouse press, lets the ResourceJXButton process the event, then reports a step when over 100
 * ms have passed since the last timed event.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JButtonPressListener extends MouseAdapter {
    final ResourceJXButton owner;

    JButtonPressListener( ResourceJXButton owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed( MouseEvent e) {
        owner.processMousePressedEvent(e);
        owner.notifyStrEvent(e.getWhen(), 100);
    }
}
