/*
 * Banner action that runs a fixed Tcl command through the shared commands processor, then
 * refreshes the tab's state and its active project tab so they reflect the command's effects.
 */
package ui.views.save;

import java.awt.event.ActionEvent;

import ui.CommandsProcessor;
import ui.views.BannerAction;

class ExecTclCommandAction extends BannerAction {
   final String command;
   final PlanAheadTab view;

   ExecTclCommandAction (PlanAheadTab view, String command) {
      this.view = view;
      this.command = command;
   }


   @Override 
   public void actionPerformed (ActionEvent ae) {
      CommandsProcessor.sharedInstance().execTclCommand(command);
      view.updateState();
      view.updateProjectTab(view.getActiveProjectTab());
   }

}
