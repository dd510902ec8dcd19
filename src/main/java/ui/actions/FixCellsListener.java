/*
 * Menu action that asks the owning primitive selection menu to select leaf cells; it holds only
 * the owner reference.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FixCellsListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    FixCellsListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.selectLeafCells();
    }
}
