package ui.views.commands;

import ui.dlg.report.ReportIncrementalReuseDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * The implementation of the Reports menu 'Incremental Reuse' command.
 */
public class ReportIncrementalReuseCommand extends ViewCommand
{
    //
    // ctors
    //

    /**
     * Constructs this command for the given View, i.e. report incremental 
     * reuse in the context of the given view.
     */
    public ReportIncrementalReuseCommand(ViewContext2 aContext)
    {
        super(aContext);
    }

    //
    // methods
    //
    /* override */public void run()
    {
        super.run();
        new ReportIncrementalReuseDialog(contextView).showDialog();
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        // Valid in all tasks
        return true;
    }

    @Override
    protected boolean canRun()
    {
        // Enabling depends on canShowCommand rather than directly on canShow below.
        return canShowCommand();
    }

    @Override
    public boolean canShow()
    {
        boolean bOuterOk = true;
        // This test always passes, since bOuterOk starts as true.
        if (bOuterOk)
        {
            // Needs a loaded netlist or implemented design and incremental directives on the
            // floorplan.
            bOuterOk = (wp.getDesign().isSynthesized()||wp.getDesign().isImplemented())
                       && wp.getFloorplan().hasIncrementalDirectives();   // only enable if some incremental directives
        }
        return bOuterOk;
    }

    @Override
    public String getHandlerName()
    {
        return "ReportIncrementalReuse";
    }
}
