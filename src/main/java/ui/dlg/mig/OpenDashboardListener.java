/*
 * A listener for the dashboard link. It makes sure the MIG panel's calibration object is in the
 * view's selection, then runs the view's open-hardware-dashboard command if the view has one and
 * it can run.
 */
package ui.dlg.mig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class OpenDashboardListener implements ActionListener {

    final DashboardLinkPanel p;
    final MigPropPanel migPanel;

    OpenDashboardListener(DashboardLinkPanel p, MigPropPanel migPanel) {
        this.p = p;
        this.migPanel = migPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dashboard command works on the current selection, so select the MIG object first
        if (!p.migPanel.view.getSelection().contains(p.migPanel.migObject)) {
            // This listener is passed as the source of the selection change.
            p.migPanel.view.getSelection().add(p.migPanel.migObject, this);
        }
        // If the view has no such command, or canRunCommand returns false, the click only changes
        // the selection.
        CommandHandler handler = p.migPanel.view.findCommand(ActionCommand.OPEN_HARDWARE_DASHBOARD);
        if (handler != null && handler.canRunCommand()) {
            handler.runCommand();
        }
    }
}
