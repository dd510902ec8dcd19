/*
 * Runs the view's upgrade-IP command when the upgrade button is clicked. The command is looked up
 * on every click, and nothing happens if it is missing or cannot run now.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

class UpgradeVersionListener implements ActionListener {
    final ViewContext2 view;
    final UpgradeVersionButton upgradeButton;

    UpgradeVersionListener(final UpgradeVersionButton upgradeButton, ViewContext2 view) {
        this.upgradeButton = upgradeButton;
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler command = view.findCommand(ActionCommand.UPGRADE_IP);
        if ((command != null) && command.canRunCommand()) {
            command.runCommand();
        }
    }
}
