/*
 * Report strategy selector for a run settings page. A new selection is not applied at once; it is
 * flagged as pending, and save resolves it when Apply is pressed.
 */
package ui.dlg.settings;

import ui.data.experiment.Strategy;
import ui.data.experiment.ExperimentUtils2;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

class ReportStrategyCombo 
   extends SelectionDialog 
{
   final RunSettingsPage owner;
   
   ReportStrategyCombo(final RunSettingsPage owner, final int flow, final HResource strategyTitle)
   {
      super(flow, strategyTitle);
      this.owner = owner;
   }

   @Override
   public void 
   onStrategyChanged(final boolean isBlockingStrategy) 
   {
      Strategy newStrategy = getSelectedStrategy();    
      if (newStrategy != null && 
         !owner.reportStrategyRun.isSameAs(newStrategy)) {
         // Only a strategy that differs from the stored one but shares its key becomes pending;
         // any other change is ignored here.
         if (ExperimentUtils2.haveSameKey(newStrategy, owner.reportStrategyRun)) {
            // Strategy is set delay modifying the settings until the user hits Apply
            owner.strategyPending = true;
            owner.updateApplyButton();
            return;
         }
      }
   }

};
