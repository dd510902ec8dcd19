/*
 * Handles Enter, or Alt with the button's mnemonic, on a ResourceJXButton. It takes the click
 * timing listener off, then reports a possible keyboard step against a 100 ms limit through
 * notifyStrEvent.
 */
package ui.utils.swing.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class EnterKeyRemovalListener extends KeyAdapter {

    final ActionListener clickListener;
    final ResourceJXButton owner;

    EnterKeyRemovalListener( ResourceJXButton owner, ActionListener clickListener) {
        this.owner = owner;
        this.clickListener = clickListener;
    }

    @Override
    public void keyPressed( KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e) || (e.isAltDown() && e.getKeyCode() == owner.getMnemonic())) {

            // the keyboard step is recorded here, so the click timing listener is off while it is handled
            owner.removeActionListener(clickListener);
            // Re-added on a later turn of the event queue, so the click timing listener is off
            // only while this key event is being handled.
            SwingUtilities.invokeLater(() -> owner.addActionListener(clickListener));
            owner.notifyStrEvent(e.getWhen(), 100);
        }
    }

}
