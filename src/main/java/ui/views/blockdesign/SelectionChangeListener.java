/*
 * List selection listener that the interface object list registers; its handler body is empty, so
 * selection changes cause no action here.
 */
package ui.views.blockdesign;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
   
   final InterfaceObjectListPanel panel;

   SelectionChangeListener(InterfaceObjectListPanel panel) {
      this.panel = panel;
   }

   public void valueChanged(ListSelectionEvent event) {
   }

}
