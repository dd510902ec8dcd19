package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import ui.dlg.common.ChangeForwarder;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PartitionPopup;
import ui.views.ViewContext;
import ui.views.commands.SwitchLayoutCommand;
import ui.views.timing.settings.TimerSettingsPanel;

/**
 * Contains static utility methods for use in dialogs that display and let the
 * user change timing settings.
 */
public class TimingDialogUtils
{

    /**
     * Adds a "Timer Settings" tab to the given tabbed pane.
     * 
     * @param tabs
     *            the tabbed pane
     * @param panel
     *            the timer settings panel to add
     */
    public static void addTimingSettingsSection(TabbedPane tabs,
            TimerSettingsPanel panel)
    {
        // The outer panel gives the settings panel a row of its own plus trailing glue and a
        // vertical spacer, so it keeps its preferred height and stays at the top left of the tab.
        JPanel timerSettingsPanel = new JPanel(new GridBagLayout());
        timerSettingsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;

        // Add contents
        SwingUtils.resetGridBagConstraints(gbc, 0, y, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1.0;
        timerSettingsPanel.add(panel, gbc);
        // A gridwidth of 0 (REMAINDER) makes the glue fill the rest of the row. Both cells have
        // weightx 1.0, so extra width is split between them.
        SwingUtils.resetGridBagConstraints(gbc, 1, y, 0, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0;
        timerSettingsPanel.add(Box.createHorizontalGlue(), gbc);
        y++;
        // After y++ the spacer sits on the row below the contents and takes up leftover height.
        SwingUtils.addVerticalSpacer(timerSettingsPanel, gbc, y);

        tabs.addIconResourceTab("Timer Settings", null, timerSettingsPanel,
                PaResourceKeysTtoZ.TimingDialogUtils_TIMER_SETTINGS);
    }

    /**
     * Returns the default value to use for significant digits.
     * 
     * @return the default value to use for significant digits
     */
    public static int defaultSignificantDigits()
    {
        // This default must lie within the spinner range of 0 to 3 used below, or
        // SpinnerNumberModel rejects it.
        return 3;
    }

    /**
     * Adds a "Significant digits" label and spinner to the panel under
     * construction, as a new row.
     * 
     * @param panel
     *            the panel under construction
     * @param grid
     *            the gridbag constraints to use
     * @param y
     *            the row at which to insert the new row
     * @param listener
     *            the listener of changes to spinner value, or null for no
     *            listener
     * @return the added spinner
     */
    public static HSpinner addSignificantDigitsRow(JPanel panel,
            GridBagConstraints grid, int y, ChangeForwarder listener)
    {
        // The model allows 0 to 3 in steps of 1 and starts at the default, so a value of 3 is the
        // upper limit.
        HSpinner concreteDigits = new HSpinner(
                new SpinnerNumberModel(defaultSignificantDigits(), 0, 3, 1),
                PaResourceKeysTtoZ.TimingDialogUtils_SIGNIFICANT_DIGITS);
        if (listener != null)
            concreteDigits.addChangeListener(listener);
        // Pinning the minimum size to the preferred size stops GridBagLayout from shrinking the
        // spinner when the panel is narrow.
        concreteDigits.setMinimumSize(concreteDigits.getPreferredSize());
        int x = 0;
        SwingUtils.resetGridBagConstraints(grid, x, y, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        panel.add(new HLabel("Significant digits:", SwingConstants.LEADING,
                PaResourceKeysTtoZ.TimingDialogUtils_SIGNIFICANT_DIGITS), grid);

        x++;
        // The spinner spans two columns (x=1 and x=2), and the spacer is then added at x=2 of the
        // same row.
        SwingUtils.resetGridBagConstraints(grid, x, y, 2, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        // These insets stay on the shared constraints object. Callers reset it before the next
        // row.
        grid.insets.set(4, 6, 0, 0);
        grid.weightx = 1.0;
        panel.add(concreteDigits, grid);

        x++;
        SwingUtils.addHorizontalSpacer(panel, grid, x, y);
        return concreteDigits;
    }

    /**
     * Adds a "Significant digits" label and spinner to the panel under
     * construction, as a new row.
     * 
     * @param panel
     *            the panel under construction
     * @param x
     *            the column at which to insert the new row
     * @param y
     *            the row at which to insert the new row
     * @param listener
     *            the listener of changes to spinner value, or null for no
     *            listener
     * @return the added spinner
     */
    public static HSpinner addSignificantDigitsToGrid(GridPanel panel, int x,
            int y, ChangeForwarder listener)
    {
        // This is the same spinner as addSignificantDigitsRow, laid out on a GridPanel. It fills
        // columns x, x+1 and x+2, so a caller passing x=0 gets label, spinner and glue in columns
        // 0 to 2.
        HSpinner concreteDigits = new HSpinner(
                new SpinnerNumberModel(defaultSignificantDigits(), 0, 3, 1),
                PaResourceKeysTtoZ.TimingDialogUtils_SIGNIFICANT_DIGITS);
        if (listener != null)
            concreteDigits.addChangeListener(listener);
        concreteDigits.setMinimumSize(concreteDigits.getPreferredSize());
        panel
                .addComponent(x, y, new HLabel("Significant digits:",
                        SwingConstants.LEADING,
                        PaResourceKeysTtoZ.TimingDialogUtils_SIGNIFICANT_DIGITS),
                        false);
        x++;
        panel.addComponent(x, y, concreteDigits, false);

        x++;
        // Only the glue gets the true flag passed to addComponent.
        panel.addComponent(x, y, Box.createHorizontalGlue(), true);

        return concreteDigits;
    }

    /**
     * Adds an "Ignore command errors (quiet mode)" checkbox to the panel under
     * construction, as a new row.
     * 
     * @param panel
     *            the panel under construction
     * @param grid
     *            the gridbag constraints to use
     * @param y
     *            the row at which to insert the new row
     * @param listener
     *            the listener of changes to checkbox value, or null for no
     *            listener
     * @return the added checkbox
     */
    public static ResourceCheckBox addIgnoreErrorsCheckBox(JPanel panel,
            GridBagConstraints grid, int y, ChangeForwarder listener)
    {
        // Build command error control
        ResourceCheckBox ignoreErrors = new ResourceCheckBox(
                "Ignore command errors (quiet mode)",
                PaResourceKeysTtoZ.TimingDialogUtils_IGNORE_COMMAND_ERRORS);
        if (listener != null)
            ignoreErrors.addItemListener(listener);
        // A gridwidth of 0 makes the checkbox span the rest of the row starting at column 0.
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        panel.add(ignoreErrors, grid);

        // The spacer is placed at column 1, row 0 whatever y is passed.
        SwingUtils.addHorizontalSpacer(panel, grid, 1, 0);

        return ignoreErrors;
    }

    /**
     * Adds a "Suspend message limits during command execution" checkbox to the
     * panel under construction, as a new row.
     * 
     * @param panel
     *            the panel under construction
     * @param grid
     *            the gridbag constraints to use
     * @param y
     *            the row at which to insert the new row
     * @param listener
     *            the listener of changes to checkbox value, or null for no
     *            listener
     * @return the added checkbox
     */
    public static ResourceCheckBox addSuspendLimitsCheckBox(JPanel panel,
            GridBagConstraints grid, int y, ChangeForwarder listener)
    {
        // Build message limits control
        ResourceCheckBox suspendLimits = new ResourceCheckBox(
                "Suspend message limits during command execution",
                PaResourceKeysTtoZ.TimingDialogUtils_SUSPEND_MESSAGE_LIMITS_DURING_COMMAND);
        if (listener != null)
            suspendLimits.addItemListener(listener);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        panel.add(suspendLimits, grid);

        // The spacer is placed at column 1, row 0 whatever y is passed.
        SwingUtils.addHorizontalSpacer(panel, grid, 1, 0);

        return suspendLimits;
    }

    /**
     * Adds a "Results name:" field to the panel under construction, as a new
     * row.
     * 
     * @param panel
     *            the panel under construction
     * @param grid
     *            the gridbag constraints to use
     * @param y
     *            the row at which to insert the new row
     * @param listener
     *            the listener of changes to the results name, or null for no
     *            listener
     * @return the added field
     */
    public static ResourceTextField addResultsNameField(JPanel panel,
            GridBagConstraints grid, int y, ChangeForwarder listener)
    {
        HLabel resultsNameLabel = new HLabel("Results name:",
                SwingConstants.LEADING,
                PaResourceKeysTtoZ.TimingDialogUtils_RESULTS_NAME);
        // The field is 20 columns wide. A caret listener reports every edit and every caret move,
        // so the listener may fire when the text has not changed.
        ResourceTextField resultsName = new ResourceTextField(20,
                PaResourceKeysTtoZ.TimingDialogUtils_RESULTS_NAME);
        if (listener != null)
            resultsName.addCaretListener(listener);
        resultsNameLabel.setLabelFor(resultsName);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        grid.insets.set(0, 0, 0, 0);
        panel.add(resultsNameLabel, grid);

        // A gridwidth of 0 lets the field take the remaining width of the row. weightx 1.0 gives
        // it any extra space.
        SwingUtils.resetGridBagConstraints(grid, 1, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.weightx = 1.0;
        grid.insets.set(0, 6, 0, 0);
        panel.add(resultsName, grid);
        return resultsName;
    }

    /**
     * Adds a text field to display the command at the given y position in the
     * panel.
     * 
     * @param panel
     *            the panel under construction
     * @param grid
     *            the gridbag constraints to use
     * @param y
     *            the row at which to insert the new row
     * @return the new field added to the panel
     */
    public static CommandPanel addReadOnlyTextField(JPanel panel,
            GridBagConstraints grid, int y)
    {
        CommandPanel command = new CommandPanel();
        command.setReadOnly(true);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.insets.set(0, 0, 0, 0);
        panel.add(command, grid);

        return command;
    }

    /**
     * Validates the selected output file paths. Shows an error message if a
     * selected file is invalid.
     * 
     * @param fileNames
     *            methods for accessing the filenames chosen by the user
     * @param operation
     *            type of report, for use in error messages
     * @return true if the selected files are valid, false if there is an error
     */
    public static boolean validateOutputPaths(OutputFileSelector fileNames,
            String operation)
    {
        // Validate the output file path
        String errorText;
        // Each output is checked only when its checkbox is ticked. The report file comes first,
        // and the method stops at the first error, so at most one dialog is shown.
        if (fileNames.getExportBox().isSelected())
        {
            errorText = fileNames.validateOutputFile();
            // A valid (non-empty) error text means the path was rejected.
            if (Strings.isValid(errorText))
            {
                MessageDialogs.showMessage(fileNames.getWindow()
                                .getTopLevelFrame(), errorText,
                        errorMessage(operation), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        // Validate the CSV output file path
        if (fileNames.getCsvFileCheckBox() != null
                && fileNames.getCsvFileCheckBox().isSelected())
        {
            errorText = fileNames.getCsvFileError();
            if (Strings.isValid(errorText))
            {
                MessageDialogs.showMessage(fileNames.getWindow()
                                .getTopLevelFrame(), errorText,
                        errorMessage(operation), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Validates a command to execute. Shows an error message if there's no
     * command.
     * 
     * @param command
     *            the panel containing the command
     * @param operation
     *            label for the operation performed, for display in the error
     *            message
     * @param context
     *            context to use
     * @return true if the command is valid; false otherwise
     */
    public static boolean validateCommand(CommandPanel command,
            String operation, ViewContext context)
    {
        String commandText = command.getCommand();
        // An empty or missing command fails validation and shows a fixed message in the error
        // dialog.
        if (!Strings.isValid(commandText))
        {
            commandText = "No command was specified. Please specify a command.";
            MessageDialogs.showMessage(context.getTopLevelFrame(),
                    commandText, errorMessage(operation),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Switches to the timing analysis layout, if it is needed and not already
     * displayed.
     * 
     * @param context
     *            the current view context
     * @param isWarningOrError
     *            whether the layout is needed
     */
    public static void showLayoutIfNeeded(ViewContext context,
            boolean isWarningOrError)
    {
        // The layout is switched only when asked to, and only if it is not already the timing
        // analysis layout, so calling this again does nothing.
        if (isWarningOrError
                && !context.getViewLayoutName().equals(
                        PartitionPopup.TIMING_ANALYSIS_LAYOUT))
            new SwitchLayoutCommand(
                    context.getPlanAheadTab(),
                    PartitionPopup.TIMING_ANALYSIS_LAYOUT)
                    .runCommand();
    }

    /**
     * Returns the standard error message label.
     * 
     * @param operation
     *            label for current operation
     * @return the standard error message label
     */
    private static String errorMessage(String operation)
    {
        // Example: an operation of "report timing" gives the title "Unable to report timing".
        return "Unable to " + operation;
    }
}
