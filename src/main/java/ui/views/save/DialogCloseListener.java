/*
 * Action listener that hides a modal dialog and disposes whichever task dialog is active;
 * TclEventHandler passes it to the timer that closes the wizard dialog.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;
import ui.dlg.newproject.ModalDialog;

class DialogCloseListener implements ActionListener {
   final TclEventHandler handler;
   final ModalDialog dialog;


   DialogCloseListener (TclEventHandler handler, ModalDialog dialog) {
      this.handler = handler;
      this.dialog = dialog;
   }


   public void actionPerformed (ActionEvent ae) {
      dialog.setVisible(false);
      // Dispose the current task dialog
      final TaskDialog taskDlg = TaskDialog.getActiveDialog();
      // No task dialog may be active, so dispose is guarded.
      if (taskDlg != null) {
         taskDlg.dispose();
      }
   }

}
