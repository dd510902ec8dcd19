/*
 * Holds the command and the view, and resolves the command only when the button is clicked.
 */
package ui.views.flownavigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

// Runs the view navigator toggle command of the owning tab.
class ToggleViewNavAction extends AbstractAction {
    final ActionCommand command;

    final FlowNavigatorView outer;

    ToggleViewNavAction(FlowNavigatorView outer, ActionCommand command) {
        super();
        this.outer = outer;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler task = outer.ipTask.findCommand(command);
        // A missing handler, or one that refuses to run, makes the click do nothing.
        if (task != null && task.canRunCommand()) {
            task.runCommand();
        }
    }
}
