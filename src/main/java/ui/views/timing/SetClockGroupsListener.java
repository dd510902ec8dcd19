/*
 * Passes the table's current header names, as given by the NameListProvider, to a
 * SetClockGroupsHandler when the action fires.
 */
package ui.views.timing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.views.timing.constraints.SetClockGroupsHandler;

/**
 * Sets clock groups from the header names of the table.
 */
class SetClockGroupsListener implements ActionListener {
   final NameListProvider pathSource;
   final CommandHandler command;

   SetClockGroupsListener(NameListProvider table, CommandHandler command) {
      this.pathSource = table;
      this.command = command;
   }

   @Override
   public void actionPerformed(ActionEvent event) {

      // The names are read at click time, so the headers showing when the user acts are the ones
      // used.
      String[] clocks = pathSource.getHeaderNames();

      // Any other handler type, or no handler, leaves the click without effect.
      if (command != null && command instanceof SetClockGroupsHandler) {
         ((SetClockGroupsHandler) command).setClockGroups(clocks);
      }
   }
}
