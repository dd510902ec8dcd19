/*
 * Button action that hides and then disposes the event report dialog, using the text it is given
 * as its name.
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
   final EventReportDialog dialog;

   CloseAction(EventReportDialog dialog, String Close) {
      super(Close);
      this.dialog = dialog;
   }


   public void actionPerformed(ActionEvent event) {
      this.dialog.setVisible(false);
      this.dialog.dispose();
   }
}
