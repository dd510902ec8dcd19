package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Start Connection Mode menu item: finalAction switches the canvas into connection mode from the object the menu was opened on.
 */
class StartConnectionAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    StartConnectionAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalAction.run();
    }
}
