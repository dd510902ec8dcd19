/*
 * Opens the clock utilization report dialog for a synthesized or implemented design, after the
 * timing-support check passes. The dialog is created on first use, reused on later runs, and
 * released and cleared in cleanup, so the next run builds a new one.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.dlg.clocknetworks.ClockUtilizationDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.save.DesignTask;

public class ReportClockUtilizationCommand extends ViewCommand
{
    /**
     * Created lazily by getDialog and reset to null by cleanup.
     */
    private ClockUtilizationDialog dialog = null;

    public ReportClockUtilizationCommand(ViewContext2 wp)
    {
        super(wp);
    }

    /* override */public boolean canRun()
    {
        return canShow();
    }

    /* override */public boolean canShow()
    {
        // canRun delegates here, so showing and running use the same test.
        return wp.getDesign().isSynthesized()||wp.getDesign().isImplemented();
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        // Returns false for every design task.
        return false;
    }

    /* override */public void run()
    {
        // If timing is not supported, the command stops before super.run and before any dialog is
        // created.
        if (!AbstractTimingSummaryCommand.checkTimingSupported(wp.getMainWindow()))
            return;
        super.run();
        showReportDialog();
    }

    /**
     * Shows the Report Clock Utilization dialog; in robot mode this is
     * deferred to the event thread.
     */
    private void showReportDialog()
    {
        if (HSystem.isRobotRunningMode())
        {
            // The dialog is fetched inside the lambda, so in robot mode a first-time creation also
            // happens later on the event thread.
            SwingUtilities.invokeLater(() -> getDialog().showDialog());
        }
        else
        {
            getDialog().showDialog();
        }
    }

    /**
     * Returns the Report Clock Utilization dialog, creating it if necessary.
     */
    private ClockUtilizationDialog getDialog()
    {
        if (!BaseDialogUtils.isNotNull(dialog))
        {
            dialog = new ClockUtilizationDialog(contextView);
        }
        return dialog;
    }

    @Override
    public String getHandlerName()
    {
        return "ReportClockUtilization";
    }

    @Override
    public void cleanup()
    {
        if (dialog != null)
        {
            dialog.cleanup();
            // Clearing the field makes the next getDialog build a fresh dialog instead of reusing
            // the released one.
            dialog = null;
        }
        super.cleanup();
    }
}
