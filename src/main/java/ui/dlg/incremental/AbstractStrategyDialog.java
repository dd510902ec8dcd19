/*
 * Base dialog for creating a named strategy. It lays out one grid row each for the name, the type
 * (Synthesis or Implementation), an optional tool version and a description, and subclasses can
 * add an extra check box. Subclasses supply the base name, the strategy lookup and the creation
 * step. The lookup is used to prefill the first unused name. Releasing a key in the name field or
 * choosing a tool version re-checks the OK button, while changing the type reloads the
 * tool-version combo. On OK, the entered values go to createStrategy before the base class handles
 * OK.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.ExperimentManager;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public abstract class AbstractStrategyDialog extends AbstractInfoDialog {
  protected final static String SYNTHESIS_LABEL = "Synthesis";
  protected final static String IMPLEMENTATION_LABEL = "Implementation";
  protected ExperimentFlow experiment;
  protected ResourceTextField nameField;
  protected HComboBox typeCombo;
  protected ExperimentComboBox toolVersionCombo;
  protected ResourceTextField descriptionField;
  protected ExperimentManager experimentManager = ExperimentManager.getInstance();
  protected boolean hideToolVersion = false;
  /**
   * Holds whatever createExtraPanel returns, which is null unless a subclass overrides that hook.
   */
  protected ResourceCheckBox extraPanel = null;

  public AbstractStrategyDialog(Dialog owner, ExperimentFlow executionFlow,
      String title) {
    this(owner, executionFlow, title, false);
  }

  public AbstractStrategyDialog(Dialog owner, ExperimentFlow executionFlow,
      String title, boolean hideToolVersion) {
    super(owner, title);
    // createActionContent reads both experiment and hideToolVersion, so they are set before init()
    // and before any panel is built.
    experiment = executionFlow;
    this.hideToolVersion = hideToolVersion;
    init();
    setMinWidth(SwingUtils.scaleSize(375.0F));
  }

  @Override
  protected  String getInfoText() {
    return "Create new strategy.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings.CreateStrategyDialog_CREATE_NEW_STRATEGY;
  }

  protected abstract String getBaseName();

  protected abstract ExperimentItem findStrategy(ExperimentFlow currentExperiment, String name);

  protected ExperimentFlow getSelectedExperiment() {
    return toolVersionCombo.getSelectedExperiment();
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = new GridPanel();

    // y is the current grid row and is advanced once per row that is added.
    int y = 0;
    nameField = panel.createTextField(0, y, "Name: ", "",
        new Character('N'), ResourceStrings.CreateStrategyDialog_NAME, true, true);

    y++;
    ArrayList<String> items = new ArrayList<String>(2);
    items.add(SYNTHESIS_LABEL);
    items.add(IMPLEMENTATION_LABEL);
    typeCombo = panel.createComboBox(0, y, "Type", ResourceStrings.CreateStrategyDialog_TYPE, items.iterator(), false, false);
    // FLOW_TYPE_SYNTH_DESIGN preselects Synthesis, and every other preferred flow type preselects
    // Implementation.
    if (experiment.getPreferredFlowType() == ExpInfo.FLOW_TYPE_SYNTH_DESIGN) {
      typeCombo.setSelectedItem(SYNTHESIS_LABEL);
    } else {
      typeCombo.setSelectedItem(IMPLEMENTATION_LABEL);
    }

    y++;
    toolVersionCombo = new ExperimentComboBox(experiment, ResourceStrings.CreateStrategyDialog_TOOL_VERSION);
    // The combo is created even when hidden, because getSelectedExperiment and onOK read it. When
    // hidden, y is not advanced, so the description takes that row.
    if (!hideToolVersion) {
      panel.createLabel(0,  y, "Tool version: ",
                         ResourceStrings.CreateStrategyDialog_TOOL_VERSION, toolVersionCombo, null);
      panel.addComponent(1, y, toolVersionCombo, false);
      panel.addGap(2, y);
      y++;
    }

    descriptionField = panel.createTextField(0, y, "Description: ", "",
        new Character('D'), ResourceStrings.CreateStrategyDialog_DESCRIPTION, true, true);
    descriptionField.setMinimumSize(new Dimension(200,
        descriptionField.getMinimumSize().height));

    y++;
    // A subclass's extra component goes on the row after the description.
    extraPanel = createExtraPanel(panel,y);

    // This must run after toolVersionCombo exists, since the default name is computed against its
    // selected experiment. It also runs before the listeners are attached.
    initNameField();

    // Add listeners
    toolVersionCombo.addActionListener(new VersionChangeListener(this));
    typeCombo.addActionListener(new TypeChangeListener(this));

    // The type combo takes the size of the tool version combo
    typeCombo.setPreferredSize(toolVersionCombo.getPreferredSize());
    return panel;
  }

  /**
   * Hook for subclasses; the default adds nothing and returns null.
   */
  protected ResourceCheckBox createExtraPanel(GridPanel panel, int y) {
    return null;
  }

  /**
   * @param expInfo flow whose strategies are checked
   * @return first base name plus number not yet used by a strategy of the flow
   */
  protected String nextAvailableName(ExperimentFlow expInfo) {
    String baseName = getBaseName();
    String newName = null;
    // The loop stops at the first unused number. With base "Strategy_" and Strategy_1 and
    // Strategy_2 taken, it returns Strategy_3.
    for (int i = 1, exists = 1; exists != 0; ) {
      newName = baseName + (i++); // Example: Strategy_2
      exists = findStrategy(expInfo, newName) != null ? 1 : 0;
    }
    return newName;
  }

  private void initNameField() {
    String defaultName = nextAvailableName(getSelectedExperiment());
    nameField.setText(defaultName);

    // Add listeners
    NameKeyListener nameListener = new NameKeyListener(this);
    nameField.addKeyListener(nameListener);
  }

  /**
   * Enables the OK button only while a valid name is entered.
   */
  final void updateOkButton() {
    String newName = nameField.getText();
    // The tool version plays no part in this check; only the name field's text does.
    m_okButton.setEnabled(Strings.isValid(newName));
  }

  // -- End of updateOkButton () --------------

  /**
   * This is a callback method: this method is invoked by the Combobox.
   */
  protected void updateToolVersion() {
    // Either "Implement" or the Implementation label loads implementation flows. Any other item,
    // including Synthesis, loads synthesis flows.
    if (typeCombo.getSelectedItem().equals("Implement")
        || typeCombo.getSelectedItem().equals(IMPLEMENTATION_LABEL)) {
      toolVersionCombo.init(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP);
    } else {
      toolVersionCombo.init(ExpInfo.FLOW_TYPE_SYNTH_DESIGN);
    }
  }

  // -- End of updateToolVersion () --------------

  protected abstract void createStrategy(String newName, ExperimentFlow executionFlow, String description);

  @Override
  public void onOK() {
      // The strategy is created in the experiment currently selected in the tool-version combo,
      // even when that combo is hidden. super.onOK() runs only after createStrategy returns.
      createStrategy(nameField.getText(), toolVersionCombo.getSelectedExperiment(),
               descriptionField.getText());
      super.onOK();
  }

  /**
   * Overrides so the name field gets the focus with its text selected when
   * the dialog is first displayed.
   */
  @Override
  public void showDialog() {
    // Use invokeLater() so that the focus is set once the dialog is shown
    SwingUtilities.invokeLater(() -> {
      nameField.requestFocus();
      nameField.selectAll();
    });
    super.showDialog();
  }
}
