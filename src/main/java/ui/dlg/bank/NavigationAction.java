/*
 * Named action whose only effect is to call goToNextPage on its page.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NavigationAction extends AbstractAction {
   final AbstractPinWizardPage page;

   NavigationAction(AbstractPinWizardPage page, String title) {
      super(title);
      this.page = page;
   }

   public void actionPerformed(ActionEvent actionEvent) {
      this.page.goToNextPage();
   }
}
