/*
 * Turns action events from the out-term box into item events whose source is that box and forwards
 * them to the wrapped listener. The I/O standard listener then refreshes OK but skips
 * re-filtering, because the source is not the I/O standard box.
 */
package ui.dlg.signalprops;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OutTermActionListener implements ActionListener {

   final ItemListener listener;
   final ConfigurePortsDialog dialog;

   OutTermActionListener(ConfigurePortsDialog d, ItemListener il) {
      this.dialog = d;
      this.listener = il;
   }

   public void actionPerformed(ActionEvent e) {
      ItemEvent ie = new ItemEvent(dialog.outTermBox, e.getID(), dialog.outTermBox.getSelectedItem(), ItemEvent.ITEM_STATE_CHANGED);
      listener.itemStateChanged(ie);
   }

}
