/*
 * Menu listener that forwards every activation to toggleTrace on its DesignController; it keeps no
 * state of its own.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggle Trace menu item.
 */
class ToggleTraceAction implements ActionListener {
    final DesignController owner;

    ToggleTraceAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.toggleTrace();
    }
}
