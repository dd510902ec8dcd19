/*
 * Error dialog for a trigger run. The message is an error preamble ending in " during ", followed
 * by the caller's suffix and a period; the cancel button and check box are hidden.
 */
package ui.views.targetactions;

import java.awt.Component;

import ui.resource.ResourceStrings2;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/**
 * Dialog reporting the error messages produced while running the trigger
 */
class RunErrorDialog extends MessageDialog
{
    final RunTriggerCommand command;
    
    public RunErrorDialog(RunTriggerCommand this_comamnd, Component comp, PlanAheadTab view, String userPref, MessageListener listener, String suffixStr)
    {
        super(comp, this_comamnd.getCommandLabel(), view, userPref, listener, ResourceStrings2.RunTrigger_THERE_WERE_ERROR_MESSAGES);
        command = this_comamnd;
        String caption = "There were error messages";
        updateCancelButton();

        // m_errorStr is set by initErrorString to the preamble plus " during ". Any closing html
        // tag is removed so the suffix and period land inside the body, which is then closed
        // again. For the suffix Run Trigger, the text ends " during Run Trigger.</html>".
        m_errorStr = m_errorStr.replace("</html>","");
        setMessage(m_errorStr + suffixStr + ".</html>");
        hideCheckBox();
    }

    protected void initErrorString()
    {
        m_errorStr  = getErrorPreamble(true, false) + " during ";
    }

    protected void updateCancelButton()
    {
        m_cancelButton.setVisible(false);
    }

}
