/*
 * Handles the Add Gadget toolbar button: the first click creates an AddGadgetDialog and stores it
 * on the panel, and every click shows that same stored dialog.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.gadget.AddGadgetDialog;

class AddGadgetAction implements ActionListener {
    final DashboardPanel panel;

    AddGadgetAction(DashboardPanel dashboardPanel) {
        panel = dashboardPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.addGadgetDialog == null) {
            panel.addGadgetDialog = new AddGadgetDialog(panel.getBaseTab(), panel);
        }
        panel.addGadgetDialog.showDialog();
    }
}
