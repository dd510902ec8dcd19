/*
 * Action listener that passes its fixed show flag to the given consumer when the design window is
 * writable. Each instance sends the same true or false value, chosen at construction. Read-only
 * windows ignore the event.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

class ToggleGuardedAction implements ActionListener {
    final boolean show;
    final DesignController controller;
    final Consumer<Boolean> setItemsShown;

    ToggleGuardedAction(final DesignController controller, final boolean show, final Consumer<Boolean> setItemsShown) {
        this.controller = controller;
        this.setItemsShown = setItemsShown;
        this.show = show;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (!this.controller.designWindow.isReadOnly()) {
            this.setItemsShown.accept(this.show);
        }
    }
}
