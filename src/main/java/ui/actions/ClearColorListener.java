/*
 * Menu action that passes a null colour to the owning menu's highlightLeafCells, which does all
 * the work; the cast gives the null argument the static type Color.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearColorListener implements ActionListener {
    final PrimitiveSelectionMenu owner;

    ClearColorListener(PrimitiveSelectionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.highlightLeafCells((Color) null);
    }
}
