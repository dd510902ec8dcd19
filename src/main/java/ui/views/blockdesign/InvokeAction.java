/*
 * Swing action that forwards each invocation to the canvas's handleAction and ignores the event.
 * It sets no name or icon of its own.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeAction extends AbstractAction {
    final BlockCanvas canvas;

    InvokeAction(final BlockCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.canvas.handleAction();
    }
}
