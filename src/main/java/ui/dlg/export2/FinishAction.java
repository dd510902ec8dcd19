/*
 * Finish button action installed by the summary page; it delegates to the dialog's finishCreate,
 * which runs the checks and creates the Pblocks.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction {

   final CreatePblockSummaryPage summaryPage;

   FinishAction(CreatePblockSummaryPage summaryPage, String name) {
      super(name);
      this.summaryPage = summaryPage;

   }

   @Override
   public void actionPerformed(ActionEvent e) {
      summaryPage.dialog.finishCreate();
   }

}
