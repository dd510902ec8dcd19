/*
 * Handles the diff pair check box. It refreshes the dialog's I/O options for the new signal type
 * and then rewrites the paired-name preview.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiffPairListener implements ActionListener {

   final CreatePortsDialog dialog;

   DiffPairListener(CreatePortsDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.updateOptions(e.getSource());
      dialog.updateDiffPairName();
   }
}
