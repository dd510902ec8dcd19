/*
 * Reacts to I/O standard changes in ConfigurePortsDialog by re-filtering the dependent boxes and
 * then refreshing the OK button.
 */
package ui.dlg.signalprops;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IoStandardListener implements ItemListener {

   final ConfigurePortsDialog dialog;

   IoStandardListener(ConfigurePortsDialog d) {
      this.dialog = d;
   }

   public void itemStateChanged(ItemEvent e) {
      dialog.updateDependentBoxes(e.getSource());
      dialog.updateOkButton();
   }
}
