/*
 * Forwards I/O standard item events to updateOptions, which refreshes the drive, slew, pull, ODT
 * and termination choices for the selected standard.
 */
package ui.dlg.signalprops;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IoStandardListener2 implements ItemListener {

   final CreatePortsDialog dialog;

   IoStandardListener2(CreatePortsDialog dialog) {
      this.dialog = dialog;
   }

   public void itemStateChanged(ItemEvent e) {
      dialog.updateOptions(e.getSource());
   }
}
