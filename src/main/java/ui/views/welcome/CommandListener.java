/*
 * Runs a framework command when a welcome-page button is clicked. The handler is looked up first
 * in the owning view's tab and, when that tab returns none, in the main window's PlanAhead tab.
 */
package ui.views.welcome;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

class CommandListener implements ActionListener {
    final ActionCommand command;
    final BaseWelcomeView owner;

    CommandListener(BaseWelcomeView owner, ActionCommand command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler handler = owner.tab.findCommand(command);
        BaseTab planAheadTab = owner.tab.getMainWindow().getPlanAheadTab();
        if (handler == null) {
            handler = planAheadTab.findCommand(command);
        }
        // canRunCommand gates the run, so a click while the command is unavailable does nothing.
        if (handler.canRunCommand()) {
            handler.runCommand();
        }
    }
}
