/*
 * Supplies the shared frame for report option dialogs: the result name, cell-level selector,
 * output file selector, command preview, the two preference check boxes, and the OK and cancel
 * flow. The constructor stores the view and creates the change forwarder that controls register as
 * their listener. It then calls init, which ends with onChange so the preview matches the initial
 * control states. Subclasses supply createOptionsPanel and createTask and call createCellOptions,
 * createFileOptions and addOptionControls while building their panel. On OK, validateInputs gates
 * saving preferences, closing the dialog and starting the task.
 */
package ui.dlg.report2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.ChangeForwarder;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.find.ObjectType;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.LayoutRegistry;
import ui.views.ViewContext;

/**
 * Base dialog to hold options for report commands.
 */
public abstract class ReportDialogBase extends AbstractInfoDialog implements ChangeHandler,TaskEndedListener {

  protected ViewContext        view;
  protected ResourceTextField  resultNameField;
  /**
   * Panel holding the report options; created by the derived class.
   */
  protected JPanel optionsPanel;
  /**
   * Null until createFileOutput runs; validateInputs checks output paths only when it exists.
   */
  protected OutputFileSelector fileOutput;
  protected ResourceCheckBox   detailOption, verboseOption;
  /** The ignore-errors and suspend-limits options, made by the timing report dialogs. */
  protected ResourceCheckBox   ignoreErrorsCheckBox, suspendLimitsCheckBox;

  /**
   * Set by addOptionControls; holds the command text that validateInputs checks.
   */
  protected CommandPanel    commandOutput;
  /**
   * Created before init runs, so controls built during init can register it as their caret or item
   * listener.
   */
  protected ChangeForwarder changeListener;
  protected ResourceCheckBox rememberResult;
  protected ResourceCheckBox rememberOptions;

  /**
   * cellPanel, cellsCheckbox and cellSelector are built together by createCellOptions.
   */
  protected JPanel cellPanel;
  protected ResourceCheckBox cellsCheckbox;
  protected ObjectSelector cellSelector;

  /**
   * True after setResultName until the next OK or cancel; while true, showDialog keeps the given
   * name instead of the default.
   */
  private boolean resultNameSet = false;

  /**
   * Create the report dialog.
   *
   * @param viewContext is the view containing the data to be reported on.
   * @param title is the dialog title.
   */
  public ReportDialogBase(final ViewContext viewContext, String title) {
    super(viewContext.getTopLevelFrame(), title);

    view = viewContext;
    changeListener = new ChangeForwarder(this);
    // Called from the constructor, so a subclass override runs before the subclass's own
    // constructor body and field initializers.
    init();
  }


  @Override
  protected void init() {
    super.init();
    // Runs after the controls exist, so the first command preview matches their initial states.
    onChange();
  }

  /**
   * With rpx true the interactive checkbox and rpx path field are also wired to the change
   * listener; the other output controls are wired in both cases.
   */
  protected void createFileOutput(boolean rpx) {
    fileOutput = new OutputFileSelector(view, rpx);
    fileOutput.getExportBox().addItemListener(changeListener);
    fileOutput.getOutputChooser().getTextField().addCaretListener(changeListener);
    if (rpx) {
      fileOutput.getInteractiveBox().addItemListener(changeListener);
      fileOutput.getRpxChooser().getTextField().addCaretListener(changeListener);
    }
    fileOutput.getOverwriteRadio().addItemListener(changeListener);
    fileOutput.getAppendRadio().addItemListener(changeListener);
  }

  protected void createFileOptions() {
    createFileOutput(false);
  }

