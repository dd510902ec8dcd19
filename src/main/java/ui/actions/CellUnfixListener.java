package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that resets the port properties of the controller's selection; the work is delegated to the
 * controller.
 */
class CellUnfixListener implements ActionListener {
    final CellController controller;

    CellUnfixListener(CellController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.showPlanPortDialog();
    }
}
