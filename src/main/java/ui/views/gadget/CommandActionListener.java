/*
 * Action listener for command links. On each click it looks the command up by key in the owner's
 * base tab, runs it when a handler exists and can run, and then runs the optional follow-up task.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PABaseTab;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class CommandActionListener implements ActionListener
{   
    final Command commandKey;
    final Task task;
    final BaseGadgetPane owner;

    CommandActionListener(BaseGadgetPane owner, Command commandKey, Task task)
    {
        this.owner = owner;
        this.commandKey = commandKey;
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        PABaseTab pab = ((PABaseTab)owner.tab.getBaseTab());
        CommandHandler com = owner.tab.getBaseTab().findCommand(commandKey);
        // When the handler is missing or cannot run now, the task is skipped and the tab checks
        // its background progress bar instead.
        if ( com != null && com.canRunCommand()) 
        {
            com.runCommand();
            if (task != null)
                task.run();
        }
        else
        {
            pab.checkBackgroundProgressBar();
        }
    }
}
