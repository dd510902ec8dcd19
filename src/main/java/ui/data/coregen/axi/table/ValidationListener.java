/*
 * Customizer state listener that writes port edits back to the bus parameters, but only for
 * accepted state changes; rejected ones are ignored.
 */
package ui.data.coregen.axi.table;

import ui.data.coregen.editor.StateListener;

class ValidationListener implements StateListener {
   final InterfacesPanel owner;

   ValidationListener(InterfacesPanel owner) {
      this.owner = owner;
   }

   @Override
   public void stateChanged(boolean accepted, boolean changed) {
      if(!accepted) {
         return;
      }

      this.owner.syncPortAttributes();
   }
}
