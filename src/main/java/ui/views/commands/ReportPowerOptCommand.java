package ui.views.commands;

import ui.dlg.poweropt.PowerOptReportDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * The implementation of the report power opt command.
 * This shows the power opt report dialog.
 */
public class ReportPowerOptCommand extends ViewCommand
{
    //
    // ctors
    //

    /**
     * Constructs this command for the given View, i.e. report power opt in the context of the given view.
     */
    public ReportPowerOptCommand(ViewContext2 aContext)
    {
        super(aContext);
    }

//
// methods
//
    /* override */public void run()
    {
        super.run();
        new PowerOptReportDialog(contextView).showDialog();
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        // Returns false for every task.
        return false;
    }

    @Override
    public boolean canRun()
    {
        return canShow();
    }

    @Override
    public boolean canShow()
    {
        // Requires a loaded netlist or implemented design; a new dialog is built on each run.
        return (wp.getDesign().isSynthesized()||wp.getDesign().isImplemented());
    }

    @Override
    public String getHandlerName()
    {
        return "ReportPowerOpt";
    }
}