  protected void createCellOptions() {
    // Cell instances panel selection
    //
    cellPanel = new JPanel(new GridBagLayout());
    cellPanel.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
    // The selector offers only timing cells, which is also its default type.
    ArrayList<ObjectType> cellTypes = new ArrayList<ObjectType>(1);
    cellTypes.add(ObjectType.TIMING_CELL);
    String temp = "Run the report from the level of the specified cell instance";
    cellSelector =
        new ObjectSelector(view, cellTypes, ObjectType.TIMING_CELL, false, "Specify Cells", this,
                           ResourceStrings.BaseMsgTimingDialog_RUN_REPORT_FROM_LEVEL, "Run the report from the level of the specified cells instance",
                           ResourceStrings.BaseMsgTimingDialog_RUN_REPORT_FROM_LEVEL, true);
    cellSelector.getTextField().addCaretListener(changeListener);
    temp = "Check to enable running the report from the level of the specified cell instance";
    cellsCheckbox =
        new ResourceCheckBox("Report from cells: ", ResourceStrings.BaseMsgTimingDialog_CHECK_TO_ENABLE_RUNNING_REPORT);
    cellsCheckbox.addChangeListener(new CheckboxEnableListener(this));
    cellsCheckbox.addItemListener(changeListener);
    cellsCheckbox.setMnemonic('C');

    // The selector starts disabled because the checkbox starts unchecked; later toggles go through
    // the CheckboxEnableListener added above.
    cellSelector.setEnabled(cellsCheckbox.isSelected());
    // Fixing the height to the browse button's preferred height keeps the selector from growing
    // vertically inside the horizontal box.
    SwingUtils.setFixedHeight(cellSelector, cellSelector.getBrowseButton().getPreferredSize().height);

    Box cellsBox = Box.createHorizontalBox();
    cellsBox.add(cellsCheckbox);
    cellsBox.add(cellSelector);

    GridBagConstraints gb = new GridBagConstraints();
    SwingUtils.resetGridBagConstraints(gb, 0, 0, 3, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(0, 0, 0, 0);
    gb.weightx = 1.0;
    cellPanel.add(cellsBox, gb);
  }

  /**
   * Create the top level panel that is initially displayed by the dialog.
   *
   * @return top level panel
   */
  @Override
  protected Component createActionContent() {
    // Reuses a panel a subclass already built during init, so the options panel and its controls
    // are created only once.
    if (optionsPanel == null) {
      optionsPanel = createOptionsPanel();
    }
    HPanel actionContent = new HPanel();
    actionContent.setLayout(new BorderLayout());
    actionContent.add(optionsPanel);
    return actionContent;
  }

  /**
   * Uses three consecutive rows starting at row. The stored preferences default to opening results
   * in a new tab and to not using the timing analysis layout.
   */
  protected void addOptionControls(JPanel panel, GridBagConstraints gb, int row) {
    commandOutput = TimingDialogUtils.addReadOnlyTextField(panel, gb, row++);

    // Add the remember result check box
    rememberResult = BaseDialogUtils.addOpenInNewTabCheckBox(panel, gb, row++,
                                                             Preferences.getInstance().getPreference(getResultPrefKey(),
                                                                                                     true));
    // Add the remember options check box
    rememberOptions = BaseDialogUtils.addOpenInLayoutCheckBox(panel, gb, row,
                                                              Preferences.getInstance().getPreference(getOptionsPrefKey(),
                                                                                                      false),
                                                              LayoutRegistry.TIMING_ANALYSIS_LAYOUT);
  }




  @Override
  public void showDialog() {
    // Fill the default name only when setResultName has not supplied one since the last OK or
    // cancel.
    if (!resultNameSet) {
      resultNameField.setText(getDefaultResultName());
    }

    onShow();
    super.showDialog();
  }

  /**
   * Falls back to results when the view has no floorplan.
   */
  protected String getDefaultResultName() {
    Floorplan fp = view.getFloorplan();
    String begin;
    if (fp != null) {
      begin = fp.getNewTimingResultsName();
    } else {
      begin = "results";
    }
    return begin;
  }

  protected void onShow() {

  }


  /**
   * Only toggles the remember-result box, enabling it when the result name has non-blank text;
   * onOK saves that box's choice only while it is enabled.
   */
  protected void updateOkState() {
    rememberResult.setEnabled(!resultNameField.getText().trim().isEmpty());
  }

  public void setResultName(String name) {
    resultNameSet = true;
    resultNameField.setText(name);
  }

  protected abstract JPanel createOptionsPanel();

  protected String getResultPrefKey() {
    return BaseDialogUtils.getOpenNewTabKey(getTitle());
  }

  /**
   * Base dialogs accept a blank result name; subclasses override this to require one.
   */
  protected boolean requiresResultName() {
    return false;
  }

  protected String getOptionsPrefKey() {
    return BaseDialogUtils.getUseLayoutKey(getTitle());
  }

  /**
   * Timing report task construction is dependant upon the command to create,
   * e.g. report_timing, report_*
   *
   * @return an appropriate task for this issue.
   */
  protected abstract Task createTask();


  @Override
  public void onOK() {
    // Validate the inputs before proceeding.
    //
    if (!validateInputs()) {
      // The dialog stays open when any check fails.
      return;
    }

    // Store the preferences
    //
    if (rememberResult.isEnabled()) {
      // Skipped when the box is disabled, so a blank result name leaves the saved preference
      // unchanged.
      Preferences.getInstance().setPreference(getResultPrefKey(), rememberResult.isSelected());
    }
    Preferences.getInstance().setPreference(getOptionsPrefKey(), rememberOptions.isSelected());

    // Complete the dismissal of the dialog
    //
    super.onOK();
    // Cleared after dismissal so the next showDialog falls back to the default name.
    resultNameSet = false;
    // Run the task
    //
    runTask();
  }

  /**
   * Checks run in order and stop at the first failure: the command line first, then a non-blank
   * result name when requiresResultName says so, then output paths when a file selector exists.
   */
  protected boolean validateInputs() {
    // Verify the command line
    //
    if (!TimingDialogUtils.validateCommand(commandOutput, getTitle(), view)) {
      return false;
    }
    if (requiresResultName() && resultNameField.getText().trim().isEmpty()) {
      MessageDialogs.showTypedMessage(view.getTopLevelFrame(), "Please specify a valid results name.","No Results Name", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // Verify the file name if file generation was selected
    if (fileOutput != null && !TimingDialogUtils.validateOutputPaths(fileOutput, getTitle())) {
      return false;
    }
    return true;
  }

  @Override
  public void onCancel() {
    super.onCancel();
    resultNameSet = false;
  }

  /**
   * Each run gets a fresh task from createTask, started as a long task in a TaskDialog on the main
   * window.
   */
  protected void runTask(){
    new TaskDialog(view.getMainWindow(), createTask()).startLongTask();
  }

  /**
   * No action is taken when the task ends.
   */
  @Override
  public void taskEnded(int status){

  }

  @Override
  public void cleanup() {
    // Released and nulled, so a second cleanup skips it.
    if (cellSelector != null) {
      cellSelector.cleanup();
      cellSelector = null;
    }
    super.cleanup();
  }

}
