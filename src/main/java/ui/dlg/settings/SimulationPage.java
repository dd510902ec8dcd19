/*
 * Settings page for simulation that hosts an options panel and applies the panel's settings on
 * save. The panel gets a SimulationRefresher, through which it can enable this page's Apply
 * button. Save refuses to write while the project cannot be written, a background task runs or a
 * long task is running, and it succeeds without writing when the panel's settings are not dirty.
 */
package ui.dlg.settings;

import ui.data.design.DesignGroup;
import ui.dlg.simulator.ImplementationOptionsPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

public class SimulationPage 
   extends ProjectPageBase
{
   public static final String TITLE = "Simulation";
   ///////////////////////////////
   // Fields
   ///////////////////////////////
   private PlanAheadTab projectTab;
   private ImplementationOptionsPanel simulationPanel;
            
   /**
    * Constructor
    */
   public 
   SimulationPage(final SettingsDialog dialog, 
                  final Project project, 
                  final PlanAheadTab planAheadTab) 
   {
      super(dialog, project, TITLE);
      this.projectTab = planAheadTab;
   }

   @Override
   protected void
   buildContent()
   {
      // Hands the panel a callback that enables this page's Apply button.
      final SimulationRefresher refresher = new SimulationRefresher(this);
      simulationPanel = new ImplementationOptionsPanel(owner, 
         projectTab.getActiveProjectTab(), refresher, false, false);
      mainPanel = simulationPanel;
   }

   @Override
   protected String
   getDescription() 
   {
      final String description = "Specify various settings associated to Simulation";
      return description;
   }

   @Override
   protected HResource
   getDescriptionResource() 
   {
      final String help = "Specify various settings associated to Simulation";
      return ResourceStrings2.SettingsProjectSimulationPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
   }

   @Override
   protected boolean 
   save() 
   {
      // Nothing to apply for read-only projects with a disabled Apply button
      if (m_project.isReadOnly() && !owner.getApplyButton().isEnabled()) return true;
      if (!projectTab.checkReadOnlyProject() ||
         projectTab.checkBackgroundProgressBar()) {
         return false;
      }
      if (simulationPanel.isSettingsDirty()) {
         if (HSystem.checkLongTaskRunning(owner)) {
            return false;
         }
         // A null result from applySettings counts as a failed save.
         if (simulationPanel.applySettings() == null) {
            return false;
         } 
      }
      
      return true;
   }

   @Override
   protected void onCancel() {
      
   }
   
   @Override
   protected void
   configure(final SettingsDialog dialog, final Project project, final PlanAheadTab planAheadTab)
   {
      // Rebinds the page to a new project tab; the panel is updated only if it has already been
      // built.
      projectTab = planAheadTab;
      if (simulationPanel != null) {
         simulationPanel.refreshProjectTab(projectTab);
      }
   }

   /**
    * Load the simulation settings which may have changed.
    */
   public void 
   reloadSettings() 
   {
      simulationPanel.refreshFromSimulationSet();
   }

   public DesignGroup 
   getDesign()
   {
      return simulationPanel.getActiveSimulationSet();
   }
}
