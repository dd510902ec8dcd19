package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.common.ProjectSettings;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GroupPathConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.timing.constraints2.NameInputVerifier;

/**
 * Panel for creating group_path timing exceptions.
 */
public class GroupPathCreationPanel2 extends AbstractPanel {
  ResourceRadioButton groupNameRadio;
  JTextField groupNameField;
  private HLabel groupNameLabel;
  ResourceRadioButton defaultGroupRadio;
  ResourceCheckBox costWeightCheck; // (Optional) though specify a default value in combo
  HComboBox costWeightCombo;

  TargetsPanel targetsPanel;

  private NameInputVerifier nameVerifier;

  final GroupPathCreationPanel owner;

  GroupPathCreationPanel2(GroupPathCreationPanel owner) {
    super(false);
    this.owner = owner;
    build();
  }

  private void createComponents() {
    groupNameRadio = new ResourceRadioButton("Group name",
        PAResourceEtoH.GroupPathCreationPanel_GROUP_NAME);
    String toolTip = "Specifies the name of the path group. If the path group name already exists, the specified paths will be added to the existing group.";

    groupNameField = new ResourceTextField(
        PAResourceEtoH.GroupPathCreationPanel_SPECIFIES_NAME_OF_PATH_GROUP);

    // nameVerifier must already be set here; createActionPanel creates it before calling
    // createComponents, otherwise the field would get a null verifier.
    groupNameField.setInputVerifier(nameVerifier);
    defaultGroupRadio = new ResourceRadioButton("Moves the specified paths into the default group.", false,
        PAResourceEtoH.GroupPathCreationPanel_MOVES_SPECIFIED_PATHS_INTO_DEFAULT);
    // The button group makes the two radios mutually exclusive; the change listener relies on that
    // to derive the field's enabled state from groupNameRadio alone.
    ButtonGroup group = new ButtonGroup();
    group.add(groupNameRadio);
    group.add(defaultGroupRadio);

    costWeightCheck = new ResourceCheckBox("Cost function weighting: ",
        PAResourceEtoH.GroupPathCreationPanel_COST_FUNCTION_WEIGHTING);
    String key4 = "(Optional) Cost function weighting. Valid values are 1 and 2, with 1.0 being the default value. The cost weighting is used raise the priority of the path group in cost function analysis.";

    // Only weights 1.0 and 2.0 are offered; entries are Float so applyCostWeight can cast the
    // selected item straight to Float.
    Float[] weights = new Float[]{1.0f, 2.0f};
    costWeightCombo = new HComboBox(weights,
        PAResourceEtoH.GroupPathCreationPanel_OPTIONAL_COST_FUNCTION_WEIGHTING);

    // The change listener is created here and later fetched back from the targets panel in
    // attachListeners, so one listener instance serves every component.
    targetsPanel = new TargetsPanel(owner.context, owner.context.getTopLevelFrame(),
        new GroupPathChangeListener(this), false, false, false, true);
  }

  /**
   * Creates the group name label and hides the group selection radio buttons.
   */
  private void configureNameLabel() {
    String toolTip = "Specifies the name of the path group. If the path group name already exists, the specified paths will be added to the existing group.";

    groupNameLabel = new HLabel("Group name: ",
        PAResourceEtoH.GroupPathCreationPanel_SPECIFIES_NAME_OF_PATH_GROUP_IF);
    groupNameLabel.setLabelFor(groupNameField);

    // Both radios stay in the button group but are hidden, so selection still drives the
    // default-group choice without being shown.
    defaultGroupRadio.setVisible(false);
    groupNameRadio.setVisible(false);
  }

  /**
   * Restricts the names of new objects, based on specific characters
   * that can confuse tcl.
   *
   * @param name        name to check
   * @param allowEmpty  true if an empty or missing name is accepted.
   * @return if name does not have format that will cause fatal tcl errors.
   */
  boolean isLegalObjectName(String name, boolean allowEmpty) {
    // With allowEmpty, null or empty passes here; otherwise the private check rejects it as "No
    // object name specified."
    if (allowEmpty && (name == null || name.isEmpty())) {
      return true;
    }
    return isLegalObjectName(name, null);
  }

