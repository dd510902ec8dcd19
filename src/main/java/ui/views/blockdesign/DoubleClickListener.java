/*
 * Mouse listener on the interface object list that acts like pressing OK on the panel's dialog
 * when a double click happens; other clicks do nothing.
 */
package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener extends MouseAdapter {
   
   final InterfaceObjectListPanel panel;

   DoubleClickListener(InterfaceObjectListPanel panel) {
      super();
      this.panel = panel;
   }

   public void mouseClicked(MouseEvent event) {
      if (SwingUtils.isDoubleClick(event)) {
         panel.dialog.onOK();
      }
   }

}
