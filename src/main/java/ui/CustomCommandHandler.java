/*
 * Command handler that keeps the owner, tab and command info it was built with. run passes the
 * command info and the handler's tab to the shared custom commands manager, and the handler is
 * named after the command's display name.
 */
package ui;

import ui.frmwork.CommandHandler;
import ui.frmwork.customcmd.CommandInfo;
import ui.utils.HSystem;
import ui.views.BaseTab;

/**
 * Runs a user's custom command (from its menu item or tool bar button) in the tab it was built
 * for.
 */
class CustomCommandHandler extends CommandHandler
{
    /** The menu or tool bar manager that made the handler. */
    final Object owner;
    final CommandInfo commandInfo;

    CustomCommandHandler(Object owner, BaseTab baseTab, CommandInfo commandInfo)
    {
        super(baseTab);
        this.owner = owner;
        this.commandInfo = commandInfo;
    }

    /**
     * A custom command runs Tcl, so it waits until no other command or long task runs.
     */
    @Override
    protected boolean canRun()
    {
        return !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning();
    }

    @Override
    protected void run()
    {
        CustomCommandsMgr.sharedInstance().runCustomButton(commandInfo, getBaseTab());
    }

    @Override
    public String getHandlerName()
    {
        // The custom command's menu item gets this same display name as its text, so a handler and
        // its item read alike.
        return commandInfo.getDisplayName();
    }
}
