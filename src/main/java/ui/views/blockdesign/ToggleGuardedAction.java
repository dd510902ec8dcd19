package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that shows or hides items as set at build time, only while the design panel can be
 * edited.
 */
class ToggleGuardedAction implements ActionListener {
    final boolean show;
    final DesignController controller;

    ToggleGuardedAction(final DesignController controller, final boolean show) {
        this.controller = controller;
        this.show = show;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (!this.controller.designWindow.isReadOnly()) {
            this.controller.setItemsShown(this.show);
        }
    }
}
