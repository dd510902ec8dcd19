/*
 * Hands each action event to the panel's createFile and ignores the event itself.
 */
package ui.dlg.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateFileListener implements ActionListener {
   final ConstraintsChooserPanel dialog;

   CreateFileListener(ConstraintsChooserPanel dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.createFile();
   }
}
