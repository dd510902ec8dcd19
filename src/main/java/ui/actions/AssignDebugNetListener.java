/*
 * Swing listener that, when its menu item fires, looks up the assign-debug-net command handler
 * through the owning menu's view context and runs it.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class AssignDebugNetListener implements ActionListener {

   final DebugNetMenu debugNetMenu;
   
   /** Constructor */
   AssignDebugNetListener(DebugNetMenu menu) {
      debugNetMenu = menu;
   }
   
   
   /* (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      CommandHandler handler = 
      debugNetMenu.wp.findCommand(ActionCommand.ASSIGN_DEBUG_NET);
      // A null handler means the context has no such command, and the click is then ignored.
      if (handler != null)
         handler.runCommand();
   }
}
