/*
 * Click handler for one hardware target in a DeviceListPanel. It selects the target in the panel
 * owner's selection, then runs the open-target command when that command can run; otherwise it
 * calls the target's own open().
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.HwTarget;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class OpenDeviceListener implements ActionListener
{
  final DeviceListPanel owner; 
  final HwTarget device;

  OpenDeviceListener(DeviceListPanel actions, HwTarget item ) 
  { 
    owner = actions;
    device = item;
  }         
  
  public void actionPerformed(ActionEvent e) 
  {
    // select the target before opening it
    owner.owner.getSelection().select(device, this);
    
    CommandHandler command = owner.owner.findCommand(ActionCommand.OPEN_TARGET);
    if (command.canRunCommand())
      command.runCommand();
    else
      device.open();
  }
}
