/*
 * Adapts a CommandHandler to an ActionListener: each event runs the stored command with no
 * canRunCommand check. The DeviceListPanel is only stored.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

class RunTargetCommandListener implements ActionListener 
{
  final DeviceListPanel owner; 
  final CommandHandler command;

  RunTargetCommandListener(DeviceListPanel actions, CommandHandler item) 
  { 
    owner = actions;  
    command = item;
  } 
  
  public void actionPerformed(ActionEvent e) 
  {
    command.runCommand();
  }
}
