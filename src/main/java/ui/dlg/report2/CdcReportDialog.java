/*
 * Builds the options dialog for a clock domain crossing report and turns its controls into a
 * command line. Construction runs init, which creates the controls in initControls and lays them
 * out in createOptionsPanel before the base class calls onChange. Each control change reaches
 * onChange through the shared change listener. updateReportOptions then copies the clock entries
 * and the cell, waiver, option and file settings into one reused CdcReportOptions, and its text
 * fills the read-only command field. On OK the base class runs the task from createTask, a
 * CdcReportDefinition built from this dialog.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.timing.ReportKind;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * CDC dialog.
 */
public class CdcReportDialog extends ReportDialogBase implements SelectionListener, ChangeHandler, TaskEndedListener {

  /**
   * Selectors passed to ClockEntryPanel and getClockHint: START marks the from-clock entry and END
   * the to-clock entry.
   */
  private static final int START = 0;
  private static final int END   = 1;
  /**
   * Only entry 0 of each clock panel is placed in the layout and read by updateReportOptions.
   */
  private ClockEntryPanel          fromClocks, toClocks;
  /**
   * Created on the first updateReportOptions call and then reused; every later call overwrites
   * each field it sets.
   */
  private CdcReportOptions reportOptions;
  /**
   * Kept so showDialog can hide or show the whole waiver group at once.
   */
  private GridPanel        waiverPanel;

  /**
   * Both radios share one ButtonGroup, so selecting one clears the other; apply starts selected.
   */
  ResourceRadioButton applyWaiversBox, ignoreWaiversBox;
  ResourceCheckBox    waivedOnlyBox;

  /**
   * Constructor.
   *
   * @param viewContext the current view
   */
  public CdcReportDialog(ViewContext viewContext) {
    // The base constructor calls init before returning, so all controls and the first command
    // preview exist once this line completes.
    super(viewContext, ActionCommand.REPORT_CDC.getShortName(true));
  }


  /**
   * @return default for max paths
   */

  public static int defaultPathCount() {
    return 1;
  }


  @Override
  protected void init() {
    // Runs during the base constructor. The panel is built before super.init so that
    // createActionContent, which builds a panel only when this field is null, reuses it. It also
    // ensures the controls exist when the base init calls onChange.
    optionsPanel = createOptionsPanel();
    super.init();
  }


  /**
   * An explanation of the report.
   *
   * @return plain text description
   */
  @Override
  protected String getInfoText() {
    return "Report clock domain crossing (CDC) paths between clocks, even if set_false_path " +
           "or set_clock_groups constraints have been applied.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings2.ReportCDCDialog_REPORT_CLOCK_DOMAIN_CROSSING;
  }

