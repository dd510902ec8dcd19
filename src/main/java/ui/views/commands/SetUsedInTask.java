/*
 * Background task that applies the UsedInChange entries collected by SetUsedInDialog to the
 * owner's project. runTask walks the changes in list order and sends each one to the
 * DesignCommands setter for its stage, passing that change's source list and flag.
 */
package ui.views.commands;

import java.util.Iterator;
import java.util.List;

import ui.cmd.DesignCommands;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class SetUsedInTask extends BackgroundTask
{
    /**
     * Command whose project the changes are applied to.
     */
    final SetSourceEnabledCmd owner;

    private List changes;

    public SetUsedInTask(final SetSourceEnabledCmd owner, List changes)
    {
        this.owner = owner;
        this.changes = changes;
    }

    @Override
    public boolean canCancelTask()
    {
        // The task cannot be cancelled, so every change in the list is applied once it has
        // started.
        return false;
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Setting property...";
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.SET_USED_IN_PROP.getShortName(true);
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        for (Iterator it = changes.iterator(); it.hasNext();)
        {
            UsedInChange change = (UsedInChange) it.next();
            // Any stage outside these three cases is skipped without error. Each case updates
            // every source in change.sources.
            switch (change.stage)
            {
            case SYNTHESIS:
                DesignCommands.setUsedInSynthesis(owner.m_project, change.sources, change.used);
                break;

            case IMPLEMENTATION:
                DesignCommands.setUsedInImplementation(owner.m_project, change.sources, change.used);
                break;

            case SIMULATION:
                DesignCommands.setUsedInSimulation(owner.m_project, change.sources, change.used);
                break;
            }
        }
    }
}
