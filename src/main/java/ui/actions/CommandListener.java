/*
 * Generic form of the same lookup: each instance holds one command, and on any action event it
 * asks the owning menu's view context for that command's handler and runs it.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.Command;

class CommandListener implements ActionListener {

   private Command command;
   
   /** Constructor */
   CommandListener(DebugNetMenu depnMenu, Command command) {
      super();
      this.debugNetMenu = depnMenu;
      this.command = command;
   }
   
   final DebugNetMenu debugNetMenu;
   
   /* (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      CommandHandler handler = 
      debugNetMenu.wp.findCommand(command);
      // If no handler is registered for the command, the event does nothing.
      if (handler != null)
         handler.runCommand();
      
      
   }
   
}
