/*
 * Runs a given command handler directly on each click, but only if the handler is non-null and
 * reports that it can run; otherwise the click is ignored.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class RunCommandListener implements ActionListener
{   
    final CommandHandler command;
    final BaseGadgetPane owner;

    RunCommandListener(BaseGadgetPane owner, CommandHandler command)
    {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (command != null && command.canRunCommand())
        {
            command.runCommand();
        }
    }
}
