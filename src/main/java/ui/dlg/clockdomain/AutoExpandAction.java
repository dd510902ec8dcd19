/*
 * Copies the auto-expand check box state onto the nets page tree, and does nothing while that
 * check box has not been created.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import ui.utils.ScrollToSelectionAction;

class AutoExpandAction extends ScrollToSelectionAction {

   final DebugWizard dialog;

   AutoExpandAction(DebugWizard dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (dialog.autoExpandBox != null) {
         dialog.netPage.netTree.setAutoExpand(dialog.autoExpandBox.isSelected());
      }
   }

}
