/*
 * Action listener that asks the controller's repositoryPage to update its Apply button on every
 * action; the page passed in is also kept as a field.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener {

    final IpRepositoryPage dialog;
    final IpPanelController controller;
    RunActionListener(IpPanelController controller, IpRepositoryPage dialog2) {
        this.controller = controller;
        this.dialog = dialog2;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.repositoryPage.updateApplyButton();
    }
}
