/*
 * Handles a click on one device's menu item. It selects the device, runs the open-hardware-manager
 * command, and only if that reports success runs the program-FPGA command. Nothing happens while a
 * long task is running, or when the manager command is missing or not runnable.
 */
package ui.views.targetactions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.views.ViewContext2;

class ProgramDeviceListener implements ActionListener {

   final ViewContext2 view;
   final LabDevice device;

   ProgramDeviceListener(ViewContext2 iView, LabDevice iDevice) {
      view = iView;
      device = iDevice;
   }

   public void actionPerformed(ActionEvent e) {
      if (HSystem.isLongTaskRunning()) {return;}
      view.getSelection().select(device, this);
      CommandHandler openManagerCmd = view.getPlanAheadTab().findCommand(ActionCommand.OPEN_HARDWARE_MANAGER);
      if (openManagerCmd == null || !openManagerCmd.canRunCommand()) {return;}
      if (openManagerCmd.runCommand()) {
         CommandHandler progFpgaCmd = view.findCommand(ActionCommand.PROGRAM_FPGA);
         if (progFpgaCmd != null && progFpgaCmd.canRunCommand()) {progFpgaCmd.runCommand();}
      }
   }

}
