/*
 * Command that validates the block design shown in a BlockDesignWindow. If the design is writable
 * and already validated, it first asks whether to rerun; when messages from an earlier validation
 * exist, it also offers to open them. A first run or a rerun registers a fresh MessageListener
 * with MessageManager and passes it to ValidateDesignTask. That task removes the listener and
 * reports the collected messages when it ends.
 */
package ui.views.commands;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.debug.MessageManager;
import ui.utils.swing.MessageDialogs;
import ui.dlg.common.TaskDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.crossprobe.MessagePanel;
import ui.views.messages.MessageListener;
import ui.views.commands.base.ViewCommand;

public class ValidateDesignCmd extends ViewCommand
{
    /**
     * Kept for ValidateDesignTask, which reads the project, the block design and the frames from
     * it.
     */
    BlockDesignWindow designView;

    public ValidateDesignCmd(BlockDesignWindow view)
    {
        super(view);
        this.designView = view;
    }

    /** Return true if this command should be shown. */
    @Override
    public boolean canShow() { return true; }

    @Override
    protected boolean canRun() { return true; }

    /** Get identifier for command. */
    @Override
    public String getHandlerName() { return "ValidateRSBDesign"; }

    @Override
    protected void run()
    {
        // Stops at once, before any prompt, when the design cannot be written.
        if (!designView.checkDesignWritable())
        {
            return;
        }
        if (designView.getBlockDesign().isValidated())
        {
            MessagePanel panel = designView.getMainWindow().getPlanAheadTab().getMessagePanel();
            int result;

            // A message group named validate_bd_design in the message panel means that messages
            // from an earlier validation are there to view.
            if (panel.hasGroup("validate_bd_design"))
            {
                String message = "Block Design '" + designView.getBlockDesign().getName() +
                                 "' is already in the validated state so you can view the messages for the " +
                                 "previous validation or rerun Validate Design.";
                result = MessageDialogs.showCustomOptionsDialog(m_mainWindow, message, "Validate Design",
                                                                1,
                                                                3,
                                                                new String[] {"Rerun Validate Design",
                                                                    "Open Messages View",
                                                                    "Cancel"},
                                                                "Cancel");
            }
            else
            {
                String message = "Block Design '" + designView.getBlockDesign().getName() +
                                 "' is already in the validated state. Do you want to rerun Validate Design?";
                result = MessageDialogs.showCustomOptionsDialog(m_mainWindow, message, "Validate Design",
                        0,
                        3,
                        new String[] { "Rerun Validate Design", "Cancel" },
                        "Cancel");
            }

            // result is the index of the chosen option; index 1 is "Open Messages View" only when
            // three options were offered, else it is Cancel
            if (result == 2)
            {
                return;
            }
            else if (result == 1 && panel.hasGroup("validate_bd_design"))
            {
                // The message window is opened through its command handler only if that handler
                // exists and can run. The panel is then filtered and its validate group refreshed
                // so the earlier results show.
                CommandHandler ch = designView.findCommand(ActionCommand.MESSAGE_WINDOW);
                if (ch != null && ch.canRunCommand())
                {
                    ch.runCommand();
                    panel.setSeverityFilters(true, true, true, true, true, false);
                    panel.refreshGroupByName("validate_bd_design");
                }
                return;
            }
            else if (result != 0)
            {
                return;
            }
        }

        // The listener is added as a writer before the task starts so that it captures the
        // messages validation emits; ValidateDesignTask.endTask removes it.
        MessageListener bdValidateMonitor = new MessageListener(true);
        MessageManager.getInstance().addWriter(bdValidateMonitor);
        ValidateDesignTask task = new ValidateDesignTask(this, bdValidateMonitor);
        TaskDialog dlg = new TaskDialog(mainWindowContext.getTopLevelFrame(), task);
        dlg.startLongTask();
    }

}
