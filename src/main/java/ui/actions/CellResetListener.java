/*
 * Menu action that, when fired, asks the shared cell controller to show its port dialog; the
 * listener keeps no state of its own.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellResetListener implements ActionListener {
    final CellController controller;

    CellResetListener(CellController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.showPortDialog();
    }
}
