/*
 * Base list listener that turns every list data event, whether an addition, a removal or a content
 * change, into one selectionChanged call, which subclasses implement against the list chooser.
 */
package ui.dlg.connectprobes;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

abstract class SelectionChangeListener implements ListDataListener {
   public abstract void selectionChanged();

   public void intervalAdded(ListDataEvent event) {
      this.selectionChanged();
   }

   public void intervalRemoved(ListDataEvent event) {
      this.selectionChanged();
   }

   public void contentsChanged(ListDataEvent event) {
      this.selectionChanged();
   }

   SelectionChangeListener(ChooseNetsListDialog dialog) {
      super();
      this.dialog = dialog;
   }

   final ChooseNetsListDialog dialog;
}
