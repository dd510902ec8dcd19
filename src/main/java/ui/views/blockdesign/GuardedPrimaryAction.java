package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that runs the primary action only while the design panel can be edited.
 */
class GuardedPrimaryAction implements ActionListener {
    final DesignController controller;

    GuardedPrimaryAction(final DesignController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (!this.controller.designWindow.isReadOnly()) {
            this.controller.runPrimaryAction();
        }
    }
}
