package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that fixes the controller's current selection; the work is delegated to the
 * controller.
 */
class CellFixListener implements ActionListener {
    final CellController controller;

    CellFixListener(CellController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.fixSelection();
    }
}
