package ui.views.commands;

import ui.data.FlowType;
import ui.data.design.DesignType;
import ui.dlg.clocknetworks.ClockNetworksDialog;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.save.DesignTask;

/**
 * The handler for the 'Clock Networks' report.
 */
public class ReportClockNetworksCommand extends FloorplanBaseCommand
{
    //
    // ctors
    //

    /**
     * Constructs this command for the given view context, i.e. report
     * clock networks in the context of the given view.
     *
     */
    public ReportClockNetworksCommand(ViewContext wp)
    {
        super(wp);
    }

    //
    // methods
    //

    /* override */public boolean canRun()
    {
        // Enabling depends on canShowCommand rather than on this class's own canShow.
        return canShowCommand();
    }

    /* override */public boolean canShow()
    {
        boolean ret = true;
        // In the UCF flow the report is hidden unless clock networking is enabled.
        boolean isUcfFlow = getFloorplan().getFlowType() == FlowType.UCF_FLOW;
        if (isUcfFlow && !HSystem.isClockNetworking())
        {
            return false;
        }
        Design design = getProjectTab().getDesign();
        // Shown only when a design is open and its netlist or implemented design is loaded.
        ret = !design.isEmpty(); // if no design was opened then we must leave this off !
        if (ret)
        {
            ret = (design.isSynthesized() || design.isImplemented());
        }
        return ret;
    }

    /* override */public boolean isEnabledInTask(DesignTask task)
    {
        boolean ret = false;
        Project prj = getProject();
        // A UCF active design group without clock networking turns the command off in every task.
        if (prj != null && prj.getDesignMgr().getDefaultConstrsSet().getDesignType() == DesignType.UCF && !HSystem.isClockNetworking())
        {
            return false;
        }
        // Enabled only in the netlist planning and results analysis tasks; every other task,
        // including project manager, gives false.
        if (task.equals(DesignTask.PROJECT_MANAGER))
        {
            ret = false;
        }
        else if (task.equals(DesignTask.NETLIST_PLANNING) || task.equals(DesignTask.RESULTS_ANALYSIS))
        {
            ret = true;
        }
        return ret;
    }

    /* override */public void run()
    {
        run(true);
    }

    /**
     * refresh is passed on to the dialog; the plain run always uses true.
     */
    public void run(boolean refresh)
    {
        // Stops before the base run when the timing check fails.
        if (!AbstractTimingSummaryCommand.checkTimingSupported(wp.getMainWindow()))
            return;
        super.run();
        new ClockNetworksDialog(contextView, refresh).showDialog();
    }

    @Override
    public String getHandlerName()
    {
        return "ReportClockNetworks";
    }

}
