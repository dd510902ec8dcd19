/*
 * Action listener that runs its wrapped secondary runnable when the controller's design window is
 * writable and does nothing when it is read-only. The event itself is never read.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GuardedSecondaryAction implements ActionListener {
    final DesignController controller;
    final Runnable secondaryAction;

    GuardedSecondaryAction(final DesignController controller, final Runnable secondaryAction) {
        this.controller = controller;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (!this.controller.designWindow.isReadOnly()) {
            this.secondaryAction.run();
        }
    }
}
