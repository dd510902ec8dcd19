/*
 * Listener for the Skip to Finish button that sets the wizard's current page to its summary page,
 * whichever page is showing.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SkipToFinishListener implements ActionListener {

   final ReconfigWizard wizard;

   SkipToFinishListener(ReconfigWizard wizard) {
      this.wizard = wizard;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      wizard.setCurrentPage(wizard.finishPage);
   }
}
