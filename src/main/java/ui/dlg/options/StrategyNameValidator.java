/*
 * Name predicate that Strings.createCopyName calls while picking a free name for a strategy copy.
 */
package ui.dlg.options;

import ui.data.experiment.ExperimentItem;
import ui.data.experiment.Strategy;
import ui.utils.StringMatcher;

class StrategyNameValidator implements StringMatcher {
   final RunStrategyPanel panel;

   StrategyNameValidator(RunStrategyPanel panel) {
      this.panel = panel;
   }

   // True when no strategy of the selected strategy's flow already uses the name.
   @Override
   public boolean matches(String name) {
      // Relies on an existing selection. Report strategies are checked against report-strategy
      // names of the same flow, and all others against ordinary strategy names.
      ExperimentItem selected = (ExperimentItem)this.panel.getSelectedStrategies().get(0);
      if(selected instanceof Strategy) {
         if(this.panel.experiments.findReportStrategyByName(selected.getFlow(), name) != null) {
            return false;
         }
      } else if(this.panel.experiments.findStrategyByName(selected.getFlow(), name) != null) {
         return false;
      }

      return true;
   }
}
