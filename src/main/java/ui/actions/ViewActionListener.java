/*
 * Menu action that delegates to the owning netlist menu's runViewAction when the item is chosen.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionListener implements ActionListener {
    final NetlistMenu owner;

    ViewActionListener(NetlistMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.runViewAction();
    }
}
