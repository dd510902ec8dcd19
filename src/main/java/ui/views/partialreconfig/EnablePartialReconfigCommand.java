/*
 * Asks the user to confirm converting the current project to Partial Reconfiguration and, when
 * they choose "Convert", runs ConvertToPrFlowTask in a TaskDialog. Without a PR license it only
 * shows a message. run() and outside callers both go through the static convertProject. canShow
 * hides the command for projects that are already PR, restricted or in a standalone mode. canRun
 * also needs an active design, an experiment status of zero and an unlocked design manager.
 */
package ui.views.partialreconfig;

import ui.data.common.ProjectSettings;
import ui.dlg.common.TaskDialog;
import ui.dlg.configruns.PartitionCommands;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class EnablePartialReconfigCommand extends ui.views.commands.base.ViewCommand
{
   public EnablePartialReconfigCommand(final ViewContext2 context)
   {
      super(context);
   }

   @Override
   protected void run()
   {
      // Passes no completion callback, so when the task ends with DONE it only refreshes the
      // views.
      convertProject(wp, null);
   }

   /**
    * Static so callers with their own context can start the conversion; onDone, if non-null, runs
    * after the views refresh and only when the task ends with DONE.
    */
   public static void convertProject(final ViewContext2 context, final Runnable onDone)
   {
      // Returns without a message when checkReadOnlyProject reports false, so nothing is
      // converted.
      if (!context.checkReadOnlyProject())
      {
         return;
      }

      boolean hasLicense = PartitionCommands.checkPRLicense(context.getProject());
      final String title =  "Enable Partial Reconfiguration";
      if (hasLicense)
      {
         final String message = "A Partial Reconfiguration project allows logic contained" +
                                " in Reconfigurable Partitions to be reprogrammed" +
                                " while the device is running. " +
                                " Converting a project to enable Partial Reconfiguration can not be undone." +
                                " Convert this project or cancel?";
         final String[] options = { "Convert", "Cancel" };
         // Index 0 is "Convert"; any other result, including closing the dialog, leaves the
         // project unconverted.
         final int selected = MessageDialogs.showOptionDialog(context.getMainWindow(), message,
                                                       title, 0,
                                                       2,
                                                       options, options[0]);
         final ConvertToPrFlowTask backgroundTask = new ConvertToPrFlowTask(title, context, onDone);
         final TaskDialog taskDialog = new TaskDialog(context.getTopLevelFrame(), backgroundTask);
         // only choosing Convert starts the conversion
         if (selected == 0)
         {
            taskDialog.startLongTask();
         }
      }
      else
      {
         MessageDialogs.showMessage(context.getTopLevelFrame(),
                                 "This project cannot be converted to a partial reconfiguration project. \nPR license not found.",
                                 title, 0);
      }
   }


   @Override
   public boolean canShow()
   {
      return ProjectSettings.isPRFlowEnabled() &&
             m_project.isPrFlowSupported() &&
             !m_project.isPrFlowProject() && !m_project.isRestricted() &&
             !isSimulationStandaloneMode() && !HSystem.isWaveformStandaloneMode()
             && !HSystem.isLabtoolsStandaloneMode();
   }

   @Override
   protected boolean canRun()
   {
      // wp may be null, and a missing project or active design disables the command before the
      // experiment status is read.
      final Project thisProject = wp == null ? null : wp.getProject();
      if(thisProject == null || thisProject.getActiveDesign() == null)
         return false;
      boolean rval = false;
      final int progState = thisProject.getExperimentMgr().getExpProject().getStatus();
      if (canShowCommand() && (progState == 0) && !m_project.getDesignMgr().isLocked() && !m_project.isPrFlowProject())
      {
         rval = true;
      }
      return rval;
   }

   @Override
   public String getHandlerName()
   {
      return "EnablePartialReconfigFlow";
   }
}
