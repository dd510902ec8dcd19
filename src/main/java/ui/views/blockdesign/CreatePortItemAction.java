/*
 * Keyboard action that builds a new DesignController over the canvas, with an empty list, and asks
 * it to create a port on the root block of the canvas's design.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * Hidden CREATE_PORT_ITEM action (the shortcut of the Create Port menu item): creates a port of
 * the design shown on the canvas.
 */
class CreatePortItemAction extends AbstractAction {
    final BlockCanvas view;

    CreatePortItemAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new controller for each press keeps presses independent of one another.
        new DesignController(view.canvas, view, new ArrayList()).createPort(view.design, view.rootBlock, null);
    }
}
