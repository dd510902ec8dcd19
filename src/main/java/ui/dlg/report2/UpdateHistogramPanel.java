/*
 * Builds a panel with two titled groups. The first is a slack range: minimum and maximum text
 * fields, each paired with a "default" check box. The second is a bin display: a bins spinner, a
 * significant-digits spinner and a log-scale check box. The controls are created first and then
 * placed into the groups. The getters expose the controls so callers can read their values,
 * because the panel does not read or check them. The slack fields start read-only beside checked
 * boxes. SlackMinEnableListener and SlackMaxEnableListener make a field editable only while its
 * box is cleared.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * The panel for histogram slack and bin controls.
 */
public class UpdateHistogramPanel extends JPanel
{

    // /////////////////////////////////////////////////////////////////
    //
    // Instance members
    //
    // /////////////////////////////////////////////////////////////////

    ResourceTextField minSlackField;

    /**
     * These fields are package-private because the two slack listeners read them directly. The box
     * starts selected, which keeps minSlackField read-only until it is cleared.
     */
    ResourceCheckBox defaultGreaterThanBox;

    /**
     * This field is editable only while defaultLessThanBox is unchecked.
     */
    ResourceTextField maxSlackField;

    ResourceCheckBox defaultLessThanBox;

    /**
     * The spinner allows 1 to 500 bins in steps of 1, starting at 10.
     */
    private HSpinner binsSpinner;

    /**
     * TimingDialogUtils creates this spinner while the bin group is built. It starts at 3 and is
     * limited to the range 0 to 3.
     */
    private HSpinner significantDigitsSpinner;

    private ResourceCheckBox logScaleBox;

    // /////////////////////////////////////////////////////////////////
    //
    // Setup
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Creates a new UpdateHistogramPanel.
     */
    public UpdateHistogramPanel()
    {
        // Building in the constructor means every getter returns a created component once
        // construction finishes.
        buildLayout();
    }

    /**
     * Build the GUI layout using GridBag.
     */
    private void buildLayout()
    {
        // The controls must exist before the group builders add them; the groups would otherwise
        // receive null components.
        createComponents();

        // Create the overall layout
        setLayout(new GridBagLayout());
        GridBagConstraints grid = new GridBagConstraints();

        int y = 0;

        // Panel 1
        HPanel slackRangePanel = createSlackRangePanel();
        // Each group is placed with width 0, so it fills the rest of its row; weightx 1.0 lets it
        // stretch horizontally.
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.weightx = 1.0;
        grid.insets.set(0, 0, 0, 0);
        add(slackRangePanel, grid);

        // Panel 2
        y++;
        HPanel binDisplayPanel = createBinDisplayPanel();
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.weightx = 1.0;
        // A 4-pixel top inset separates the bin group from the slack group above it.
        grid.insets.set(4, 0, 0, 0);
        add(binDisplayPanel, grid);
    }

    public ResourceTextField getMinSlackField()
    {
        return minSlackField;
    }

    public ResourceTextField getMaxSlackField()
    {
        return maxSlackField;
    }

    public ResourceCheckBox getDefaultGreaterThanBox()
    {
        return defaultGreaterThanBox;
    }

    public ResourceCheckBox getDefaultLessThanBox()
    {
        return defaultLessThanBox;
    }

    public HSpinner getBinsSpinner()
    {
        return binsSpinner;
    }

    public HSpinner getSignificantDigitsSpinner()
    {
        return significantDigitsSpinner;
    }

    public ResourceCheckBox getLogScaleBox()
    {
        return logScaleBox;
    }

    /**
     * Creates the individual controls for the panel.
     */
    private void createComponents()
    {
        String fieldTip;

        // Minimum slack text field
        fieldTip = "Enter minimum slack value (in ns).";
        minSlackField = new ResourceTextField(20,
                PaResourceKeysTtoZ.UpdateHistogramPanel_ENTER_MINIMUM_SLACK_VALUE);
        // The text field's natural height is captured once. It is then set as the preferred height
        // of every other control, so all rows line up at the same height.
        int lineHeight = minSlackField.getPreferredSize().height;
        // The field starts read-only to match its check box, which is created selected. The
        // listener reacts only to later changes, so this initial state has to be set here.
        minSlackField.setEditable(false);
        SwingUtils.setPreferredHeight(minSlackField, lineHeight);

        // Maximum slack text field
        fieldTip = "Enter maximum slack value (in ns).";
        maxSlackField = new ResourceTextField(20,
                PaResourceKeysTtoZ.UpdateHistogramPanel_ENTER_MAXIMUM_SLACK_VALUE);
        maxSlackField.setEditable(false);
        SwingUtils.setPreferredHeight(maxSlackField, lineHeight);

        // Default minimum slack checkbox
        defaultGreaterThanBox = new ResourceCheckBox("Default greater than",
                true,
                PaResourceKeysTtoZ.UpdateHistogramPanel_DEFAULT_GREATER_THAN);
        // The listener reads this panel's box and field each time the box changes. Because both
        // exist by now, the first toggle finds them set.
        defaultGreaterThanBox.addItemListener(new SlackMinEnableListener(this));
        SwingUtils.setPreferredHeight(defaultGreaterThanBox, lineHeight);

        // Default maximum slack checkbox
        defaultLessThanBox = new ResourceCheckBox("Default less than", true,
                PaResourceKeysTtoZ.UpdateHistogramPanel_DEFAULT_LESS_THAN);
        defaultLessThanBox.addItemListener(new SlackMaxEnableListener(this));
        SwingUtils.setPreferredHeight(defaultLessThanBox, lineHeight);

        // Bins spinbox
        binsSpinner = new HSpinner(new SpinnerNumberModel(10, 1, 500, 1),
                PaResourceKeysTtoZ.UpdateHistogramPanel_NUMBER_OF_BINS);
        SwingUtils.setPreferredHeight(binsSpinner, lineHeight);

        // Log scale checkbox
        logScaleBox = new ResourceCheckBox("Plot on log10 scale",
                PaResourceKeysTtoZ.UpdateHistogramPanel_PLOT_ON_LOG10_SCALE);
        SwingUtils.setPreferredHeight(logScaleBox, lineHeight);
    }

