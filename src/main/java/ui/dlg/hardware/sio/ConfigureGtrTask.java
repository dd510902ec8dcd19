/*
 * Runs in the background to configure the serial I/O GTs of the dialog's device through Tcl
 * commands. When the dialog's file check passes, it first programs the device associated with the
 * dialog's device using the dialog's bit file. If there is no associated device, it shows an error
 * and stops before any GT configuration. It then sends one config_hw_sio_gts command carrying the
 * FSBL path and the reset choice, and refreshes the device.
 */
package ui.dlg.hardware.sio;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.labtools.LabDevice;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class ConfigureGtrTask extends BackgroundTask {
  public ConfigureGtrTask(ConfigureGtrDialog dialog) {
    owner = dialog;
  }

  @Override
  public String getTaskTitle() {
    return ActionCommand.CONFIG_IBERT_GTR.getCaption();
  }

  @Override
  public String getTaskInitialMessage() {
    return "Configure the device GTs...";
  }

  @Override
  public void runTask() {
    // Configure possible extra GTR-s on an another device.
    if (owner.checkFiles()) {
      // A null result means there is nothing to program, so the task reports an error and returns
      // without configuring the GTs.
      LabDevice extra = owner.device.getAssociatedPlDevice();
      if (extra == null) {
        MessageDialogs.showMessage(owner, "There is no programmable device.", "Configure GTRs", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // Begin program extra GTR-s.
      HwCommands.setProgrammingFile(extra, owner.bitFilePath);

      StringBuilder mainCmd = new StringBuilder();
      mainCmd.append("program_hw_devices ");
      // The command reads "program_hw_devices [lindex [get_hw_devices NAME] 0]", so only the first
      // device matching the name is programmed.
      mainCmd.append("[lindex [get_hw_devices ").append(extra.getName()).append("] 0]");

      CommandsProcessor.sharedInstance().execTclCommand(mainCmd.toString());

      // Program finished.
      HwCommands.refreshDevice(extra, false);
    }

    StringBuilder sbCmd = new StringBuilder();

    // Command to get the device.
    StringBuilder sbDev = new StringBuilder();
    sbDev.append("[lindex [get_hw_devices ").append(owner.device.getName()).append("] 0]");

    // Begin configuring GTRs on the device.
    sbCmd.append("config_hw_sio_gts -dict [list \"FSBL\" \"").append(owner.zynqFsblPath);
    // RESET_SYSTEM follows the checkbox: "TRUE" when it is ticked, "FALSE" otherwise.
    sbCmd.append("\" \"").append("RESET_SYSTEM").append("\" \"").append((owner.resetZynqCheckBox.isSelected() ? "TRUE" : "FALSE")).append("\" ] ");
    sbCmd.append(sbDev.toString());

    CommandsProcessor.sharedInstance().execTclCommand(sbCmd.toString());

    // Configure GTRs finished.
    HwCommands.refreshDevice(owner.device, false);
  }

  /**
   * The dialog supplies the device, the file paths and the reset checkbox that the task reads.
   */
  final ConfigureGtrDialog owner;
}
