/*
 * Handles the Skip to Finish button: away from the furthest page visited, the user must first
 * confirm that skipped pages will not be applied. After that, an editable page is told to skip
 * itself; any other page jumps straight to the summary page.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class SkipToFinishListener implements ActionListener {
   final DialogContext wizard;

   SkipToFinishListener(DialogContext wizard) {
      this.wizard = wizard;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      // Starting at 0 means no prompt is needed on the furthest page, and the skip goes ahead.
      int answer = 0;
      if (!wizard.isLastPage(wizard.getCurrentPage())) {
         answer = MessageDialogs.showOptionDialog(wizard,
               " Skip to Finish will not apply constraints from skipped pages."
               + " OK to skip these pages?","Timing Constraints Wizard",
               JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      }
      // Only OK (0) continues; Cancel or closing the prompt leaves the page as it is.
      if (answer == 0) {
         // last page
         if (wizard.getCurrentPage() instanceof EditablePage) {
            EditablePage page = (EditablePage) wizard.getCurrentPage();
            page.setSkipping(true);
            page.applySkip();
         }
         else
            wizard.setCurrentPage(wizard.summaryPage);
      }
   }
}
