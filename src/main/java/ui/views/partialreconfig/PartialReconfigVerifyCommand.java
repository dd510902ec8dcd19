/*
 * Runs Partial Reconfiguration configuration verification on the checkpoint of the current
 * experiment run and on its child runs' checkpoints. run() builds the parent path (rmName) and the
 * list of child paths. It uses the post-route phys-opt names when the post-route step is enabled
 * and the route names otherwise. It starts VerifyConfigurationsTask in a TaskDialog only when both
 * are present. canShow limits the command to PR flow projects outside standalone modes, and canRun
 * also needs an unlocked design and PartitionCommands.isVerifyEnabled.
 */
package ui.views.partialreconfig;

import java.util.ArrayList;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.TaskDialog;
import ui.dlg.configruns.PartitionCommands;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;

public class PartialReconfigVerifyCommand extends ui.views.commands.base.ViewCommand
{
   /**
    * Creates a new <code>PartialReconfigVerifyCommand</code> instance.
    * @param view
    */
   public PartialReconfigVerifyCommand(final ViewContext2 view)
   {
      super(view);
   }

   @Override
   public String getHandlerName()
   {
       return "PartialReconfigurationVerify";
   }

   @Override
   public boolean canShow()
   {
      return ProjectSettings.isPRFlowEnabled() && wp.getProject().isPrFlowProject()
             && !isSimulationStandaloneMode() &&
             !HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode();
   }

   @Override
   protected boolean canRun()
   {
      return canShowCommand() && !m_project.getDesignMgr().isLocked()
             && PartitionCommands.isVerifyEnabled(m_project);
   }

   @Override
   public boolean isAvailableFor(final DesignTask designTask)
   {
      return true;
   }

   /**
    * Runs only if canRun holds at call time; otherwise the tab request is dropped without notice.
    */
   @Override
   public void runCommandForTab(final Command cmd, final DesignTask designTask)
   {
      if (canRun())
      {
          runCommand();
      }
   }

   /**
    * VerifyConfigurations
    */
   @Override
   protected void run()
   {
      if (!wp.checkReadOnlyProject())
      {
         return;
      }

      // Whether this step is enabled decides which checkpoint file names are collected below.
      ExperimentRunStep runStep = ExperimentUtils.getPostRouteRunStep(m_project.getCurrentExperimentRun());
      String rmName = "";
      ArrayList files = new ArrayList();
      // With the post-route step enabled, the alternate output names are used; otherwise the
      // regular file names are used. Both are prefixed with their run directory.
      if (runStep.isEnabled())
      {
         ExperimentRun run = m_project.getCurrentExperimentRun();
         // rmName stays "" if the run, its info or its run directory is missing, and that later
         // skips the task.
         if (run != null && run.getExpInfo() != null && Strings.isValid(run.getRunDir()))
            rmName = run.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR +
                     run.getExpInfo().getPostRoutePhysOptDCPFileName();
         ArrayList<ExperimentRun> runs = run.getChildRuns(m_project);
         // Child runs without info, a run directory or a route checkpoint name are skipped, so the
         // list may end up shorter than the number of children.
         for (ExperimentRun r : runs)
         {
            if (r.getExpInfo() != null && Strings.isValid(r.getRunDir()) && Strings.isValid(r.getExpInfo().getRouteDCPFileName()))
            {
               // Each path is the run directory joined to the file name with
               // HFileUtils.LINUX_FILE_SEPARATOR_STR, whatever the host platform.
               files.add(r.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + r.getExpInfo().getPostRoutePhysOptDCPFileName());
            }
         }
      }
      else
      {
         ExperimentRun run = m_project.getCurrentExperimentRun();
         if (run != null && run.getExpInfo() != null)
         {
            if (Strings.isValid(run.getRunDir()) && Strings.isValid(run.getExpInfo().getRouteDCPFileName()))
               rmName = run.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR  +
                        run.getExpInfo().getRouteDCPFileName();
         }
         ArrayList<ExperimentRun> runs = run.getChildRuns(m_project);
                  for (ExperimentRun r : runs)
         {
            if (r.getExpInfo() != null && Strings.isValid(r.getRunDir()) && Strings.isValid(r.getExpInfo().getRouteDCPFileName()))
            {
               files.add(r.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + r.getExpInfo().getRouteDCPFileName());
            }
         }
      }
      // Without a parent checkpoint or at least one child checkpoint, nothing runs and no message
      // is shown.
      if (Strings.isValid(rmName) && files.size() != 0)
      {
         final VerifyConfigurationsTask verifyTask = new VerifyConfigurationsTask(this, getPlanAheadTab(), files,
                                                                            rmName);
         final TaskDialog dlg = new TaskDialog(verifyTask);
         dlg.startLongTask();
      }
   }

   @Override
   public boolean canRunOnTab(final DesignTask designTask)
   {
     
      // While a long task runs, a request from any tab other than the Project Manager is refused
      // unless that tab is the current task.
      if(!designTask.equals(DesignTask.PROJECT_MANAGER) && HSystem.isLongTaskRunning() &&
          this.wp != null && !this.wp.getPlanAheadTab().getCurrentTask().equals(designTask))
        return false;
     
      // Otherwise a running long task blocks the command only if it requires Tcl; isAvailableFor
      // is always true, so canRun decides the rest.
      return (!HSystem.isLongTaskRunning() ||
              !requiresTcl()) && isAvailableFor(designTask) && canRun();
   }
   
}
