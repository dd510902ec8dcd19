/*
 * Wraps a user-defined custom command as a command handler bound to a tab. The menu framework can
 * then ask whether it may run, run it through the shared custom commands manager, and show its
 * display name.
 */
package ui;

import ui.frmwork.CommandHandler;
import ui.frmwork.customcmd.CommandInfo;
import ui.views.BaseTab;

class CustomCommandAction extends CommandHandler{

    CustomCommandAction(MainWinMenuMgr mgr, BaseTab tab, CommandInfo info)
    {
        super(tab);
        mainWinMenuMgr = mgr;
        customCommand=info;
    }

    protected boolean canRun()
    {
        // Running is refused only when the command reports a non-empty disabled reason. A null
        // command, or a null or empty reason, lets it run.
        if(customCommand != null)
        {
            String description = customCommand.getRunDisabledReason();

            if(description != null && !description.isEmpty())
                return false;
        }
        return true;
    }

    protected void run()
    {
        CustomCommandsMgr.sharedInstance().runCustomButton(customCommand, super.getBaseTab());
    }

    public String getHandlerName()
    {
        return customCommand.getDisplayName();
    }

    final MainWinMenuMgr mainWinMenuMgr;
    final CommandInfo customCommand;
}
