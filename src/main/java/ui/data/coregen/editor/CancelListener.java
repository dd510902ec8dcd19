package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel handler that discards the dialog's modified state and hides the dialog.
 */
class CancelListener implements ActionListener {

   final DynamicListDialog dialog;

   CancelListener(DynamicListDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * sets the modified flag to false and hides the Dialog.
    * 
    * @param e
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      // Cleared first, so the caller sees false once the modal setVisible returns.
      dialog.setModified(false);

      // set dialog to be hidden
      dialog.setVisible(false);
   }

}
