/*
 * Background task that sets a design node as top through DesignCommands.setTop, using the owning
 * command's project; it cannot be cancelled.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.design.DesignFileObject;
import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

class SetTopNodeTask extends BackgroundTask
{
    private DesignFileObject node;
    final SetTopNodeCmd owner;

    public SetTopNodeTask(SetTopNodeCmd owner, DesignFileObject node)
    {
        super();
        this.owner = owner;
        this.node = node;
    }

    @Override
    public boolean canCancelTask() { return false; }

    @Override
    public String getTaskInitialMessage() { return "Setting node as top..."; }

    /**
     * The title is the short name of the SET_TOP_NODE action command.
     */
    @Override
    public String getTaskTitle() { return ActionCommand.SET_TOP_NODE.getShortName(true); }

    @Override
    public void runTask() { DesignCommands.setTop(owner.m_project, node); }

}