    /**
     * Create the panel for the slack range.
     */
    private HPanel createSlackRangePanel()
    {
        HPanel panel = new HPanel(new GridBagLayout());
        // The titled border sits outside an empty padding of 0 on top and 9 on the left, bottom
        // and right.
        panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2(
                "Slack Range"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));
        GridBagConstraints grid = new GridBagConstraints();
        int y = 0;

        // Minimum slack
        HLabel minLabel = new HLabel("Greater than:",
                PaResourceKeysTtoZ.UpdateHistogramPanel_GREATER_THAN);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 1, 1,
                GridBagConstraints.LINE_START);
        grid.insets.set(0, 0, 0, 0);
        panel.add(minLabel, grid);

        // A RELATIVE width makes the field run up to the last column, which leaves column 2 for
        // the default box. weightx 1.0 gives the field any extra width.
        SwingUtils.resetGridBagConstraints(grid, 1, y, GridBagConstraints.RELATIVE, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.insets.set(0, 6, 0, 0);
        grid.weightx = 1.0;
        panel.add(minSlackField, grid);
        // The label names the field, so the mnemonic 'G' moves focus into the minimum slack field.
        minLabel.setLabelFor(minSlackField);
        minLabel.setDisplayedMnemonic('G');

        SwingUtils.resetGridBagConstraints(grid, 2, y, 1, 1,
                GridBagConstraints.LINE_START);
        grid.insets.set(0, 6, 0, 0);
        panel.add(defaultGreaterThanBox, grid);

        // Maximum slack
        y++;
        HLabel maxLabel = new HLabel("Less than:",
                PaResourceKeysTtoZ.UpdateHistogramPanel_LESS_THAN);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 1, 1,
                GridBagConstraints.LINE_START);
        // A 4-pixel top inset spaces the "Less than" row below the "Greater than" row.
        grid.insets.set(4, 0, 0, 0);
        panel.add(maxLabel, grid);

        SwingUtils.resetGridBagConstraints(grid, 1, y, GridBagConstraints.RELATIVE, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        grid.insets.set(4, 6, 0, 0);
        grid.weightx = 1.0;
        panel.add(maxSlackField, grid);
        maxLabel.setLabelFor(maxSlackField);
        maxLabel.setDisplayedMnemonic('L');

        SwingUtils.resetGridBagConstraints(grid, 2, y, 1, 1,
                GridBagConstraints.LINE_START);
        grid.insets.set(4, 6, 0, 0);
        panel.add(defaultLessThanBox, grid);
        return panel;
    }

    /**
     * Create the panel for Bin Display options.
     */
    private HPanel createBinDisplayPanel()
    {
        HPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2(
                "Bin Display"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));
        GridBagConstraints grid = new GridBagConstraints();
        int y = 0;

        // Row 1: Number of bins
        HLabel binsLabel = new HLabel("Number of bins:",
                PaResourceKeysTtoZ.UpdateHistogramPanel_NUMBER_OF_BINS);
        SwingUtils.resetGridBagConstraints(grid, 0, y, 1, 1, GridBagConstraints.LINE_START);
        grid.insets.set(0, 0, 0, 0);
        panel.add(binsLabel, grid);

        // With width 0 and weightx 1.0, the spinner fills the rest of row 0.
        SwingUtils.resetGridBagConstraints(grid, 1, y, 0, 1, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL);
        grid.insets.set(0, 6, 0, 0);
        grid.weightx = 1.0;
        panel.add(binsSpinner, grid);
        binsLabel.setLabelFor(binsSpinner);
        binsLabel.setDisplayedMnemonic('B');

        // Row 2: Significant digits
        y++;
        // The helper receives row 1, and the post-increment leaves y at 2 for the log-scale row.
        // The listener is null, so no change forwarding is attached to this spinner.
        significantDigitsSpinner = TimingDialogUtils
                .addSignificantDigitsRow(panel, grid, y++, null);

        // Row 3: Log scale checkbox
        SwingUtils.resetGridBagConstraints(grid, 0, y, 0, 1, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL);
        // The log-scale box spans the whole third row, with a 4-pixel top inset.
        grid.insets.set(4, 0, 0, 0);
        panel.add(logScaleBox, grid);

        return panel;
    }

}
