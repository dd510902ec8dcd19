/*
 * Passes direction combo actions to updateOptions, which rebuilds the I/O standard choices and
 * shows or hides the direction-specific rows.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectionListener implements ActionListener {

   final CreatePortsDialog dialog;

   DirectionListener(CreatePortsDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.updateOptions(e.getSource());
   }
}
