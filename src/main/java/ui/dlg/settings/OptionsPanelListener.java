/*
 * Options table for a run settings page whose change callback marks the page's options dirty,
 * refreshes the toolbar, queues a sync of the implementation log page's properties and then
 * updates Apply.
 */
package ui.dlg.settings;

import ui.data.experiment.ExperimentRun;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.views.save.PlanAheadTab;

class OptionsPanelListener 
   extends OptionsTablePanel 
{
   final RunSettingsPage owner;
   
   OptionsPanelListener(final RunSettingsPage owner, 
                        final PlanAheadTab planAheadTab, final ExperimentRun run, 
                        final boolean b, final boolean c, final boolean d)
   {
      super(planAheadTab, run, b, c, d);
      this.owner = owner;
   }
   
   @Override
   public void 
   onOptionsChanged() 
   {
      // If the dialog is not visible don't do view refreshes
      if (!owner.owner.isVisible())  return;
      // If suppressed, then don't propagate
      if (owner.suppressUpdates)      return;
      // Set before refreshOptions, which does nothing unless this flag is true.
      owner.optionsChanged = true;
      owner.refreshOptions();
      owner.refreshLater();
      owner.updateApplyButton();
   }
};
