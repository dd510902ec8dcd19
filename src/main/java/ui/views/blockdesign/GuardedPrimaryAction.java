/*
 * Action listener that runs its wrapped primary runnable only when the controller's design window
 * is not read-only. In read-only mode, the action is dropped without any message.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GuardedPrimaryAction implements ActionListener {
    final DesignController controller;
    final Runnable primaryAction;

    GuardedPrimaryAction(final DesignController controller, final Runnable primaryAction) {
        this.controller = controller;
        this.primaryAction = primaryAction;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (!this.controller.designWindow.isReadOnly()) {
            this.primaryAction.run();
        }
    }
}
