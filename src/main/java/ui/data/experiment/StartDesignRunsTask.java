/*
 * Background task that launches a list of design runs with the owner's flags and options, then
 * reports the result. runTask registers a message listener, optionally refreshes the IP catalog
 * and runs a reset-or-delete check, gathers remote or LSF settings and makes one launchRuns call;
 * endTask removes the listener, finishes the check task, shows the collected messages in the given
 * view and passes the final status to the owner's listener. runTask must come before endTask so
 * the listener added in one is removed in the other.
 */
package ui.data.experiment;

import java.util.ArrayList;

import ui.cmd.DesignLoader;
import ui.dlg.incremental.ResetOrDeleteRunsTask;
import ui.frmwork.ipcmds;
import ui.data.common.TaskStatus;
import ui.views.save.PlanAheadTab;

class StartDesignRunsTask extends AbstractExperimentMessages
{
   private ResetOrDeleteRunsTask runDialog;   
   private PlanAheadTab messageView;
   final ExpRunMgr owner;
   
   StartDesignRunsTask(ExpRunMgr runManager, ArrayList runList, PlanAheadTab messageView)
   {
      super(runList, runManager.m_project);
      owner = runManager;
      this.messageView = messageView;
      
      // Built up front so runTask and endTask use the same instance; its runTask is run only when
      // checkReady is set.
      runDialog = new ResetOrDeleteRunsTask(runManager.m_project, runList, true, null);
   }
   
   @Override
   public String getTaskTitle()
   {
      return "Starting Design Runs";
   }
   
   @Override
   public String getTaskInitialMessage()
   {
      return "Starting design runs...";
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
      boolean isRemoteLaunch = ExperimentUtils.isRemoteLaunch(owner.launchFlags);
      boolean launchRemotely = ExperimentUtils.isLaunchRemotelyEnabled(owner.launchFlags);
      boolean launchLsf = ExperimentUtils.isLaunchLsfEnabled(owner.launchFlags);
      String launchDir = owner.getLaunchDir();
         
      addMsgListener(true);      
      if (owner.forceLaunch)
      {
         ipcmds.updateStaleIPCatalog();
      }
      if (owner.checkReady)
      {
         runDialog.runTask();
      }
      ArrayList jobRuns = null;
      String remoteJobCmd = null;
      ArrayList jobEmails = null;
      String preJobScript = null;
      String postJobScript = null;
      String lsfRunCmd = null;
      boolean emailEveryJob = false;
      if (launchRemotely)
      {
         jobRuns = owner.getRunList();
         remoteJobCmd = ExperimentUtils.getRemoteJobCmd();
         jobEmails = ExperimentUtils.getJobEmailAddresses();
         preJobScript = ExperimentUtils.getPreJobScript();
         postJobScript = ExperimentUtils.getPostJobScript();
         emailEveryJob = ExperimentUtils.isEmailEveryJob();
      }
      else if (launchLsf)
      {
         lsfRunCmd = ExperimentUtils.getLsfRunCmd();
         // LSF launches are forced to one job.
         numJobs = 1;
      }
      
      // Settings not gathered stay null or false, so a local launch passes none of the remote or
      // LSF values.
      DesignLoader.launchRuns(owner.m_project, runList, numJobs, owner.skipPrompt, owner.launchOptions, isRemoteLaunch, false, launchDir, false, jobRuns, remoteJobCmd, jobEmails, preJobScript, postJobScript, lsfRunCmd, emailEveryJob);
   }
   
   @Override
   public void endTask(int status)
   {
      removeMsgListener();
      runDialog.endTask(status);
      // Generated scripts are shown only when the task finished with DONE and the remote-launch
      // flag is set.
      if (status == TaskStatus.DONE && ExperimentUtils.isRemoteLaunch(owner.launchFlags))
      {
         owner.showScriptsGenerated();
      }
      showMessages(messageView);
      if (owner.callback != null)
      {
         owner.callback.onStatusChanged(status);
      }      
   }
   
   @Override
   public boolean isIndeterminate()
   {
      return true;
   }
   
   @Override
   public boolean showProgressBarImmediately()
   {
      return true;
   }
}
