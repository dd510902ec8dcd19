/*
 * Background task that creates a device on the SVF target, using the part name chosen in the
 * owning dialog. When the task ends with DONE, it selects the last device of the dialog's hardware
 * target in the project view.
 */
package ui.views.jtag.dialogs;

import java.util.ArrayList;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Task for adding non-xilinx device
 */
class AddNonXilinxDeviceTask extends BackgroundTask {

  final AddThirdPartyDeviceDialog owner;
  
  final SvfTargetView device;

  AddNonXilinxDeviceTask(AddThirdPartyDeviceDialog dialog, PlanAheadTab planAheadTab, SvfTargetView dev) {
    super(planAheadTab);
    owner = dialog;
    device = dev;
  }

  @Override
  public String getTaskTitle() {
    return "Add Non-Xilinx Device";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Adding device";
  }

  @Override
  public void runTask() {
    super.runTask();
    String partName = owner.getPartName();
    // known parts need no user supplied id code, IR length or mask
    boolean knownPart = owner.knownParts.containsKey(partName);
    HwCommands.createHwDeviceWithParams(device.getTarget(), partName, (knownPart ? "" : owner.idCodeField.getText()), (knownPart ? "" : owner.irLengthField.getText()), (knownPart ? "" : owner.maskField.getText()));
  }

  @Override
  public void endTask(int status) {
    super.endTask(status);
    // select new device in JTAG tree
    if (status == TaskStatus.DONE) {
      ArrayList devices = owner.hwTarget.getDevices();
      if (devices.size() > 0) {
        // The last entry of the device list is taken as the new device; an empty list, or any
        // status other than DONE, leaves the selection unchanged.
        Selectable hwDevice = (Selectable) devices.get(devices.size() - 1);
        owner.projectView.getSelection().select(hwDevice, this);
      }
    }
  }
}
