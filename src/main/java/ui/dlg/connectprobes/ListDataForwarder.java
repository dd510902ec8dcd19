/*
 * Listener for the tree chooser that answers any list data change, whether an addition, a removal
 * or a content change, by rechecking whether exactly netCount nets are chosen and refreshing the
 * count label.
 */
package ui.dlg.connectprobes;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListDataForwarder implements ListDataListener {
   public void intervalAdded(ListDataEvent event) {
      forwardChange(event);
   }

   public void intervalRemoved(ListDataEvent event) {
      forwardChange(event);
   }

   public void contentsChanged(ListDataEvent event) {
      forwardChange(event);
   }

   protected void forwardChange(ListDataEvent event) {
      // Requires countLabel to have been created, since it is used without a null check.
      this.owner.getOkButton().setEnabled(this.owner.collectSelectedNets().size() == this.owner.netCount);
      this.owner.countLabel.update();
   }

   ListDataForwarder(ChooseNetsDialog owner) {
      super();
      this.owner = owner;
   }

   final ChooseNetsDialog owner;
}
