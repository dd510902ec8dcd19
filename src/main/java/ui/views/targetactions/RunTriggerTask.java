/*
 * Background task that runs the given ILAs through HwCommands.runIla in a long-task dialog. Unless
 * quiet, endTask reacts to the result: on success it starts monitoring the names so their
 * waveforms are uploaded when full, and on failure it runs Stop Trigger with the no-armed message
 * suppressed. Error messages collected during the task are shown in a RunErrorDialog.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class RunTriggerTask extends BackgroundTask
{
    private ArrayList names;
    private ViewContext2 host;
    private String taskTitle;
    private boolean quiet;
    private boolean immediate;
    final RunTriggerCommand command;
    
    
    public RunTriggerTask(RunTriggerCommand this_command, String msg, ViewContext2 context, ArrayList selNames, boolean isImmediate, boolean isQuiet)
    {
        super(context);
        command = this_command;
        taskTitle = msg;
        names = selNames;
        immediate = isImmediate;
        quiet = isQuiet;
        host = context;
    }
    
    public String getTaskTitle()
    {
        return taskTitle;
    }
    
    public String getTaskInitialMessage()
    {
        return "Running trigger";
    }

    /**
     * Cancel is not offered while the trigger runs.
     */
    public boolean canCancelTask()
    {
        return false;
    }
    
    public void runTask()
    {
        // The run reports no progress, so the status is set to indeterminate before it starts.
        CommandsProcessor.getTaskStatus().setDeterminate(false);      
        super.runTask();
        HwCommands.runIla(names, immediate, quiet, null);
    } 
    
    public void endTask(int status)
    {
        super.endTask(status);

        if (status == TaskStatus.DONE && !quiet)
        {
            RunTriggerCommand.startMonitor(names, host, immediate);
        }
        else if (status == TaskStatus.FAILED && !quiet)
        {
            CommandHandler c = host.findCommand(ActionCommand.STOP_TRIGGER);
            // The suppress flag is reset after the run so later Stop Trigger runs report normally.
            if (c.canRunCommand() && c instanceof StopTriggerAction)
            {
                ((StopTriggerAction)c).setSuppressNoArmedMessage(true);
                c.runCommand();
                ((StopTriggerAction)c).setSuppressNoArmedMessage(false);
            }
        }
    }
    /**
     * Shows a dialog when the task produced error messages
     */
    public void showMessages(PlanAheadTab view, String msg)
    {
        // The dialog appears only when a view and a listener exist and the listener holds errors;
        // msg becomes the dialog's suffix.
        if (view != null && m_msgListener != null && m_msgListener.hasErrorMessages())
        {
            RunErrorDialog dlg = new RunErrorDialog(command, view.getTopLevelFrame(), view, getUserPreference(), m_msgListener, msg);
            dlg.showDialog();
        }
    }    
}
