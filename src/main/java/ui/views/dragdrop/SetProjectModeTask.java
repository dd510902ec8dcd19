/*
 * A background task run under a TaskDialog from FileSetView.checkAnalysisProject. It sets the
 * project's source management mode to NONE. When it ends, it clears the recorded analysis project
 * and the compile order dirty flag.
 */
package ui.views.dragdrop;

import ui.cmd.ProjectCommands;
import ui.frmwork.Preferences;
import ui.project.ProjectUpdateMode;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class SetProjectModeTask extends BackgroundTask
{
  final FileSetView fileSetView;

  SetProjectModeTask(FileSetView view, PlanAheadTab parentTab) {
    super(parentTab);
    fileSetView = view;
  }

  @Override
   public String getTaskTitle()
   {
      return "Set Project Mode";
   }

   @Override
   public String getTaskInitialMessage()
   {
      return "Setting project mode...";
   }

   @Override
   public void runTask()
   {
      super.runTask();
      // The base runTask runs before the mode change.
      ProjectCommands.setSourceMgmtMode(fileSetView.projectTab.getProject(), ProjectUpdateMode.NONE);
   }

   @Override
   public void endTask(int result)
   {
     super.endTask(result);
     // Clearing the preference makes checkAnalysisProject record the project again next time.
     Preferences.getInstance().setPreference("HSV_ANALYSIS_PROJECT", "");
     fileSetView.projectTab.getProject().getDesignMgr().clearCompileOrderDirty();
   }
}
