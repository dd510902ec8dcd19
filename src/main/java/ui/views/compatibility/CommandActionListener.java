/*
 * Runs a packager step's dialog command when an action fires. The stored name is mapped to a
 * PackagerStep, and if that step has a select command, the owner's packager tab looks up the
 * step's dialog command.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.packager.PackagerStep;

class CommandActionListener implements ActionListener {

    final String commandName;
    final PackagerStepPanel owner;

    CommandActionListener(PackagerStepPanel owner, String commandName) {
        this.owner = owner;
        this.commandName = commandName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PackagerStep step = null;
        try {
            step = PackagerStep.valueOf(this.commandName);
        } catch (IllegalArgumentException ex) {
            // not a step name: nothing to run
        }

        if (step != null && step.hasSelectCommand()) {
            CommandHandler commandHandler = owner.context.getPackagerTab().findCommand(step.getDialogCommand());
            // A command that is not found, or that reports it cannot run, is skipped without any
            // error, so the click has no visible effect.
            if (commandHandler != null && commandHandler.canRunCommand()) {
                commandHandler.runCommand();
            }
        }
    }
}
