/*
 * Runs the enable-platform-interfaces command when the overlay link is clicked. The command is
 * looked up through the owner's view and runs only if it exists and reports that it can run.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class EnableInterfacesListener implements ActionListener
   {
   final PlatformInterfaceTreePanel owner;
   EnableInterfacesListener(PlatformInterfaceTreePanel parent)
      {
      owner = parent;
      }

   @Override
   public void actionPerformed(ActionEvent e)
      {
      CommandHandler cmd = owner.view.findCommand(ActionCommand.ENABLE_PLATFORM_INTERFACES);
      if (cmd != null && cmd.canRunCommand())
         {
         cmd.runCommand();
         }
      }
   }
