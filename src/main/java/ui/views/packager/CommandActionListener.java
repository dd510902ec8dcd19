/*
 * Listener that looks up the command handler on the panel's view when clicked and runs it; if the
 * view has no handler for the command, the click is ignored.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class CommandActionListener implements ActionListener {

   private Command command;
   
   final InterfaceTreeTablePanel treePanel;

   CommandActionListener(InterfaceTreeTablePanel treePanel, Command command) {
      this.treePanel = treePanel;
      this.command = command;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      CommandHandler handler = this.treePanel.view.findCommand(command);
      
      if(handler != null)
         handler.runCommand();
   }

}
