package ui.views.partialreconfig;

import java.util.ArrayList;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentState;
import ui.data.experiment.ExperimentUtils;
import ui.dlg.common.TaskDialog;
import ui.dlg.configruns.PartitionCommands;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;

/**
 * Command that runs PR configuration verification on the active run and its child runs.
 */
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
      return canShowCommand() && !m_project.getDesignMgr().isBusy()
             && PartitionCommands.isVerifyEnabled(m_project);
   }

   @Override
   public boolean isApplicableTo(final DesignTask designTask)
   {
      return true;
   }

   @Override
   public void runFor(final Command cmd, final DesignTask designTask)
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

      ExperimentState es = m_project.getExperimentState();
      // Assumes the active run exists, because runStep and run are used before any null check.
      ExperimentRunStep runStep = ExperimentUtils.getPostRouteRunStep(es.getActiveRun());
      String rmName = "";
      ArrayList files = new ArrayList();
      // With the post-route step enabled, the alternate output names are used; otherwise the
      // regular file names with their run directory are used.
      if (runStep.isEnabled())
      {
         ExperimentRun run = es.getActiveRun();
         if (run != null && run.getOutputs() != null)
            rmName = run.getOutputs().getAlternateFileName();
         ArrayList<ExperimentRun> runs = run.getChildRuns(m_project);
         for (ExperimentRun r : runs)
         {
            // The check uses getFileName, but the path added is built from the alternate name.
            if (r.getOutputs() != null && Strings.isValid(r.getRunDir()) && Strings.isValid(r.getOutputs().getFileName()))
            {
               files.add(r.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + r.getOutputs().getAlternateFileName());
            }
         }
      }
      else
      {
         ExperimentRun run = es.getActiveRun();
         if (run != null && run.getOutputs() != null)
         {
            if (Strings.isValid(run.getRunDir()) && Strings.isValid(run.getOutputs().getFileName()))
               rmName = run.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR  +
                        run.getOutputs().getFileName();
         }
         ArrayList<ExperimentRun> runs = run.getChildRuns(m_project);
                  for (ExperimentRun r : runs)
         {
            if (r.getOutputs() != null && Strings.isValid(r.getRunDir()) && Strings.isValid(r.getOutputs().getFileName()))
            {
               files.add(r.getRunDir() + HFileUtils.LINUX_FILE_SEPARATOR_STR + r.getOutputs().getFileName());
            }
         }
      }
      // Verification runs only when both a reference name and at least one child file are present;
      // otherwise nothing happens and no message is shown.
      if (Strings.isValid(rmName) && files.size() != 0)
      {
         final VerifyConfigurationsTask verifyTask = new VerifyConfigurationsTask(this, getPlanAheadTab(), files,
                                                                            rmName);
         final TaskDialog dlg = new TaskDialog(verifyTask);
         dlg.startLongTask();
      }
   }

   @Override
   public boolean isEnabledFor(final DesignTask designTask)
   {
     
      // While a long task runs, this stays disabled unless the task is the current one or it is
      // the project manager.
      if(!designTask.equals(DesignTask.PROJECT_MANAGER) && HSystem.isLongTaskRunning() &&
          this.wp != null && !this.wp.getPlanAheadTab().getCurrentTask().equals(designTask))
        return false;
     
      return (!HSystem.isLongTaskRunning() ||
              !requiresTcl()) && isApplicableTo(designTask) && canRun();
   }
   
}
