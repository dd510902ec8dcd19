/*
 * Menu listener that passes a click on to the controller's debugMark, with the flag fixed at
 * construction.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug / Mark Debug menu item; debug tells which of the two the item is.
 */
class DebugAction implements ActionListener {
    final DesignController owner;
    /**
     * Set once for each menu item; both items share this class.
     */
    final boolean debug;

    DebugAction(DesignController owner, boolean debug) {
        this.owner = owner;
        this.debug = debug;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.debugMark(debug);
    }
}
