/*
 * On an action event, reads the header names from the NameListProvider and hands the first two to
 * a SetMaximumDelayAction through applyValues.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.timing.constraints.SetMaximumDelayAction;

/**
 * Applies a maximum delay using the first two header names from the table.
 */
class SetMaxDelayListener implements ActionListener {
   final NameListProvider pathSource;
   final CommandHandler command;

   SetMaxDelayListener(NameListProvider table, CommandHandler command) {
      this.pathSource = table;
      this.command = command;
   }

   @Override
   public void actionPerformed(ActionEvent event) {

      // Needs at least two names, or paths[1] throws ArrayIndexOutOfBoundsException.
      String[] paths = pathSource.getHeaderNames();

      // Other handler types, or no handler, do nothing; names past the second are ignored, e.g.
      // [a, b, c] passes a and b.
      if (command != null && command instanceof SetMaximumDelayAction) {
         ((SetMaximumDelayAction) command).applyValues(paths[0],paths[1]);
      }
   }
}
