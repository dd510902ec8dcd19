/*
 * Tracks focus on the option's label: it sets the owner's focused flag on gain, clears it on loss,
 * and repaints so the focus rectangle follows.
 */
package ui.utils.jide.radio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class OwnerFocusListener implements FocusListener {

    final RadioOption owner;

    OwnerFocusListener(RadioOption owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        owner.focused = true;
        owner.repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.focused = false;
        owner.repaint();
    }
}
