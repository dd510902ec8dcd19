package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.ButtonGroup;

import ui.data.experiment.ExperimentManager;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.HFileView;
import ui.resource.ResourceStrings;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

/**
 * File selection and options common to timing reports<br>
 * Holds UI fields with options for exporting results to file.
 */
public class OutputFileSelector extends HPanel {
    private ViewContext2 window;

    /** If true, include option for writing to rpx file */
    private boolean interactive;

    ResourceCheckBox exportBox;
    FileChooserField outputChooser;
    ResourceRadioButton overwriteRadio;
    ResourceRadioButton appendRadio;
    ResourceCheckBox interactiveBox;
    FileChooserField rpxChooser;
    /** Created on first request, by the dialogs that report waived results; null otherwise */
    ResourceRadioButton reportWaivedRadio;
    /** No dialog builds a CSV option yet: these stay null, as the callers allow */
    ResourceCheckBox csvFileCheckBox;
    FileChooserField csvFileChooser;

    /**
     * Constructor
     *
     * @param window the parent window
     * @param interactive if true, include option for writing to rpx file
     */
    public OutputFileSelector(ViewContext2 window, boolean interactive) {
        this.window = window;
        this.interactive = interactive;
        layoutControls();
    }

    /**
     * Constructor
     *
     * @param window the parent window
     */
    public OutputFileSelector(ViewContext2 window) {
        this(window, false);
    }

    public ViewContext2 getWindow() { return window; }
    public ResourceCheckBox getExportBox() { return exportBox; }
    public FileChooserField getOutputChooser() { return outputChooser; }
    public ResourceCheckBox getInteractiveBox() { return interactiveBox; }
    public FileChooserField getRpxChooser() { return rpxChooser; }
    public ResourceRadioButton getOverwriteRadio() { return overwriteRadio; }
    public ResourceRadioButton getAppendRadio() { return appendRadio; }
    public ResourceCheckBox getCsvFileCheckBox() { return csvFileCheckBox; }

