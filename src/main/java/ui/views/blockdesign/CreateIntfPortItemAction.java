/*
 * Keyboard action that builds a new DesignController over the canvas, with an empty list, and asks
 * it to create an interface port on the root block of the canvas's design.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

/**
 * Hidden CREATE_INTF_PORT_ITEM action (the shortcut of the Create Interface Port menu item):
 * creates an interface port of the design shown on the canvas.
 */
class CreateIntfPortItemAction extends AbstractAction {
    final BlockCanvas view;

    CreateIntfPortItemAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new controller for each press means no controller state carries over from one press to
        // the next.
        new DesignController(view.canvas, view, new ArrayList()).createInterfacePort(view.design, view.rootBlock, null);
    }
}