  /**
   * Create the panel holding all options of the report.
   *
   * @return the root panel needed by the parent
   */
  @Override
  protected JPanel createOptionsPanel() {
    // Must come first: it creates the clock panels, waiver buttons, cell panel and file selector
    // that the rows below add.
    initControls();

    // Create the top level panel
    //
    JPanel panel = new JPanel();
    panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

    // Set the default top level layout manager
    //
    panel.setLayout(new GridBagLayout());
    GridBagConstraints gb = new GridBagConstraints();

    // Add the controls
    //
    int row = 0;

    // Rows run downward from 0: result name, clocks, report cells, waivers, file output and
    // options. A vertical spacer follows, then the command and preference rows from
    // addOptionControls.
    resultNameField = TimingDialogUtils.addResultsNameField(panel, gb, row++, changeListener);

    SwingUtils.resetGridBagConstraints(gb, 0, row++, 0, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(4, -2, 0, 0);
    gb.weightx = 1.0;
    panel.add(createClockPanel(), gb);

    SwingUtils.resetGridBagConstraints(gb, 0, row++, 0, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(4, -2, 0, 0);
    gb.weightx = 1.0;
    panel.add(createReportPanel(), gb);

    SwingUtils.resetGridBagConstraints(gb, 0, row++, 0, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(4, -2, 0, 0);
    gb.weightx = 1.0;
    panel.add(createWaiverPanel(), gb);

    SwingUtils.resetGridBagConstraints(gb, 0, row++, 0, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(4, -2, 0, 0);
    gb.weightx = 1.0;
    panel.add(fileOutput, gb);

    SwingUtils.resetGridBagConstraints(gb, 0, row++, 0, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    // The options row uses no top inset, unlike the 4-pixel gap above the earlier groups.
    gb.insets.set(0, -2, 0, 0);
    gb.weightx = 1.0;
    panel.add(createOptionsPanel2(), gb);

    // Add a filler panel to take any additional space and move the options components to the top of the panel
    SwingUtils.addVerticalSpacer(panel, gb, row++);

    // Must run while building the panel because it creates commandOutput and the remember check
    // boxes that onChange and updateOkState use.
    addOptionControls(panel, gb, row);

    return panel;
  }

  /**
   * Create the controls used by the dialog.
   */
  private void initControls() {
    String temp;

    // dialog options
    //
    temp = "Result name";
    resultNameField =
        new ResourceTextField(20, ResourceStrings2.ReportCDCDialog_RESULT_NAME);
    resultNameField.addCaretListener(changeListener);

    // Each panel receives this dialog and its START or END selector.
    fromClocks = new ClockEntryPanel(this, START);
    toClocks = new ClockEntryPanel(this, END);

    ButtonGroup bg = new ButtonGroup();
    CdcDialogActionListener listener = new CdcDialogActionListener(this);
    applyWaiversBox =
        new ResourceRadioButton("Apply waivers", bg, true,
                                ResourceStrings2.ReportCDCDialog_APPLY_WAIVERS);
    applyWaiversBox.addActionListener(listener);
    applyWaiversBox.addItemListener(changeListener);
    ignoreWaiversBox =
        new ResourceRadioButton("Ignore all waivers", bg, false,
                                ResourceStrings2.ReportCDCDialog_IGNORE_ALL_WAIVERS);
    ignoreWaiversBox.addActionListener(listener);
    ignoreWaiversBox.addItemListener(changeListener);


    temp = "Show waived violations";
    waivedOnlyBox =
        new ResourceCheckBox("Report only waived paths", false,
                             ResourceStrings2.ReportCDCDialog_SHOW_WAIVED_VIOLATIONS);
    // The 20-pixel left border indents this checkbox under the apply-waivers radio it follows in
    // createWaiverPanel.
    waivedOnlyBox.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));
    waivedOnlyBox.addItemListener(changeListener);


    // These base-class helpers create cellPanel, cellSelector, cellsCheckbox and fileOutput, which
    // createOptionsPanel and updateReportOptions read.
    createCellOptions();
    createFileOptions();
  }

  /**
   * Create a panel for the from and to clock entries.
   *
   * @return a new JPanel holding the clock entries.
   */
  private JPanel createClockPanel() {
    String temp = "Clocks";
    GridPanel panel = new GridPanel(SwingUtils.createTitledBorder(temp));

    int row = 0;

    // The label in column 0 keeps its width; the chooser in column 1 has weight 1.0 and takes any
    // extra width.
    panel.addComponent(0, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                       0.0, fromClocks.getLabel(0));
    panel.addComponent(1, row, 1, GridBagConstraints.LINE_START,
                       GridBagConstraints.HORIZONTAL, 1.0, fromClocks.getChooser(0));
    row++;
    panel.addComponent(0, row, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                       0.0, toClocks.getLabel(0));
    panel.addComponent(1, row, 1, GridBagConstraints.LINE_START,
                       GridBagConstraints.HORIZONTAL, 1.0, toClocks.getChooser(0));
    return panel;
  }

  private JPanel createWaiverPanel() {
    waiverPanel = new GridPanel(false);
    waiverPanel.setBorder(new TitledBorder2("Waivers"));
    // Rows 1 to 3 place the waived-only checkbox between the two radios.
    waiverPanel.addComponent(0, 1, applyWaiversBox, true);
    waiverPanel.addComponent(0, 2, waivedOnlyBox, true);
    waiverPanel.addComponent(0, 3, ignoreWaiversBox, true);
    return waiverPanel;
  }

  private HPanel createReportPanel() {
    HPanel panel = new HPanel(new GridBagLayout());
    panel.setBorder(new TitledBorder2("Report"));
    GridBagConstraints gb = new GridBagConstraints();

    int row = 0;

    SwingUtils.resetGridBagConstraints(gb, 0, row, 2, 1, GridBagConstraints.LINE_START,
                                       GridBagConstraints.HORIZONTAL);
    gb.insets.set(0, 0, 0, 0);
    // The cell panel spans two columns; the spacer added after it at column 1 takes the extra
    // width with weight 1.0.
    panel.add(cellPanel, gb);
    gb.weightx = 1.0;
    SwingUtils.addHorizontalSpacer(panel, gb, 1, row++);

    return panel;
  }

  private HPanel createOptionsPanel2() {
    HPanel panel = new HPanel(new GridBagLayout());
    panel.setBorder(SwingUtils.createTitledBorder("Options"));

    GridBagConstraints gb = new GridBagConstraints();
    int row = 0;

    // Add the verbose option
    verboseOption =
        TimingDialogUtils.addSuspendLimitsCheckBox(panel, gb, row, changeListener);
    // Add the details option
    row++;
    detailOption =
        TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gb, row, changeListener);
    return panel;
  }

  /**
   * Get the hint string for a clock entry.
   *
   * @param setting START or END
   * @return the corresponding hint string
   */
  final String getClockHint(int setting) {
    // A setting other than START or END returns this empty string.
    String temp = "";

    switch (setting) {

      case START:
        temp =
            "Report only paths from these clocks. Enter name(s) for clocks or a command, e.g. CLKIN1 or [get_clocks CLKIN*].";
        // The resource description replaces the literal assigned just above, so it is the text
        // returned.
        temp = ResourceStrings2.ReportCDCDialog_REPORT_ONLY_PATHS_FROM_THESE_CLOCKS.getDescription();
        break;
      case END:
        temp =
            "Report only paths to these clocks. Enter name(s) for clocks or a command, e.g. CLKIN1 or [get_clocks CLKIN*].";
        temp = ResourceStrings2.ReportCDCDialog_REPORT_ONLY_PATHS_TO_THESE_CLOCKS_ENTER.getDescription();
        break;
    }

    return temp;
  }

  @Override
  public String getDefaultResultName() {
    Floorplan fp = view.getFloorplan();

    String begin;
    if (fp != null) {
      // Asks the floorplan for a name starting with cdc_ that is unique among CDC results; without
      // a floorplan the bare prefix is used.
      begin = fp.getUniqueTimingResultsName("cdc_", ReportKind.CDC_RESULTS);
    } else {
      begin = "cdc_";
    }
    return begin;
  }

  /**
   * Wraps a clock entry for the command. Text starting with [ or { passes unchanged, and text
   * starting with get_ is put in square brackets, e.g. get_clocks CLK* becomes [get_clocks CLK*].
   * Any other text, e.g. CLKIN1, goes through NameValidator.brace. Text that Strings.isValid
   * rejects is returned as given.
   */
  private String formatClockSpec(final String entryText) {
    String clock = entryText;
    if (Strings.isValid(entryText)) {
      if (!entryText.startsWith("[") && !entryText.startsWith("{")) {
        if (entryText.startsWith("get_")) {
          clock = "[" + clock + "]";
        } else {
          clock = NameValidator.brace(entryText);
        }
      }
    }
    return clock;
  }

  private void updateReportOptions() {
    if (reportOptions == null) {
      reportOptions = new CdcReportOptions();
    }
    // Both clock fields are reset to empty before reading, so clearing an entry drops it from the
    // command instead of keeping the old value. Entries are trimmed before the validity check.
    reportOptions.fromClock = "";
    String text = fromClocks.getEntry(0).chooser.getEnteredText().trim();

    if (Strings.isValid(text)) {
      String formatted = formatClockSpec(text);
      reportOptions.fromClock = formatted;
    }
    reportOptions.toClock = "";
    text = toClocks.getEntry(0).chooser.getEnteredText().trim();
    if (Strings.isValid(text)) {
      String formatted = formatClockSpec(text);
      reportOptions.toClock = formatted;
    }
    // The cell text is used only while the cells checkbox is selected; otherwise this option is
    // empty.
    reportOptions.reportOptions = cellsCheckbox.isSelected() ? cellSelector.getText() : "";
    // The CDC command always asks for one path, the same value defaultPathCount returns.
    reportOptions.maxPaths = 1;
    reportOptions.verbose = verboseOption.isSelected();
    reportOptions.showDetails = detailOption.isSelected();
    reportOptions.pathFilter = resultNameField.getText();
    reportOptions.fileName = null;
    // The waived-only checkbox, read through isActivelySelected, feeds includeUnconstrained; the
    // ignore-waivers radio feeds includeFalsePaths.
    reportOptions.includeUnconstrained = waivedOnlyBox.isActivelySelected();
    reportOptions.includeFalsePaths = ignoreWaiversBox.isSelected();

    // The file name stays null and append stays false unless export is checked. Append also needs
    // a valid file name and the append radio, e.g. export on, name report.txt and append chosen
    // gives append true.
    reportOptions.append = false;
    if (fileOutput.getExportBox().isSelected()) {
      reportOptions.fileName = fileOutput.getFileName();
      if (Strings.isValid(reportOptions.fileName) && fileOutput.getAppendRadio().isSelected()) {
        reportOptions.append = true;
      }
    }
  }

  @Override
  public void onChange() {
    updateReportOptions();
    // The preview is the options' string form, so it reflects every field set in
    // updateReportOptions.
    String command = reportOptions.toString();
    commandOutput.getTextField().setText(command);
    updateOkState();
  }

  /**
   * @return the task that runs the CDC report.
   */
  @Override
  protected Task createTask() {
    // Each call creates a new definition from this dialog; the base runTask wraps it in a
    // TaskDialog.
    return new CdcReportDefinition(this);
  }

  /**
   * Selection callbacks required by SelectionListener; this dialog takes no action on them.
   */
  @Override
  public void onBeforeSelect(SelectionPanel panel) {

  }

  @Override
  public void onAfterSelect(SelectionPanel panel) {

  }

  @Override
  protected String getResultPrefKey() {
    return BaseDialogUtils.getOpenNewTabKey(getTitle());
  }

  @Override
  protected String getOptionsPrefKey() {
    return BaseDialogUtils.getUseLayoutKey(getTitle());
  }


  @Override
  public void showDialog() {
    // Visibility is set on each show, before the base class fills the default name and displays
    // the dialog; waiverPanel already exists because init built the options panel.
    waiverPanel.setVisible(HSystem.showCreateWaiver());
    super.showDialog();
  }

  /**
   * Release the clock entry panels.
   */
  @Override
  public void cleanup() {
    // Each panel is released and nulled so a repeated cleanup skips it; super.cleanup then
    // releases the cell selector.
    if (toClocks != null) {
      toClocks.cleanup();
      toClocks = null;
    }
    if (fromClocks != null) {
      fromClocks.cleanup();
      fromClocks = null;
    }
    super.cleanup();
  }

}
