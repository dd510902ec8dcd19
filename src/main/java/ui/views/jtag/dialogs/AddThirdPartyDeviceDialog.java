/*
 * Collects the details of a non-programmable device to add to the active SVF target's JTAG chain.
 * The constructor gathers the part name, ID code, IR length and mask of devices already on any
 * target of the same server. createActionContent then shows a plain part-name field when no parts
 * are known, or an editable sorted combo of the known parts otherwise. Four listener classes call
 * refreshFields on each change, which fills and locks the other fields when the part is known
 * locally or to the server. onOK validates locally, then asks the server, and only then starts the
 * add-device background task in a TaskDialog.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.collection.couples.Triplet;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PlanAheadTab2;

public class AddThirdPartyDeviceDialog extends AbstractInfoDialog {

  //// Static members //////////////////////////////////////////////////////
  
  private static final String ADD_TITLE = "Add Non-Acme Device";
  PlanAheadTab2 projectView;
  private ResourceTextField partNameField;
  private HComboBox partCombo;
  ResourceTextField idCodeField;
  ResourceTextField irLengthField;
  ResourceTextField maskField;
  HwTarget hwTarget;
  /**
   * Maps part name to a Triplet of ID code, IR length and mask. Whether it is empty decides
   * between partNameField and partCombo, so it must be filled before createPanels runs.
   */
  HashMap knownParts = new HashMap();
  
  public AddThirdPartyDeviceDialog(Component owner, PlanAheadTab2 projectView) {
    super(owner, ADD_TITLE);
    this.projectView = projectView;
    
    // Assumes the active view is an SvfTargetView; the cast throws otherwise.
    SvfTargetView targetView = (SvfTargetView) projectView.getViewManager().getActiveView();
    hwTarget = targetView.getTarget();
    
    // Collect previously added parts
    Iterator iter = targetView.getTarget().getServer().getTargets().iterator();
    while (iter.hasNext()) {
      HwTarget curTarget = (HwTarget) iter.next();
      ArrayList<LabDevice> devices = curTarget.getDevices();
      for (LabDevice curDevice : devices) {
        // Skips programmable devices, names containing "arm_dap_" and parts already recorded. The
        // first device seen for a part therefore supplies its values.
        if (curDevice.isProgrammable() ||
            curDevice.getName().contains("arm_dap_") ||
            knownParts.containsKey(curDevice.getPart())) {
          continue;
        }
        knownParts.put(curDevice.getPart(), new Triplet(curDevice.getIdCode(), curDevice.getIrLength(), curDevice.getMask()));
      }
    }
    
    // Runs after knownParts is filled, because createActionContent branches on its size.
    createPanels();

    if (!HLookAndFeel.isSyntheticaLNF()) {
      getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
    }
  }
  
  @Override
  protected String getInfoText() {
    return "Add a non-Acme device to JTAG chain";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.CreateSvfDeviceDialog_ADD_NON_XILINX_DEVICE_TO_JTAG_CHAIN;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));
    int y=0;
    
    if (knownParts.size() == 0) {
      partNameField = panel.createTextField(0, y++, "Part Name:", "userpart", ResourceStrings.CreateSvfDeviceDialog_PART_NAME, true, true);
      partNameField.getDocument().addDocumentListener(new PartNameTextListener(this));
    }
    else {
      ArrayList parts = new ArrayList();
      parts.addAll(knownParts.keySet());
      
      Collections.sort(parts);

      // Items are sorted by part name, and the combo is editable so that a new name can be typed.
      partCombo = panel.createComboBox(0, y++, "Part Name:", ResourceStrings.CreateSvfDeviceDialog_PART_NAME, parts.iterator(), true, true);
      partCombo.addActionListener(new PartComboActionListener(this));
      partCombo.addFocusListener(new PartComboFocusListener(this));
      // Use editor's doc listener to listen for user typing values in editor
      ((JTextField) partCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(new PartEditorTextListener(this));
    }

    idCodeField = panel.createTextField(0, y++, "ID code (Hex):", "", ResourceStrings.CreateSvfDeviceDialog_ID_CODE, true, true);
    irLengthField = panel.createTextField(0, y++, "IR Length:", "", ResourceStrings.CreateSvfDeviceDialog_IR_LENGTH, true, true);
    maskField = panel.createTextField(0, y, "Mask (Hex):", "", ResourceStrings.CreateSvfDeviceDialog_MASK, true, true);

    refreshFields();
    return panel;
  }

  /**
   * Looks the name up in knownParts first and, for a non-empty name, then asks the server. The
   * Triplet is read back as a String ID code, an Integer IR length and a String mask. A hit fills
   * and disables the three fields. A miss re-enables them but keeps whatever text they already
   * hold.
   */
  final void refreshFields() {
    String name = getPartName();
    
    Triplet triplet = (Triplet) knownParts.get(name);
    
    if (triplet == null && name.length() > 0) {
      triplet = hwTarget.getServer().lookupPartInfo(hwTarget.getXicomTid(), name);
    }
    
    if (triplet != null) {
      idCodeField.setText((String) triplet.getObj1());
      irLengthField.setIntegerText((Integer) triplet.getObj2());
      maskField.setText((String) triplet.getObj3());
      idCodeField.setEnabled(false);
      irLengthField.setEnabled(false);
      maskField.setEnabled(false);
    }
    else {
      idCodeField.setEnabled(true);
      irLengthField.setEnabled(true);
      maskField.setEnabled(true);
    }
  }
  
  /**
   * Returns partNameField's text when no parts are known. Otherwise it returns the combo editor's
   * text when that differs from the selection, and the selected value when it does not.
   */
  final String getPartName() {
    if (knownParts.size() == 0) {
      return partNameField.getText();
    }
    // The editor may hold typed text that is not the selected value yet
    if (!partCombo.getEditor().getItem().equals(partCombo.getSelectedValue())) {
      return partCombo.getEditor().getItem().toString();
    }
    return partCombo.getSelectedValue();
  }
  
  /**
   * Checks, in order: a non-blank name, English-language characters, then Strings.isAlphaNumeric
   * with its flag set. The first failure shows its warning and returns false.
   */
  private boolean validatePartName() {
    String partName = getPartName();
    if (!Strings.isValid(partName)) {
      MessageDialogs.showMessage(this, "Please enter a valid part name for the device.", "Invalid Name", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    if (!Strings.isStringEnglishLanguage(partName)) {
      SwingUtils.issueUseASCIIMessage(this, "Invalid Part Name", "for the device name.");
      return false;
    }

    if (!Strings.isAlphaNumeric(partName, true)) {
      String msg = "Invalid part name for device";
      String invalidMsg = partName + ": " + msg;
      MessageDialogs.showMessage(this, msg, "Invalid Part Name", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }
  
  private boolean validateIdCode() {
    String idCode = idCodeField.getText();
    if (!Strings.isValid(idCode)) {
      MessageDialogs.showMessage(this, "Please enter a valid ID code for the device.", "Invalid ID Code", JOptionPane.WARNING_MESSAGE);
      return false;
    }

    // The text is parsed as hexadecimal and must be odd: "1235" is 4661 and passes, while "1234"
    // is 4660 and is rejected. Text that is not hex, or that exceeds the long range (such as
    // seventeen digits), lands in the catch block.
    try {
      Long l = Long.parseLong(idCode, 16);
      if (l % 2 == 0) {
        MessageDialogs.showMessage(this, "ID code should be an odd number", "Invalid ID Code", JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    catch (Exception e){
      MessageDialogs.showMessage(this, "Please enter a valid ID code for the device.", "Invalid ID Code", JOptionPane.WARNING_MESSAGE);
      return false;
    }
    
    return true;
  }
  
  private boolean validateIrLength() {
    // An empty IR length is accepted; otherwise the trimmed text must parse as a decimal int.
    String irLength = irLengthField.getText().trim();
    
    if (irLength.length() > 0) {
      try {
        Integer.parseInt(irLength);
      }
      catch (Exception e){
        MessageDialogs.showMessage(this, "Please enter a valid IR length for the device.", "Invalid IR Length", JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    return true;
  }
  
  private boolean validateMask() {
    // An empty mask is accepted; otherwise the text must parse as a hexadecimal long. The text is
    // not trimmed here, so surrounding spaces make the parse fail.
    String mask = maskField.getText();
    
    if (mask.length() > 0) {
      try {
        Long.parseLong(mask, 16);
      }
      catch (Exception e){
        MessageDialogs.showMessage(this, "Please enter a valid mask for the device.", "Invalid Mask", JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void onOK() {
    // Short-circuit evaluation stops at the first failing check, so only one warning is shown.
    if (!validatePartName() || !validateIdCode() || !validateIrLength() || !validateMask()) {
      return;
    }
    
    StringBuilder sb = new StringBuilder();
    // The server receives the trimmed values and writes its reason into sb when it rejects them.
    if (!hwTarget.getServer().validateDeviceValues(hwTarget.getXicomTid(), getPartName(), idCodeField.getText().trim(), irLengthField.getText().trim(), maskField.getText().trim(), sb)) {
      MessageDialogs.showMessage(this, sb.toString(), "Invalid Values", JOptionPane.WARNING_MESSAGE);
      return;
    }
    
    super.onOK();
    
    // Again assumes the active view is an SvfTargetView.
    SvfTargetView view = (SvfTargetView) projectView.getViewManager().getActiveView();
    
    AddNonXilinxDeviceTask task = new AddNonXilinxDeviceTask(this, projectView.getPlanAheadTab(), view);
    new TaskDialog(projectView.getMainWindow(), task).startLongTask();
  }
}
