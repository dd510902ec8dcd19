/*
 * Command that hands both its enabled check and its action to a new ProjectSettingsAction on the
 * current context, which it executes with true; it needs no Tcl.
 */
package ui.views.commands;

import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class OpenSrcCommand extends ViewCommand
{
   public OpenSrcCommand(ViewContext2 view)
   {
      super(view);
   }

   protected boolean canRun()
   {
      return new ProjectSettingsAction(mainWindowContext).isEnabled();
   }
   
   protected void run()
   {
      (new ProjectSettingsAction(mainWindowContext)).execute(true);
   }

   public String getHandlerName() { return "OpenSrc"; }
   public boolean requiresTcl() { return false;}
}
