/*
 * Collects options for a report_clock_utilization command, shows the command text as it is built,
 * and runs it as a background task. The settings panel stacks a results-name row, an options panel
 * (cell scope, clock-roots toggle, constraints output, report export), a read-only command row and
 * an open-in-new-tab checkbox. Every input control registers the shared uiListener, which calls
 * onChange. onChange copies the control state into one reused ReportCommandOptions, renders it
 * into the command field and updates the checkbox. onOK validates the command, the results name,
 * the constraints file and the export paths in that order. It then stores the new-tab preference
 * and hands the dialog to a ReportTask, which reads the dialog's fields while it runs.
 */
package ui.dlg.clocknetworks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.naming.NameRegistry;
import ui.dlg.report2.ObjectSelector;
import ui.dlg.report2.OutputFileSelector;
import ui.dlg.report2.TimingDialogUtils;
import ui.dlg.find.ObjectType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.ChangeForwarder;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewType;

/**
 * Acts as the ChangeHandler for its own ChangeForwarder, so change, item and caret events from
 * every registered control arrive at onChange.
 */
public class ClockUtilizationDialog extends AbstractInfoDialog implements ChangeHandler {
    //region Private members
    ViewContext parentView;
    /**
     * Package-private together with constraintsFileChooser so WriteConstraintsListener can toggle
     * the chooser from this checkbox.
     */
    ResourceCheckBox writeConstraintsCheck;
    FileChooserField constraintsFileChooser;
    private ResourceCheckBox clockRootsOnlyCheck;
    private OutputFileSelector exportPanel;
    /**
     * Created on the first collectOptions call and then reused, so any field that a later call
     * does not rewrite keeps its earlier value.
     */
    private ReportCommandOptions options;
    /**
     * ReportTask executes commandPanel.getCommand(); onChange writes the rendered options into
     * this panel's text field.
     */
    CommandPanel commandPanel;

    private ChangeForwarder uiListener;
    private ResourceCheckBox rememberCheck;
    /**
     * Registry of results names for this floorplan's clock utilization results; it supplies the
     * default names and ReportTask checks it for name clashes.
     */
    NameRegistry resultsManager;
    ResourceTextField resultsNameField;
    protected ResourceCheckBox quietCheck;
    protected ResourceCheckBox verboseCheck;


    /**
     * Package-private so CellsCheckListener can enable it only while cellsCheck is selected.
     */
    ObjectSelector cellSelector;
    ResourceCheckBox cellsCheck;
    //endregion

    public ClockUtilizationDialog(ViewContext parentView) {
        super(parentView.getTopLevelFrame(), ActionCommand.REPORT_CLOCK_UTILIZATION.getShortName(true));
        this.parentView = parentView;
        // The registry is looked up by floorplan and results view type, then given the prefix used
        // for the names it generates.
        resultsManager = NameRegistry.getOrCreate(this.parentView.getFloorplan(), ViewType.CLOCK_UTILIZATION_RESULTS.getName());
        resultsManager.setPrefix("clock_utilization_");
        // Both resultsManager and uiListener are assigned before init(); buildSettingsPanel reads
        // the former and registers the latter on its controls.
        uiListener = new ChangeForwarder(this);
        init();
    }

    @Override
    protected String getInfoText() {
        return "Report information about clock nets in design";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportClockUtilizationDialog_REPORT_INFORMATION_ABOUT_CLOCK_NETS;
    }

    @Override
    protected Component createActionContent() {
        HPanel mainPanel = new HPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(buildSettingsPanel());

        return mainPanel;
    }

