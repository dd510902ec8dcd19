/*
 * Reacts to the bus check box by having the dialog enable either the bus range widgets or the
 * location widgets.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BusCheckListener implements ActionListener {

   final CreatePortsDialog dialog;

   BusCheckListener(CreatePortsDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.updateEnabledState();
   }
}
