/*
 * Action that passes its trigger to the canvas's moveItemsUp; it keeps no state of its own.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected items of the canvas one step up (bound to MOVE_UP_SELECTED_ITEM).
 */
class MoveUpAction extends AbstractAction {
    final BlockCanvas view;

    MoveUpAction(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        view.moveItemsUp();
    }
}
