/*
 * Forwards a button action to the main window's edit-probe-enumeration command, so the enumeration
 * panel reuses that global command instead of editing anything itself.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class EditEnumerationListener implements ActionListener {
    final EnumerationPanel owner;

    EditEnumerationListener(EnumerationPanel enumerationPanel) {
        this.owner = enumerationPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A missing handler, or one that reports it cannot run, makes the click do nothing.
        CommandHandler commandHandler = owner.mainWindowContext.findCommand(ActionCommand.EDIT_PROBE_ENUMERATION);
        if (commandHandler != null && commandHandler.canRunCommand()) {
            commandHandler.runCommand();
        }
    }
}
