/*
 * On click, builds a RerunReportTask from the panel and the command line of its current
 * violations, then starts it as a long task in a TaskDialog over the panel's top-level frame.
 */
package ui.views.tree;

import java.awt.event.ActionEvent;

import ui.dlg.common.TaskDialog;
import ui.views.BannerAction;

/**
 * Banner action that reruns the report of its owning content view with the command line that
 * produced it.
 */
class RerunAction extends BannerAction
{
    RerunAction(ViolationResultsPanel parent)
    {
        m_panel = parent;
    }

    public void actionPerformed(ActionEvent e)
    {
        RerunReportTask task = new RerunReportTask(m_panel, m_panel.getViolations().getCmdLine());
        TaskDialog dialog = new TaskDialog(m_panel.context.getTopLevelFrame(), task);
        dialog.startLongTask();
    }

    final ViolationResultsPanel m_panel;
}
