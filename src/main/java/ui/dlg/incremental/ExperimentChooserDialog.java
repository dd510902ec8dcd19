/*
 * Lets the user pick a run step and a report type for a strategy report, name the report and edit
 * its options, then adds it to the strategy. The options table edits a copy of the type's options,
 * while reportOptionsModel records the type's own groups. Choosing another type in its combo
 * replaces the copy, the display name and the table contents. OK checks the name, adds the report
 * to the step and copies the edited options into the added report.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.common.OptGroup;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExpReportSpec;
import ui.data.experiment.ExpReportSpecMgr;
import ui.data.experiment.Strategy;
import ui.dlg.PropertyDialog;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog that adds a report to a step of a user-defined report strategy. The run step and report
 * type are chosen in combos, the report gets a display name, and its options are edited in a
 * table. On OK the report is added to the strategy with the edited options.
 */
public class ExperimentChooserDialog extends AbstractInfoDialog
{
  private static final String ADD_STRATEGY_REPORT_TITLE = "Add Strategy Report";

  protected final ReportConfigsPanel owner;
  protected final Strategy strategy;
  /** The run steps offered, each an ExpFlowStep. */
  protected final ArrayList choices;
  protected ExpFlowStep selectedStep;
  protected ExpReportSpec selectedReportType;
  protected HComboBox runStepCombo;
  protected HComboBox reportTypeCombo;
  protected ResourceTextField displayNameField;
  /** The edited copy of the report's options. */
  protected OptGroup optionsSet;
  /** The report's own option groups, which OK replaces with the edited copy. */
  protected final ReportOptionsModel reportOptionsModel = new ReportOptionsModel();
  private PropertyDialog optionsTable;

  public ExperimentChooserDialog(ReportConfigsPanel owner, ArrayList choices, Strategy strategy)
  {
    // choices must be non-empty; its first step is preselected.
    this(owner, ADD_STRATEGY_REPORT_TITLE, choices, strategy, (ExpFlowStep) choices.get(0), null);
  }

  /**
   * With no report type given, the first registered one is preselected.
   */
  public ExperimentChooserDialog(ReportConfigsPanel owner, String title, ArrayList choices, Strategy strategy,
                                 ExpFlowStep step, ExpReportSpec reportType)
  {
    super(owner, title, DialogOption.OK_CANCEL_OPTION);
    this.owner = owner;
    this.strategy = strategy;
    this.choices = choices;
    this.selectedStep = step;
    // The registered types may be null or empty; then no type or options are set and the table
    // starts empty.
    ArrayList types = ExpReportSpecMgr.getInstance().getAllSpecs();
    selectedReportType = reportType;
    if (selectedReportType == null && types != null && !types.isEmpty())
      selectedReportType = (ExpReportSpec) types.get(0);
    if (selectedReportType != null)
    {
      // The table edits this copy, which reloadOptionsTable loads when the table is built.
      optionsSet = selectedReportType.getOptions(true);
      reportOptionsModel.addItem(selectedReportType.getOptions(false));
    }
    init();
  }

  @Override
  protected String getInfoText()
  {
    return "Add a report for a specific Run Step with a selected Report Type to the strategy.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.CreateRunReportDialog_CREATE_REPORT_FOR_SPECIFIC_RUN_STEP;
  }

  /** Selects the given step and, when not null, the given report type. */
  public void preselect(ExpFlowStep step, ExpReportSpec reportType)
  {
    // A null step keeps the current one.
    if (step != null)
    {
      selectedStep = step;
      runStepCombo.setSelectedItem(step);
    }
    // A null type keeps the current one. Otherwise any action event the combo fires reaches
    // onReportTypeChanged, which loads the new type's options and name only when the type differs.
    if (reportType != null)
      reportTypeCombo.setSelectedItem(reportType);
  }

  @Override
  protected Component createActionContent()
  {
    JPanel container = new JPanel(new BorderLayout());
    container.add(createOptionsPanel(), BorderLayout.NORTH);
    container.add(createOptionsTable(), BorderLayout.CENTER);
    return container;
  }