    /**
     * Lays out one GridBag column: the results name on row 0, the cells/options panel on row 1
     * taking all spare width and height, and then the command row and new-tab checkbox on rows 2
     * and 3 through addOutputRows.
     */
    protected JPanel buildSettingsPanel() {
        JPanel result = new JPanel();
        result.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        result.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        int rowIdx = 0;
        resultsNameField = TimingDialogUtils.addResultsNameField(result, gridBagConstraints, rowIdx++, uiListener);

        SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, rowIdx++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gridBagConstraints.insets.set(4, 0, 0, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        result.add(buildCellsPanel(), gridBagConstraints);

        // rowIdx is 2 here; addOutputRows advances its own copy of it.
        addOutputRows(result, gridBagConstraints, rowIdx);

        // Seeds the name field with a name from the registry; showDialog repeats this each time
        // the dialog opens.
        resultsNameField.setText(resultsManager.generateUniqueName());

        return result;
    }

    @Override
    public void showDialog() {
        // Regenerates the default name on every show, so each opening starts with a fresh name
        // from the registry.
        resultsNameField.setText(resultsManager.generateUniqueName());
        super.showDialog();
    }

    private JPanel buildCellsPanel() {
        GridPanel result = new GridPanel(SwingUtils.createEmptyBorder());

        int rowIdx = 0;
        result.addComponent(0, rowIdx++, buildOptionsPanel(), true);


        return result;
    }

    /**
     * Builds rows in this order: the cells checkbox beside its selector, the clock-roots checkbox
     * (only on devices with clock regions), the constraints checkbox beside its file chooser, and
     * then the export panel.
     */
    private JPanel buildOptionsPanel() {
        List<ObjectType> objectTypePriorities = new ArrayList<>(1);
        objectTypePriorities.add(ObjectType.TIMING_CELL);
        // The selector is restricted to timing cells, and this dialog is passed to it as its
        // change handler.
        cellSelector = new ObjectSelector(parentView, objectTypePriorities,
                ObjectType.TIMING_CELL, false, "Specify Cells", this,
                ResourceStrings2.ReportClockUtilizationDialog_RUN_REPORT_FROM_LEVEL,
                "Run the report from the level of the specified cell instance",
                ResourceStrings2.ReportClockUtilizationDialog_RUN_REPORT_FROM_LEVEL, true);

        // Typing in the selector refreshes the command text.
        cellSelector.getTextField().addCaretListener(uiListener);
        String tooltip = "Check to enable running the report from the level of the specified cell instance";
        cellsCheck = new ResourceCheckBox("Report from cells: ", ResourceStrings2.ReportClockUtilizationDialog_CHECK_TO_ENABLE_RUNNING_REPORT);
        // CellsCheckListener enables the selector on change events, while uiListener refreshes the
        // command on item events.
        cellsCheck.addChangeListener(new CellsCheckListener(this));
        cellsCheck.addItemListener(uiListener);
        cellsCheck.setMnemonic('C');
        // The listeners react only to later changes, so the selector's initial enabled state is
        // copied from the checkbox here.
        cellSelector.setEnabled(cellsCheck.isSelected());
        // Fixes the selector's height to the preferred height of its text field.
        SwingUtils.setFixedHeight(cellSelector, cellSelector.getTextField().getPreferredSize().height);
        Box hBox = Box.createHorizontalBox();
        hBox.add(cellsCheck);
        hBox.add(cellSelector);

        writeConstraintsCheck = new ResourceCheckBox("Write clock constraints to file:", false, ResourceStrings2.ReportClockUtilizationDialog_WRITE_CLOCK_CONSTRAINTS_TO_FILE);
        writeConstraintsCheck.setMnemonic('W');
        writeConstraintsCheck.addChangeListener(uiListener);
        // The roles are the reverse of cellsCheck: uiListener takes change events and
        // WriteConstraintsListener toggles the file chooser on item events.
        writeConstraintsCheck.addItemListener(new WriteConstraintsListener(this));
        boolean writeConstraints = writeConstraintsCheck.isSelected();
        constraintsFileChooser = new FileChooserField(parentView.getTopLevelFrame(),
                "Choose output file for clock constraints", "Text Files", true, ResourceStrings2.ReportClockUtilizationDialog_TEXT_FILES,
                HFileView.getXdcExtensions());
        // The chooser starts disabled or enabled to match the checkbox's initial state, for the
        // same reason as the cell selector.
        constraintsFileChooser.setEnabled(writeConstraints);

        // The preset path is the project directory plus clock_constraints.xdc, joined with a
        // forward slash on every platform.
        constraintsFileChooser.setInitialDirectory(parentView.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "clock_constraints.xdc");
        constraintsFileChooser.getTextComponent().addCaretListener(uiListener);


        // Created even when it is not added to the layout below, because collectOptions always
        // reads it.
        clockRootsOnlyCheck = new ResourceCheckBox("Show clock roots only", false, ResourceStrings2.ReportClockUtilizationDialog_SHOW_CLOCK_ROOTS_ONLY);
        clockRootsOnlyCheck.addChangeListener(uiListener);


        GridPanel lhsPanel = new GridPanel(SwingUtils.createEmptyBorder());
        int rowIdx = 0;


        // The clock-roots option is only offered when the device has clock regions
        boolean hadClockRegion = false;
        Floorplan fp = parentView.getFloorplan();
        // A missing floorplan or missing device info leaves hadClockRegion false, so the
        // clock-roots checkbox is not shown.
        if (fp != null) {
            if (fp.getDeviceInfoSafe() != null) {
                hadClockRegion = fp.getDeviceInfoSafe().hasClockRegions();
            }
        }

        lhsPanel.addComponent(0, rowIdx++, hBox, true);
        if (hadClockRegion) {
            lhsPanel.addComponent(0, rowIdx++, clockRootsOnlyCheck, true);
        }

        // The constraints checkbox and its chooser share one row, in columns 0 and 1.
        lhsPanel.addComponent(0, rowIdx, writeConstraintsCheck, false);
        lhsPanel.addComponent(1, rowIdx++, constraintsFileChooser, true);

        // buildExportPanel also assigns exportPanel, which collectOptions and onOK read.
        lhsPanel.addComponent(0, rowIdx++, buildExportPanel(), true);
        return lhsPanel;
    }

    private JPanel buildExportLayout() {
        JPanel result = new JPanel(new GridBagLayout());
        result.setBorder(SwingUtils.createEmptyBorder());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        int rowIdx = 0;
        SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, rowIdx++, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gridBagConstraints.insets.set(4, 0, 0, 0);
        gridBagConstraints.weightx = 2.0;

        result.add(buildExportPanel(), gridBagConstraints);
        SwingUtils.addVerticalSpacer(result, gridBagConstraints, rowIdx++);
        return result;
    }

    private HPanel buildMiscPanel() {
        HPanel result = new HPanel(new GridBagLayout());
        result.setBorder(new TitledBorder2("Miscellaneous"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        int rowIdx = 0;
        quietCheck = TimingDialogUtils.addIgnoreErrorsCheckBox(result, gridBagConstraints, rowIdx++, uiListener);
        verboseCheck = TimingDialogUtils.addSuspendLimitsCheckBox(result, gridBagConstraints, rowIdx, uiListener);

        return result;
    }

    /**
     * Creates a new OutputFileSelector on each call and stores it in exportPanel, replacing any
     * earlier one. Its export checkbox, path field and overwrite/append radios all feed onChange.
     */
    protected JPanel buildExportPanel() {
        exportPanel = new OutputFileSelector(parentView);
        exportPanel.setBorder(SwingUtils.createEmptyBorder());
        exportPanel.getExportBox().setText("Export to file:");
        exportPanel.getExportBox().addItemListener(uiListener);

        exportPanel.getOutputChooser().setTitle("Choose Output File For Report Clock Utilization");
        exportPanel.getOutputChooser().getTextComponent().addCaretListener(uiListener);
        // The default report path is the project directory plus clock_utilization_report.txt.
        exportPanel.getOutputChooser().setInitialDirectory(parentView.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "clock_utilization_report.txt");

        exportPanel.getOverwriteRadio().addItemListener(uiListener);
        exportPanel.getAppendRadio().addItemListener(uiListener);

        return exportPanel;
    }


    /**
     * Adds the read-only command row and the open-in-new-tab checkbox. The checkbox starts from
     * the stored preference, which defaults to true.
     */
    private void addOutputRows(JPanel optionsPanel, GridBagConstraints gridBagConstraints, int rowIdx) {
        commandPanel = TimingDialogUtils.addReadOnlyTextField(optionsPanel, gridBagConstraints, rowIdx++);
        rememberCheck = BaseDialogUtils.addOpenInNewTabCheckBox(optionsPanel, gridBagConstraints, rowIdx++, Preferences.getInstance().getPreference(preferenceKey(), true));
    }


    /**
     * The key is derived from the dialog title. ReportTask reads the preference under the same
     * key.
     */
    final String preferenceKey() {
        return BaseDialogUtils.getOpenNewTabKey(getTitle());
    }

    @Override
    public void onChange() {
        // Rebuilds the whole command from the current control state on every event rather than
        // editing the previous text.
        collectOptions();
        String command = options.toString();
        commandPanel.getTextField().setText(command);
        // The tooltip repeats the command so that a long command can be read in full.
        commandPanel.getTextField().setToolTipText(command);
        updateOkState();
    }

    private void updateOkState() {
        // The new-tab checkbox is usable only while the results name has non-blank text.
        rememberCheck.setEnabled(!resultsNameField.getText().trim().isEmpty());
    }

    /**
     * Example: with roots-only checked, name res1, export to r.txt with Append selected and cells
     * unchecked, toString gives report_clock_utilization -clock_roots_only -name res1 -file r.txt
     * -append.
     */
    private void collectOptions() {
        if (options == null) {
            options = new ReportCommandOptions();
        }
        options.resultsName = resultsNameField.getText();
        options.clockRootsOnly = clockRootsOnlyCheck.isActivelySelected();
        options.writeConstraints = writeConstraintsCheck.isActivelySelected();
        // constraintsFile and fileName are refreshed only while their option is on. An older value
        // stays in place, but toString ignores it while the flag is false.
        if (options.writeConstraints) {
            options.constraintsFile = constraintsFileChooser.getTextWithExtension(true);
        }
        options.exportToFile = exportPanel.getExportBox().isSelected();
        if (options.exportToFile) {
            options.fileName = exportPanel.getFileName();
            // append is set to false when the file name is not valid, even if the Append radio is
            // selected.
            options.append = Strings.isValid(options.fileName) && exportPanel.getAppendRadio().isSelected();
        }

        // cells is reset to an empty string whenever the checkbox is off or the selector text is
        // not valid, so unchecked selector text never reaches the command.
        if (cellsCheck.isSelected() && Strings.isValid(cellSelector.getText())) {
            options.cells = cellSelector.getText();
        } else {
            options.cells = "";
        }
    }

    @Override
    public void onOK() {
        // The checks run in order: command, results name, constraints file, export paths. Each
        // failure returns early, before the preference is stored and the task is started.
        if (!TimingDialogUtils.validateCommand(commandPanel, getTitle(), parentView)) {
            return;
        }
        // The name is trimmed first, so a name made only of spaces is rejected.
        if (resultsNameField.getText().trim().isEmpty()) {
            MessageDialogs.showMessage(parentView.getTopLevelFrame(), "Please specify a valid results name.", "No Results Name", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (writeConstraintsCheck.isActivelySelected()) {

            String error = null;
            // Validates the resolved text, whereas collectOptions puts getTextWithExtension into
            // the command.
            String constraintsFileName = constraintsFileChooser.getResolvedText();
            if (Strings.isValid(constraintsFileName)) {
                File constraintsFile = new File(constraintsFileName);
                if (!constraintsFileChooser.checkWritable(constraintsFile)) {
                    error = "File is not writable.";
                }
            } else {
                error = "File name is invalid.";
            }
            if (Strings.isValid(error)) {
                MessageDialogs.showMessage(parentView.getTopLevelFrame(), error, "Invalid File", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }


        if (exportPanel != null && !TimingDialogUtils.validateOutputPaths(exportPanel, getTitle())) {
            return;
        }

        // This must come before the ReportTask constructor, which reads this preference to decide
        // whether to rename a clashing name and whether to capture the selected report.
        Preferences.getInstance().setPreference(preferenceKey(), rememberCheck.isSelected());
        ReportTask backgroundTask = new ReportTask(this);
        // The task is started before super.onOK; ReportTask reads the results name field and the
        // command panel while it runs.
        new TaskDialog(parentView.getTopLevelFrame(), backgroundTask).startLongTask();
        super.onOK();
    }


}
