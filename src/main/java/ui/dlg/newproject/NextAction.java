/*
 * Next-button action that moves the wizard to its summary page only when the import page's
 * validateSelection passes; otherwise the page stays and its error dialog explains why.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction
{
   NextAction(ImportPortsPage page, String label)
   {
      super(label);
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (page.validateSelection())
         page.wizard.setCurrentPage(page.wizard.summaryPage);
   }
   
   final ImportPortsPage page;
}
