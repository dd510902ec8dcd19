/*
 * Opens a design whose kind is chosen by mode. With asyncOpen true, the constructor wraps init in
 * a DesignOpenerRunnable and passes it to UnsavedChangesGuard.confirmThenRun under the label
 * "opening design". With asyncOpen false, it calls init directly. init runs mode-specific checks,
 * and any of them can stop the open: a stale-run dialog, RTL source and elaboration checks, a
 * device and design chooser, and a partial-reconfiguration configuration prompt. If the checks
 * pass, init starts an OpenDesignTask in a TaskDialog. That task reads mode, planAheadTab and
 * listener back from this object and reports its end status to listener.
 */
package ui.views.save;

import java.util.ArrayList;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.OpenNetlistDesignChooserDialog;
import ui.dlg.incremental.StaleRunDialog;
import ui.dlg.configruns.WizardPage;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.partialreconfig.PartialReconfigWizardCommand;

public class DesignOpener 
{

   /**
    * Gives access to the project, the active view and the top-level frame; OpenDesignTask reads it
    * too.
    */
   PlanAheadTab planAheadTab;

   /**
    * Decides both which checks init runs and which loader OpenDesignTask.runTask calls.
    */
   DesignTask mode;
   
   /**
    * Receives OpenDesignTask.endTask's status; may be null, and endTask checks for that.
    */
   TaskEndedListener listener;

   public DesignOpener (PlanAheadTab planAheadTab, DesignTask mode, 
           TaskEndedListener listener)
   {
       // By default the open waits behind the unsaved-changes guard.
       this (planAheadTab, mode, listener, true);
   }
   public DesignOpener (PlanAheadTab planAheadTab, DesignTask mode, 
           TaskEndedListener listener, boolean asyncOpen)
   {
      this.planAheadTab = planAheadTab;

      this.mode = mode;
      
      this.listener = listener;
      
      // DesignTabManager2.initTabs passes false, so its checks and the task dialog start inside
      // this constructor.
      if (asyncOpen)
      {
         UnsavedChangesGuard ucGuard =
             new UnsavedChangesGuard (this.planAheadTab);
         
         ucGuard.confirmThenRun ("opening design",
            new DesignOpenerRunnable (this));
      }
      else 
      {
         init ();
      }
   }

   /**
    * This method actually initiates the OpenDesignTask that will open the given design.
    */
   final void init ()
   {
       Project project = planAheadTab.getProject ();
       
       // Created before the checks so the netlist chooser can store the chosen device and design
       // on it.
       OpenDesignTask task = new OpenDesignTask (this);

       // IO_EMPTY_PLANNING matches none of these branches and goes straight to the progress
       // dialog.
       if (isResultsAnalysis ())
       {
          ExperimentRun run = project.getImplRun();
          // The stale-run prompt is skipped in regression non-robot mode; cancelling the dialog
          // stops the open.
          if ( run.isStale () && !HSystem.isRegressionNonRobotMode ())
          {
             StaleRunDialog srd = new StaleRunDialog (project, run);
             srd.showDialog ();
             if (!srd.isOK ())
                return;
          }
       }
       else if (isRtlPlanning ())
       {
          ViewContext2 view = planAheadTab.getActiveProjectTab ();
          // Check the design files
          if (!view.checkRTLSourceFiles ("Elaborate Design"))
             return;

          // Check the elaboration options ...
          if (!view.checkElaborationOptions ("Elaborate Design"))
             return;

          if (!ProjectSaveUtil.checkSaved (view))
             return;
       }
       else if (isNetlistPlanning ())
       {
          ExperimentRun run = project.getCurrentExperimentRun();
          // A null current run skips the stale check and goes on to the device and source check.
          if (run != null && run.isStale () && !HSystem.isRegressionNonRobotMode ())
          {
             StaleRunDialog srd = new StaleRunDialog (project, run);
             srd.showDialog ();
             if (!srd.isOK ())
                return;
             
             // Apply relaunches the stale run through the experiment manager and returns, so no
             // design is opened this time.
             if (srd.isApply ())
             {
                ArrayList runs = new ArrayList(1);
                runs.add(run);
                ViewContext2 view = planAheadTab.getActiveProjectTab();
                project.getExperimentMgr ().launchRuns (
                      view,
                      srd,
                      runs,
                      "Run",
                      false,
                      "",
                      true,
                      true,
                      false,
                      true,
                      false,
                      false,
                      null);
                return;
             }
          }
          
          // When the project lacks a device or design sources, the chooser supplies both to the
          // task, which then takes the openSynthRun path instead of openSynthResults; cancelling
          // stops the open.
          if ( !project.hasDevice () || !project.hasDesignSources () )
          {
             OpenNetlistDesignChooserDialog deviceSelectDialog = new OpenNetlistDesignChooserDialog (planAheadTab);        
             deviceSelectDialog.showDialog ();
             if (!deviceSelectDialog.isOK ())
                return;
             
             task.setDevice (deviceSelectDialog.getDevice ());
             task.setDesign (deviceSelectDialog.getDesign ());
          }
          // A partial reconfiguration project without an active configuration: offer the wizard.
          if (ProjectSettings.isPRFlowEnabled() &&
              project.isPrFlowProject() &&
              !planAheadTab.getProject().getPartitionMgr().isDisabled() &&
              project.getPartitionMgr().getModuleCount() > 0 &&
              project.getPartitionMgr().getCurrentConfiguration() == null)
          {
             String msg = "No Active Configuration Defined";
             String statement1 = "You do not have any active configuration " +
                                 "setup for this project. Use the Partial Reconfiguration Wizard to create configurations";
             String[] options = { "Start Wizard", "Cancel" };
             // The default choice is options[0], "Start Wizard".
             int option = MessageDialogs.showOptionDialog(
                   planAheadTab.getActiveProjectTab().getTopLevelFrame(),
                   statement1,
                   msg, 
                   0, 
                   3, 
                   options, 
                   options[0]);
             // 0 is the index of "Start Wizard" in options; -1 is treated the same way and also
             // starts the wizard.
             if (option == 0 ||
                 option == -1)
             {
                ViewContext2 tab = planAheadTab.getActiveProjectTab();
                PartialReconfigWizardCommand wizard = (PartialReconfigWizardCommand)tab.findCommand(ActionCommand.PARTIAL_RECONFIGURATION_WIZARD);
                wizard.setPage(WizardPage.CONFIGS_PAGE);
                wizard.runCommand();
             }
             // Whichever option was chosen, init returns here without opening the design.
             return;
          }
          if (!ProjectSaveUtil.checkSaved (planAheadTab.getActiveProjectTab () ))
             return;
       }
       
       // Reached only when every check for the current mode has passed.
       showProgressDialog (task);
   }

   private void showProgressDialog (OpenDesignTask task)
   {
      // The dialog wraps the task; OpenDesignTask reports it cannot be cancelled.
      TaskDialog td = new TaskDialog (planAheadTab.getTopLevelFrame(), task);
      td.startLongTask();
   }

   /**
    * The mode predicates compare with equals on the constant, so a null mode makes every one of
    * them false; for any single mode, at most one holds.
    */
   final boolean isIoEmptyPlanning ()
   {
      return DesignTask.IO_EMPTY_PLANNING.equals (mode);
   } 

   final boolean isResultsAnalysis ()
   {
      return DesignTask.RESULTS_ANALYSIS.equals (mode);
   }

   final boolean isNetlistPlanning ()
   {
      return DesignTask.NETLIST_PLANNING.equals (mode);
   }

   final boolean isRtlPlanning ()
   {
      return DesignTask.RTL_PLANNING.equals (mode);
   }

}
