/*
 * Turns a Swing action event into a framework command; the handler is looked up by id on every
 * event, so one registered after this listener was built is still found.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class CommandActionListener implements ActionListener {
   
   
   CommandActionListener(final CoreTreePanel coreTreeTablePanel, final Command inCommandId) {
      this.view = coreTreeTablePanel;
      commandId = inCommandId;
   }
   
   public void actionPerformed(final ActionEvent ae) {
      
      final CommandHandler handler = view.view.findCommand(commandId);
      if (handler != null) {
         handler.runCommand();
      }
   }
   
   private Command commandId;
   final CoreTreePanel view;
   
}
