/*
 * Removes a component from the top of the canvas's design, using a new controller built on each
 * action.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RemoveAction extends AbstractAction {
    final BlockCanvas view;

    RemoveAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final DesignController owner = new DesignController(view.designWindow, view, null);
        // The controller's third argument and the callback are both null.
        owner.removeComponent(view.designModel, view.rootBlock, null);
    }
}
