/*
 * Menu action that looks up the handler for its command and runs it; when no handler is found the
 * action does nothing.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.Command;

class RunCommandListener implements ActionListener {
    private Command command;
    final DebugPopupMenu owner;

    RunCommandListener(DebugPopupMenu owner, Command command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CommandHandler project = owner.wp.findCommand(command);
        if (project != null)
            project.runCommand();
    }
}
