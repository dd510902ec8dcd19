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
      // A state change of 1 is ItemEvent.SELECTED, so deselection events do not trigger a second
      // refresh.
      if (event.getStateChange() == 1) {
         this.parent.updateCommand();
      }

   }
}
