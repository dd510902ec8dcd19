/*
 * Fills in the histogram-specific hooks of ReportOptionsBase: the CREATE_HISTOGRAM command and the
 * ENDPOINT_SLACK_HISTOGRAM_RESULTS result kind. saveState records the report name of the active
 * histogram view, and restoreState selects it again and then clears it.
 */
package ui.dlg.report2;

import ui.frmwork.ActionCommand;
import ui.data.timing.ReportKind;
import ui.views.axis.SlackHistogramView;

/**
 * Continuation of SlackHistogramDialog. Runs the "Slack Histogram" task,
 * creates the report, etc.
 *
 * @see SlackHistogramDialog
 */
class SlackHistogramTask extends ReportOptionsBase
{
    /**
     * Null when no histogram view was active at save time, in which case restoreState selects
     * nothing.
     */
    private String savedSelection;
    final SlackHistogramDialog owner;

    SlackHistogramTask(SlackHistogramDialog owner)
    {
        super(owner);
        this.owner = owner;
    }

    @Override protected void saveState()
    {
        SlackHistogramView reportView = dialog.view.getFloorplanWorkspace().getActiveHistogramView();          // active graph
        savedSelection = reportView != null ? reportView.getReportName() : null;
    }
    @Override protected void restoreState()
    {
        if(savedSelection != null)
        {
            owner.view.getFloorplanWorkspace().selectHistogram(savedSelection);
        }
        // Cleared after every restore, so a later restore with no new save does nothing.
        savedSelection = null;
    }
    @Override protected ActionCommand getCommandType()
    {
        return ActionCommand.CREATE_HISTOGRAM;
    }
    @Override
    public ReportKind getResultType()
    {
        return ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS;
    }
}
