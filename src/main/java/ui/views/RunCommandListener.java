/*
 * Adapts a CommandHandler to an ActionListener: each event runs the stored command with no
 * canRunCommand check. The DeviceListPanel is only stored.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class RunCommandListener implements ActionListener 
{
  final DeviceListPanel owner; 
  final CommandHandler command;

  RunCommandListener(DeviceListPanel actions, CommandHandler cmd) 
  { 
    owner = actions;  
    command = cmd;
  }
  
  public void actionPerformed(ActionEvent actionEvent)
  {
    command.runCommand();
  }
}
