/*
 * Runs a task from a tab after saving and closing all waveforms; if that step returns false,
 * nothing else happens. The task runs in the project when allowed, otherwise in the design.
 * Failing both, the project is closed and the task starts as a long task in a TaskDialog on the
 * active main window.
 */
package ui;

import ui.cmd.ProjectCommands;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

class SaveAndRunTask implements Runnable
{
 //
 // PRIVATE MEMBERS
 //
 final Task wFrame;
 final PABaseTab tab;


 //
 // CONSTRUCTORS
 //
 SaveAndRunTask(PABaseTab tab, Task wFrame)
 {
    this.tab = tab;
    this.wFrame = wFrame;
 }


 //
 // PUBLIC METHODS
 //

 public void run()
 {
   // save and close any open waveforms
   if (!tab.getPlanAheadTab().getPlanAheadTab().saveAndCloseAllWaveforms())
   {
      return;
   }

   if (tab.getPlanAheadTab().canRunInProject())
   {
     tab.getPlanAheadTab().runTaskInProject(wFrame, false, true, false, false);
   }
   else if (tab.getPlanAheadTab().canRunInDesign())
   {
     tab.getPlanAheadTab().runTaskInDesign(true, wFrame, true, false);
   }
   else
   {
     // close the current project
     ProjectCommands.closeProject(tab.getMainWindow().getProject(), false);

     TaskDialog dlg = new TaskDialog(PlanAhead.sharedInstance().getActiveMainWindow(), wFrame, false);
     dlg.startLongTask();
   }
 }
}
