package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * End Connection Mode menu item: finalAction ends the connection mode of the canvas.
 */
class EndConnectionAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    EndConnectionAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalAction.run();
    }
}
