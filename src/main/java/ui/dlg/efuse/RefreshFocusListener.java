/*
 * Focus listener that asks the key entry panel to rebuild its command every time the watched
 * component gains or loses focus.
 */
package ui.dlg.efuse;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class RefreshFocusListener implements FocusListener {
   final KeyEntryPanel parent;

   RefreshFocusListener(final KeyEntryPanel parent) {
      this.parent = parent;
   }

   @Override
   public void focusGained(FocusEvent event) {
      this.parent.updateCommand();
   }

   @Override
   public void focusLost(FocusEvent event) {
      this.parent.updateCommand();
   }
}
