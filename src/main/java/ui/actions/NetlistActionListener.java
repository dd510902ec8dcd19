/*
 * Menu action that runs the owning netlist menu's netlist action; all work is delegated to
 * runNetlistAction.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetlistActionListener implements ActionListener {
    final NetlistMenu owner;

    NetlistActionListener(NetlistMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.runNetlistAction();
    }
}
