package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards every event to the canvas's handleAction, without passing the
 * event on and without checking for read-only mode.
 */
class RunActionListener implements ActionListener {
    final BlockCanvas canvas;

    RunActionListener(final BlockCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.canvas.handleAction();
    }
}
