/*
 * Decides in which design tasks the clock networks helper command is enabled. With a UCF default
 * constraint set and clock networking off, it is disabled in every task. Otherwise it is enabled
 * only in netlist planning and results analysis.
 */
package ui.views.commands;

import ui.data.design.DesignType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewHelperCommand;
import ui.views.save.DesignTask;

public class ReportClockNetworksHelperCommand extends ViewHelperCommand
{

    public ReportClockNetworksHelperCommand(ViewContext2 convert)
    {
        super(convert);
    }

    @Override
    public boolean isEnabledInTask(DesignTask task)
    {
        boolean ret = false;
        Project prj = getProject();
        // A null project skips the UCF check and falls through to the task rules.
        if (prj != null && prj.getDesignMgr().getDefaultConstrsSet().getDesignType() == DesignType.UCF && !HSystem.isClockNetworking())
        {
            return false;
        }
        // PROJECT_MANAGER is disabled explicitly. Any task other than the two listed below also
        // stays false.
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

    @Override
    public String getHandlerName()
    {
        return "ReportClockNetworksHelper";
    }
}
