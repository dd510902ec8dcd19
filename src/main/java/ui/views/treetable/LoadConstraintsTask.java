/*
 * Background task that ConstraintsPanel.loadConstraints runs inside a TaskDialog to fill the
 * panel's views. runTask adds every constraint from the timing model when valid constraints are
 * shown, reporting count-based progress, then loads the missing constraints when invalid ones are
 * shown. endTask calls setRefreshing(true) when the task finishes, and the task cannot be
 * cancelled.
 */
package ui.views.treetable;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.Constraint;
import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

@SuppressWarnings("unchecked")
class LoadConstraintsTask extends BackgroundTask
{
    final ConstraintsPanel owner;
    
    public LoadConstraintsTask(ConstraintsPanel owner)
    {
        super();
        this.owner = owner;

    }

    @Override
    public String getTaskTitle()
    {
        return "Load Constraints";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Loading constraints...";
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        // Unlike populateConstraints, no type filter applies here: every model constraint is
        // added, SC_INVALID_TIMING ones included, as long as valid constraints are shown.
        if (owner.owner.isValidShown())
        {
            ArrayList list = owner.context.getFloorplan().getTimingModel().getConstraints();
            if (list == null)
                return;
            TaskStatus ts = CommandsProcessor.getTaskStatus();
            int total = list.size();
            ts.setDeterminate(total > 1);
            ts.setState(TaskStatus.RUNNING);
            int index = 0;
            Iterator it = list.iterator();
            Constraint c;
            while (it.hasNext())
            {
                c = (Constraint)it.next();
                index++;
                // The percent is computed before each add; with 200 constraints, the third one
                // reports 1.5.
                ts.setPercentComplete(((double)(100*index)) / total);
                ts.changeStatus("Loading constraint " + index + " of " + total);
                owner.addConstraint(c);
            }
        }
        if (owner.owner.isInvalidShown())
            owner.loadInvalidConstraints();
    }
    
    @Override
    public void endTask(int taskStatus)
    {
        owner.setRefreshing(true);
    }
    
    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        // The progress bar appears at once only in robot running mode.
        return HSystem.isRobotRunningMode();
    }

}
