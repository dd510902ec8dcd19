/*
 * Run settings page bound to the project's current synthesis run. It reuses the base page's layout
 * and save. After building, reconfiguring or switching runs, it sets the options table's
 * editability from the incremental synthesis setting. Only the incremental synthesis property
 * counts as a checkpoint change here, and only while that setting is on.
 */
package ui.dlg.settings;

import ui.dlg.incremental.RunOptionsDialog;
import ui.frmwork.resource.HResource;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.views.save.PlanAheadTab;

public 
class SynthesisPage
   extends RunSettingsPage
{
   /**
    * Title
    */
   public static final String TITLE = "Synthesis";

   ///////////////////////////////
   // Constructors
   ///////////////////////////////
   /**
    * Constructor
    */
   public
   SynthesisPage(final SettingsDialog dialog, 
                 final Project project,
                 final PlanAheadTab planAheadTab)
   {
      // The run is read from the project once, at construction; later changes arrive through
      // updateRun or setRun.
      super(TITLE, project.getCurrentExperimentRun(), dialog, project, planAheadTab);
   }

   @Override
   protected String
   getDescription()
   {
      final String description = "Specify various settings associated to Synthesis";
      return description;
   }

   @Override
   protected HResource
   getDescriptionResource()
   {
      final String help = "Specify various settings associated to Synthesis";
      return ResourceStrings2.SettingsProjectSynthPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
   }

   @Override
   protected void
   buildContent() 
   {
      super.buildContent();
      // Editability must be set after super.buildContent, because that is where optionsPanel is
      // created.
      optionsPanel.setEditableState(ProjectSettings.isEnableIncrementalSynth());
   }
   
   @Override
   protected void
   updateRun(final PlanAheadTab planAheadTab, final ExperimentRun run)
   {
      super.updateRun(planAheadTab, run);
      optionsPanel.setEditableState(ProjectSettings.isEnableIncrementalSynth());
   }
   
   @Override
   protected boolean
   isConstraintProperty(final String id)
   {
      // With incremental synthesis off, no property name triggers the checkpoint comparison in
      // ConstraintNameListener.
      if (ProjectSettings.isEnableIncrementalSynth()) {
         return id.equals(RunOptionsDialog.incrementalSynthesisTitle);
      } 
      return false;
   }
   
   @Override
   protected void
   configure(final SettingsDialog dialog, final Project project, final PlanAheadTab planAheadTab)
   {
      super.configure(dialog, project, planAheadTab);
      optionsPanel.setEditableState(ProjectSettings.isEnableIncrementalSynth());
   }
   
   /**
    * Reports the base apply's result, which is false when it stops early on validation or a
    * cancelled prompt.
    */
   @Override
   protected boolean 
   save() 
   {
      return super.save();
   }

   @Override
   protected void
   onCancel()
   {
      super.onCancel();
   }
   
}
