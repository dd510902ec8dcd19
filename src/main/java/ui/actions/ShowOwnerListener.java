/*
 * Menu action that asks the owning primitive selection menu to select the parents of leaf cells.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOwnerListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    ShowOwnerListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectLeafCellParents();
    }
}