  /**
   * Checks the name for characters that confuse tcl, unless a hidden setting allows them.
   * Optional message buffer gets regular information and warning messages.
   *
   * @param objName object name to check.
   * @param msgSb   null or empty message buffer.
   * @return if name does not have format that will cause fatal tcl errors.
   */
  private boolean isLegalObjectName(String objName, StringBuffer msgSb) {
    if (msgSb == null) {
      msgSb = new StringBuffer();
    }
    // Any previous message content is cleared so the buffer holds only this check's result.
    msgSb.setLength(0);
    // Hidden setting that lifts the name restrictions.
    boolean riskyNames = ProjectSettings.getInstance().getBoolValue(
        "netlist.allowTclCreateBadObjNames");
    // Checks run in order and stop at the first failure, so only one message is left in the
    // buffer. The empty-name check applies even when the hidden setting is on.
    if (objName == null || objName.isEmpty()) {
      msgSb.append("No object name specified.");
      return false;
    } else if (objName.startsWith("-") && !riskyNames) {
      msgSb.append("New object nams may not begin with \'-\', as it confuses tcl. " +
          "Skipping \'" + objName + "\'");
      return false;
    } else if ((objName.contains("*") || objName.contains("?")) && !riskyNames) {
      msgSb.append("New object names may not contain wildcard characters, as it confuses tcl. " +
          " Skipping \'" + objName + "\'");
      return false;
    } else if ((objName.contains("'") || objName.contains("\"") ||
        objName.contains(";") || objName.contains("#") ||
        objName.contains("\\") || objName.contains("{") ||
        objName.contains("}")) && !riskyNames) {
      msgSb.append("New object names may not contain tcl special characters: " +
          "\'\"\\{};$# " + "- Skipping \'" + objName + "\'");
      return false;
    }
    return true;
  }

  /**
   * @return New content panel.
   */
  @Override
  protected JPanel createActionPanel() {
    // The verifier must exist before createComponents, which installs it on the name field.
    nameVerifier = new GroupNameVerifier(this);

    createComponents();
    // Must follow createComponents, since the label is bound to groupNameField and the radios it
    // hides are created there.
    configureNameLabel();

    TabbedPane tabbedPane = createTabbedPane();
    tabbedPane.addChangeListener(new TabFocusListener2(this, tabbedPane));

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(createNamePanel(), BorderLayout.NORTH);
    panel.add(tabbedPane, BorderLayout.CENTER);
    return panel;
  }

  /**
   * @return the tabbed to pane to be used.
   */
  private TabbedPane createTabbedPane() {
    String desc = "Group Path Creation Panel Tabbed Pane";

    TabbedPane tabbedPane = new TabbedPane(1, 1, true,
        PAResourceEtoH.GroupPathCreationPanel_GROUP_PATH_CREATION_PANEL_TABBED_PANE);
    tabbedPane.setTabShape(0);
    tabbedPane.addIconResourceTab("Targets", null, getTargetsPanel(),
        PAResourceEtoH.GroupPathCreationPanel_TARGETS);
    tabbedPane.addIconResourceTab("Options", null, createOptionsPanel(),
        PAResourceEtoH.GroupPathCreationPanel_OPTIONS);

    return tabbedPane;
  }

  /**
   * @return targets panel for this panel
   */
  private JPanel getTargetsPanel() {
    return targetsPanel;
  }

