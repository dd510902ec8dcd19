/*
 * Forwards a click on the overlay's create-links link to the view's create-links command handler.
 * It runs the handler only when one is registered and reports that it can run; otherwise the click
 * is ignored.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class CreateLinksActionListener implements ActionListener {
    final HardwareSioLinkTreePanel panel;

    CreateLinksActionListener(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        CommandHandler commandHandler = panel.view.findCommand(ActionCommand.CREATE_SIO_LINKS);
        if (commandHandler != null && commandHandler.canRunCommand()) {
            commandHandler.runCommand();
        }
    }
}
