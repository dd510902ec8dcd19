/*
 * Mouse listener that fires the wrapped action listener on each click that SwingUtils reports as a
 * double click. Single clicks do nothing.
 */
package ui.views.blockdesign;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener2 extends MouseAdapter {
    final DesignController controller;
    final ActionListener listener;

    DoubleClickListener2(final DesignController controller, final ActionListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        if (SwingUtils.isDoubleClick(mouseEvent)) {
            // The wrapped listener receives null instead of an event, so it must not read its
            // argument.
            this.listener.actionPerformed(null);
        }
    }
}