  /**
   * <p>Here is the GridBag that is constructed:
   * <pre>
   *       --------------
   *      |0,0 | 1,0     |    cost weighting check box and combo box
   *       --------------
   *      |     0,1      |    empty space to push panel to top
   *       --------------
   * </pre>
   * </p>
   *
   * @return option panel (second tab) containing the cost weighting choice
   */
  private JPanel createOptionsPanel() {

    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 4));

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    int y = 0;

    // Actual options
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, y, 1, 1, GridBagConstraints.LINE_START,
        GridBagConstraints.NONE);
    gridBagConstraints.insets.set(4, 0, 0, 0);
    panel.add(costWeightCheck, gridBagConstraints);

    // Grid width 0 makes the combo the last cell in its row.
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 1, y, 0, 1, GridBagConstraints.LINE_START,
        GridBagConstraints.NONE);
    gridBagConstraints.insets.set(4, 0, 0, 0);
    gridBagConstraints.weightx = 1;
    panel.add(costWeightCombo, gridBagConstraints);
    y++;

    // Push gap to top of panel
    SwingUtils.addVerticalSpacer(panel, gridBagConstraints, y);

    return panel;
  }

  /**
   * Create box with name: label on left, text field on right.
   * <p>Here is the GridBag that is constructed:
   * <pre>
   *       --------------
   *      |0,0 | 1,0     |
   *       --------------
   * </pre>
   * </p>
   *
   * @return new panel.
   */
  private JPanel createNamePanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    int y = 0;
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, y, 1, 1, GridBagConstraints.LINE_START,
        GridBagConstraints.NONE);
    gridBagConstraints.insets.set(4, 0, 0, 0);
    panel.add(groupNameLabel, gridBagConstraints);

    SwingUtils.resetGridBagConstraints(gridBagConstraints, 1, y, 1, 1, GridBagConstraints.LINE_START,
        GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 6, 0, 0);
    gridBagConstraints.weightx = 1;

    panel.add(groupNameField, gridBagConstraints);
    y++;

    // Add Spacer for vertical
    SwingUtils.addVerticalSpacer(panel, gridBagConstraints, y);
    return panel;
  }

  /** Use the input parameter to set up all fields in the dialog. */
  @Override
  public void loadCommand(ArrayList paramConstraintList) {

    // An empty list leaves every field unchanged; only the first item is read, and it is ignored
    // unless it is a GroupPathConstraint.
    if (paramConstraintList.isEmpty()) {
      return;
    }
    Constraint x = (Constraint) paramConstraintList.get(0);

    if (x instanceof GroupPathConstraint) {
      GroupPathConstraint item = (GroupPathConstraint) x;

      // Load the Group name
      if (item.isDefault()) {
        defaultGroupRadio.setSelected(true);
      } else {
        groupNameRadio.setSelected(true);
      }

      groupNameField.setText(item.getGroupName());

      // Load the Cost function weighting options
      if (item.getWeight() != null) {
        // The check box is ticked only for a weight other than 1.0; a weight of exactly 1.0 loads
        // unticked, so building again yields a null weight.
        costWeightCheck.setSelected(!item.getWeight().equals(1.0f));
        costWeightCombo.setSelectedItem(item.getWeight());
      } else {
        costWeightCheck.setSelected(false);
      }

      // Load the Targets tab
      targetsPanel.setPoints(item);
    }
  }

  /**
   * Restore the default settings and therefore, the panels state.
   */
  @Override
  public void resetForm() {
    // Group name
    groupNameRadio.setSelected(GroupPathCreationPanel.SHOW_HINT);
    groupNameField.setEnabled(true);
    groupNameField.setEditable(true);
    groupNameField.setText("");
    defaultGroupRadio.setSelected(GroupPathCreationPanel.SHOW_ADVANCED);

    // Options Tab
    costWeightCheck.setSelected(GroupPathCreationPanel.SKIP_VALIDATION);
    costWeightCombo.setSelectedItem(GroupPathCreationPanel.DEFAULT_WEIGHT);
    // The combo is disabled until the check box is ticked; the change listener keeps the two in
    // step.
    costWeightCombo.setEnabled(false);

    // Target tab
    targetsPanel.resetPoints();
  }

  /**
   * Indicates if this panel is in its default state, i.e. no data has been
   * entered and is ready to be edited again.
   *
   * @return true if this panel is in its default state
   */
  @Override
  protected boolean isDefaultState() {
    // Each comparison must match the value resetToDefaults assigns, or a freshly reset panel would
    // not count as default.
    return targetsPanel.arePointsEmpty()
        && groupNameRadio.isSelected() == GroupPathCreationPanel.SHOW_HINT
        && groupNameField.getText().isEmpty()
        && defaultGroupRadio.isSelected() == GroupPathCreationPanel.SHOW_ADVANCED
        && costWeightCheck.isSelected() == GroupPathCreationPanel.SKIP_VALIDATION
        && costWeightCombo.getSelectedItem().equals(GroupPathCreationPanel.DEFAULT_WEIGHT);
  }

  /**
   * Attach listeners to properly handle updates to components.
   */
  @Override
  protected void addListeners() {
    // The cast holds because createComponents gave the targets panel a GroupPathChangeListener.
    GroupPathChangeListener changeListener = (GroupPathChangeListener) targetsPanel.getThroughListener();
    groupNameRadio.addItemListener(changeListener);
    groupNameField.addPropertyChangeListener(changeListener);
    groupNameField.getDocument().addDocumentListener(changeListener);
    defaultGroupRadio.addItemListener(changeListener);
    costWeightCombo.addItemListener(changeListener);
    costWeightCheck.addItemListener(changeListener);
  }

  /**
   * Builds the group_path constraint from the state of the panel.
   *
   * @return The value of the panel represented as a BaseConstraint subclass
   */
  @Override
  protected BaseConstraint createCommand() {

    GroupPathConstraint groupPathConstraint = new GroupPathConstraint();

    // Targets obtained from all the tabs.
    targetsPanel.applyStartPoint(groupPathConstraint);
    targetsPanel.applyEndPoint(groupPathConstraint);
    targetsPanel.applyThroughPoints(groupPathConstraint);

    // Cost function weighting state.
    applyCostWeight(groupPathConstraint);

    // Group name state.
    applyNameAndDefault(groupPathConstraint);

    return groupPathConstraint;
  }

  /**
   * Indicates which timing exception the panel will be used to create
   * or edit.
   *
   * @return The command type for the panel.
   */
  @Override
  public SdcCommand getCommandType() {
    return SdcCommand.GROUP_PATH;
  }

  /**
   * Copies the group name and default group choice to the target object.
   * @param groupPathConstraint target object.
   */
  void applyNameAndDefault(GroupPathConstraint groupPathConstraint) {
    // If neither radio is selected, an empty name with isDefault false is applied.
    String name = "";
    boolean isDefault = false;
    if (groupNameRadio.isSelected()) {
      // Surrounding whitespace is trimmed here, though the change listener stores the text
      // untrimmed while typing.
      name = groupNameField.getText().trim();
      isDefault = false;
    } else if (defaultGroupRadio.isSelected()) {
      name = "";
      isDefault = true;
    }
    groupPathConstraint.setGroupName(name);
    groupPathConstraint.setDefault(isDefault);
  }

  /**
   * Copies the cost function weighting to the target object.
   * @param groupPathConstraint target object to update properties on.
   */
  final void applyCostWeight(GroupPathConstraint groupPathConstraint) {
    if (costWeightCheck.isSelected()) {
      // The weight is set only while the box is ticked; otherwise null means no weighting option.
      groupPathConstraint.setWeight((Float) costWeightCombo.getSelectedItem());
    } else {
      groupPathConstraint.setWeight(null);
    }
  }

  /**
   * Releases the targets panel before the parent class cleans up.
   */
  @Override
  public void cleanup() {
    // The reference is cleared so a repeated cleanup call skips the targets panel.
    if (targetsPanel != null) {
      targetsPanel.cleanup();
      targetsPanel = null;
    }
    super.cleanup();
  }
}
