/*
 * Opens ReconfigWizard at the page held in the static page field, after checking that the project
 * is writable and has partition definitions. When the PR IPI flow is enabled, the top block design
 * must also be generated. For any start page other than the welcome page, at least one partition
 * definition must have an instance path in the design. setPage stores the start page before a run,
 * and run resets it to WELCOME_PAGE once showWizard returns.
 */
package ui.views.partialreconfig;

import ui.CommandsProcessor;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionDefIter;
import ui.data.partition.PartitionDefVector;
import ui.dlg.configruns.PartitionCommands;
import ui.dlg.configruns.ReconfigWizard;
import ui.dlg.configruns.WizardPage;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.partitioncmdi;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class PartialReconfigWizardCommand extends ui.views.commands.base.ViewCommand
{
   public PartialReconfigWizardCommand(final ViewContext2 context)
   {
      super(context);
   }

   /**
    * Static, so a page set through any instance applies to the next run of every instance.
    */
   private static WizardPage page = WizardPage.WELCOME_PAGE;
   @Override
   protected void run()
   {
      if (!wp.checkReadOnlyProject())
      {
         return;
      }

      PartitionDefVector defs = new PartitionDefVector();
      wp.getProject().getPartitionMgr().getPartitionDefs(defs);
      if (defs.size() == 0)
      {
         MessageDialogs.showMessage(this.wp.getTopLevelFrame(), "There are no partition definitions " +
                                                 "in this project. Right click on Sources and" +
                                                 " create partition definition before using the wizard.",
                                                  ActionCommand.PARTIAL_RECONFIGURATION_WIZARD.getShortName(true),
                                                  0);
         return;
      }
      if(ProjectSettings.isEnablePRFlowIPI() && !PartitionCommands.isTopBDGenerated(m_project))
      {
         MessageDialogs.showMessage(this.wp.getTopLevelFrame(),
                    "Generate Block Design before using the" +
                    " Partial Reconfiguration Wizard.",
                    ActionCommand.PARTIAL_RECONFIGURATION_WIZARD.getShortName(true),
                    0);
         return;
      }

      // Only a start page other than the welcome page needs an instantiated partition definition.
      if(page != WizardPage.WELCOME_PAGE)
      {
         PartitionDefIter it = defs.iterator();
         boolean isOK = false;
         // Stops at the first definition whose query returns any path; with defs A (no instances)
         // and B (one instance), A leaves isOK false and B sets it.
         while(!isOK && it.hasNext())
         {
            PartitionDef def = it.next();
            StringVector vec = new StringVector();

            TaskStatus stat = ui.CommandsProcessor.getTaskStatus();
            // The native call fills vec with the instance paths of def and reports through the
            // task status from CommandsProcessor.
            partitioncmdi.HTCPRUtils_getPartitionDefInstancePaths(m_project.getCPtr(),
                    PartitionDef.getCPtr(def), vec.getCPtr(), stat.getCPtr());
            // The status is set to DONE after every query, whatever the query returned.
            stat.setState(TaskStatus.DONE);
            if(vec.createIter().hasNext())
               isOK = true;
         }
         if(!isOK)
         {
            MessageDialogs.showMessage(this.wp.getTopLevelFrame(),
                        "There are no instances associated with" +
                        " the partition_def in the design. \n" +
                        "So can not create configurations.", "No Instances",
                        0);
            return ;
         }

      }


      ReconfigWizard wizard = new ReconfigWizard(this.wp);
      wizard.setCurrentPage(page.getTitle());
      TimingWizardDialog.showWizard(wizard);
      // After the wizard closes the start page goes back to welcome, so the next run opens there
      // unless setPage is called again.
      setPage(WizardPage.WELCOME_PAGE);
   }
   public void setPage(final WizardPage page)
   {
      PartialReconfigWizardCommand.page = page;
   }

   @Override
   public boolean canShow()
   {
      return ProjectSettings.isPRFlowEnabled() && wp.getProject().isPrFlowProject() &&
             !isSimulationStandaloneMode() &&
             !HSystem.isWaveformStandaloneMode() && !HSystem.isLabtoolsStandaloneMode();
   }

   @Override
   protected boolean canRun()
   {
      final Project thisProject = wp == null ? null : wp.getProject();
      if(thisProject == null || thisProject.getActiveDesign() == null)
         return false;
      boolean rval = false;
      final int progState = thisProject.getExperimentMgr().getExpProject().getStatus();
      // The same gating as EnablePartialReconfigCommand.canRun, without its check that the project
      // is not yet a PR project.
      if (canShowCommand() && (progState == 0) && !m_project.getDesignMgr().isLocked())
      {
         rval = true;
      }
      return rval;
   }

   @Override
   public boolean isAvailableFor(final ui.views.save.DesignTask designTask)
   {
      return true;
   }

   @Override
   public void runCommandForTab(final Command cmd, final ui.views.save.DesignTask designTask)
   {
      if (canRun())
      {
          runCommand();
      }
   }

   @Override
   public boolean canRunOnTab(final ui.views.save.DesignTask designTask)
   {
      // A running long task blocks the command only when it requires Tcl; canRun decides the rest.
      return (!HSystem.isLongTaskRunning() ||
              !requiresTcl()) && isAvailableFor(designTask) && canRun();
   }

   @Override
   public String getHandlerName()
   {
      return "Partial Reconfiguration Wizard";
   }
}
