/*
 * Highlights the owner's leaf cells in the highlight's current color, read at click time, so a
 * color changed after the menu was built still applies.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ColorHighlight;

class ValueListener implements ActionListener {
    final ColorHighlight value;
    final PrimitiveSelectionMenu owner;

    ValueListener(PrimitiveSelectionMenu owner, ColorHighlight value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        this.owner.highlightLeafCells(this.value.getCurrentColor());
    }
}
