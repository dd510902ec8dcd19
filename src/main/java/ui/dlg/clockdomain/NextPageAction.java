package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Jumps from the probe options page directly to the wizard's review page.
 */
class NextPageAction extends AbstractAction {

   final ProbeOptionsPage page;

   NextPageAction(ProbeOptionsPage reviewPage, String string) {
      super(string);
      this.page = reviewPage;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      page.wizard.setCurrentPage(page.wizard.reviewPage);      
   }

}
