/*
 * Copies the radio button's focus state into the owning RadioOption's focused flag and repaints
 * it, so paintComponent draws or clears the gray focus rectangle.
 */
package ui.utils.jide.radio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ButtonFocusListener implements FocusListener {

    final RadioOption owner;

    ButtonFocusListener(RadioOption owner) {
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
