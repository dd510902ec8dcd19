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
    public void actionPerformed(ActionEvent actionevent) {
        // The command is looked up on every click, so the button does nothing when no handler is
        // registered or the handler refuses to run.
        CommandHandler commandhandler = owner.mainWindowContext.findCommand(ActionCommand.EDIT_PROBE_ENUMERATION);
        if (commandhandler != null && commandhandler.canRunCommand()) {
            commandhandler.runCommand();
        }
    }
}
