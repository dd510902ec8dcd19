/*
 * Builds a modal dialog that derives a new memory part from a chosen base part of one controller's
 * configuration, or deletes that base part. Choosing a base part loads its CustomPart data into
 * the address combos and a timing-parameter table. Save checks the new name, writes the name, the
 * address choices and every table value into that CustomPart, and then asks the controller data to
 * create the part info. The Apply button is relabelled Delete and is enabled only while the
 * selected base part is itself a custom part. For a QDRIIPLUS_SRAM memory the timing field, the
 * table and the column and bank combos are left out.
 */
package ui.dlg.custompart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.migcfg.views.BankModel;
import ui.dlg.migcfg.views.CustomPart;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * <b><code>ApplyDialog</code></b> creates a custom memory part based on a
 * selected base part.
 */
public class ApplyDialog extends AbstractInfoDialog {

  //------------------------------------------------------------------------
  // Private Constants.
  //------------------------------------------------------------------------
  // column
  private static final int PARAMETER = 0;
  private static final int VALUE = 1;
  private static final int RANGE = 2;
  private static final int UNIT = 3;
  private static final int DESCRIPTION = 4;
  private static final int COLUMN_COUNT = 5;

  //------------------------------------------------------------------------
  // Private Attributes.
  //------------------------------------------------------------------------
  /** the owning wizard. */
  private WizardDialog2 wizard;

  /**
   * Controller data for partIndex, taken from the wizard's model; it supplies the part lists and
   * performs the create and delete.
   */
  private BankModel memoryConfig;

  /** param table model. */
  private ParameterTableModel paramModel;
  /**
   * Replaced on every refreshModels call; ParameterTableModel reads its timing parameters when
   * building rows, so it must be set before a new model is made.
   */
  CustomPart customPart;

  //------------------------------------------------------------------------
  // Protected Attributes.
  //------------------------------------------------------------------------
  final ResourceButton2 deleteButton;

  /**
   * The OK button under a new label; pressing it runs onOK.
   */
  private final ResourceButton2 saveButton;

  /**
   * Controller index used to look up memoryConfig.
   */
  private int partIndex;

  private ExtendedTable paramTable;

  /** base part label and combo box components */
  private HLabel baseLabel;

  /**
   * Package-private because BasePartItemListener reads its selection to decide whether Delete is
   * enabled.
   */
  HComboBox basePartCombo;

  private HLabel nameLabel;

  private ResourceTextField nameField;

  /** row address label and combo box components */
  private HLabel addressWidthLabel;

  /**
   * Always created, but its label reads either "Address Width:" or "Row address:" depending on the
   * memory type.
   */
  private HComboBox rowAddressCombo;

  /** column address label and combo box components */
  private HLabel columnLabel;

  /**
   * Stays null for QDRIIPLUS_SRAM, since createActionContent only builds it for other memories.
   */
  private HComboBox columnCombo;

  /** bank label and combo box components */
  private HLabel bankLabel;

  /**
   * Stays null for QDRIIPLUS_SRAM, like columnCombo.
   */
  private HComboBox bankCombo;

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  /**
   * Constructs a <code>ApplyDialog</code>.
   *
   * @param theWizard the owning wizard
   * @param index the controller index */
  public ApplyDialog(final WizardDialog2 theWizard, int index) {
    super(theWizard, "Create custom part", true,
      DialogOption.APPLY_OK_CLOSE_OPTION);
    wizard = theWizard;
    partIndex = index;
    // Must be set before init and refreshModels, because both read the controller data.
    memoryConfig = wizard.getModel().getControllerData(partIndex);
    init();
    // Fills the combos and the table for the base part that createActionContent preselected,
    // because the item listener is attached only after that selection and so does not fire for it.
    refreshModels();
    saveButton = getOkButton();
    saveButton.setText("Save");
    deleteButton = getApplyButton();
    deleteButton.setText("Delete");
    // Delete starts disabled unless the preselected base part is already a custom part.
    boolean ok = isBasePartValid(basePartCombo.getSelectedValue());
    deleteButton.setEnabled(ok);
  }

