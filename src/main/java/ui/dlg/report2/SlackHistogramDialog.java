/*
 * Collects the options for a slack histogram report and turns them into a command string.
 * createOptionsPanel first builds every control in initComponents, then lays out a result-name
 * field, a tabbed pane (report, endpoint scope and histogram options, plus timing settings) and
 * the command output controls. Many controls are wired to changeListener, and onChange reads the
 * current values to build the command with sdccmdsi and show it in commandOutput. Running does not
 * start the report directly: runTask opens the multi-corner dialog with this dialog as callback,
 * and taskEnded starts a SlackHistogramTask once that dialog ends with DONE.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.data.common.TaskStatus;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.find.ObjectType;
import ui.frmwork.ActionCommand;
import ui.frmwork.sdccmdsi;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.timing.settings.DelayTypeComboBox;
import ui.views.timing.settings.TimerSettingsPanel;

/**
 * The SlackHistogramDialog displays options that govern the
 * creation of the "Slack Histogram" report.
 *
 * @see ui.dlg.report2.SlackHistogramTask
 */

public class SlackHistogramDialog extends ReportDialogBase implements ChangeHandler, TaskEndedListener
{

    /**
     * Timing settings panel: its multi-corner check box drives updateButtonState, and runTask uses
     * it to open the multi-corner dialog.
     */
    private TimerSettingsPanel options;

    /**
     * Its min/max choice is enabled only while multi-corner is both enabled and selected.
     */
    private DelayTypeComboBox delayTypeCombo;
    /**
     * cleanup releases this and pathGroupSelector and sets both to null.
     */
    private ObjectSelector clockSelector;
    private ObjectSelector pathGroupSelector;
    /**
     * Holds the slack bounds, bin count, significant digits and log-scale choice that onChange
     * reads.
     */
    private UpdateHistogramPanel endpointScopePanel;            // histogram options


    public SlackHistogramDialog(ViewContext viewContext)
    {
        super(viewContext, ActionCommand.CREATE_HISTOGRAM.getShortName(true));
    }

    /**
     * Builds the options panel before the base class initializes,
     * as the options are laid out in tabs.
     */
    @Override
    protected void init()
    {
        // createOptionsPanel also creates every control through initComponents, so the fields are
        // set before the base class's init runs.
        optionsPanel = createOptionsPanel();
        super.init();
    }

    @Override
    protected String getInfoText()
    {
        return "Create a slack histogram for endpoints.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.CreateHistogramDialog_CREATE_SLACK_HISTOGRAM_FOR_ENDPOINTS;
    }

    final void updateButtonState()
    {
        // Both conditions must hold: for example, an enabled but unchecked multi-corner box gives
        // false and disables min/max.
        boolean enabled = options.isMultiCornerEnabled();
        boolean checked = options.isMultiCornerSelected();
        delayTypeCombo.setMinMaxEnabled(enabled && checked);
    }

    private TabbedPane createTabbedPane()
    {
        String tag = "Tabbed Pane";
        TabbedPane tabbedPane = new TabbedPane(1, 1, true, ResourceStrings.CreateHistogramDialog_TABBED_PANE);
        // Each tab switch hands focus to the newly selected tab through TabFocusListener3.
        tabbedPane.addChangeListener(new TabFocusListener3(this, tabbedPane));
        tabbedPane.setTabShape(0);
        tabbedPane.addIconResourceTab("Options", null, createOptionsPanel6(), ResourceStrings.CreateHistogramDialog_OPTIONS);
        // The timing settings tab is added after the Options tab, so Options comes first.
        TimingDialogUtils.addTimingSettingsSection(tabbedPane, options);
        return tabbedPane;
    }

