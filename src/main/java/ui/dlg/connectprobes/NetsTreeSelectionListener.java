/*
 * On every change of the net tree selection, rechecks whether the expanded selection holds exactly
 * netCount nets, sets the OK button to match and refreshes the count label.
 */
package ui.dlg.connectprobes;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class NetsTreeSelectionListener implements TreeSelectionListener {
   public void valueChanged(TreeSelectionEvent e) {
      this.dialog.getOkButton().setEnabled(this.dialog.collectSelectedNets().size() == this.dialog.netCount);
      this.dialog.countLabel.update();
   }

   NetsTreeSelectionListener(ChooseNetsDialog dialog) {
      super();
      this.dialog = dialog;
   }

   final ChooseNetsDialog dialog;
}
