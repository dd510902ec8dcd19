/*
 * Banner action for programming lab devices. With exactly one current device, it selects that
 * device, makes it the current device and runs program-FPGA directly. Otherwise it builds a popup
 * menu of device names, and each item's ProgramDeviceItemListener does the selecting and
 * programming.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

class ProgramDevicesAction extends BannerAction {
  final PlanAheadTab2 context;

  ProgramDevicesAction(PlanAheadTab2 context) {
    this.context = context;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {

    if (HSystem.checkLongTaskRunning(context.getPlanAheadTab().getHostPanel()))
      return;
   
    ArrayList<LabDevice> availableDevices = LabTools.getCurrentDevices();
    
    // Zero devices also take the else branch, which shows a popup with no device items.
    if(availableDevices.size() == 1) 
    {
      // Only this single-device path calls setCurrentDevice; the menu path in
      // ProgramDeviceItemListener only selects the device.
      context.getSelection().select((Selectable) availableDevices.get(0), this);
      LabTools.setCurrentDevice(availableDevices.get(0));
      CommandHandler command = context.findCommand(ActionCommand.PROGRAM_FPGA);
      if (command != null && command.canRunCommand())
        command.runCommand();
    }
    else 
    {
      JPopupMenu popup = new ContextMenu("Devices to Program");
      for (LabDevice device : availableDevices) 
      {
        // Each item shows the device name, and the item listener later matches a device by this
        // text.
        MenuItem item = new MenuItem(device.getName(), HIcon.DEVICE, (HResource) null);
        item.addActionListener(new ProgramDeviceItemListener(this, item));
        popup.add(item);
      }
      // The popup is placed at x 200 and at a y equal to the host panel's height, relative to the
      // host panel.
      SwingUtils.showPopup(popup, context.getPlanAheadTab().getHostPanel(), 200, context.getPlanAheadTab().getHostPanel().getHeight());
    }   
  }
}
