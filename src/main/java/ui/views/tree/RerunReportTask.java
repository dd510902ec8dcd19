/*
 * Background task that reruns a DRC or methodology report by executing a script path through
 * SdcCommands and records the outcome in the shared task status. Building it brings the panel's
 * tab forward in the matching results view. runTask then does the work, with an indeterminate
 * progress display and no cancel.
 */
package ui.views.tree;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class RerunReportTask extends BackgroundTask
{
    RerunReportTask(ViolationResultsPanel parent, String rederiveScript)
    {
        m_panel = parent;
        m_inputPath = rederiveScript;

        // isDrc picks which results view owns the panel.
        ResultsView resultsView = null;
        if (parent.isDrc)
            resultsView = parent.context.getDrcResultsView();
        else
            resultsView = parent.context.getMethodologyResultsView();

        resultsView.selectResultTab(parent);
    }

    public void runTask()
    {
        TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
        int resultStatus = 0;

        if (Strings.isValid(m_inputPath))
        {
            // The current design is set from the panel's floorplan before the script runs, so the
            // command acts on that design.
            SdcCommands.setCurrDesignFromFloorplan(m_panel.context.getFloorplan());
            resultStatus = SdcCommands.executeCommand(m_inputPath);
        }

        // Any nonzero command result marks FAILED; a path that fails Strings.isValid runs nothing
        // and leaves 0, which marks DONE.
        taskStatus.setState(resultStatus != 0 ? TaskStatus.FAILED : TaskStatus.DONE);
    }

    public String getTaskTitle()
    {
        return "Rerun Report " + (m_panel.isDrc ? "Drc" : "Methodology");
    }

    public String getTaskInitialMessage()
    {
        return "Rerunning report " + (m_panel.isDrc ? "drc" : "methodology") + "...";
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void endTask(int status)
    {
    }

    final ViolationResultsPanel m_panel;
    private String m_inputPath;
}
