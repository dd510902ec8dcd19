/*
 * Item listener that asks the key entry panel to rebuild its command when a watched item becomes
 * selected.
 */
package ui.dlg.efuse;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener implements ItemListener {
   final KeyEntryPanel parent;

   SelectionListener(final KeyEntryPanel parent) {
      this.parent = parent;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Deselection events do not trigger a second refresh.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         this.parent.updateCommand();
      }

   }
}
