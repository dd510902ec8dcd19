/*
 * Closes the design behind one view when run, by choosing a closing task from the view and
 * starting it through a task dialog on the planner tab's main window. Block designs and the
 * hardware manager have their own tasks. Simulation closes nothing. Every other view closes the
 * designs of a matching display type.
 */
package ui.views.save;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.project.ProjectDisplayType;
import ui.utils.swing.MessageDialogs;
import ui.views.PlanAheadTab2;
import ui.views.hardware.ChannelColors;

class PlannerTaskRunner implements Runnable
{
    final TaskCloser planner;
    final DesignTask designTask;

    PlannerTaskRunner(TaskCloser planner, DesignTask task)
    {
        this.planner = planner;
        designTask = task;
    }

    @Override
    public void run()
    {
        // Synthesis results is the fallback type, used for NETLIST_PLANNING and for views not
        // tested below, such as PROJECT_MANAGER or NONE.
        ProjectDisplayType dt = ProjectDisplayType.SYNTH_RESULTS;

        if (designTask.equals(DesignTask.RTL_PLANNING))
        {
            dt = ProjectDisplayType.ELAB_RESULTS;
        }
        else if (designTask.equals(DesignTask.RESULTS_ANALYSIS))
        {
            dt = ProjectDisplayType.IMPL_RESULTS;
        }
        else if (designTask.equals(DesignTask.IO_EMPTY_PLANNING))
        {
            dt = ProjectDisplayType.IO_RESULTS;
        }
        else if (designTask.equals(DesignTask.SIMULATION))
        {
            return;
        }
        else if (designTask.equals(DesignTask.IP_INTEGRATOR))
        {
            CloseBlockDesignsTask cbs = new CloseBlockDesignsTask(this, planner.planAheadTab);
            TaskDialog td = new TaskDialog(planner.planAheadTab.getMainWindow(), cbs, false);
            td.startLongTask();
            return;
        }
        else if (designTask.equals(DesignTask.SIMULATION))
        {
            return;
        }
        else if (designTask.equals(DesignTask.PROGRAM_DEBUG))
        {
            PlanAheadTab2 tab = planner.planAheadTab.getDesignTab();

            // If the hardware manager is open and source files are modified, the user is asked
            // first; a result of 0, the Yes option, saves all editors, and No goes on without
            // saving.
            if (ChannelColors.isHardwareManagerOpen(planner.planAheadTab.getProject()))
            {
                if (tab.getProjectWorkspace().sourceFilesHaveModifications())
                {
                    String msgStr = "Save text file(s) before closing Hardware Manager?";

                    if (0 == MessageDialogs.showConfirmDialog(
                    planner.planAheadTab.getTopLevelFrame(),
                    msgStr,
                    "Close Hardware Manager",
                    JOptionPane.YES_NO_OPTION
                    ))
                    {
                        tab.getProjectWorkspace().saveAllEditors();
                    }

                }
            }

            // The hardware manager task is started whether or not it was found open.
            CloseHardwareManagerTask cht = new CloseHardwareManagerTask(this);
            TaskDialog td = new TaskDialog(planner.planAheadTab.getMainWindow(), cht, false);
            td.startLongTask();
            return;
        }

        CloseDesignTask thisCDT =
        new CloseDesignTask(this, planner.planAheadTab, dt);
        TaskDialog td = new TaskDialog(planner.planAheadTab.getMainWindow(), thisCDT, false);
        td.startLongTask();
    }
}
