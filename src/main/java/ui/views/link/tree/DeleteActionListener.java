/*
 * Runs the view's delete command when the panel's Delete key binding fires. It skips silently when
 * no handler is registered or the handler says it cannot run right now.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;

class DeleteActionListener implements ActionListener {
    final HardwareSioLinkTreePanel panel;

    DeleteActionListener(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        CommandHandler commandHandler = panel.view.findCommand(WorkspaceCommand.DELETE);
        if (commandHandler != null && commandHandler.canRunCommand()) {
            commandHandler.runCommand();
        }
    }
}
