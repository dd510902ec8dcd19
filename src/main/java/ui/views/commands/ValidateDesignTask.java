/*
 * Task that runs block design validation and then reports the outcome. runTask opens a source
 * command on the shared CommandsProcessor and validates. endTask closes that command, unregisters
 * the listener, and shows either the collected messages or a success notice.
 */
package ui.views.commands;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.MessageListener;

class ValidateDesignTask implements Task
{
    final MessageListener validateMonitor;
    final ValidateDesignCmd owner;

    ValidateDesignTask(ValidateDesignCmd owner, MessageListener bdValidateMonitor)
    {
        this.owner = owner;
        validateMonitor = bdValidateMonitor;
    }

    @Override
    public String getTaskTitle() { return "Validate Design"; }

    @Override
    public String getTaskInitialMessage() { return "Validating design..."; }

    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public void runTask()  
    {
        // Paired with finishSourceCommand in endTask.
        CommandsProcessor.sharedInstance().startSourceCommand();
        DesignCommands2.validateDesign(owner.designView.getProject(), owner.designView.getBlockDesign());
    }

    @Override
    public void endTask(int status)
    {
        CommandsProcessor.sharedInstance().finishSourceCommand();
        // The listener is removed before it is read, so no further messages reach it.
        MessageManager.getInstance().removeWriter(validateMonitor);
        if (validateMonitor.hasAnyMessages())
        {
            // Any message at all, not only errors, leads to the Critical Messages dialog.
            final CriticalMessagesDialog dlg = new CriticalMessagesDialog(owner.designView.getTopLevelFrame(),
                                                    owner.designView.getPlanAheadTab(),
                                                    "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", validateMonitor);
            // Both dialogs are shown through invokeLater, which runs them on the Swing event
            // dispatch thread.
            SwingUtilities.invokeLater(() -> dlg.showDialog());
        }
        else
        {
            final String msg = "Validation successful. There are no errors or critical warnings in this design.";
            SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(owner.designView.getTopLevelFrame(),
                msg, "Validate Design", JOptionPane.INFORMATION_MESSAGE));
        }
    }

    @Override
    public boolean isIndeterminate() { return true; }

    @Override
    public boolean showProgressBarImmediately() { return false; }

}
