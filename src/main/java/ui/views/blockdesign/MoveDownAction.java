/*
 * Action that passes its trigger to the canvas's moveItemsDown; it keeps no state of its own.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected items of the canvas one step down (bound to MOVE_DOWN_SELECTED_ITEM).
 */
class MoveDownAction extends AbstractAction {
    final BlockCanvas view;

    MoveDownAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        view.moveItemsDown();
    }
}
