/*
 * Creates a new SVF hardware target, which starts empty, is copied from an existing target, or is
 * seeded from a previously exported SVF file. onOK validates the name, reads the chosen source,
 * parses an SVF file into deviceChain, deviceDetails, deviceExtras and svfCommands, and starts
 * CreateSvfTargetTask. That task calls back createTarget, which runs the Tcl commands that create
 * and open the target. It then calls addDeviceChain to rebuild the parsed chain, and finally
 * imports svfCommands into the new target's operations panel. The parsed collections are shared
 * state that must be filled before the task runs.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Triplet;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PlanAheadTab2;

public class CreateSvfTargetDialog extends AbstractInfoDialog {

  //// Static members //////////////////////////////////////////////////////
  
  private static final String CREATE_TITLE = "Create SVF Target";
  
  PlanAheadTab2 projectView;
  private ResourceTextField nameField;
  private HComboBox targetCombo;
  /**
   * copyCheckBox and svfChooser are package-visible so that TargetCopyListener can switch the file
   * text on and off.
   */
  ResourceCheckBox copyCheckBox;
  FileChooserField svfChooser;
  
  // Device names of the chain, in chain order
  private ArrayList deviceChain = new ArrayList();

  // Chain index -> ID code, IR length and mask of the device
  private HashMap deviceDetails = new HashMap();
  
  // Chain index -> configuration memory to create on the device
  private HashMap deviceExtras = new HashMap();
  
  // Operation lines, from the first recorded operation to the end of the file
  ArrayList svfCommands = new ArrayList();
  
  
  public CreateSvfTargetDialog(Component owner, PlanAheadTab2 projectView) {
    super(owner, CREATE_TITLE);
    this.projectView = projectView;
    createPanels();
    
    getContentPane().setPreferredSize(SwingUtils.scaleSize(600, 250));
  }
  
  @Override
  protected String getInfoText() {
    return "Please specify the name for new SVF target.\nYou can choose an existing target to copy into the new SVF target.You can import device chain " +
           "and SVF operations from a previously exported SVF file.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.CreateSVFTargetDialog_SPECIFY_NAME_FOR_NEW_SVF;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));
    int y=0;
    
    // The name field is prefilled with a generated target name.
    nameField = panel.createTextField(0, y++, "Name:", LabTools.generateTargetName(), ResourceStrings.CreateSVFTargetDialog_NAME, true, true);
    ArrayList targets = LabTools.getAllTargets();

    // Copying can be chosen only when at least one target exists.
    copyCheckBox = panel.createCheckBox(0, y, "Copy from target:", false, ResourceStrings.CreateSVFTargetDialog_COPY_FROM_TARGET, targets.size() > 0, false);
    targetCombo = new TargetComboBox(this, "Targets", targets.iterator(), ResourceStrings.CreateSVFTargetDialog_TARGETS);
    panel.addComponent(1, y++, targetCombo, true);
    
    copyCheckBox.addActionListener(new TargetCopyListener(this));
    targetCombo.setEnabled(targets.size() > 0);
    
    String[] extensions = { "svf" };
    HResourceUtils.ms_tipUseCaption = "Select SVF file name";
    svfChooser = new FileChooserField(this, "Specify SVF file", "SVF Files", false, ResourceStrings.CreateSVFTargetDialog_SPECIFY_SVF_FILE, extensions);
    panel.createLabel(0, y, "Import file: ", ResourceStrings.CreateSVFTargetDialog_IMPORT_FILE, svfChooser, null);
    panel.addComponent(1, y, svfChooser, true);

    return panel;
  }

  /**
   * Checks, in order: a non-blank name, English-language characters, LabTools' target-name rule,
   * and that no target already has the name. The first failure warns and returns false.
   */
  private boolean validateName() {
    String name = nameField.getText();
    if (!Strings.isValid(name)) {
      MessageDialogs.showMessage(this, "Please enter a valid name for SVF target.", "Invalid Name", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    if (!Strings.isStringEnglishLanguage(name)) {
      SwingUtils.issueUseASCIIMessage(this, "Invalid Name", "for the target name.");
      return false;
    }

    if (!LabTools.isValidTargetName(name)) {
      MessageDialogs.showMessage(this, name + ": Invalid name for SVF target", "Invalid Name", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    
    HwTarget hwTarget = LabTools.findTargetByName(name);
    if (hwTarget != null) {
      MessageDialogs.showMessage(this, "A target named '" + name + "' already exists. Please enter another name.", "Target Exists", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }
  
  @Override
  public void onOK() {
    if (!validateName()) {
      return;
    }

    String name = nameField.getText();
    HwTarget selTarget = null;
    String file = null;
    
    // Copying and importing exclude each other: when copying is chosen, any SVF path is ignored.
    boolean copy = copyCheckBox.isSelected();
    if (copy) {
      selTarget = (HwTarget) targetCombo.getSelectedItem();
    } else {
      if (svfChooser.getTextComponent().getText().trim().length() != 0) {
        file = svfChooser.getPathText(false);
      }
    }

    // Text was entered but getPathText gave no path, so the dialog stays open.
    if (!copy && file == null && svfChooser.getTextComponent().getText().trim().length() > 0) {
      return;
    }
    
    if (file != null) {
      // Must have dev chain for SVF file
      parseSvfFile(file);
      // A file without device marker lines, or one that could not be opened, leaves deviceChain
      // empty and is rejected here.
      if (deviceChain.size() == 0) {
        String msg = "This SVF file does not have device chain information.\n" +
                     "Device chain details are included only when SVF file is created from \"Export SVF\" command.";
        // Puts the quoted path in place of "This ", e.g. "'/tmp/a.svf' SVF file does not have
        // device chain information."
        msg = msg.replace("This ", "'" + file +"' ");
        MessageDialogs.showMessage(this, msg, "Missing Device Chain", JOptionPane.WARNING_MESSAGE);
        return;
      }
    }
    
    super.onOK();
    
    ArrayList targets = LabTools.getActiveTargets();
    // When only one cable may be open and targets are active, the user must confirm. Any answer
    // other than OK (value 0) stops here.
    if (!ProjectSettings.isEnableMultipleCables() && targets.size() > 0) {
      int res = MessageDialogs.showConfirmDialog(this, "You cannot open more than one hardware target. OK to close a previously open " +
                    "target and then open new SVF target?", "Create SVF Target", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (res != 0) {
        return;
      }
    }
    
    CreateSvfTargetTask task = new CreateSvfTargetTask(this, projectView.getPlanAheadTab(), name, selTarget, file);
    new TaskDialog(projectView.getMainWindow(), task).startLongTask();
  }
  
  /**
   * Each device marker line adds a chain entry named by its first space-separated token. Two
   * tokens also store a configuration memory name in deviceExtras, and four tokens store ID code,
   * IR length and mask in deviceDetails, both keyed by chain index. Example: "<device marker>devA
   * cm1" then "<device marker>devB 1234 6 ffff" give chain [devA, devB], extras {0: cm1} and
   * details {1: (1234, 6, ffff)}. Any other token count adds the name only.
   */
  private void parseSvfFile(String file) {
    // Start from scratch so that data from a previously chosen file is not kept
    deviceChain.clear();
    deviceDetails.clear();
    deviceExtras.clear();
    svfCommands.clear();

    // Read the file and gather details
    try {
      FileInputStream stream = new FileInputStream(file);
      BufferedReader br = new BufferedReader(new InputStreamReader(stream));

      String line;
      try {
        while ((line = br.readLine()) != null) {
          if (line.startsWith("// Vivado Device ")) {
            line = line.substring("// Vivado Device ".length());
            String[] devDetails = line.split(" ");
            deviceChain.add(devDetails[0]);
            if (devDetails.length == 2) {
              // CFG mem
              deviceExtras.put(deviceChain.size()-1, devDetails[1]);
            }
            else if (devDetails.length == 4){
              Triplet info = new Triplet(devDetails[1], devDetails[2], devDetails[3]);
              deviceDetails.put(deviceChain.size()-1, info);
            }
          }
          else if (svfCommands.size() > 0 ||
                   line.startsWith("// Vivado CfgMemOperation ") ||
                   line.startsWith("// Vivado ProgramBitFile ") ||
                   line.startsWith("// Vivado CfgMemOperation ")) {
            svfCommands.add(line);
          }
        }
      } catch (IOException e) {
        // On a read error the data gathered so far stays in place, and finally still closes both
        // streams.
        return;

      } finally {
        HFileUtils.closeQuietly(br);
        HFileUtils.closeQuietly(stream);
      }
    } catch (FileNotFoundException e1) {
      // A missing file leaves all four collections empty.
      return;
    }
  }

  /**
   * Creates one device per chain entry in chain order, so index i also locates the new device for
   * getDeviceAt. Entries without details get empty ID code, IR length and mask, and receive their
   * configuration memory if one was parsed. Entries with details use the three parsed strings.
   */
  final void addDeviceChain(HwTarget target) {
    for (int i=0; i<deviceChain.size(); i++) {
      if (!deviceDetails.containsKey(i)) {
        // Device without ID code details
        HwCommands.createHwDeviceWithParams(target, (String) deviceChain.get(i), "", "", "");
        if (deviceExtras.containsKey(i)) {
          HwCommands.createCfgMem(target.getDeviceAt(i), (String) deviceExtras.get(i));
        }
      }
      else {
        Triplet triplet = (Triplet) deviceDetails.get(i);
        HwCommands.createHwDeviceWithParams(target, (String) deviceChain.get(i), 
                                             (String) triplet.getObj1(), (String) triplet.getObj2(), (String) triplet.getObj3());
      }
    }
  }
  
  /**
   * Called from CreateSvfTargetTask. In single-cable mode it first closes the first opened target
   * other than selTarget, then reopens selTarget if it is closed. It then runs, for example,
   * "create_hw_target -svf true -copy [get_hw_targets t0] svf1" to make svf1 as a copy of t0.
   */
  final void createTarget(String name, HwTarget selTarget) {

    // Cannot have more than 1 cable opened
    if (!ProjectSettings.isEnableMultipleCables()) {
      Iterator iter = LabTools.getCurrentServer().getTargets().iterator();
      
      while (iter.hasNext()) {
        HwTarget curTarget = (HwTarget) iter.next();
        if (!curTarget.isOpened()) {
          continue;
        }
        if (selTarget != null && selTarget.equals(curTarget)) {
          continue;
        }

        // The break means each pass closes at most one target.
        HwCommands.closeTarget(curTarget.getHandle());
        break;
      }
    }
    
    // Re-open the target if closed
    if (selTarget != null && !selTarget.isOpened()){
      HwCommands.reopenTarget(selTarget.getHandle());
    }
    
    String cmd = "create_hw_target -svf true ";
    if (selTarget != null) {
      cmd += "-copy [get_hw_targets " + selTarget.getName() + "] ";
    }
    
    cmd += name;
    CommandsProcessor.sharedInstance().execTclCommand(cmd);
    
    // Cannot have more than 1 cable opened
    if (!ProjectSettings.isEnableMultipleCables()) {
      Iterator iter = LabTools.getCurrentServer().getTargets().iterator();
      
      while (iter.hasNext()) {
        HwTarget curTarget = (HwTarget) iter.next();
        if (!curTarget.isOpened()) {
          continue;
        }

        HwCommands.closeTarget(curTarget.getHandle());
        break;
      }
    }
    
    String cmd1 = "open_hw_target " + "[get_hw_targets */" + name + "]";
    CommandsProcessor.sharedInstance().execTclCommand(cmd1);
    
  }
}
