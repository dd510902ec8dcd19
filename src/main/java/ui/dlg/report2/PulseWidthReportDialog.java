/*
 * Builds the report pulse width dialog and keeps a preview of its SDC command in step with the
 * controls. init builds the options panel before the base init runs. That panel holds a
 * results-name row, a tabbed pane and the base option buttons. The tabbed pane has an Options tab
 * with pin, clock, check-type, report, file and miscellaneous controls, plus a timing settings
 * section from pulseWidthHelper. Controls register the inherited changeListener; onChange reads
 * every control, formats the command into commandOutput and refreshes the OK state. runTask gives
 * this dialog to pulseWidthHelper as its callback and opens the multi-corner dialog; taskEnded
 * opens a TaskDialog on a new PulseWidthReportTask when the status is DONE.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;

// Class used to implement report pulse width check dialog box
public class PulseWidthReportDialog extends ReportDialogBase
   implements ui.dlg.common.ChangeHandler, ui.frmwork.TaskEndedListener
{
   /**
    * Created at the start of createOptionsPanel. It supplies the timing settings section, loads
    * its settings in showDialog and opens the multi-corner dialog in runTask.
    */
   private ui.views.timing.settings.TimerSettingsPanel pulseWidthHelper;

   /**
    * Both choosers are released and set to null by cleanup.
    */
   private ObjectSelector pinsChooser;
   private ObjectSelector clocksChooser;
   private HComboBox checkTypeCombo;
   private ui.utils.swing.checkbox.ResourceCheckBox onlyViolationsBox;
   private ui.utils.swing.checkbox.ResourceCheckBox ignoreErrorsBox;
   /**
    * checksPerTypeSpinner ranges from 1 to Integer.MAX_VALUE; intervalSpinner is the one returned
    * by TimingDialogUtils.addSignificantDigitsRow.
    */
   private HSpinner checksPerTypeSpinner;
   private HSpinner intervalSpinner;
   /**
    * Created by TimingDialogUtils.addSuspendLimitsCheckBox; onChange passes its actively-selected
    * state as the minPeriod argument.
    */
   private ui.utils.swing.checkbox.ResourceCheckBox minPeriodOption;

   /////////////////////////////////////////////////////////////////////////

   // Constructor
   public PulseWidthReportDialog(ui.views.ViewContext vc)
   {
      super(vc, ui.frmwork.ActionCommand.REPORT_PULSE_WIDTH.getShortName(true));
   }

   @Override
   protected void init()
   {
      // optionsPanel has to be built before super.init() runs, because the base init works with it.
      optionsPanel = createOptionsPanel();

      super.init();
   }

   @Override
   protected String getInfoText()
   {
      return ("Report pulse width check information about specified pins or ports. ");
   }

   @Override
   protected HResource getInfoResource()
   {
      return ui.resource.ResourceStrings2.ReportPulseWidthDialog_REPORT_PULSE_WIDTH_CHECK_INFORMATION;              
   }

   @Override
   protected javax.swing.JPanel createOptionsPanel()
   {
      int y = 0;
      GridBagConstraints gc;

      // Must exist before createTabbedPane, which passes it to addTimingSettingsSection.
      pulseWidthHelper = new ui.views.timing.settings.TimerSettingsPanel(view);

      javax.swing.JPanel panel = new javax.swing.JPanel();
      panel.setLayout(new java.awt.GridBagLayout());
      panel.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));
      gc = new GridBagConstraints();

      resultNameField = TimingDialogUtils.addResultsNameField(panel, gc, y++,
                                                              changeListener);

      // Creates the choosers, combo, spinners, checkboxes and fileOutput that onChange reads.
      ui.utils.swing.tabs.TabbedPane tabs = createTabbedPane();
      tabs.addChangeListener(new PulseWidthTabListener(this, tabs));

      // Placed on the row under the result name; the tabs fill the remaining width and height.
      SwingUtils.resetGridBagConstraints(
         gc, 0, y++, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      gc.weighty = 1;
      panel.add(tabs, gc);

      // Add Buttons, Checkboxes, etc.
      addOptionControls(panel, gc, y);

      return (panel);
   }

   /**
    * Lays out a grid with labels in column 0 and controls in column 1. Its rows are pins, clocks
    * and check type, followed by the Report panel, fileOutput and the two miscellaneous
    * checkboxes, with y advancing by one per row.
    */
   private JPanel createTargetsPanel()
   {
      JLabel label;
      Vector choices;
      GridBagConstraints gc;
      java.util.ArrayList types;
      int y = 0;

      JPanel panel = new JPanel(new GridBagLayout());

      panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
      gc = new GridBagConstraints();

      // Pins section...
      types = new java.util.ArrayList(1);
      types.add(ui.dlg.find.ObjectType.INSTANCE_PIN);
      String description = "Specify pins on which to check pulse width";
      String toolTip = "Choose pins to check pulse width with";
      // Limited to INSTANCE_PIN objects; typing in its text field notifies changeListener through
      // the caret listener.
      pinsChooser = new ObjectSelector(view, types,
                                       ui.dlg.find.ObjectType.INSTANCE_PIN, false,
                                       "Specify Report Pulse Width Pins", this,
                                       ui.resource.ResourceStrings2.
                                      ReportPulseWidthDialog_CHOOSE_PINS_TO_CHECK_PULSE_WIDTH_WITH,description,
                                      ui.resource.ResourceStrings2.ReportPulseWidthDialog_SPECIFY_PINS_ON_WHICH_TO_CHECK_PULSE,
                                      true);
      pinsChooser.getTextField().addCaretListener(changeListener);
      label = new HLabel("Pins: ",
                                              ui.resource.ResourceStrings2.
                                      ReportPulseWidthDialog_PINS);

      label.setLabelFor(pinsChooser.getTextField());

      SwingUtils.resetGridBagConstraints(
         gc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      gc.insets.set(4, 0, 0, 0);
      panel.add(label, gc);

      // The chooser takes the rest of the row with weight 1, so it widens with the dialog while
      // the label keeps its natural size.
      SwingUtils.resetGridBagConstraints(
         gc, 1, y, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 6, 0, 0);
      gc.weightx = 1;
      panel.add(pinsChooser, gc);

      y++;

      // Clocks Section...
      types = new java.util.ArrayList(1);
      types.add(ui.dlg.find.ObjectType.CLOCK);
      description = "Specify clocks for which to report pulse width/min period checks";
      toolTip = "Choose clocks for which to report pulse width/min period checks";
      // Same layout as the pins row, limited to CLOCK objects.
      clocksChooser =
         new ObjectSelector(view, types,
                            ui.dlg.find.ObjectType.CLOCK, false,
                            "Specify Report Pulse Width Clocks", this, 
                            ui.resource.ResourceStrings2.
                                      ReportPulseWidthDialog_CHOOSE_CLOCKS_FOR_WHICH_TO_REPORT_PULSE,
                                      description,
                                      ui.resource.ResourceStrings2.ReportPulseWidthDialog_SPECIFY_CLOCKS_FOR_WHICH_TO_REPORT_PULSE,
                                      true);
      clocksChooser.getTextField().addCaretListener(changeListener);

      label = new HLabel("Clocks: ",
                                              ui.resource.ResourceStrings2.
                                      ReportPulseWidthDialog_CLOCKS);
      label.setLabelFor(clocksChooser.getTextField());
      SwingUtils.resetGridBagConstraints(
         gc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      gc.insets.set(4, 0, 0, 0);
      panel.add(label, gc);

      SwingUtils.resetGridBagConstraints(
         gc, 1, y, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 6, 0, 0);
      gc.weightx = 1;
      panel.add(clocksChooser, gc);
      y++;

      // Check Types
      choices = new Vector(6);
      choices.add("all");
      choices.add("min_period");
      choices.add("max_period");
      choices.add("low_pulse");
      choices.add("high_pulse");
      choices.add("max_skew");

      checkTypeCombo = new HComboBox(choices,ui.resource.ResourceStrings2.ReportPulseWidthDialog_CHECK_TYPES);
      checkTypeCombo.addItemListener(changeListener);

      label = new ui.utils.swing.label.HLabel("Check types: ",ui.resource.ResourceStrings2.ReportPulseWidthDialog_CHECK_TYPES);
      label.setLabelFor(checkTypeCombo);
      SwingUtils.resetGridBagConstraints(
         gc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      gc.insets.set(4, 0, 0, 0);
      panel.add(label, gc);

      // The combo keeps its natural width with fill NONE, and the horizontal spacer in column 2
      // takes up the extra space.
      SwingUtils.resetGridBagConstraints(
         gc, 1, y, 1, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      gc.insets.set(4, 6, 0, 0);
      panel.add(checkTypeCombo, gc);
      SwingUtils.addHorizontalSpacer(panel, gc, 2, y);
      y++;
      SwingUtils.resetGridBagConstraints(gc, 0, y, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      panel.add(createViolationsPanel(), gc);
      y++;

      // Must run before fileOutput is added just below, because fileOutput is created here.
      createFileOptions();

      SwingUtils.resetGridBagConstraints(gc, 0, y, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      panel.add(fileOutput, gc);
      y++;

      // Both checkboxes come from TimingDialogUtils on the next two rows and attach
      // changeListener.
      ignoreErrorsBox = TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gc, y++,
         changeListener);
      minPeriodOption = TimingDialogUtils.addSuspendLimitsCheckBox(panel, gc,
         y++, changeListener);

      return panel;
   }

   /**
    * Builds the titled Report group: the violations checkbox on row 0, the checks-per-type spinner
    * on row 1, and the significant-digits row from TimingDialogUtils on row 2.
    */
   private JPanel createViolationsPanel()
   {
      JLabel label;
      GridBagConstraints gc;
      int y = 0;

      ui.utils.swing.panel.HPanel panel =
         new ui.utils.swing.panel.HPanel(new GridBagLayout());

      // The titled border sits outside, with 9 pixels of padding inside on the left, bottom and
      // right.
      panel.setBorder(BorderFactory.createCompoundBorder(
                         new ui.utils.swing.border.TitledBorder2("Report"),
                         SwingUtils.createEmptyBorder(0, 9, 9, 9)));

      gc = new GridBagConstraints();

      onlyViolationsBox = new ui.utils.swing.checkbox.ResourceCheckBox(
         "Only report pins/ports where check violations occur",
         ui.resource.ResourceStrings2.ReportPulseWidthDialog_ONLY_REPORT_PINS_PORTS_WHERE_CHECK_VIOLATIONS);
      onlyViolationsBox.addItemListener(changeListener);
      SwingUtils.resetGridBagConstraints(
         gc, 0, y, GridBagConstraints.REMAINDER, 1,
         GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
      gc.weightx = 1;
      gc.insets.set(0, 0, 0, 0);
      panel.add(onlyViolationsBox, gc);
      y++;

      // Number of check per check type per clock section...
      int max = Integer.MAX_VALUE;

      // Starts at 1 and steps by 1 between 1 and Integer.MAX_VALUE. Because the model is built
      // from ints it yields Integer values, which the cast in onChange relies on.
      checksPerTypeSpinner = new HSpinner(
         new SpinnerNumberModel(1, // Current value
         1,   // min
         max, // max
         1),  // step
         ui.resource.ResourceStrings2.ReportPulseWidthDialog_NUMBER_OF_CHECKS_PER_CHECK_TYPE_PER);


      // Setting the minimum to the preferred size keeps the grid layout from shrinking the spinner
      // below its natural width when space runs short.
      checksPerTypeSpinner.setMinimumSize(checksPerTypeSpinner.getPreferredSize());
      checksPerTypeSpinner.addChangeListener(changeListener);

      label = new ui.utils.swing.label.HLabel("Number of checks per check type per clock: ",
                                            ui.resource.ResourceStrings2. ReportPulseWidthDialog_NUMBER_OF_CHECKS_PER_CHECK_TYPE_PER);
      label.setLabelFor(checksPerTypeSpinner.getTextField());

      SwingUtils.resetGridBagConstraints(
         gc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
      gc.insets.set(4, 0, 0, 0);
      panel.add(label, gc);

      SwingUtils.resetGridBagConstraints(
         gc, 1, y, 1, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 6, 0, 0);
      gc.weightx = 1;
      panel.add(checksPerTypeSpinner, gc);
      SwingUtils.addHorizontalSpacer(panel, gc, 2, y);
      y++;
      intervalSpinner = TimingDialogUtils.addSignificantDigitsRow(panel, gc, y,
         changeListener);

      return panel;
   }

   /**
    * Adds the Options tab first, then the timing settings section that TimingDialogUtils builds
    * from pulseWidthHelper.
    */
   private ui.utils.swing.tabs.TabbedPane createTabbedPane()
   {
      String key = "Report Pulse Width Dialog Tabbed Pane";
      ui.utils.swing.tabs.TabbedPane tabs = new ui.utils.swing.tabs.TabbedPane(
         JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true,
         ui.resource.ResourceStrings2.ReportPulseWidthDialog_REPORT_PULSE_WIDTH_DIALOG_TABBED_PANE);
      tabs.setTabShape(0);
      tabs.addIconResourceTab("Options", null, createTargetsPanel(),ui.resource.ResourceStrings2.ReportPulseWidthDialog_OPTIONS);
      TimingDialogUtils.addTimingSettingsSection(tabs, pulseWidthHelper);

      return (tabs);
   }

   @Override
   public void showDialog()
   {
      // Settings are loaded into pulseWidthHelper before the base class shows the dialog.
      pulseWidthHelper.loadSettings();

      super.showDialog();
   }

   @Override
   protected void runTask()
   {
      // Registers this dialog as the helper's callback before opening the multi-corner dialog;
      // this override does not call the base runTask.
      pulseWidthHelper.setCallback(this);
      pulseWidthHelper.openMultiCornerDialog();
   }

   @Override
   protected ui.frmwork.Task createTask()
   {
      return(new PulseWidthReportTask(this));
   }

   @Override
   public void cleanup()
   {
      // The null checks make a repeated cleanup call harmless. Each chooser is dropped after its
      // own cleanup, and the base cleanup runs last.
      if (pinsChooser != null)
      {
         pinsChooser.cleanup();
         pinsChooser = null;
      }

      if (clocksChooser != null)
      {
         clocksChooser.cleanup();
         clocksChooser = null;
      }

      super.cleanup();
   }

   // Collect results from panels on dialog;
   // assemble an SDC command with the settings. Update the display
   // with command and file preview
   @Override
   public void onChange()
   {
      int interval;
      int checksPerType;
      String clocks;
      String pins;
      boolean onlyViolations;
      boolean minPeriod;
      boolean ignoreErrors;
      String checkType;
      String resultName;

      // Chooser text is trimmed, so "  clk  " becomes "clk".
      clocks = clocksChooser.getEnteredText().trim();
      pins = pinsChooser.getEnteredText().trim();
      checkType = (String)checkTypeCombo.getSelectedItem();
      onlyViolations = onlyViolationsBox.isSelected();
      // The spinner's int-based model returns an Integer, so the cast holds.
      checksPerType = ((Integer)checksPerTypeSpinner.getValue()).intValue();
      interval = ((Integer)intervalSpinner.getValue()).intValue();
      // The two miscellaneous checkboxes are read with isActivelySelected, while onlyViolationsBox
      // uses isSelected.
      ignoreErrors = ignoreErrorsBox.isActivelySelected();
      minPeriod = minPeriodOption.isActivelySelected();
      resultName = resultNameField.getText().trim();
      // The file name is passed whether or not export is on. The export box state goes as the last
      // argument, and a null name becomes an empty string.
      String fileName = fileOutput.getFileName();

      String sdcCommand = ui.frmwork.sdccmdsi.
         SDCCommands_writeReportPulseWidthStr(
            (clocks != null ? clocks : ""),
            (pins != null ? pins : ""), checkType,
            onlyViolations, checksPerType, interval,
            ignoreErrors, minPeriod,
            resultName, (fileName != null) ? fileName : "",
            fileOutput.getExportBox().isSelected());

      commandOutput.getTextField().setText(sdcCommand);

      updateOkState();
   }

   @Override
   public void taskEnded(int status)
   {
      // Only a DONE status opens a TaskDialog, each time on a new task from createTask; any other
      // status does nothing.
      if (status == ui.data.common.TaskStatus.DONE)
      {
         PulseWidthReportTask task = (PulseWidthReportTask)createTask();
         new ui.dlg.common.TaskDialog(view.getTopLevelFrame(), task).show();
      }
   }
}
// PulseWidthReportDialog
