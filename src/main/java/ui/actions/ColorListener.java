/*
 * Menu action that highlights the owner's leaf cells in a color fixed when the listener is built.
 * ValueListener, by contrast, reads its color on each click.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorListener implements ActionListener {
    final Color color;
    final PrimitiveSelectionMenu owner;

    ColorListener(PrimitiveSelectionMenu owner, Color color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        this.owner.highlightLeafCells(this.color);
    }
}
