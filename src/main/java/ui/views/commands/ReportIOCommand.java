/*
 * Opens the IO report for a synthesized or implemented design. Each run creates a new dialog that
 * is not kept, and the command is disabled in every design task.
 */
package ui.views.commands;

import ui.dlg.ioReport.IoReportDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class ReportIOCommand extends ViewCommand
{
    public ReportIOCommand(ViewContext2 wp)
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
        return wp.getDesign().isSynthesized() || wp.getDesign().isImplemented();
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        // Returns false for every design task.
        return false;
    }

    /* override */public void run()
    {
        super.run();
        new IoReportDialog(contextView).showDialog();
    }
    @Override
    public String getHandlerName()
    {
        return "ReportIO";
    }
}
