/*
 * Adds a port at the top of the canvas's design. It builds a new controller on each action.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddAction extends AbstractAction {
    final BlockCanvas view;

    AddAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each invocation gets its own controller, so no controller state carries over between
        // clicks. The controller's third argument and the createPort callback are both null.
        final DesignController owner = new DesignController(view.designWindow, view, null);
        owner.createPort(view.designModel, view.rootBlock, null);
    }
}
