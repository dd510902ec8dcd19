/*
 * Refreshes the OK button of ConfigurePortsDialog whenever one of its option boxes changes its
 * item state.
 */
package ui.dlg.signalprops;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionChangedListener implements ItemListener {

   final ConfigurePortsDialog dialog;

   OptionChangedListener(ConfigurePortsDialog d) {
      this.dialog = d;
   }

   public void itemStateChanged(ItemEvent e) {
      dialog.updateOkButton();
   }

}
