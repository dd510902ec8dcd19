package ui.dlg.definition.base;

import java.awt.Component;

import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/**
 * A message dialog with a custom error message.
 *
 */
class ErrorDialog extends MessageDialog {
    
    final BackgroundTask owner;
    final String operation;

    ErrorDialog(BackgroundTask owner, Component comp, PlanAheadTab planAheadTab, String title, MessageListener wr, String briefDescription) {
        super(comp, planAheadTab, title, wr);
        this.owner = owner;
        operation = briefDescription;
        initErrorString();
        showErrorString();
    }

    @Override
    protected void initErrorString() {
        // Example: the preamble followed by " while packaging IP".
        m_errorStr = getErrorPreamble(true, false) + " while " + operation;
    }

    @Override
    protected void updateCancelButton() {
        // An error report only offers OK, like the other message dialogs of a finished task.
        m_cancelButton.setVisible(false);
    }
}