    private JPanel createOptionsPanel6()
    {
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        int panelRow = 0;

        // 1. Report panel
        GridPanel reportPanel = new GridPanel(false);
        reportPanel.setBorder(SwingUtils.createTitledBorder("Report"));
        // cellPanel is filled here, before it is placed in the report panel.
        createCellOptions(); // add things to cellPanel
        reportPanel.addComponent(0, panelRow++, cellPanel, true);

        // The report panel spans all columns and gets the larger horizontal weight (2, against 1
        // for the panels below it).
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(6, 0, 0, 0);
        gbc.weightx = 2;
        optionsPanel.add(reportPanel, gbc);

        // 2.  "Endpoint Scope" panel
        JPanel panel1 = createEndpointScopePanel();
        // The panels take rows 0, 1 and 2 through row++, so the vertical spacer below gets row 3.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.weightx = 1;
        gbc.insets.set(0, 0, 0, 0);
        optionsPanel.add(panel1, gbc);

        // add histogram options panel to this main panel.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.weightx = 1;
        gbc.insets.set(4, 0, 0, 0);
        // endpointScopePanel already exists at this point, because initComponents runs before the
        // tabbed pane is built.
        optionsPanel.add(endpointScopePanel, gbc);

        SwingUtils.addVerticalSpacer(optionsPanel, gbc, row);

        return optionsPanel;
    }

    @Override
    protected JPanel createOptionsPanel()
    {
        // Must come first: createTabbedPane and createEndpointScopePanel place the controls that
        // initComponents creates.
        initComponents();

        JPanel optionsPanel = new JPanel();
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        optionsPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;

        // result name
        resultNameField = TimingDialogUtils.addResultsNameField(optionsPanel, gbc, row++, changeListener);

        TabbedPane tabbedPane = createTabbedPane();
        // The tabbed pane fills in both directions, and weighty 1 gives it any extra height.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets.set(4, 0, 0, 0);
        optionsPanel.add(tabbedPane, gbc);


        // command output and help, etc.
        addOptionControls(optionsPanel, gbc, row++);
        rememberOptions.setVisible(false);
        return optionsPanel;
    }