    /**
     * Returns the radio that asks for waived results in the output file; it is added on the
     * row below the overwrite/append options the first time it is asked for.
     */
    public ResourceRadioButton getReportWaivedRadio() {
        if (reportWaivedRadio == null) {
            reportWaivedRadio = new ResourceRadioButton("Report waived", false, ResourceStrings.CommandOutputOptionsPanel_REPORT_WAIVED);
            reportWaivedRadio.setEnabled(exportBox.isSelected());
            GridBagConstraints gbc = new GridBagConstraints();
            SwingUtils.resetGridBagConstraints(gbc, 1, interactive ? 3 : 2, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
            gbc.insets.set(0, 6, 0, 0);
            add(reportWaivedRadio, gbc);
        }
        return reportWaivedRadio;
    }


    /**
     * Creates file output controls
     */
    private void createControls() {
        // Export option
        exportBox = new ResourceCheckBox("Export to file:", false, ResourceStrings.CommandOutputOptionsPanel_EXPORT_TO_FILE);
        exportBox.addItemListener(new ExportToggleListener(this));
        exportBox.setMnemonic('W');
        // The box is created unchecked, so the chooser and radio buttons below start disabled.
        boolean selected = exportBox.isSelected();

        // File name and clear/append options
        ButtonGroup rolist = new ButtonGroup();
        outputChooser = new FileChooserField(window.getTopLevelFrame(), "Choose output file for timing report",
                "Text Files", true, ResourceStrings.CommandOutputOptionsPanel_CHOOSE_OUTPUT_FILE_FOR_TIMING_REPORT, HFileView.getTextExtensions());
        outputChooser.setEnabled(selected);
        // The default file is "timing_report.txt" in the project directory.
        outputChooser.setInitialDirectory(window.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "timing_report.txt");
        // Overwrite is the default. The ButtonGroup lets only one of the two radio buttons be
        // selected.
        overwriteRadio = new ResourceRadioButton("Overwrite", true, ResourceStrings.CommandOutputOptionsPanel_OVERWRITE);
        overwriteRadio.setEnabled(selected);
        rolist.add(overwriteRadio);
        appendRadio = new ResourceRadioButton("Append", false, ResourceStrings.CommandOutputOptionsPanel_APPEND);
        appendRadio.setMnemonic('A');
        appendRadio.setEnabled(selected);
        rolist.add(appendRadio);

        // interactiveBox and rpxChooser are created only in interactive mode and stay null
        // otherwise.
        if (interactive) {
            // Interactive timing report file options
            interactiveBox = new ResourceCheckBox("Interactive report file:",
                false, ResourceStrings.CommandOutputOptionsPanel_INTERACTIVE_REPORT_FILE);
            interactiveBox.addItemListener(new InteractiveToggleListener(this));
            interactiveBox.setMnemonic('I');
            rpxChooser = new FileChooserField(window.getTopLevelFrame(), "Choose rpx file for timing report",
                "Rpx Files", true, ResourceStrings.CommandOutputOptionsPanel_CHOOSE_RPX_FILE_FOR_TIMING_REPORT, HFileView.getRpxExtensions());
            rpxChooser.setEnabled(selected);
            String projectDir = window.getProject().getDirectoryName();
            // The rpx file defaults into the active run's directory, then the default run's, then
            // the project directory.
            if (window.getProject().getCurrentExperimentRun() != null) {
                projectDir = window.getProject().getCurrentExperimentRun().getRunDir();
            }
            else if (ExperimentManager.getInstance().getDefaultRun(window.getProject()) != null) {
                projectDir = ExperimentManager.getInstance().getDefaultRun(window.getProject()).getRunDir();
            }
            rpxChooser.setInitialDirectory(projectDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + "timing_report.rpx");
        }
    }

    /**
     * Lays out controls
     */
    private void layoutControls() {
        // Controls must exist before they are placed in the grid below.
        createControls();
        setLayout(new GridBagLayout());
        setBorder(new TitledBorder2("File Output"));
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 0, 0, 0);
        add(exportBox, gbc);
        SwingUtils.resetGridBagConstraints(gbc, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0;
        add(outputChooser, gbc);
        row++;
        // The radio buttons go on the second row, starting at column 1 so they line up under the
        // file chooser.
        SwingUtils.resetGridBagConstraints(gbc, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 6, 0, 0);
        add(overwriteRadio, gbc);
        SwingUtils.resetGridBagConstraints(gbc, 2, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0;
        add(appendRadio, gbc);
        row++;
        // The interactive row is added only when its controls were created.
        if (interactive) {
            SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
            gbc.insets.set(0, 0, 0, 0);
            add(interactiveBox, gbc);
            SwingUtils.resetGridBagConstraints(gbc, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            gbc.insets.set(0, 6, 0, 0);
            gbc.weightx = 1.0;
            add(rpxChooser, gbc);
            row++;
        }
    }

    /** Returns an error message for the chosen file, or null if it can be written */
    public String validateOutputFile() {
        // A blank or invalid path gives the name error. A valid path gives the writable error or
        // null.
        String path = outputChooser.getResolvedText();
        if (Strings.isValid(path)) {
            boolean writable = outputChooser.checkWritable(new File(path));
            return (writable) ? null : "File is not writable.";
        }
        else {
            return "File name is invalid.";
        }
    }

    /** Returns an error message for the chosen rpx file, or null if it can be written */
    public String validateRpxFile() {
        String path = rpxChooser.getResolvedText();
        if (Strings.isValid(path)) {
            boolean writable = rpxChooser.checkWritable(new File(path));
            return (writable) ? null : "File is not writable.";
        }
        else {
            return "File name is invalid.";
        }
    }

    /** Returns an error message for the chosen csv file, or null if it can be written */
    public String getCsvFileError() {
        String path = csvFileChooser.getResolvedText();
        if (Strings.isValid(path)) {
            boolean writable = csvFileChooser.checkWritable(new File(path));
            return (writable) ? null : "File is not writable.";
        }
        else {
            return "File name is invalid.";
        }
    }

    /**
     * Returns the name of an output file or null
     *
     * @return  the name of an output file or null if export option is not selected
     */
    public String getFileName() {
        // Returns null when export is unchecked, so callers can tell "no file" from an empty name.
        return getExportBox().isSelected() ? outputChooser.getTextWithExtension(true) : null;
    }

    public String getInteractiveFileName() {
        // Returns null when the interactive controls are absent or unchecked.
        return (getInteractiveBox() == null) || !getInteractiveBox().isSelected() ? null : rpxChooser.getTextWithExtension(true);
    }

    public boolean isAppend() {
        // Follows the radio button even when export is off, so read it together with
        // getFileName().
        return getAppendRadio().isSelected();
    }

    /**
     * Returns command option string for file output
     * @return the file output options, or an empty string
     */
    public String buildOptionsString() {
        StringBuilder options = new StringBuilder("");
        // Returns an empty string unless export is on with a valid name. Otherwise it returns, for
        // example, " -file <path> -append". The leading space lets it be appended directly to a
        // command.
        if (getExportBox().isSelected()) {
            String file = getFileName();
            if (Strings.isValid(file)) {
                options.append(" -file ");
                options.append(SdcCommands.formatFilePathForEval(file));
                if (getAppendRadio().isSelected()) {
                    options.append(" -append");
                }
            }
        }
        return options.toString();
    }

}
