/*
 * Lets the user read back a configuration memory device. canShow works out the target device, and
 * run collects options from a dialog and hands them to a ReadbackConfigMemTask started in a task
 * dialog. canShow, which canRun calls first, stores device and configDevice as a side effect. The
 * task later reads and may fill in those same fields, so they are state shared between command and
 * task.
 */
package ui.views.targetactions;

import ui.data.common.ProjectSettings;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.dlg.common.TaskDialog;
import ui.dlg.efuse.ReadbackCfgMemDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ReadbackConfigMemCommand extends ViewCommand {

   protected LabDevice      device;
   protected CfgMemDevice   configDevice;

   public ReadbackConfigMemCommand(ViewContext2 iWp) {
      super(iWp);
   }

   public boolean canRun() {
      if (!canShow()) {return false;}
      return device.getTarget().isOpened(); // target must be open
   }

   public boolean canShow() {
      // A selected configuration memory with a device handle takes precedence. Otherwise the
      // selected device is used if it has a configuration memory. Either route also needs readback
      // enabled in project settings and supported by the device.
      configDevice = LabTools.getSelectedConfigMemory(wp);
      if (configDevice != null) {
         device = configDevice.getDeviceHandle();
         if (device != null) {
            return ProjectSettings.isEnableReadbackCfgmem()
              && configDevice.getDeviceHandle().isCfgMemReadbackSupported();
         }
      }
      device = LabTools.getSelectedDevice(wp);
      if (device != null && device.getHwCfgMem() != null) {
         return ProjectSettings.isEnableReadbackCfgmem()
           && device.isCfgMemReadbackSupported();
      }
      return false;
   }

   public void run() {
      ReadbackCfgMemDialog dialog = new ReadbackCfgMemDialog(wp);
      dialog.showDialog();
      if (dialog.isOK()) {
         // The dialog's chosen device replaces whatever canShow found, and its configuration
         // memory supplies the part options for the task.
         device = dialog.getDevice();
         configDevice = device.getHwCfgMem();
         String cfgFilePath = dialog.getRsPin();
         boolean verifyAfter = dialog.isForceOverwrite();
         boolean blankCheck = dialog.isAllRange();
         String bitFile = dialog.getOffsetHex();
         String probesFile = dialog.getDatacountHex();
         String debugNetsFile = dialog.getFileFormat();
         ReadbackConfigMemTask task = new ReadbackConfigMemTask(this, configDevice.getCfgMemPart(), dialog.getPinState(), dialog.getOutputFileName());
         task.setParameters(cfgFilePath, verifyAfter, blankCheck, bitFile, probesFile, debugNetsFile);
         TaskDialog dlg = new TaskDialog(m_mainWindow, task);
         dlg.startLongTask();
      }
   }

   public String getHandlerName() {
      return "ReadbackCfgMem";
   }

}
