/*
 * On each click, looks up the handler for the stored command through the owner's workspace and
 * runs it. If findCommand returns null, the click does nothing.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class CommandListener2 implements ActionListener {
    private Command command;
    final ObjectPopupMenuBuilder owner;

    CommandListener2(ObjectPopupMenuBuilder owner, Command command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        CommandHandler mc = this.owner.wp.findCommand(this.command);
        if (mc != null) {
            mc.runCommand();
        }

    }
}