    private JPanel createEndpointScopePanel()
    {
        JPanel clockPanel = new HPanel(new GridBagLayout());
        {
            Border b1 = new TitledBorder2("Endpoint Scope");
            Border b2 = SwingUtils.createEmptyBorder(0, 9, 9, 9);
            clockPanel.setBorder(BorderFactory.createCompoundBorder(b1, b2));

            GridBagConstraints gbc = new GridBagConstraints();
            int subRow = 0;

            // 1.  row
            HLabel dtLabel = new HLabel("Delay type:", ResourceStrings.CreateHistogramDialog_DELAY_TYPE);
            SwingUtils.resetGridBagConstraints(gbc, 0, subRow, 1, 1, GridBagConstraints.LINE_START);
            gbc.insets.set(0, 0, 0, 0);
            clockPanel.add(dtLabel, gbc);

            // The combo stops at RELATIVE so the horizontal spacer in column 2 closes the row; the
            // two selector rows use REMAINDER from column 1 instead.
            SwingUtils.resetGridBagConstraints(gbc, 1, subRow, GridBagConstraints.RELATIVE, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            gbc.insets.set(0, 6, 0, 0);
            clockPanel.add(delayTypeCombo, gbc);

            // Each label is tied to its control and given its own mnemonic: D here, then o and u
            // on the next two rows.
            dtLabel.setLabelFor(delayTypeCombo);
            dtLabel.setDisplayedMnemonic('D');

            // spacer
            SwingUtils.addHorizontalSpacer(clockPanel, gbc, 2, subRow++);

            // 2.  row
            HLabel destClockLabel = new HLabel("Clock name:", ResourceStrings.CreateHistogramDialog_CLOCK_NAME);
            SwingUtils.resetGridBagConstraints(gbc, 0, subRow, 1, 1, GridBagConstraints.LINE_START);
            gbc.insets.set(4, 0, 0, 0);
            clockPanel.add(destClockLabel, gbc);

            // subRow++ moves layout to the group row once the clock selector is placed.
            SwingUtils.resetGridBagConstraints(gbc, 1, subRow++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            gbc.insets.set(4, 6, 0, 0);
            gbc.weightx = 1;
            clockPanel.add(clockSelector, gbc);

            destClockLabel.setLabelFor(clockSelector);
            destClockLabel.setDisplayedMnemonic('o');

            // 3.  row
            HLabel groupLabel = new HLabel("Group name:", ResourceStrings.CreateHistogramDialog_GROUP_NAME);
            SwingUtils.resetGridBagConstraints(gbc, 0, subRow, 1, 1, GridBagConstraints.LINE_START);
            gbc.insets.set(4, 0, 0, 0);
            clockPanel.add(groupLabel, gbc);

            SwingUtils.resetGridBagConstraints(gbc, 1, subRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            gbc.insets.set(4, 6, 0, 0);
            gbc.weightx = 1;
            clockPanel.add(pathGroupSelector, gbc);
            groupLabel.setLabelFor(pathGroupSelector);
            groupLabel.setDisplayedMnemonic('u');
        }
        return clockPanel;
    }

    private void initComponents()
    {
        // timing settings panel
        options = new TimerSettingsPanel(view);
        // Toggling the multi-corner box calls updateButtonState through ControlStateListener.
        options.getMultiCornerCheckBox().addItemListener(new ControlStateListener(this));

        ResourceTextField atestTextField = new ResourceTextField((HResource)null);
        // A plain text field's preferred height is applied to the combo and both selectors so
        // their rows line up.
        int prefHeight = atestTextField.getPreferredSize().height;

        delayTypeCombo = new DelayTypeComboBox(false);
        SwingUtils.setPreferredHeight(delayTypeCombo, prefHeight);
        delayTypeCombo.addItemListener(changeListener);

        //######################### 2.  Endpoint scope panel
        //
        ArrayList<ObjectType> types1 = new ArrayList<ObjectType>(1);
        types1.add(ObjectType.CLOCK);
        ResourceStrings clocksResource = ResourceStrings.CreateHistogramDialog_ONLY_INCLUDE_END_POINTS_WITH_PATHS_IN;
        String clocksCaption = "Only include end points with paths captured by these clocks. Enter clock name(s) or a command, e.g. TS_CLKIN1 or [get_clocks TS_CLK*]";
        // The shared static tip caption is set to each selector's caption plus a period just
        // before that selector is constructed.
        HResourceUtils.ms_tipUseCaption = clocksCaption + ".";
        // The clock selector offers a single object type, CLOCK, which is also its initial type.
        clockSelector = new ObjectSelector(view, types1, types1.get(0), false, "Specify Endpoint Destination Clocks", this, ResourceStrings.CreateHistogramDialog_SPECIFY_ENDPOINT_DESTINATION_CLOCKS, clocksCaption, clocksResource, true);
        clockSelector.getTextField().addCaretListener(changeListener);
        SwingUtils.setPreferredHeight(clockSelector, prefHeight);

        ArrayList<ObjectType> types2 = new ArrayList<ObjectType>(1);
        types2.add(ObjectType.PATH_GROUP);
        ResourceStrings groupsResource = ResourceStrings.CreateHistogramDialog_ONLY_INCLUDE_END_POINTS_WITH_PATHS_IN;
        String groupsCaption = "Only include end points with paths in these path groups. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]";
        HResourceUtils.ms_tipUseCaption = groupsCaption + ".";
        pathGroupSelector = new ObjectSelector(view, types2, types2.get(0), false, "Specify Endpoint Path Groups", this, ResourceStrings.CreateHistogramDialog_SPECIFY_ENDPOINT_PATH_GROUPS, groupsCaption, groupsResource, true);
        pathGroupSelector.getTextField().addCaretListener(changeListener);
        SwingUtils.setPreferredHeight(pathGroupSelector, prefHeight);

        // Each histogram control is hooked to changeListener with the listener kind that fits it:
        // caret for text fields, item for check boxes, change for spinners.
        endpointScopePanel = new UpdateHistogramPanel();
        endpointScopePanel.getMinSlackField().addCaretListener(changeListener);
        endpointScopePanel.getMaxSlackField().addCaretListener(changeListener);
        endpointScopePanel.getDefaultGreaterThanBox().addItemListener(changeListener);
        endpointScopePanel.getDefaultLessThanBox().addItemListener(changeListener);
        endpointScopePanel.getBinsSpinner().addChangeListener(changeListener);
        endpointScopePanel.getSignificantDigitsSpinner().addChangeListener(changeListener);
        endpointScopePanel.getLogScaleBox().addItemListener(changeListener);
    }

    @Override
    public void showDialog()
    {
        // Settings are reloaded each time, before the base class shows the dialog.
        options.loadSettings();
        super.showDialog();
    }

    public void showDialogWithReport(String reportName)
    {
        // A valid name prefills the result field, reloads settings and refreshes the min/max
        // state; otherwise the dialog is shown with none of these steps.
        if (Strings.isValid(reportName))
        {
            resultNameField.setText(reportName);
            options.loadSettings();
            updateButtonState();
        }
        super.showDialog();
    }


    @Override protected void runTask()
    {
        // The report is not run here: the multi-corner dialog opens with this dialog as callback,
        // and taskEnded continues the flow.
        options.setCallback(this);
        options.openMultiCornerDialog();
    }

    @Override
    public void onChange()
    {
        String delayType = delayTypeCombo.getSelectedDelayType().toString();
        String clock = clockSelector.getEnteredText();
        String pathGroup = pathGroupSelector.getEnteredText();
        Integer bins = (Integer)endpointScopePanel.getBinsSpinner().getValue();
        boolean logScale = endpointScopePanel.getLogScaleBox().isSelected();
        // A checked default box passes an empty bound: with "less than" at its default, maxSlack
        // is "" whatever the field holds.
        String maxSlack = endpointScopePanel.getDefaultLessThanBox().isSelected() ? "" : endpointScopePanel.getMaxSlackField().getText();
        String minSlack = endpointScopePanel.getDefaultGreaterThanBox().isSelected() ? "" : endpointScopePanel.getMinSlackField().getText();
        Integer digits = (Integer)endpointScopePanel.getSignificantDigitsSpinner().getValue();
        String resultName = resultNameField.getText().trim();

        boolean cellsSelected = cellsCheckbox.isSelected();
        // The cell filter is passed only while cellsCheckbox is selected; otherwise it is an empty
        // string.
        String include = cellsSelected ? cellSelector.getText() : "";
        // Null clock or path-group text becomes an empty string, so the command builder gets no
        // nulls for those arguments.
        String command = sdccmdsi.SDCCommands_writeCreateSlackHistogramStr(
                include,
                delayType != null ? delayType : "",
                bins,
                minSlack,
                maxSlack,
                pathGroup != null ? pathGroup : "",
                clock != null ? clock : "",
                logScale,
                digits,
                resultName);
        commandOutput.getTextField().setText(command);
    }

    @Override
    protected boolean requiresResultName()
    {
        return true;
    }

    @Override
    public void cleanup()
    {
        // Fields are set to null after cleanup, so a second call skips them and goes straight to
        // the base class.
        if (clockSelector != null)
        {
            clockSelector.cleanup();
            clockSelector = null;
        }
        if (pathGroupSelector != null)
        {
            pathGroupSelector.cleanup();
            pathGroupSelector = null;
        }
        super.cleanup();
    }

    @Override public void taskEnded(int completionStatus)
    {
        // Only DONE from the multi-corner dialog starts the report; any other status does nothing.
        if (completionStatus == TaskStatus.DONE)
        {
            SlackHistogramTask task = (SlackHistogramTask)createTask();
            // The task's progress dialog is parented to the view's top-level frame.
            new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
        }
    }

    @Override
    protected Task createTask()
    {
        return new SlackHistogramTask(this);
    }
}
