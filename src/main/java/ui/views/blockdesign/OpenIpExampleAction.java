/*
 * Menu listener whose click runs the command handler it was built with.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

/**
 * Open IP Example Design menu item of a modified design: runs the wrapped command handler.
 */
class OpenIpExampleAction implements ActionListener {
    final DesignController owner;
    final CommandHandler handler;

    OpenIpExampleAction(DesignController owner, CommandHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handler.runCommand();
    }
}
