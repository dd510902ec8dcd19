/*
 * Background task that launches the next step of one run in the way the manager's launch flags
 * choose: as remote jobs, through an LSF command, or directly on the local host. It reads the
 * owner's launchFlags, forceLaunch, project and launch directory, and when a step is given it
 * first resets the run to that step. The task cannot be cancelled, shows indeterminate progress
 * and does nothing when it ends.
 */
package ui.data.experiment;

import java.util.ArrayList;

import ui.cmd.DesignLoader;
import ui.frmwork.Task;
import ui.frmwork.ipcmds;

class LaunchNextStepTask implements Task
{
   final ExperimentRunStep step;
   final ExperimentRun run;
   final ExpRunMgr owner;
   
   LaunchNextStepTask(ExpRunMgr runManager, ExperimentRunStep step, ExperimentRun run)
   {
      owner = runManager;
      this.step = step;
      this.run = run;
   }
   
   @Override
   public String getTaskTitle()
   {
      return "Launch Next Step";
   }
   
   @Override
   public String getTaskInitialMessage()
   {
      return "Launching next step...";
   }
   
   @Override
   public boolean canCancelTask()
   {
      return false;
   }
   
   @Override
   public void runTask()
   {
      int numJobs = ExperimentUtils.getNumJobs(owner.launchFlags);
      boolean launchRemotely = ExperimentUtils.isLaunchRemotelyEnabled(owner.launchFlags);
      boolean launchLsf = ExperimentUtils.isLaunchLsfEnabled(owner.launchFlags);

      ArrayList jobRuns = null;
      String remoteJobCmd = null;
      ArrayList jobEmails = null;
      String preJobScript = null;
      String postJobScript = null;
      String lsfRunCmd = null;
      boolean emailEveryJob = false;

      // A forced launch refreshes the stale IP catalog before anything is started.
      if (owner.forceLaunch)
      {
         ipcmds.updateStaleIPCatalog();
      }

      if (step != null)
      {
         DesignLoader.resetRunWithStep(owner.m_project, run, step, true);
      }

      ArrayList runs = new ArrayList();
      runs.add(run);

      // Remote launch is checked before LSF; both pass a one-element run list to launchRuns, while
      // the local path calls launchNextStep.
      if (launchRemotely)
      {
         jobRuns = owner.getRunList();
         remoteJobCmd = ExperimentUtils.getRemoteJobCmd();
         jobEmails = ExperimentUtils.getJobEmailAddresses();
         preJobScript = ExperimentUtils.getPreJobScript();
         postJobScript = ExperimentUtils.getPostJobScript();
         emailEveryJob = ExperimentUtils.isEmailEveryJob();

         DesignLoader.launchRuns(owner.m_project, runs, numJobs, true, "", false, false, owner.getLaunchDir(), false, jobRuns, remoteJobCmd, jobEmails, preJobScript, postJobScript, null, emailEveryJob);
      }
      else if (launchLsf)
      {
         lsfRunCmd = ExperimentUtils.getLsfRunCmd();

         // LSF launches always use a single job, whatever numJobs the flags give.
         DesignLoader.launchRuns(owner.m_project, runs, 1, true, "", false, false, owner.getLaunchDir(), false, null, null, null, null, null, lsfRunCmd, false);
      }
      else
      {
         DesignLoader.launchNextStep(owner.m_project, run);
      }
   }
   
   @Override
   public void endTask(int status)
   {
   }
   
   @Override
   public boolean isIndeterminate()
   {
      return true;
   }
   
   @Override
   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
