/*
 * Key listener that turns Enter in the IP tree into a call of the IP selection action; other keys
 * are ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the IP tree of the Add IP popup runs the IP selection action.
 */
class IpKeyListener extends KeyAdapter {
    final DesignController owner;
    final IpSelectionAction action;

    IpKeyListener(DesignController owner, IpSelectionAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consuming the key stops the tree from also acting on Enter.
            e.consume();
            // A synthetic ACTION_PERFORMED event with the command "enter" is passed, keeping the
            // same source.
            action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "enter"));
        }
    }
}
