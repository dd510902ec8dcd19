/*
 * Runs the configuration memory readback as a background task and reports the outcome. The
 * constructor takes the part options, a pin state and the output path. setParameters supplies the
 * rest and must be called before runTask reads those fields. runTask fills in any missing device
 * or configuration memory on the shared command, sends pin settings the part supports, then issues
 * the readback. Afterwards showMessages summarises the captured messages, and endTask points the
 * properties view at a selected configuration memory.
 */
package ui.views.targetactions;

import javax.swing.JOptionPane;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.hwconfig.CfgMemPart;
import ui.dlg.designs.CriticalMessagesDialog;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class ReadbackConfigMemTask extends BackgroundTask {
   private static final String TASK_MESSAGE = "Reading back Configuration Memory Device...";
   
   /**
    * Set by the constructor: the part whose capabilities decide which pin settings are sent, the
    * pin state sent as the I/O termination choice, and the readback output path.
    */
   private CfgMemPart   readbackOptions;
   private String       cfgFilePath;
   private String       outputPath;
  
   /**
    * Set only through setParameters. cfgMemFile is what gets sent as the RS pin setting; the
    * others go straight to the readback call.
    */
   private String       cfgMemFile;
   private boolean      verifyAfter;
   private boolean      blankCheck;
   private String       bitFile;      
   private String       probesFile;   
   private String       debugNetsFile;

   final ReadbackConfigMemCommand command;

   public ReadbackConfigMemTask(ReadbackConfigMemCommand iCommand, CfgMemPart iReadbackOptions, String iPinState, String iOutputPath) {
      super(iCommand.wp);
      command = iCommand;
      readbackOptions = iReadbackOptions;
      cfgFilePath = iPinState;
      outputPath = iOutputPath;
   }

   public String getTaskTitle() {
      return ActionCommand.READBACK_CONFIG_MEMORY.getShortName(true);
   }

   public String getTaskInitialMessage() {
      return TASK_MESSAGE;
   }

   public boolean canCancelTask() {
      return true;
   }

   public void runTask() {
      addMsgListener(false);
      // Set the msgListener severities. These are the category to listen for. 
      byte msgMask = (byte) (MessageSeverity.warning.getMask() |
                             MessageSeverity.critical_warning.getMask() |
                             MessageSeverity.error.getMask());
      // Only warnings, critical warnings and errors are captured, and these are exactly the three
      // categories showMessages checks.
      m_msgListener.setLevelMask(msgMask);

      //do the actual readback
      if (command.configDevice == null) {
         // If the command left no configuration memory, both fields are resolved again from the
         // current selection. A device that is still missing ends the task with no readback and no
         // hardware call.
         command.configDevice = LabTools.getSelectedConfigMemory(command.wp);
         command.device = LabTools.getSelectedDevice(command.wp);
      }
      if (command.device == null && command.configDevice != null) {
         command.device = command.configDevice.getDeviceHandle();
      }
      if (command.device == null) {return;}
      if (command.configDevice == null) command.configDevice = command.device.getHwCfgMem(); 
      //Send the cfgmem pins
      if ((readbackOptions.supportsRsPins() || readbackOptions.hasPinStates()) && !Strings.isEmpty(cfgFilePath)) {
         HwCommands.setIoTerminationChoice(command.device, cfgFilePath);
      }
      // RS pins are sent only when the part supports them. The pin state above is also sent when
      // the part just has pin states, and each needs a non-empty value.
      if (readbackOptions.supportsRsPins() && !Strings.isEmpty(cfgMemFile)) {
         HwCommands.setCfgMemRsPins(command.device, cfgMemFile);
      }
      HwCommands.readbackCfgMem(command.device, outputPath, verifyAfter, blankCheck, bitFile, probesFile, debugNetsFile);
   }

   public void showMessages(PlanAheadTab iTab) {
      // See if there were errors on this program/config cycle
      boolean criticalErrors = m_msgListener.hasCriticalWarningMessages();
      boolean anyErrors = m_msgListener.hasErrorMessages();
      boolean showMsgs = criticalErrors || anyErrors || m_msgListener.hasWarningMessages();
      // With no captured warnings or errors, a plain success box is shown instead of the messages
      // dialog.
      if (!showMsgs) {
         String msg = "Readback configuration memory completed successfully.";
         MessageDialogs.showMessage(command.m_mainWindow, msg, "Readback Flash", JOptionPane.INFORMATION_MESSAGE);
      } else {
         CriticalMessagesDialog dialog = new CriticalMessagesDialog(iTab.getTopLevelFrame(), iTab, getUserPreference(), m_msgListener, getTaskTitle());
         // The title names the worst category found: critical warnings, then errors, else
         // warnings.
         String title = criticalErrors? "Critical Messages" : anyErrors? "Error Message" : "Warning Message";
         dialog.setTitle(title);
         dialog.showDialog();
      }
   }

   public void endTask(int statusAtEnd) {
      super.endTask(statusAtEnd);
      // Show the selected configuration memory device in the properties view
      Selectable selected = command.wp.getSelection().getFirst();
      if (selected instanceof CfgMemDevice) {
         command.wp.getPropertiesView().navigateTo(selected);
      }
   }

   public boolean isIndeterminate() {return false;}

   public boolean showProgressBarImmediately() {
      return false;
   }

   public void setParameters(String cfgMemRsPins, boolean verifyAfter, boolean blankCheck, String bitFile, String probesFile, String debugNetsFile) {
      this.cfgMemFile = cfgMemRsPins;
      this.verifyAfter = verifyAfter;
      this.blankCheck = blankCheck;
      this.bitFile = bitFile;
      this.probesFile = probesFile;
      this.debugNetsFile = debugNetsFile;
   }

}
