package ui.data.coregen.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK handler that marks the dialog as modified and hides it, whether or not the lists changed.
 */
class OkListener implements ActionListener {

   final DynamicListDialog dialog;

   OkListener(DynamicListDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Sets the modified flag to true and hides the Dialog.
    * 
    * @param e
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      // OK always reports modified, even if no edit was made.
      dialog.setModified(true);

      // set dialog to be hidden
      dialog.setVisible(false);
   }

}
