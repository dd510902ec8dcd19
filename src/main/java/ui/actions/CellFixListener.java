package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that splits the diff pairs of the controller's selection; the work is delegated to the
 * controller.
 */
class CellFixListener implements ActionListener {
    final CellController controller;

    CellFixListener(CellController controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.splitDiffPairs();
    }
}
