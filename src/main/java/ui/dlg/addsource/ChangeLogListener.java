/*
 * Runs the view's show-change-log command when the IP panel's change-log link is clicked, doing
 * nothing if the command is missing or cannot run now.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class ChangeLogListener implements ActionListener {
    final IpGeneralPanel panel;

    ChangeLogListener(final IpGeneralPanel panel) {
        this.panel = panel;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler command = panel.view.findCommand(ActionCommand.SHOW_CHANGE_LOG);
        if ((command != null) && command.canRunCommand()) {
            command.runCommand();
        }
    }
}
