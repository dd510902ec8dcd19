/*
 * Builds the Report->Exceptions dialog and keeps a preview of the report exceptions SDC command in
 * step with its controls. createOptionsPanel calls initControls first to create the checkboxes,
 * the targets panel and the base file controls. It then lays out a results-name row, a
 * Targets/Options tabbed pane and the base option buttons. onChange runs collectParameters to fill
 * the ExceptionsReportParams held in reportParams, shows that object's toString in commandOutput,
 * and then refreshes the OK state. createTask supplies the ExceptionsReportTask that runs the
 * report.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.data.timing.sdc.RiseFallMode;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

// Class used to implement the Report->Exceptions menu option.
public class ExceptionsReportDialog extends ReportDialogBase
   implements ui.dlg.common.ChangeHandler, ui.frmwork.TaskEndedListener
{
   // Controls private to the Options panel:
   private ui.utils.swing.checkbox.ResourceCheckBox coverageBox;
   /**
    * Both are created in createMiscPanel, which createOptionsTab calls, so they stay null until
    * the tabbed pane has been built; collectParameters reads them.
    */
   private ui.utils.swing.checkbox.ResourceCheckBox ignoreErrorsBox, suspendLimitsBox;

   // Controls private to the Targets panel:
   private ui.dlg.timing.constraint.TargetsPanel targetsPanel;

   /**
    * Created by the first collectParameters call and then reused; every field is overwritten on
    * each change.
    */
   private ExceptionsReportParams reportParams;

   /////////////////////////////////////////////////////////////////////////

   public ExceptionsReportDialog(ui.views.ViewContext vc)
   {
      super(vc, ui.frmwork.ActionCommand.REPORT_EXCEPTIONS.getShortName(true));
   }

   // Handle a change to any control on the dialog.
   @Override
   public void onChange()
   {
      // Parameters must be gathered first, because toString reads the fields that
      // collectParameters has just refreshed.
      collectParameters();

      String sdcCommand = reportParams.toString();

      commandOutput.getTextField().setText(sdcCommand);

      updateOkState();
   }

   // UI Overrides:

   @Override
   protected String getInfoText()
   {
      return "Generate an exceptions report.";
   }

   @Override
   protected HResource getInfoResource()
   {
      return ui.resource.ResourceStrings2.
         ReportExceptionsDialog_GENERATE_EXCEPTIONS_REPORT;
   }

   @Override
   protected javax.swing.JPanel createOptionsPanel()
   {
      int padding = 12 - 3;

      // Must run before createTabbedPane, which adds targetsPanel and builds the Options tab from
      // coverageBox and fileOutput; those fields would still be null otherwise.
      initControls();

      javax.swing.JPanel panel = new javax.swing.JPanel();
      panel.setBorder(SwingUtils.createEmptyBorder(padding, padding,
                                                   padding, padding));
      panel.setLayout(new java.awt.GridBagLayout());

      GridBagConstraints gc = new GridBagConstraints();
      int y = 0;

      // This replaces the resultNameField created in initControls, so the field shown is the one
      // returned here with changeListener attached.
      resultNameField = TimingDialogUtils.addResultsNameField(panel, gc, y++,
                                                              changeListener);

      ui.utils.swing.tabs.TabbedPane tabs = createTabbedPane();
      // The listener moves focus into each tab as it becomes selected.
      tabs.addChangeListener(new ExceptionsTabListener(this, tabs));

      // The tabs span the rest of the row, and with both weights set to 1 they take all extra
      // width and height when the dialog is resized.
      SwingUtils.resetGridBagConstraints(
         gc, 0, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.BOTH);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      gc.weighty = 1;
      panel.add(tabs, gc);
      y++;

      // Add Buttons, Checkboxes, etc.
      addOptionControls(panel, gc, y);

      return(panel);
   }

   /////////////////////////////////////////////////////////////////////////

   // Create the various UI controls that appear in this dialog.
   private void initControls()
   {
      String key = "Result name";
      resultNameField = new ui.utils.swing.textfield.ResourceTextField(
         20,
         ui.resource.ResourceStrings2.ReportExceptionsDialog_RESULT_NAME);
      // This attaches the inherited changeListener field; the local ExceptionsChangeListener
      // declared further down is given only to targetsPanel.
      resultNameField.addCaretListener(changeListener);

      coverageBox = new ui.utils.swing.checkbox.ResourceCheckBox(
         "Coverage", false,
         ui.resource.ResourceStrings2.ReportExceptionsDialog_COVERAGE);
      coverageBox.addItemListener(changeListener);

      // Intercept events from the time target panel so that we can update the
      // full constraint text while the user is making changes.
      ExceptionsChangeListener changeListener = new ExceptionsChangeListener(this);

      // Edits in the targets panel reach onChange through the local ExceptionsChangeListener,
      // which forwards both document changes and item changes.
      targetsPanel = new ui.dlg.timing.constraint.TargetsPanel(
         view, view.getTopLevelFrame(),
         changeListener, false);

      // Creates the shared base controls such as fileOutput, which createOptionsTab adds to
      // the Options tab.
      createFileOptions();
   }

   private ui.utils.swing.tabs.TabbedPane createTabbedPane()
   {
      JPanel panel;
      String key = "Tabbed Pane";
      ui.utils.swing.tabs.TabbedPane tabs = new ui.utils.swing.tabs.TabbedPane(
         JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true,
         ui.resource.ResourceStrings2.ReportExceptionsDialog_TABBED_PANE);
      tabs.setTabShape(0);
      tabs.addIconResourceTab("Targets", null, targetsPanel,
                  ui.resource.ResourceStrings2.ReportExceptionsDialog_TARGETS);

      // createOptionsTab also calls createMiscPanel, which creates ignoreErrorsBox and
      // suspendLimitsBox.
      panel = createOptionsTab();
      tabs.addIconResourceTab("Options", null, panel,
                  ui.resource.ResourceStrings2. ReportExceptionsDialog_OPTIONS);

      // Targets is added at index 0 and Options at index 1, so the dialog opens on the Options
      // tab.
      tabs.setSelectedIndex(1);

      return(tabs);
   }

   /**
    * Stacks the Report panel, the shared fileOutput controls and the Miscellaneous panel in one
    * column, then adds a vertical spacer on the next row to keep them at the top.
    */
   private JPanel createOptionsTab()
   {
      int y = 0;
      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();

      SwingUtils.resetGridBagConstraints(
         gc, 0, y++, 1, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      panel.add(createReportPanel(), gc);

      SwingUtils.resetGridBagConstraints(
         gc, 0, y++, 2, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 0, 0, 0);
      // fileOutput spans two columns with weight 2, while each titled panel takes one column with
      // weight 1.
      gc.weightx = 2;
      panel.add(fileOutput, gc);

      SwingUtils.resetGridBagConstraints(
         gc, 0, y++, 1, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.HORIZONTAL);
      gc.insets.set(4, 0, 0, 0);
      gc.weightx = 1;
      panel.add(createMiscPanel(), gc);

      SwingUtils.addVerticalSpacer(panel, gc, y);

      return(panel);
   }

   /**
    * Holds only coverageBox, which initControls creates, inside a titled border.
    */
   private JPanel createReportPanel()
   {
      int y = 0;
      JPanel panel = new HPanel(new GridBagLayout());
      panel.setBorder(new ui.utils.swing.border.TitledBorder2("Report"));
      GridBagConstraints gc = new GridBagConstraints();

      SwingUtils.resetGridBagConstraints(
         gc, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
         GridBagConstraints.HORIZONTAL);
      gc.weightx = 2;
      gc.insets.set(4, 0, 0, 0);
      panel.add(coverageBox, gc);

      return(panel);
   }

   /**
    * Rows 0 and 1 hold the ignore-errors and suspend-limits checkboxes from TimingDialogUtils,
    * each wired to the inherited changeListener.
    */
   private HPanel createMiscPanel()
   {
      int y = 0;
      HPanel panel = new HPanel(new GridBagLayout());
      panel.setBorder(new ui.utils.swing.border.TitledBorder2("Miscellaneous"));
      GridBagConstraints gc = new GridBagConstraints();

      ignoreErrorsBox = TimingDialogUtils.addIgnoreErrorsCheckBox(
         panel, gc, y++, changeListener);
      suspendLimitsBox = TimingDialogUtils.addSuspendLimitsCheckBox(
         panel, gc, y, changeListener);

      return(panel);
   }

   @Override
   protected String getDefaultResultName()
   {
      String prefix;

      ui.data.Floorplan floorplan = view.getFloorplan();
      if (floorplan != null)
      {
         // With a floorplan the prefix comes from getUniqueTimingResultsName; otherwise the literal prefix is
         // used unchanged.
         prefix = floorplan.getUniqueTimingResultsName("exceptions_", ui.data.timing.ReportKind.EXCEPTION_RESULTS);
      }
      else
         prefix = "exceptions_";

      return(prefix);
   }

   @Override
   protected ui.frmwork.Task createTask()
   {
      return(new ExceptionsReportTask(this));
   }

   /////////////////////////////////////////////////////////////////////////

   private String formatTarget(String t)
   {
      // Wraps a bare target so the command reads it as one item. Text that already starts with [
      // or { is kept as it is. Text starting with get_ is bracketed, so get_pins u1/A becomes
      // [get_pins u1/A]. Anything else goes through NameValidator.brace. Text that fails
      // Strings.isValid is returned unchanged.
      if (Strings.isValid(t))
      {
         if (!(t.startsWith("[") || t.startsWith("{")))
         {
            if (t.startsWith("get_"))
               t = "[" + t + "]";
            else
            {
               t = ui.frmwork.validation.NameValidator.brace(t);
            }
         }
      }

      return(t);
   }

   // Collect results from panels on dialog
   private void collectParameters()
   {
      // The object is reused across calls, so each field below is reset or overwritten and no
      // value from an earlier edit remains.
      if (reportParams == null)
         reportParams = new ExceptionsReportParams();

      // All three from fields are cleared first, so only the one that matches the current
      // transition is set. Switching a start point from RISE to FALL moves the target from
      // fromRise to fromFall and leaves fromRise empty.
      reportParams.fromBoth = "";
      reportParams.fromRise = "";
      reportParams.fromFall = "";
      ui.views.target.specifier.TargetData fromTgt = targetsPanel.getStartPoint();
      String target = fromTgt.getTarget().trim();
      if (Strings.isValid(target))
      {
         target = formatTarget(target);
         RiseFallMode transition = fromTgt.getTransition();
         if (transition == RiseFallMode.BOTH)
            reportParams.fromBoth = target;
         else if (transition == RiseFallMode.RISE)
            reportParams.fromRise = target;
         else if (transition == RiseFallMode.FALL)
            reportParams.fromFall = target;
      }

      // New vectors are made on each call and kept parallel: entry i of throughKeywords is the
      // keyword for entry i of throughList. A target whose transition is none of the three modes
      // goes into neither list, so both lists keep the same length.
      reportParams.throughList = new ui.data.common.collections.StringVector();
      reportParams.throughKeywords = new ui.data.common.collections.StringVector();

      if (targetsPanel.getThroughTargets() != null)
      {
         for (ui.views.target.specifier.TargetData tgtData : targetsPanel.getThroughTargets())
         {
            target = tgtData.getTarget().trim();
            if (Strings.isValid(target))
            {
               target = formatTarget(target);
               RiseFallMode transition = tgtData.getTransition();
               if (transition == RiseFallMode.BOTH)
               {
                  reportParams.throughList.pushBack(target);
                  reportParams.throughKeywords.pushBack("through ");
               }
               else if (transition == RiseFallMode.RISE)
               {
                  reportParams.throughList.pushBack(target);
                  reportParams.throughKeywords.pushBack("rise_through ");
               }
               else if (transition == RiseFallMode.FALL)
               {
                  reportParams.throughList.pushBack(target);
                  reportParams.throughKeywords.pushBack("fall_through ");
               }
            }
         }
      }

      // The end point follows the same steps as the start point, filling the to fields instead.
      reportParams.toBoth = "";
      reportParams.toRise = "";
      reportParams.toFall = "";
      ui.views.target.specifier.TargetData toTgt = targetsPanel.getEndPoint();
      target = toTgt.getTarget().trim();
      if (Strings.isValid(target))
      {
         target = formatTarget(target);
         RiseFallMode transition = toTgt.getTransition();
         if (transition == RiseFallMode.BOTH)
            reportParams.toBoth = target;
         else if (transition == RiseFallMode.RISE)
            reportParams.toRise = target;
         else if (transition == RiseFallMode.FALL)
            reportParams.toFall = target;
      }

      // Path and slack display are always off for this report.
      reportParams.showPaths = false;
      reportParams.showSlacks = false;
      reportParams.coverage = coverageBox.isSelected();
      reportParams.includeSummary = ignoreErrorsBox.isSelected();
      reportParams.includeDetails = suspendLimitsBox.isSelected();

      // The result name is taken as typed, without trimming.
      reportParams.resultName = resultNameField.getText();

      // fileName stays null unless export is checked. append is set only when the file name is
      // valid and the append radio is selected, so export on with an empty name leaves append
      // false.
      reportParams.fileName = null;
      reportParams.append = false;
      if (fileOutput.getExportBox().isSelected())
      {
         reportParams.fileName = fileOutput.getFileName();
         if (Strings.isValid(reportParams.fileName))
            if (fileOutput.getAppendRadio().isSelected())
               reportParams.append = true;
      }
   }
}
// ExceptionsReportDialog
