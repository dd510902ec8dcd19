/*
 * Forwards every document change, whether insert, removal or attribute change, to the owning
 * console view so it can recompute its button states.
 */
package ui.views;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ButtonUpdateListener implements DocumentListener {
   final TclConsoleView owner;

   ButtonUpdateListener(TclConsoleView view) {
      owner = view;
   }

   public void insertUpdate(DocumentEvent event) {
      owner.updateButtons();
   }

   public void removeUpdate(DocumentEvent event) {
      owner.updateButtons();
   }

   public void changedUpdate(DocumentEvent event) {
      owner.updateButtons();
   }
}
