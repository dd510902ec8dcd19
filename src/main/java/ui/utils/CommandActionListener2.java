/*
 * Action listener that runs the stored command handler each time the owning split button fires;
 * with a null handler the event is ignored.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class CommandActionListener2 implements ActionListener {

    final CommandHandler command;
    final CommandSplitButton owner;

    CommandActionListener2(final CommandSplitButton owner,
            final CommandHandler commandHandler) {
        this.owner = owner;
        this.command = commandHandler;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (command != null) {
            command.runCommand();
        }
    }
}
