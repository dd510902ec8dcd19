/*
 * Builds the timing-summary report dialog and keeps a live preview of the command it will run.
 * init builds the content panel through createOptionsPanel. That method calls createControls
 * first, then builds the tabs, because the tab panels place the fields createControls fills,
 * including the base class's fileOutput and cellPanel. Controls report edits through
 * changeListener or the two dedicated listeners. onChange copies every control into the shared
 * TimingSummaryOptions through collectOptions, shows its toString as the preview and refreshes the
 * OK state. Pressing OK reaches runTask, which only registers this dialog as the summaryModel
 * callback and opens the multi-corner dialog. The report itself starts in taskEnded, which builds
 * a TimingSummaryTask and runs it in a TaskDialog when the status is DONE.
 */
package ui.dlg.report2;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import ui.data.common.TaskStatus;
import ui.data.timing.PathDelayType;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.timing.settings.TimerSettingsPanel;

public class TimingSummaryDialog extends ReportDialogBase
		implements
			ChangeHandler,
			TaskEndedListener {
	
	/**
	 * These are public static and non-final; createControls and createPathLimitsPanel read them
	 * when building the two path-limit labels, so a change only affects labels built afterwards.
	 */
	public static String pathsPerGroupText = "Maximum number of paths per clock or path group: ";
	public static String pathsPerEndpointText = "Maximum number of worst paths per endpoint: ";
	
    /**
     * Holds the multi-corner state that updateOkState reads. It loads settings in showDialog,
     * receives this dialog as callback in runTask and is added as a tab by createTabbedPane.
     */
    private TimerSettingsPanel summaryModel; 
    private TimingPathDelayCombo analysisTypeBox;
    private ResourceCheckBox unconstrainedCheckbox;
    private ResourceCheckBox datasheetCheckbox;
    private HLabel pathsPerGroupLabel;
    private HSpinner pathsPerGroupSpinner;
    private HSpinner pathsPerEndpointSpinner;
    /**
     * Package-private, like defaultSlackCheckbox, so DefaultSlackListener can toggle this field
     * from the checkbox state.
     */
    ResourceTextField slackField;
    ResourceCheckBox defaultSlackCheckbox;
    private HSpinner pathDisplaySpinner;
    private ResourceCheckBox inputPinsCheckbox;
    private ResourceCheckBox routableNetsCheckbox;
    private ResourceCheckBox uniquePinsCheckbox;

    /**
     * Created on the first collectOptions call and then reused. Each call rewrites all of its
     * fields, so no value from an earlier pass survives into the preview.
     */
    private TimingSummaryOptions options;

    public TimingSummaryDialog(ViewContext viewContext) {
        // The dialog title comes from the short name of the REPORT_TIMING_SUMMARY command, the
        // same command TimingSummaryTask reports as its type.
        super(viewContext, ActionCommand.REPORT_TIMING_SUMMARY.getShortName(true));
    }

    /**
     * The path delay type combo is enabled only when multi-corner analysis is both available and
     * selected; the base enables the "open in new tab" box for a non-blank result name.
     */
    protected final void updateOkState() {
        super.updateOkState();
        boolean enabled = summaryModel.isMultiCornerEnabled();
        boolean selected = summaryModel.isMultiCornerSelected();
        analysisTypeBox.setComboEnabled(enabled && selected);
    }
    
    @Override
    protected void init() {
        // The content panel must exist before super.init() runs, since the base class lays out
        // optionsPanel during its own init.
        optionsPanel = createOptionsPanel();
        super.init();
    }

    @Override
    protected String getInfoText() {
        return "Generate a timing summary to understand if the " +
        "design met timing.";
    }
    
    @Override
  	protected HResource getInfoResource() {
        return ResourceStrings2.ReportTimingSummaryDialog_GENERATE_TIMING_SUMMARY_TO_UNDERSTAND;
    }

    @Override
    protected JPanel createOptionsPanel(){

        // Must run before the tab pane is built, since createOptionsTab and createAdvancedPanel
        // add the controls, fileOutput and cellPanel that this call creates.
        createControls();
        JPanel contentPanel = getJPanel();
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        int row = 0;

        // top
        resultNameField = TimingDialogUtils.addResultsNameField(contentPanel, gc, row++, changeListener);
        
        // body: options
        TabbedPane tabPane = this.createTabbedPane();
        tabPane.addChangeListener(new TabFocusListener(this, tabPane));        
        // The tab pane takes row 1, spans all remaining columns and gets weight 1.0 both ways, so
        // it absorbs any extra space when the dialog grows; the result name sits above it on row
        // 0.
        SwingUtils.resetGridBagConstraints(gc, 0, row++, GridBagConstraints.REMAINDER,
                1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        contentPanel.add(tabPane, gc);

        // bottom
        addOptionControls(contentPanel, gc, row);
        setRegressionModeAutoOK(true);

        return contentPanel;
    }

    private void createControls()
    {
	    // This throwaway field is never shown. Its preferred height h becomes the common row
	    // height for the combo, checkboxes and spinners below, so those rows line up with
	    // text-field rows.
	    ResourceTextField dummyField = new ResourceTextField((HResource) null);
	    int h = dummyField.getPreferredSize().height;


        summaryModel = new TimerSettingsPanel(view);
        // Toggling multi-corner changes whether the delay type combo may be used, so it goes to
        // its own listener rather than changeListener.
        summaryModel.getMultiCornerCheckBox().addItemListener(new OkStateListener(this));

        ArrayList<PathDelayType> types = new ArrayList<PathDelayType>();
        types.add(PathDelayType.MIN);
        types.add(PathDelayType.MAX);
        types.add(PathDelayType.MIN_MAX);
        // Offers MIN, MAX and MIN_MAX with MIN_MAX preselected. collectOptions writes the selected
        // value's toString into options.analysisType.
        analysisTypeBox = new TimingPathDelayCombo(types, PathDelayType.MIN_MAX);
    	SwingUtils.setPreferredHeight(analysisTypeBox, h);
        analysisTypeBox.addItemListener(changeListener);
        
        // --- Options panel ---

        // Report:
        
        unconstrainedCheckbox = new ResourceCheckBox("Report unconstrained paths", true, 
        		ResourceStrings2.ReportTimingSummaryDialog_REPORT_UNCONSTRAINED_PATHS);
        SwingUtils.setPreferredHeight(unconstrainedCheckbox, h);
        unconstrainedCheckbox.addItemListener(changeListener);
        
        datasheetCheckbox = new ResourceCheckBox("Report datasheet", false, 
        		ResourceStrings2.ReportTimingSummaryDialog_REPORT_DATASHEET);
        SwingUtils.setPreferredHeight(datasheetCheckbox, h);
        datasheetCheckbox.addItemListener(changeListener);
        datasheetCheckbox.setMnemonic('R');
        
        // Path Limits:

        String groupLabelText = pathsPerGroupText;
        pathsPerGroupLabel = new HLabel(groupLabelText, 10, 
        		ResourceStrings2.ReportTimingSummaryDialog_MAXIMUM_NUMBER_OF_PATHS_PER_CLOCK);
        String groupSpinnerTooltip = "Group";
        // SpinnerNumberModel takes (value, min, max, step), so this spinner starts at 10 and
        // accepts 1 to 2,000,000,000. The model is built from ints, so collectOptions can cast
        // getValue() to Integer.
        pathsPerGroupSpinner = new HSpinner(new SpinnerNumberModel(10, 1, 2000000000, 1),
        		ResourceStrings2.ReportTimingSummaryDialog_GROUP);
        SwingUtils.setPreferredHeight(pathsPerGroupSpinner, h);
        pathsPerGroupSpinner.addChangeListener(changeListener);
        
        String endPointSpinnerTooltip = "End Point";
        // Starts at 1 with the same 1 to 2,000,000,000 range, so at least one worst path per
        // endpoint is always requested.
        pathsPerEndpointSpinner = new HSpinner(new SpinnerNumberModel(1, 1, 2000000000, 1), 
        		ResourceStrings2.ReportTimingSummaryDialog_END_POINT);
        SwingUtils.setPreferredHeight(pathsPerEndpointSpinner, h);
        pathsPerEndpointSpinner.addChangeListener(changeListener);
        
        // Path Display:
        
        String slackFieldTooltip = "Enter a numerical value (in ns).";
        slackField = new ResourceTextField(20, ResourceStrings2.ReportTimingSummaryDialog_ENTER_NUMERICAL_VALUE);
        // A caret listener fires on every caret move as well as every edit, so the preview follows
        // the slack text keystroke by keystroke.
        slackField.addCaretListener(changeListener);
        
        defaultSlackCheckbox = new ResourceCheckBox("Use default (1e+30)", false, 
        		ResourceStrings2.ReportTimingSummaryDialog_USE_DEFAULT);
        // Selected before its listener is attached at the next step, so this initial selection
        // raises no event to DefaultSlackListener.
        defaultSlackCheckbox.setSelected(true);
        defaultSlackCheckbox.setMnemonic('d');
        // Uses its own listener because this box must also enable or disable the slack field,
        // beyond the preview refresh changeListener does.
        defaultSlackCheckbox.addItemListener(new DefaultSlackListener(this));

        inputPinsCheckbox = new ResourceCheckBox("Show input pins in path", true, 
        		ResourceStrings2.ReportTimingSummaryDialog_SHOW_INPUT_PINS_IN_PATH);
        SwingUtils.setPreferredHeight(inputPinsCheckbox, h);
        inputPinsCheckbox.addItemListener(changeListener);
        
        // The routable-nets default and the unique-pins default below both come from
        // ReportTimingDialog, so the two dialogs start with the same choices.
        boolean useOverlays = ReportTimingDialog.routableNetsByDefault();
        routableNetsCheckbox = new ResourceCheckBox("Report number of routable nets", useOverlays, 
        		ResourceStrings2.ReportTimingSummaryDialog_REPORT_NUMBER_OF_ROUTABLE_NETS);
        SwingUtils.setPreferredHeight(routableNetsCheckbox, h);
        routableNetsCheckbox.addItemListener(changeListener);
        
        boolean useUniquePins = ReportTimingDialog.uniquePinsByDefault();
        uniquePinsCheckbox = new ResourceCheckBox("Report unique pins", useUniquePins, 
        		ResourceStrings2.ReportTimingSummaryDialog_REPORT_UNIQUE_PINS);
        SwingUtils.setPreferredHeight(uniquePinsCheckbox, h);
        uniquePinsCheckbox.addItemListener(changeListener);

        // The base class creates its shared controls here: the output file section and the
        // report-from-cells header with its cell name fields.
        createFileOutput(true);
        createCellOptions();
        
        // OK starts enabled. Later enabling depends on updateOkState and the base class.
        getOkButton().setEnabled(true);
    }

    private TabbedPane createTabbedPane() {
        String tpns = "Report Timing Summary Dialog Tabbed Pane";
        // Scroll tab layout keeps the tabs in one scrolling row instead of wrapping when the
        // dialog is narrow.
        TabbedPane tabPane = new TabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true, ResourceStrings2.ReportTimingSummaryDialog_REPORT_TIMING_SUMMARY_DIALOG_TABBED);
        tabPane.setTabShape(0);
        
        tabPane.addIconResourceTab("Options", null, createOptionsTab(), ResourceStrings2.ReportTimingSummaryDialog_OPTIONS);
        tabPane.addIconResourceTab("Advanced", null, createAdvancedPanel(), ResourceStrings2.ReportTimingSummaryDialog_ADVANCED);
        
        // Tab order is Options, Advanced, then the timing settings section built around
        // summaryModel.
        TimingDialogUtils.addTimingSettingsSection(tabPane, summaryModel);
        
        return tabPane;
    }

    private JPanel createOptionsTab()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagConstraints gc = new GridBagConstraints();
        int row = 0;

        // Report panel on row 0 spans one column with weight 1.0. The path-limits and path-display
        // panels below span two columns with weight 2.0 and a 4-pixel top gap.
        SwingUtils.resetGridBagConstraints(gc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(0, 0, 0, 0);
        gc.weightx = 1.0;
        panel.add(createReportPanel(), gc);

        SwingUtils.resetGridBagConstraints(gc, 0, row++, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 2.0;
        panel.add(createPathLimitsPanel(), gc);
        
        SwingUtils.resetGridBagConstraints(gc, 0, row++, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 2.0;
        panel.add(createPathDisplayPanel(), gc);
        
        // The spacer goes in row 3, after the three panels, so the panels stay at the top of the
        // tab.
        SwingUtils.addVerticalSpacer(panel, gc, row);
        
        return panel;
    }

    private JPanel createReportPanel()
    {
        JPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder2("Report"),
                SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gc = new java.awt.GridBagConstraints();
        int row = 0;
        
        SwingUtils.resetGridBagConstraints(gc, 0, row, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(0, 0, 0, 0);
        JLabel l1;
        panel.add(l1 = new HLabel("Path delay type:", 10, 
        		ResourceStrings2.ReportTimingSummaryDialog_PATH_DELAY_TYPE), gc);
        
        SwingUtils.resetGridBagConstraints(gc, 1, row++,
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(0, 6, 0, 0);
        gc.weightx = 1.0;
        panel.add(analysisTypeBox, gc);
        // Binding the label to the combo lets the 'y' mnemonic move focus to analysisTypeBox.
        l1.setLabelFor(analysisTypeBox);
        l1.setDisplayedMnemonic('y');
        
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each checkbox spans the rest of
        // its row. row++ places the unconstrained box on row 1 and the datasheet box on row 2.
        SwingUtils.resetGridBagConstraints(gc, 0, row++, 
                0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        panel.add(unconstrainedCheckbox, gc);
        
        SwingUtils.resetGridBagConstraints(gc, 0, row, 
                0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        panel.add(datasheetCheckbox, gc);
        
        return panel;
    }
    
    private JPanel createPathLimitsPanel()
    {
        JPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder2("Path Limits"),
                SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gc = new java.awt.GridBagConstraints();
        int row = 0;

        SwingUtils.resetGridBagConstraints(gc, 0, row, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(0, 0, 0, 0);
        panel.add(pathsPerGroupLabel, gc);
        
        SwingUtils.resetGridBagConstraints(gc, 1, row, 
                0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(0, 6, 0, 0);
        gc.weightx = 1.0;
        // The spinner gets weight 1.0 and the label none, so extra width goes to the spinner
        // column, not the label.
        panel.add(pathsPerGroupSpinner, gc);
        pathsPerGroupLabel.setLabelFor(pathsPerGroupSpinner);
        pathsPerGroupLabel.setDisplayedMnemonic('G');
        
        // Spacer in column 2 of row 0. The post-increment then moves the endpoint row to row 1.
        SwingUtils.addHorizontalSpacer(panel, gc, 2, row++);
        
        SwingUtils.resetGridBagConstraints(gc, 0, row, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        
        String endPointText = pathsPerEndpointText;
        JLabel l1;
        panel.add(l1 = new HLabel(endPointText, 10, 
        		ResourceStrings2.ReportTimingSummaryDialog_MAXIMUM_NUMBER_OF_WORST_PATHS_PER_ENDPOINT), gc);
        
        SwingUtils.resetGridBagConstraints(gc, 1, row, 
                0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 6, 0, 0);
        gc.weightx = 1.0;
        panel.add(pathsPerEndpointSpinner, gc);
        l1.setLabelFor(pathsPerEndpointSpinner);
        l1.setDisplayedMnemonic('E');
        
        SwingUtils.addHorizontalSpacer(panel, gc, 2, row);
        
        return panel;
    }
    
    private JPanel createPathDisplayPanel()
    {
        JPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder2("Path Display"),
                SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gc = new java.awt.GridBagConstraints();
        int row = 0;

        // Row 0 layout: label in columns 0–1, slack field in columns 2–3 with weight 1.0, and the
        // default checkbox in column 4 with weight 0, so only the field stretches.
        SwingUtils.resetGridBagConstraints(gc, 0, row, 
                2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(4, 0, 0, 0);
        JLabel l1;
        panel.add(l1 = new HLabel("Display paths with slack less than:", 
        		ResourceStrings2.ReportTimingSummaryDialog_DISPLAY_PATHS_WITH_SLACK_LESS_THAN), gc);
        
        SwingUtils.resetGridBagConstraints(gc, 2, row, 
                2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 6, 0, 0);
        gc.weightx = 1.0;
        panel.add(slackField, gc);
        l1.setLabelFor(slackField);
        l1.setDisplayedMnemonic('H');
        
        // row++ here leaves row at 1 for the significant-digits row added next.
        SwingUtils.resetGridBagConstraints(gc, 4, row++, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gc.insets.set(4, 6, 0, 0);
        gc.weightx = 0.0;
        panel.add(defaultSlackCheckbox, gc);
        
        // pathDisplaySpinner only exists once this panel is built. collectOptions reads its value,
        // so the tabs must be built before the first onChange.
        pathDisplaySpinner = TimingDialogUtils.addSignificantDigitsRow(panel, gc, row, changeListener); 
        
        return panel;
    }
    
    private JPanel createAdvancedPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagConstraints gc = new GridBagConstraints();
        int row = 0;

        SwingUtils.resetGridBagConstraints(gc, 0, row++, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(0, 0, 0, 0);
        gc.weightx = 1.0;
        panel.add(createReportOptionsPanel(), gc);
        
        SwingUtils.resetGridBagConstraints(gc, 0, row++, 
                2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 2.0;
        // fileOutput is built by the base class, so it must exist before this panel is
        // built.
        panel.add(fileOutput, gc);
        
        SwingUtils.resetGridBagConstraints(gc, 0, row++, 
                1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gc.insets.set(4, 0, 0, 0);
        gc.weightx = 1.0;
        panel.add(createMiscPanel(), gc);
        
        SwingUtils.addVerticalSpacer(panel, gc, row);
        
        return panel;
    }

    private HPanel createReportOptionsPanel() {
        HPanel panel = new HPanel(new BorderLayout());
        panel.setBorder(new TitledBorder2("Report"));
        // cellPanel is the cell-name section that createCellOptions builds during createControls.
        // It sits above the three object checkboxes stacked north, center and south.
        panel.add(cellPanel, BorderLayout.NORTH);

        HPanel objectPanel = new HPanel(new BorderLayout());
        objectPanel.add(inputPinsCheckbox, BorderLayout.NORTH);
        objectPanel.add(routableNetsCheckbox, BorderLayout.CENTER);
        objectPanel.add(uniquePinsCheckbox, BorderLayout.SOUTH);
        panel.add(objectPanel, BorderLayout.CENTER);

        return panel;
    }

    private HPanel createMiscPanel() {
        HPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder2("Miscellaneous"));
        GridBagConstraints gc = new java.awt.GridBagConstraints();
        
        int row = 0;
        // Both checkboxes are base-class fields assigned here. collectOptions reads them as
        // reportMiscOne and reportMiscTwo, so this panel must also be built before the first
        // onChange.
        ignoreErrorsCheckBox = TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gc, row++, changeListener);
        suspendLimitsCheckBox = TimingDialogUtils.addSuspendLimitsCheckBox(panel, gc, row, changeListener);

        return panel;
    }

    public void setAnalysisType(PathDelayType t) {
        // A null type, or a call made before createControls has built the combo, leaves the
        // selection unchanged instead of failing.
        if(t != null && analysisTypeBox != null) {
            analysisTypeBox.setSelectedItem(t);
        }
    }

    public void setAnalysisTypeByName(String n) {
        // If fromName yields null, setAnalysisType ignores the call and the current selection
        // stays.
        setAnalysisType(PathDelayType.fromName(n));
    }

    /**
     * Loads in the settings and then shows the dialog
     */
    @Override
    public void showDialog()
    {
        summaryModel.loadSettings();
        super.showDialog();
    }
    
    protected void onOptionsChanged()
    {
        // Unlike onChange, this only refreshes the OK and combo enabled state; it does not rebuild
        // the options or the preview.
        updateOkState();
    }
    
    @Override
    protected void runTask()
    {
        // No report runs here. This dialog becomes the summaryModel callback before the
        // multi-corner dialog opens, and the report task is built later in taskEnded.
        summaryModel.setCallback(this);
        summaryModel.openMultiCornerDialog();
    }

    private void collectOptions() {
        if (options == null)
            options = new TimingSummaryOptions();

        // Stores the text form of the selected PathDelayType rather than the enum, since
        // TimingSummaryOptions passes strings to the command builder.
        options.analysisType = (analysisTypeBox.getSelectedTiming()).toString();
        // The report level is fixed at FULL_CLOCK_EXPANDED; no control in this dialog changes it.
        ReportDetailLevel reportLevel = ReportDetailLevel.FULL_CLOCK_EXPANDED;
        options.reportLevel = reportLevel.toString();
        options.unconstrainedPaths = unconstrainedCheckbox.isSelected();
        options.datasheet = datasheetCheckbox.isSelected();
        // These three flags and unusedFlag below are fixed values written on every pass, not tied
        // to any control.
        options.unused1 = false;
        options.unused2 = true;
        options.unused3 = false;
        options.pathsPerGroup = (Integer)pathsPerGroupSpinner.getValue();
        options.pathsPerEndpoint = (Integer)pathsPerEndpointSpinner.getValue();
        // With "Use default" checked the slack limit is an empty string; otherwise the field text
        // goes in exactly as typed, so "0.5" becomes "0.5" and a blank field gives "".
        options.slackLimit = defaultSlackCheckbox.isSelected() ? "" : slackField.getText();
        options.pathDisplayCount = (Integer)pathDisplaySpinner.getValue();
        options.showInputPins = inputPinsCheckbox.isSelected();
        options.reportRoutableNets = routableNetsCheckbox.isSelected();
        options.reportUniquePins = uniquePinsCheckbox.isSelected();
        options.reportMiscOne = ignoreErrorsCheckBox.isSelected();
        options.reportMiscTwo = suspendLimitsCheckBox.isSelected();
        // The cell name is used only while the cells checkbox is selected; otherwise it is empty
        // even if the selector holds text.
        options.cellName = cellsCheckbox.isSelected() ? cellSelector.getEnteredText() : "";
        options.designName = resultNameField.getText();
        // fileName and append are reset before the check because options is reused. Example:
        // export on with a name and Append chosen gives append true; export on with an empty name
        // leaves append false even with Append chosen; export off gives fileName null.
        options.fileName = null;
        options.append = false;
        if (fileOutput.getExportBox().isSelected()) {
                options.fileName = fileOutput.getFileName();
            if (Strings.isValid(options.fileName) && fileOutput.getAppendRadio().isSelected()) {
                options.append = true;
            }
        }
        // Reset for the same reason as fileName, so an interactive file from an earlier pass is
        // dropped once the box is cleared.
        options.cellOutputFile = null;
        // The interactive (RPX) checkbox may be null, so it is checked before use.
        if (fileOutput.getInteractiveBox() != null && fileOutput.getInteractiveBox().isSelected()) {
            options.cellOutputFile = fileOutput.getInteractiveFileName();
        }
        options.unusedFlag = false;
    }

    @Override
    public void onChange() {
        collectOptions();

        // The preview is exactly the command string TimingSummaryOptions builds, so what the user
        // reads matches the collected settings.
        String previewPanelStr = options.toString();
        commandOutput.getTextField().setText(previewPanelStr);

        updateOkState();
    }

    @Override
    public void taskEnded(int status) {
        // Any status other than DONE, such as a cancelled multi-corner step, ends here and no
        // report runs.
        if (status == TaskStatus.DONE) {
            // Each run gets a new task bound to this dialog, shown in a TaskDialog owned by the
            // view's top-level frame.
            TimingSummaryTask task = (TimingSummaryTask) createTask();
            TaskDialog taskDlg = new TaskDialog(view.getTopLevelFrame(), task);
            taskDlg.startLongTask();
        }
    }

    @Override
    protected Task createTask() {
        return new TimingSummaryTask(this);
    }
    
    @Override
    protected boolean validateInputs()
    {
        // Base validation runs first, and the datasheet check only applies when it passes, so its
        // message never stacks on a base failure.
        boolean result = super.validateInputs();
        if (result) {
            if (datasheetCheckbox.isActivelySelected()) {
            	// Example: datasheet checked with the cells box on and a cell name entered is
            	// rejected with an error dialog. With the cells box on but no cell name entered,
            	// the inputs pass.
            	if (cellsCheckbox.isSelected() && Strings.isValid(cellSelector.getEnteredText())) {
	            	MessageDialogs.showMessage(view.getTopLevelFrame(), 
	                    		"Datasheet option is not supported with cell option.", 
	                    		"Invalid options", 
	                    		JOptionPane.ERROR_MESSAGE);
	            	return false;
            	}
            }
        }
        return result;
    }
    
    @Override
    public void cleanup() {
        // No state of its own to release, so cleanup only runs the base class cleanup.
        super.cleanup();
    }
}
