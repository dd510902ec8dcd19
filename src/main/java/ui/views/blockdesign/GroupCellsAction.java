/*
 * Menu listener that asks the controller to group the selected cells, passing the follow-up action
 * to run after grouping.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Group Cells menu item; finalAction runs when the cells were grouped.
 */
class GroupCellsAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    GroupCellsAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.groupCells(finalAction);
    }
}
