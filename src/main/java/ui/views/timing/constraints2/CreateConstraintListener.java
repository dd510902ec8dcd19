/*
 * Action listener bound to one action command and one view context. Each event runs that command
 * through TimingCommands, whatever the event's details.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.timing.TimingCommands;

class CreateConstraintListener implements ActionListener {
    final ViewContext2 viewContext;
    final ActionCommand command;
    final TimingContext context;

    CreateConstraintListener(TimingContext context, ViewContext2 viewContext, ActionCommand command) {
        super();
        this.context = context;
        this.viewContext = viewContext;
        this.command = command;
    }

    public void actionPerformed(ActionEvent e) {
        TimingCommands.runCommand(viewContext, command);
    }
}