  /**
   * The form: run step on row 0, report type on row 1 and display name on row 2.
   */
  protected Component createOptionsPanel()
  {
    GridPanel gp = new GridPanel(false, new Insets(3, 3, 3, 3));
    int row = 0;
    runStepCombo = gp.createComboBox(0, row++, "Run Step: ",
        ResourceStrings.CreateRunReportDialog_RUN_STEP, choices.iterator(), false, true);
    runStepCombo.setSelectedItem(selectedStep);
    reportTypeCombo = gp.createComboBox(0, row++, "Report Type: ",
        ResourceStrings.CreateRunReportDialog_REPORT_TYPE, ExpReportSpecMgr.getInstance().getAllSpecs().iterator(), false, true);
    reportTypeCombo.setSelectedItem(selectedReportType);
    // The listener is added after the preselection, so building the form never reaches
    // onReportTypeChanged. Its reload needs optionsTable, which createOptionsTable builds only
    // afterwards.
    reportTypeCombo.addActionListener(e -> onReportTypeChanged());
    displayNameField = gp.createTextField(0, row++, "Display Name: ", "", Character.valueOf('N'),
        ResourceStrings.CreateRunReportDialog_REPORT_NAME, true, true);
    if (selectedReportType != null)
      displayNameField.setText(selectedReportType.getDisplayName());
    return gp;
  }

  private Component createOptionsTable()
  {
    optionsTable = new PropertyDialog(null, null, ResourceStrings.CreateRunReportDialog_OPTIONS_TABLE);
    optionsTable.getFilterable().setFiltersApplied(false);
    reloadOptionsTable();
    optionsTable.hideDescription();
    optionsTable.setBorder(SwingUtils.createTitledBorderNoIndent("Options"));
    return optionsTable;
  }

  private void reloadOptionsTable()
  {
    // With no options, the table is reloaded with no groups and shows nothing.
    ArrayList groups = new ArrayList();
    if (optionsSet != null)
      groups.add(optionsSet);
    optionsTable.reloadProperties(groups.iterator(), true);
  }

  /** A new report type brings its own default options and display name. */
  private void onReportTypeChanged()
  {
    ExpReportSpec type = (ExpReportSpec) reportTypeCombo.getSelectedItem();
    // The guard keeps the user's edited options and name when the same type is picked again.
    if (type == null || type == selectedReportType)
      return;
    selectedReportType = type;
    // A fresh copy of the new type's options replaces the old one, so edits made under the
    // previous type are dropped.
    optionsSet = type.getOptions(true);
    displayNameField.setText(type.getDisplayName());
    reloadOptionsTable();
  }

  /**
   * True when no other report of the chosen step has the entered display name; otherwise the user
   * is told and false is returned.
   */
  protected boolean checkUniqueDisplayName()
  {
    ExpFlowStep step = (ExpFlowStep) runStepCombo.getSelectedItem();
    // A null step counts as unique; onOK has already returned in that case.
    if (step == null || strategy.isUniqueDisplayName(step.getFlowStepId(), displayNameField.getText()))
      return true;
    MessageDialogs.showTypedMessage(this, "A report named '" + displayNameField.getText()
        + "' already exists for this run step. Please choose another name.", getTitle(), JOptionPane.ERROR_MESSAGE);
    return false;
  }

  @Override
  public void onOK()
  {
    // The step is read from the combo again rather than taken from the field, which preselect may
    // have set.
    selectedStep = (ExpFlowStep) runStepCombo.getSelectedItem();
    String name = displayNameField.getText();
    // With no step or no type, OK does nothing and the dialog stays open.
    if (selectedStep == null || selectedReportType == null)
      return;
    if (!Strings.isValid(name))
    {
      MessageDialogs.showTypedMessage(this, "A unique report display name is required.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (!checkUniqueDisplayName())
      return;
    // The name is set on the type before addSpec, so the added report carries it.
    selectedReportType.setDisplayName(name, false);
    ExpReportSpec added = strategy.addSpec(selectedStep.getFlowStepId(), selectedReportType);
    // The edited options go into the added report's own groups, and only when addSpec returns a
    // report.
    if (added != null && optionsSet != null)
      added.getOptions(false).copyFrom(optionsSet);
    // Only this path marks the dialog as accepted; every earlier return leaves it open.
    m_isOK = true;
    closeDialog();
  }
}
