/*
 * Handles a click on one item of the ProgramDevicesAction popup. It maps the item's text back to a
 * lab device by name, selects that device on the context tab and runs the program-FPGA command
 * when allowed.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.actions.MenuItem;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;

class ProgramDeviceItemListener implements ActionListener {
  final ProgramDevicesAction owner;
  final MenuItem item;

  ProgramDeviceItemListener(ProgramDevicesAction pda, MenuItem item) {
    owner = pda;
    this.item = item;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    String target = item.getText();
    ArrayList<LabDevice> availableDevices = LabTools.getCurrentDevices();
    // The device list is fetched fresh at click time. If no device's name equals the item text,
    // for example because the list changed after the popup opened, nothing happens.
    for (LabDevice device : availableDevices) 
    {
      if (device.getName().equals(target)) 
      {
        owner.context.getSelection().select(device, this);
        CommandHandler command = owner.context.findCommand(ActionCommand.PROGRAM_FPGA);
        if (command != null && command.canRunCommand())
          command.runCommand();
        // Only the first device with a matching name is used, even when several share it.
        break;
      }
    }
  }
}
