/*
 * Applies the owner's pending changes when the Enter key is released in a text field that has this
 * listener attached.
 */
package ui.dlg.efuse;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterKeyListener extends KeyAdapter {
   
   final MemoryPartPropPanels owner;
   
   EnterKeyListener(MemoryPartPropPanels owner) {
      this.owner = owner;
   }
   
   public void keyReleased(KeyEvent e) {
      if (SwingUtils.isEnterKeyEvent(e)) {
         owner.applyChanges();
      }
   }
}