  //------------------------------------------------------------------------
  // Public Methods.
  //------------------------------------------------------------------------
  @Override
  protected String getInfoText() {
    return
      "This option create a new memory part. "
      + "Note that the new memory part will be modification of the 'Base Part' "
      + "selected below. The timing parameters and density can be changed";
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  public Color getBackground() {
    // Uses the dialog panel colour under the Synthetica look and feel and the default panel colour
    // otherwise.
    return HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground();
  }

  @Override
  protected Component createActionContent() {
    // base part
    boolean isQDRIIPlusSRAM =
      memoryConfig.getMemoryName().equalsIgnoreCase("QDRIIPLUS_SRAM");
    HPanel panel = new HPanel(new BorderLayout());
    int row = 0;
    GridPanel top = new GridPanel(false);
    baseLabel =
      new HLabel("Select base part:",
        ui.resource.PaResourceKeys.MigCreateCustomPartDialog_SELECT_BASE_PART);
    basePartCombo = new HComboBox(
      ui.resource.PaResourceKeys.MigCreateCustomPartDialog_SELECT_BASE_PART);
    DefaultComboBoxModel model =
      new DefaultComboBoxModel(memoryConfig.getCustomMemList().toArray());
    basePartCombo.setModel(model);
    // Preselects the controller's current memory part only if the custom-part list contains it;
    // otherwise the combo keeps its default first item.
    if (basePartCombo.getIndex(memoryConfig.getMemoryPart()) > -1) {
      basePartCombo.setSelectedItem(memoryConfig.getMemoryPart());
    }
    // Attached after the preselection above, so that selection causes no refresh.
    basePartCombo.addItemListener(new BasePartItemListener(this));
    top.addComponent(0, row, baseLabel, false);
    top.addComponent(1, row++, basePartCombo, true);
    nameLabel =
      new HLabel("Enter new memory part name:",
        ui.resource.PaResourceKeys.MigCreateCustomPartDialog_ENTER_NEW_MEMORY_PART_NAME);
    nameField = new ResourceTextField(
      ui.resource.PaResourceKeys.MigCreateCustomPartDialog_ENTER_NEW_MEMORY_PART_NAME);
    top.addComponent(0, row, nameLabel, false);
    top.addComponent(1, row++, nameField, true);
    // The timing-parameters text field is added only for memories other than QDRIIPLUS_SRAM.
    if (!isQDRIIPlusSRAM) {
      // qdrii plus does not display timings
      String ticks =
        wizard.getModel().getDisplayNameFor("TimingParametersLabel");
      String title = "Text Field";
      top.createTextField(0, row++, null, ticks, null, false, true);
    }
    String title = "Table";
    paramTable = new ParameterTable(this, null);
    paramTable.sizeAllColumns();
    // table
    HScrollPane scroll = new HScrollPane(paramTable);
    // Restarts the row counter because the address combos go into a separate grid.
    row = 0;
    GridPanel bottom = new GridPanel(false);
    String awl = isQDRIIPlusSRAM ? "Address Width:" : "Row address:";
    addressWidthLabel = new HLabel(awl, null);
    rowAddressCombo = new HComboBox(null);
    bottom.addComponent(0, row, addressWidthLabel, false);
    bottom.addComponent(1, row++, rowAddressCombo, true);
    if (!isQDRIIPlusSRAM) {
      // qdrii plus does not use column/bank setting
      columnLabel =
        new HLabel("Column address:",
          ui.resource.PaResourceKeys.MigCreateCustomPartDialog_COLUMN_ADDRESS);
      columnCombo = new HComboBox(
        ui.resource.PaResourceKeys.MigCreateCustomPartDialog_COLUMN_ADDRESS);
      bottom.addComponent(0, row, columnLabel, false);
      bottom.addComponent(1, row++, columnCombo, true);
      bankLabel =
        new HLabel("Bank address:",
          ui.resource.PaResourceKeys.MigCreateCustomPartDialog_BANK_ADDRESS);
      bankCombo = new HComboBox(
        ui.resource.PaResourceKeys.MigCreateCustomPartDialog_BANK_ADDRESS);
      bottom.addComponent(0, row, bankLabel, false);
      bottom.addComponent(1, row++, bankCombo, true);
    }
    panel.add(top, BorderLayout.NORTH);
    // The table is still built for QDRIIPLUS_SRAM, but it is never added to the panel.
    if (!isQDRIIPlusSRAM) {
      // for qdrii plus the expert table is not shown
      panel.add(scroll, BorderLayout.CENTER);
    }
    panel.add(bottom, BorderLayout.SOUTH);
    return panel;
  }

  final boolean isBasePartValid(String name) {
    // Returns true only for a name that the controller data reports as a custom part; this decides
    // whether Delete is enabled.
    return memoryConfig.isCustomPart(name);
  }

  private void savePart() {
    customPart.setCustomPartName(nameField.getText());
    // Stores the combo's selected value as the chosen row address.
    customPart.setSelectedRowVal(rowAddressCombo.getSelectedValue());
    // Bank and column are skipped for QDRIIPLUS_SRAM, because those combos are never built for it.
    if (!memoryConfig.getMemoryName().equalsIgnoreCase("QDRIIPLUS_SRAM")) {
      customPart.setSelectedBankVal(bankCombo.getSelectedValue());
      customPart.setSelectedColVal(columnCombo.getSelectedValue());
    }

    // Copies back each value that ParameterRow accepted; values are stored in Double form, so an
    // entry of 5 is saved as "5.0".
    for (ParameterRow row : (List<ParameterRow>) paramModel.getParameters()) {
      customPart.setMemPartTimingParam(row.getName(), row.getValue());
    }
    // Runs only after every field of customPart has been written, so the part info is built from
    // the completed data.
    memoryConfig.createCustomPartInfo();
  }

  @Override
  protected void onApply() {
    // Deletes the base part selected in the combo, not the name typed in the field, before the
    // dialog closes.
    memoryConfig.deleteCustomPart(basePartCombo.getSelectedValue());
    super.onApply();
    closeDialog();
  }

  @Override
  public boolean isCheckBackgroundProgressBar() {
    return false;
  }

  @Override
  public boolean checkBackgroundProgressBar() {
    return false;
  }

  final void refreshModels() {
    // The order matters: the ParameterTableModel built at the end reads this customPart.
    customPart = memoryConfig.getCustomPartData(basePartCombo.getSelectedValue());
    // row combox
    List list = customPart.getRowsAddressList();
    // An empty list leaves the combo's previous model in place, and a stored selection is restored
    // only when it is non-empty.
    if (!list.isEmpty()) {
      rowAddressCombo.setModel(new DefaultComboBoxModel(list.toArray()));
      String val = customPart.getSelectedRowVal();
      if (!val.isEmpty()) {
        rowAddressCombo.setSelectedItem(val);
      }
    }
    // column combox
    list = customPart.getColumnAddressList();
    if (!list.isEmpty()) {
      columnCombo.setModel(new DefaultComboBoxModel(list.toArray()));
      String val = customPart.getSelectedColVal();
      if (!val.isEmpty()) {
        columnCombo.setSelectedItem(val);
      }
    }
    // bank combox
    list = customPart.getBankAddressList();
    if (!list.isEmpty()) {
      bankCombo.setModel(new DefaultComboBoxModel(list.toArray()));
      String val = customPart.getSelectedBankVal();
      if (!val.isEmpty()) {
        bankCombo.setSelectedItem(val);
      }
    }

    // Each refresh builds a fresh table model, so edits made to the previous base part's table are
    // discarded.
    paramModel = new ParameterTableModel(this);
    paramTable.setModel(paramModel);
  }

  @Override
  public void onOK() {
    // check target name
    String tmp = nameField.getText();
    // The whole name must match: one or more letters or digits, then any mix of letters, digits,
    // '-' and '_'. For example, "DDR3_x16-2" passes, while "_abc" and "a b" fail.
    Pattern pat = Pattern.compile("([A-Za-z0-9]+)([-_A-Za-z0-9]*)");
    Matcher matcher = pat.matcher(tmp);
    if (!Strings.isValid(tmp) || !matcher.matches()) {

      MessageDialogs.showTypedMessage(this,
        "Part name cannot empty or end in special characters.",
        "Part Name Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The check uses List.contains, so it only catches an exact, case-sensitive duplicate of an
    // existing custom part name.
    if (memoryConfig.getCustomMemList().contains(tmp)) {
      MessageDialogs
      .showTypedMessage(this,
        "Part name already exists. Please enter different name.",
        "Part Name Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Saves before super.onOK, so a rejected name returns early and the dialog stays open with
    // nothing saved.
    savePart();
    super.onOK();
  }
}
