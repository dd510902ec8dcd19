/*
 * Opens the high fanout nets report for a synthesized or implemented design. Each run creates a
 * new dialog that is not kept, and the command is disabled in every design task.
 */
package ui.views.commands;

import ui.dlg.highfanout.HighFanoutNetsDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/** Handles the report-high-fanout-nets command */
public class ReportHighFanoutNetsCommand extends ViewCommand
{
    public ReportHighFanoutNetsCommand(ViewContext2 wp)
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
        return false;
    }

    /* override */public void run()
    {
        super.run();
        // The dialog is not stored, so cleanup has nothing to release.
        new HighFanoutNetsDialog(contextView).showDialog();
    }

    @Override
    public String getHandlerName()
    {
        return "ReportHighFanoutNets";
    }
}
