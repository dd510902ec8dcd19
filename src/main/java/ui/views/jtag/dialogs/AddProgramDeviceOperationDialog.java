/*
 * Builds the dialog that adds or edits a program-device step on an SVF target view, taking the
 * target and the project view from the parent SvfTargetView. The constructor runs createPanels,
 * which calls createActionContent to build a combo of the target's programmable device names and a
 * bitstream file field. Both are preset from the device selected in the project view. preselect
 * can then override both values, so it must be called after construction. Callers read the result
 * through getSelectedDevice and getBitstreamPath once OK is accepted.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.PlanAheadTab2;
import ui.views.targetactions.ProgramDeviceCommand;

public class AddProgramDeviceOperationDialog extends AbstractInfoDialog {

  //// Static members //////////////////////////////////////////////////////
  
  private static String ADD_TITLE = "Add Program Device Operation";
  private static String EDIT_TITLE = "Edit Program Device Operation";
  
  /**
   * Set in createActionContent, so it is null until createPanels has run in the constructor.
   */
  private HComboBox deviceCombo;
  private FileChooserField bitstreamChooser;
  private HwTarget hwTarget;
  private PlanAheadTab2 projectView;
  private SvfTargetView parentView;
  private boolean edit;
  
  public AddProgramDeviceOperationDialog(SvfTargetView parentView, boolean edit) {
    super(parentView, edit ? EDIT_TITLE : ADD_TITLE);
    this.edit = edit;
    this.parentView = parentView;
    hwTarget = parentView.getTarget();
    projectView = parentView.getDeviceChainPanel().getDocument();
    // Builds deviceCombo and bitstreamChooser, which preselect and the getters rely on.
    createPanels();
    
    SwingUtils.setPreferredWidth(getContentPane(), 600);
  }
  
  /**
   * Overrides the defaults chosen in createActionContent, for example with the values of an
   * existing step. The device is selected by its name as a combo value.
   */
  public void preselect(String deviceName, String bitstreamPath) {
    deviceCombo.setSelectedItem(deviceName);
    bitstreamChooser.getTextComponent().setText(bitstreamPath);
  }
  
  @Override
  protected String getInfoText() {
    String ownerName = (edit ? "Edit" : "Add");
    return ownerName + " program device operation";
  }

  @Override
  protected HResource getInfoResource() {
    return (edit ? ResourceStrings.AddProgramDeviceStepDialog_EDIT_PROGRAM_DEVICE_OPERATION : ResourceStrings.AddProgramDeviceStepDialog_ADD_PROGRAM_DEVICE_OPERATION);
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));
    int y=0;
    
    // Device selected in the project view, or the device of a selected configuration memory
    LabDevice device = LabTools.getSelectedDevice(projectView);
    // When no device is selected directly, the dialog falls back to the device that owns a
    // selected configuration memory. If neither exists, device stays null and no defaults are
    // applied.
    if (device == null) {
      CfgMemDevice cmem = LabTools.getSelectedConfigMemory(projectView);
      if (cmem != null) {
        device = cmem.getDeviceHandle();
      } 
    }
    
    ArrayList<String> devices = new ArrayList<>();
    LabDeviceIterator iter = hwTarget.createDeviceIterator();
    int devIndex = -1;
    // i counts only programmable devices, so it matches positions in the combo rather than in the
    // chain. Example: chain A (programmable), B (not), C (programmable) with C selected gives
    // combo items [A, C] and devIndex 1.
    int i=0;
    while (iter.hasNext()) {
      LabDevice curDevice = iter.nextDevice();
      if (curDevice.isProgrammable()) {
        devices.add(curDevice.getName());
        // Matching is by name. A selected device that is not programmable never matches, so the
        // combo keeps its default selection.
        if (device != null && device.getName().equals(curDevice.getName())) {
          devIndex = i;
        }
        i++;
      }
    }
    deviceCombo = panel.createComboBox(0, y++, "Device:", ResourceStrings.AddProgramDeviceStepDialog_DEVICE, devices.iterator(), false, true);
    
    if (devIndex != -1) {
      deviceCombo.setSelectedIndex(devIndex);
    }
    
    // Default bitstream select
    String defaultPath = "";
    // With no selected device, the chooser starts with an empty path.
    if (device != null) {
      defaultPath = ProgramDeviceCommand.getProgramFile(projectView.getProject(), device);
    }
    
    bitstreamChooser = new FileChooserField(this, "Specify Bitstream file", defaultPath, "Bitstream Files", false, ResourceStrings.AddProgramDeviceStepDialog_SPECIFY_BITSTREAM_FILE, 
        HFileView.getBitstreamExtensions());
    bitstreamChooser.setPath(defaultPath);
    JLabel bitstreamLabel = panel.createLabel(0, y, "Bitstream file:", ResourceStrings.AddProgramDeviceStepDialog_BITSTREAM_FILE, bitstreamChooser.getTextComponent(), null);
    bitstreamLabel.setDisplayedMnemonic('A');
    panel.addComponent(1, y, bitstreamChooser, true);

    return panel;
  }

  public String getSelectedDevice() {
    return deviceCombo.getSelectedValue();
  }

  public String getBitstreamPath() {
    return bitstreamChooser.getFileName();
  }

  @Override
  public void onOK() {
    // Keeps the dialog open, without a message, when the chooser yields no file name.
    if (bitstreamChooser.getFileName() == null) {
      return;
    }
    super.onOK();
  }
}
