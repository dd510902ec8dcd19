/*
 * Builds the timing-configuration report dialog from a result name, a report-all checkbox and file
 * output options. onChange rebuilds the command text from them, and createTask hands execution to
 * ConfigTimingResultsTask.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.dlg.common.ChangeHandler;
import ui.frmwork.ActionCommand;
import ui.frmwork.sdccmdsi;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext;

/**
 * Dialog for reporting the timing configuration
 */
public class ConfigTimingDialog extends ReportDialogBase implements ChangeHandler, TaskEndedListener {
    /** Checkbox for reporting all configure settings */
    protected ResourceCheckBox reportAllBox;

    /** Constructor
     *
     * @param view  the current view
     */
    public ConfigTimingDialog(ViewContext view) {
        // The title is the command's short name, in the same way as the check-timing dialog.
        super(view, ActionCommand.CONFIG_TIMING.getShortName(true));
    }

    @Override
    protected JPanel createOptionsPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;

        // Output name field
        resultNameField = TimingDialogUtils.addResultsNameField(panel, gbc, row++, changeListener);

        // Config options
        row++;
        reportAllBox = new ResourceCheckBox("Report all configuration settings", ResourceStrings.ConfigTimingDialog_REPORT_ALL_CONFIGURATION_SETTINGS);
        reportAllBox.addItemListener(changeListener);
        // The grid row is taken after the skipped row. Because GridBagLayout gives an empty row no
        // height, the skip leaves no visible gap.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        panel.add(reportAllBox, gbc);

        // File options
        createFileOptions();
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;
        panel.add(fileOutput, gbc);

        // Add option checkboxes
        row++;
        addOptionControls(panel, gbc, row);
        return panel;
    }

    @Override
    protected Task createTask() {
        return new ConfigTimingResultsTask(this);
    }

    @Override
    protected String getInfoText() {
        return "Report the configuration of timing constraints of the current design.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.ConfigTimingDialog_REPORT_CONFIGURATION_OF_TIMING_CONSTRAINTS;
    }

    /**
     * Shows the dialog with a default result name
     */
    @Override
    public void showDialog() {
        // Set default result name
        String name = "results"; // default name
        // The floorplan's next free timing results name replaces the default "results" when a
        // floorplan exists.
        Floorplan fp = view.getFloorplan();
        if (fp != null) {
            name = fp.getNewTimingResultsName();
        }
        resultNameField.setText(name);
        super.showDialog();
    }

    /**
     * Updates command text
     */
    @Override
    public void onChange() {
        String name = resultNameField.getText().trim();
        String output = fileOutput.getFileName();
        boolean append = fileOutput.isAppend();
        // Only the report-all flag, the trimmed result name and the file options go into the
        // command. Output is null while export is unchecked and becomes an empty string.
        String newCommand = sdccmdsi.SDCCommands_writeConfigTimingStr(reportAllBox.isSelected(),
                name, (output != null) ? output : "", append);
        // This override only refreshes the command text; it does not update a count or the OK
        // state.
        commandOutput.getTextField().setText(newCommand);
    }

}

//END: ConfigTimingDialog
