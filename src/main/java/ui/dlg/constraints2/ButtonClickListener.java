/*
 * Forwards every action event to the menu item given at construction by calling its doClick, so
 * another control can trigger that item.
 */
package ui.dlg.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.MenuItem;

/**
 * Listener class to click button passed to constructor.
 */
class ButtonClickListener implements ActionListener {
   final MenuItem button;
   final ConstraintsChooserPanel dialog;

   ButtonClickListener(ConstraintsChooserPanel dialog, MenuItem button) {
      this.dialog = dialog;
      this.button = button;
   }

   public void actionPerformed(ActionEvent e) {
      button.doClick();
   }
}
