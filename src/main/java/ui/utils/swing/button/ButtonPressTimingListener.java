package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressTimingListener extends MouseAdapter {

    final ResourceButton owner;

    ButtonPressTimingListener( ResourceButton owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed( MouseEvent e) {
        owner.processMousePressedEvent(e);

        // This may record a STR step if we passed our time limit.
        owner.notifyStrEvent(e.getWhen(), 100);

    }

}
