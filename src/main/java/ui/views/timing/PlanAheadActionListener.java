/*
 * Forwards a click on the dialog's "View warnings" link to openPlanAheadTab, which brings up the
 * Messages view.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlanAheadActionListener implements ActionListener {

   final ResultsNotAvailableDialog dialog;

   PlanAheadActionListener(ResultsNotAvailableDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      dialog.openPlanAheadTab();
   }

};
