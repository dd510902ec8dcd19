/*
 * Collects options for a design analysis report and launches it through the timing settings flow.
 * The constructor gets a name registry and a ChangeForwarder before init; init's createMainPanel
 * first creates most input widgets in createWidgets, then arranges them into Options and Advanced
 * tabs, a timing settings section and rows below. The inputs report edits to changeTracker, and
 * onChange copies all widget states into one ReportOptions object and shows its string in a
 * read-only field. onOK checks the command, the results name and the output paths, and saves the
 * new-tab preference. It then opens the multi-corner dialog with a PostRunListener that starts the
 * report task once that step ends with DONE.
 */
package ui.dlg.designanalysis;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.ChangeForwarder;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.GridPanel;
import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.dlg.report2.OutputFileSelector;
import ui.dlg.report2.TimingDialogUtils;
import ui.data.naming.NameRegistry;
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
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.CheckBoxPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.timing.settings.TimerSettingsPanel;

public class DesignAnalysisDialog extends AbstractInfoDialog implements ChangeHandler {

    /**
     * Built once by init before super.init; createActionContent wraps this panel rather than
     * building a second one while it is non-null.
     */
    protected JPanel contentPanel;
    private TimerSettingsPanel reportRunner;
    private OutputFileSelector fileOptions;
    /**
     * Read-only field that onChange fills with the string form of settings; onOK also passes it to
     * validateCommand.
     */
    CommandPanel outputPathField;
    /**
     * Created in the constructor with this dialog as its ChangeHandler, before init, because
     * createWidgets attaches it to the inputs.
     */
    private ChangeForwarder changeTracker;
    /**
     * Created lazily by the first collectSettings call and then reused, so any value not rewritten
     * on a later call keeps its old contents.
     */
    private ReportOptions settings;
    private ResourceCheckBox rememberCheckbox;
    /**
     * Package-private fields such as this one are read by the listener classes of this package,
     * for example EnableCellSelectorListener and PostRunListener.
     */
    ViewContext projectView;
    /**
     * Registry kept on the floorplan under the design-analysis results view name; it supplies the
     * default results name.
     */
    NameRegistry resultsDatabase;
    ResourceTextField resultsNameField;
    ResourceCheckBox complexityCheckbox;
    private CheckBoxPanel complexityPanel;
    private JPanel cellSelectPanel;
    ResourceCheckBox cellsToAnalyzeCheckbox;
    ObjectSelector topCellSelector;
    ResourceCheckBox depthCheckbox;
    HSpinner depthSpinner;
    ResourceCheckBox timingCheckbox;
    ResourceRadioButton allPathsRadio;
    ResourceRadioButton specificPathsRadio;
    HLabel pathDelayLabel;
    HComboBox pathDelayTypeCombo;
    HLabel maxPathsLabel;
    HSpinner maxPathsSpinner;
    private JPanel specificPathsPanel;
    TimingPathsChooserDialog specificPathsSelector;
    ResourceCheckBox extendAnalysisCheckbox;
    ResourceCheckBox logicLevelCheckbox;
    HLabel numberOfPathsLabel;
    HSpinner numberOfPathsSpinner;
    ResourceCheckBox routesCheckbox;
    private CheckBoxPanel timingPanel;
    ResourceCheckBox congestionCheckbox;
    private CheckBoxPanel congestionPanel;
    ResourceCheckBox minCongestionCheckbox;
    HSpinner minCongestionSpinner;
    /**
     * Created in createMiscPanel, not createWidgets; collectSettings copies this one into
     * settings.quiet and verboseCheckbox into settings.verbose.
     */
    protected ResourceCheckBox outputCheckbox;
    protected ResourceCheckBox verboseCheckbox;

    /**
     * Order matters: the registry and changeTracker must exist before init, since createMainPanel
     * fills the name field from the registry and createWidgets attaches changeTracker.
     */
    public DesignAnalysisDialog(ViewContext viewx) {
        super(viewx.getTopLevelFrame(), ActionCommand.REPORT_DESIGN_ANALYSIS.getShortName(true));
        projectView = viewx;
        String registryName = ViewType.DESIGN_ANALYSIS_RESULTS.getName();
        resultsDatabase = NameRegistry.getOrCreate(projectView.getFloorplan(), registryName);
        resultsDatabase.setPrefix("design_analysis_");
        changeTracker = new ChangeForwarder(this);
        init();
    }

    @Override
    protected void init() {
        // Builds the main panel before super.init so that createActionContent, which checks
        // contentPanel for null, reuses it instead of creating a second set of widgets.
        contentPanel = createMainPanel();
        super.init();
        this.setRegressionModeAutoOK(true);
    }

    @Override
    protected String getInfoText() {
        String text = "Generate in-depth analysis reports of top timing paths and quantify the design complexity.";
        return text;
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportDesignAnalysisDialog_GENERATE_IN_DEPTH_ANALYSIS_REPORTS;
    }

    /**
     * These defaults seed the spinner models in createWidgets: max paths 10, logic level
     * distribution paths 1000, hierarchical depth 2.
     */
    public static int getDefaultMaxPaths() {
        return 10;
    }

    public static int getDefaultNumberOfPaths() {
        return 1000;
    }

    public static int getDefaultHierarchicalDepth() {
        return 2;
    }

    @Override
    protected Component createActionContent() {
        if (contentPanel == null) contentPanel = createMainPanel();
        HPanel panel = new HPanel();
        BorderLayout layout = new BorderLayout();
        panel.setLayout(layout);
        panel.add(contentPanel);
        return panel;
    }

    protected JPanel createMainPanel() {
        // createWidgets must run first, because the tab panels built below only arrange components
        // it has already stored in fields.
        createWidgets();
        JPanel panel = new JPanel();
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        // Row 0 holds the results name and row 1 the tabbed pane; addOptionRows then takes rows 2
        // and 3 for the command preview and the remember checkbox.
        resultsNameField = TimingDialogUtils.addResultsNameField(panel, gbc, row++, changeTracker);
        TabbedPane tabbedPane = createTabbedPane();
        tabbedPane.addChangeListener(new TabFocusListener2(this, tabbedPane));
        // The tabbed pane spans all columns, fills both ways and has both weights set to 1, so it
        // takes the extra space when the dialog grows.
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1;
        gbc.weighty = 1;
        panel.add(tabbedPane, gbc);
        addOptionRows(panel, gbc, row);
        // The first name is set after layout; showDialog asks the registry again each time the
        // dialog opens.
        String name = resultsDatabase.generateUniqueName();
        resultsNameField.setText(name);
        return panel;
    }

    @Override
    public void showDialog() {
        // Reloads the timer settings and requests a fresh results name on every show, instead of
        // keeping the name from the previous opening.
        reportRunner.loadSettings();
        String name = resultsDatabase.generateUniqueName();
        resultsNameField.setText(name);
        super.showDialog();
    }

    private void createWidgets() {
        String text;
        ResourceStrings2 resource;
        String tipText = "";
        // The throwaway text field only supplies a preferred height; checkboxes, spinners and the
        // combo are set to it so mixed rows line up.
        ResourceTextField temporaryField = new ResourceTextField((HResource) null);
        int heightDefault = temporaryField.getPreferredSize().height;
        text = "Perform complexity analysis";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_PERFORM_COMPLEXITY_ANALYSIS;
        complexityPanel = new CheckBoxPanel("Complexity", false, resource);
        // complexityCheckbox is the checkbox owned by this CheckBoxPanel, so its toggles reach
        // both changeTracker and TargetToggleListener.
        complexityCheckbox = complexityPanel.getCheckBox();
        complexityCheckbox.addChangeListener(changeTracker);
        complexityCheckbox.addChangeListener(new TargetToggleListener(this));
        createCellSelector();
        text = "Hierarchical depth";
        depthCheckbox = new ResourceCheckBox("Hierarchical depth: ", false,
                ResourceStrings2.ReportDesignAnalysisDialog_HIERARCHICAL_DEPTH);
        depthCheckbox.addChangeListener(new NestedToggleListener(this));
        depthCheckbox.addChangeListener(changeTracker);
        SwingUtils.setPreferredHeight(depthCheckbox, heightDefault);
        text = "Specify hierarchical depth";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_SPECIFY_HIERARCHICAL_DEPTH;
        // Depth accepts 0 to 2,000,000,000 in steps of 1, starting at 2; it is the only count
        // spinner here that allows zero.
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(getDefaultHierarchicalDepth(), 0, 2000000000, 1);
        depthSpinner = new HSpinner(spinnerModel, resource);
        SwingUtils.setPreferredHeight(depthSpinner, heightDefault);
        depthSpinner.addChangeListener(changeTracker);
        // reportRunner must be built here, before createSpecificPathsPanel passes it to
        // TimingPathsChooserDialog and before createTabbedPane adds its settings section.
        reportRunner = new TimerSettingsPanel(projectView);
        text = "Perform timing paths characteristics analysis";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_PERFORM_TIMING_PATHS_CHARACTERISTICS;
        timingPanel = new CheckBoxPanel("Timing", true, resource);
        timingCheckbox = timingPanel.getCheckBox();
        timingCheckbox.addChangeListener(changeTracker);
        timingCheckbox.addActionListener(new MainToggleListener(this));
        // The item text decides setup and hold in collectSettings by substring: max sets setup
        // only, min sets hold only, min_max sets both.
        Vector data = new Vector(3);
        data.add("min");
        data.add("max");
        data.add("min_max");
        resource = ResourceStrings2.ReportDesignAnalysisDialog_PATH_DELAY_TYPE;
        pathDelayTypeCombo = new HComboBox("Path Delay Type", data, resource);
        // Starting on max means a fresh dialog asks for setup analysis only.
        pathDelayTypeCombo.setSelectedItem("max");
        pathDelayTypeCombo.setPreferredWidth(SwingUtils.scaleSize(75f));
        SwingUtils.setPreferredHeight(pathDelayTypeCombo, heightDefault);
        pathDelayTypeCombo.addItemListener(changeTracker);
        text = "Maximum number of paths";
        maxPathsLabel = new HLabel("Maximum number of paths: ", 10, ResourceStrings2.ReportDesignAnalysisDialog_MAXIMUM_NUMBER_OF_PATHS);
        resource = ResourceStrings2.ReportDesignAnalysisDialog_MAXIMUM_NUMBER_OF_PATHS;
        // Max paths ranges from 1 to 2,000,000,000, default 10.
        maxPathsSpinner = new HSpinner(new SpinnerNumberModel(getDefaultMaxPaths(), 1, 2000000000, 1), resource);
        SwingUtils.setPreferredHeight(maxPathsSpinner, heightDefault);
        maxPathsSpinner.addChangeListener(changeTracker);
        // All paths
        ButtonGroup pathsGroup = new ButtonGroup();
        allPathsRadio = new ResourceRadioButton("All paths", true, ResourceStrings2.ReportDesignAnalysisDialog_ALL_PATHS);
        allPathsRadio.addActionListener(new EnableCustomListener(this));
        allPathsRadio.addChangeListener(changeTracker);
        // Specific paths
        specificPathsRadio = new ResourceRadioButton("Specific paths", false, ResourceStrings2.ReportDesignAnalysisDialog_SPECIFIC_PATHS);
        specificPathsRadio.addActionListener(new DisableCustomListener(this));
        specificPathsRadio.addChangeListener(changeTracker);
        pathsGroup.add(allPathsRadio);
        pathsGroup.add(specificPathsRadio);
        // Must follow the creation of specificPathsRadio, because that panel reads the radio's
        // selection and places the radio in its row.
        createSpecificPathsPanel();
        // Extend analysis
        text = "Extend analysis: show worst path to startpoint and from endpoint for each critical path";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_EXTEND_ANALYSIS_SHOW_WORST_PATH;
        extendAnalysisCheckbox = new ResourceCheckBox(text, false, resource);
        SwingUtils.setPreferredHeight(extendAnalysisCheckbox, heightDefault);
        extendAnalysisCheckbox.addChangeListener(changeTracker);
        // Logic level distribution
        text = "Include logic level distribution";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_INCLUDE_LOGIC_LEVEL_DISTRIBUTION;
        logicLevelCheckbox = new ResourceCheckBox(text, false, resource);
        SwingUtils.setPreferredHeight(logicLevelCheckbox, heightDefault);
        logicLevelCheckbox.addChangeListener(changeTracker);
        numberOfPathsLabel = new HLabel("Number of paths: ", 10, ResourceStrings2.ReportDesignAnalysisDialog_NUMBER_OF_PATHS);
        text = "Number of paths spinner";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_NUMBER_OF_PATHS_SPINNER;
        // Number of paths ranges from 1 to 2,000,000,000, default 1000; it and its label start
        // disabled.
        numberOfPathsSpinner = new HSpinner(new SpinnerNumberModel(getDefaultNumberOfPaths(), 1, 2000000000, 1), resource);
        SwingUtils.setPreferredHeight(numberOfPathsSpinner, heightDefault);
        numberOfPathsSpinner.addChangeListener(changeTracker);
        numberOfPathsLabel.setEnabled(false);
        numberOfPathsSpinner.setEnabled(false);
        logicLevelCheckbox.addActionListener(new GroupToggleListener(this));
        routesCheckbox = new ResourceCheckBox("Routes", false, ResourceStrings2.ReportDesignAnalysisDialog_ROUTES);
        routesCheckbox.setEnabled(false);
        routesCheckbox.addChangeListener(changeTracker);
        // Congestion & Minimum congestion
        text = "Report congestion and modules crossing SLR boundaries (SSI devices only)";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_REPORT_CONGESTION_AND_MODULES_CROSSING;
        congestionPanel = new CheckBoxPanel("Congestion", false, resource);
        congestionCheckbox = congestionPanel.getCheckBox();
        congestionCheckbox.addChangeListener(changeTracker);
        congestionCheckbox.addChangeListener(new SimpleToggleListener(this));
        text = "Minimum congestion level: ";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_MINIMUM_CONGESTION_LEVEL;
        minCongestionCheckbox = new ResourceCheckBox(text, false, resource);
        minCongestionCheckbox.setEnabled(false);
        minCongestionCheckbox.addChangeListener(new NestedEnableListener(this));
        minCongestionCheckbox.addChangeListener(changeTracker);
        text = "Minimum congestion level spinner";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_MINIMUM_CONGESTION_LEVEL_SPINNER;
        // Minimum congestion level is limited to 3 through 8, default 5; both this spinner and its
        // checkbox start disabled.
        minCongestionSpinner = new HSpinner(new SpinnerNumberModel(5, 3, 8, 1), resource);
        SwingUtils.setPreferredHeight(minCongestionSpinner, heightDefault);
        minCongestionSpinner.setEnabled(false);
        minCongestionSpinner.addChangeListener(changeTracker);
        // Output Panel
        createFileOptions();
    }

    /**
     * Builds the cells-to-analyze row: a checkbox plus a TimingPathsCellChooser limited to the
     * single TIMING_CELL object type, which is also passed as its default type.
     */
    private void createCellSelector() {
        cellSelectPanel = new JPanel(new GridBagLayout());
        cellSelectPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        ArrayList<ObjectType> cellImplList = new ArrayList<ObjectType>(1);
        cellImplList.add(ObjectType.TIMING_CELL);
        String text = "Run the report from the level of the specified cell instance";
        ResourceStrings2 resource = ResourceStrings2.ReportDesignAnalysisDialog_RUN_REPORT_FROM_LEVEL;
        topCellSelector = new TimingPathsCellChooser(projectView, cellImplList, cellImplList.get(0), false, "Specify Top level Cell",
                this, resource, text, resource, true);
        // Caret updates in the chooser's text field, which include typing, go to changeTracker as
        // well as browsing results.
        topCellSelector.getTextField().addCaretListener(changeTracker);
        text = "Check to enable running the report from the level of the specified cell instances";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_CHECK_TO_ENABLE_RUNNING_REPORT;
        cellsToAnalyzeCheckbox = new ResourceCheckBox("Cells to analyze (default: top): ", resource);
        cellsToAnalyzeCheckbox.addChangeListener(new EnableCellSelectorListener(this));
        cellsToAnalyzeCheckbox.addItemListener(changeTracker);
        cellsToAnalyzeCheckbox.setMnemonic('C');
        // The chooser's enabled state starts in step with the checkbox; EnableCellSelectorListener
        // keeps it in step afterwards.
        topCellSelector.setEnabled(cellsToAnalyzeCheckbox.isSelected());
        int buttonHeight = topCellSelector.getBrowseButton().getPreferredSize().height;
        // Fixes the row height to the browse button's preferred height so the chooser does not
        // grow vertically inside the box.
        SwingUtils.setFixedHeight(topCellSelector, buttonHeight);
        // horizontal grouping
        Box selectGroup = Box.createHorizontalBox();
        selectGroup.add(cellsToAnalyzeCheckbox);
        selectGroup.add(topCellSelector);
        GridBagConstraints gbc = new GridBagConstraints();
        // Width 3 and weightx 1 let the box stretch horizontally across the panel.
        SwingUtils.resetGridBagConstraints(gbc, 0, 0, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1;
        cellSelectPanel.add(selectGroup, gbc);
    }

    /**
     * Same pattern as createCellSelector for the specific-paths row, with a chooser that is given
     * reportRunner.
     */
    private void createSpecificPathsPanel() {
        specificPathsPanel = new JPanel(new GridLayout());
        specificPathsPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        specificPathsSelector = new TimingPathsChooserDialog(projectView, reportRunner);
        specificPathsSelector.getTextField().addCaretListener(changeTracker);
        // Enabled only if the specific-paths radio is already selected at this point.
        specificPathsSelector.setEnabled(specificPathsRadio.isSelected());
        int buttonHeight = specificPathsSelector.getBrowseButton().getPreferredSize().height;
        SwingUtils.setFixedHeight(specificPathsSelector, buttonHeight);
        // horizontal grouping
        Box selectGroup = Box.createHorizontalBox();
        selectGroup.add(specificPathsRadio);
        selectGroup.add(specificPathsSelector);
        GridBagConstraints gbc = new GridBagConstraints();
        SwingUtils.resetGridBagConstraints(gbc, 0, 0, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1;
        specificPathsPanel.add(selectGroup, gbc);
    }

    /**
     * Tab order is Options, Advanced, then the timing settings section that TimingDialogUtils adds
     * for reportRunner.
     */
    private TabbedPane createTabbedPane() {
        String tipText = "Report Design Analysis Dialog Tabbed Pane";
        ResourceStrings2 resource = ResourceStrings2.ReportDesignAnalysisDialog_REPORT_DESIGN_ANALYSIS_DIALOG_TABBED;
        TabbedPane tabbedPane = new TabbedPane(1, 1, true, resource);
        tabbedPane.setTabShape(0);
        String text = "Options";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_OPTIONS;
        Component component = createOptionsPanel();
        tabbedPane.addIconResourceTab(text, null, component, resource);
        text = "Advanced";
        resource = ResourceStrings2.ReportDesignAnalysisDialog_ADVANCED;
        component = createAdvancedPanel();
        tabbedPane.addIconResourceTab(text, null, component, resource);
        TimingDialogUtils.addTimingSettingsSection(tabbedPane, reportRunner);
        return tabbedPane;
    }

    /**
     * Advanced tab: file options in row 0 spanning two columns, the Miscellaneous box in row 1,
     * then a vertical spacer at row 2.
     */
    private JPanel createAdvancedPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 2;
        panel.add(fileOptions, gbc);
        row++;
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1;
        // createMiscPanel creates outputCheckbox and verboseCheckbox, so those fields exist only
        // after this tab is built.
        JPanel miscPanel = createMiscPanel();
        panel.add(miscPanel, gbc);
        SwingUtils.addVerticalSpacer(panel, gbc, row);
        return panel;
    }

    /**
     * Options tab stacks the Timing, Complexity and Congestion sections in rows 0 to 2, then a
     * vertical spacer at row 3; each section is a CheckBoxPanel from createWidgets filled in by
     * its helper.
     */
    private JPanel createOptionsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 2;
        // These locals shadow fields of the same names but hold the same panel objects the helpers
        // return.
        JPanel timingPanel = createTimingPanel();
        panel.add(timingPanel, gbc);
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1;
        JPanel complexityPanel = createDepthPanel();
        panel.add(complexityPanel, gbc);
        SwingUtils.resetGridBagConstraints(gbc, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1;
        JPanel congestionPanel = createCongestionPanel();
        panel.add(congestionPanel, gbc);
        SwingUtils.addVerticalSpacer(panel, gbc, row);
        return panel;
    }

    /**
     * Fills the Complexity panel's inner grid: the cell selector at row 0 and, at row 1, the depth
     * checkbox and spinner side by side in a nested grid so they stay together.
     */
    private JPanel createDepthPanel() {
        GridPanel innerPanel = complexityPanel.getInnerPanel();
        int row = 0;
        innerPanel.addComponent(0, row++, cellSelectPanel, true);
        // Hierarchical depth
        GridPanel depthPanel = new GridPanel(SwingUtils.createEmptyBorder(), new Insets(0, 0, 0, 0));
        depthPanel.addComponent(0, 0, depthCheckbox, false);
        depthPanel.addComponent(1, 0, depthSpinner, false);
        innerPanel.addComponent(0, row, depthPanel, false);
        return complexityPanel;
    }

    /**
     * Fills the Timing panel's inner grid in six rows; the two nested grids have an empty border
     * of 0, 22, 0, 0 to indent their controls under the radio or checkbox above them.
     */
    private JPanel createTimingPanel() {
        GridPanel innerPanel = timingPanel.getInnerPanel();
        int row = 0;
        GridPanel maxPathsPanel = new GridPanel(SwingUtils.createEmptyBorder(0, 22, 0, 0));
        // The delay label and combo share one cell of maxPathsPanel through labelPanel, above the
        // max-paths label and spinner.
        GridPanel labelPanel = new GridPanel(SwingUtils.createEmptyBorder(), new Insets(0, 0, 0, 0));
        String text = "Path delay type: ";
        ResourceStrings2 resource = ResourceStrings2.ReportDesignAnalysisDialog_PATH_DELAY_TYPE;
        pathDelayLabel = labelPanel.createLabel(0, 0, text, resource, 10, false);
        labelPanel.addComponent(1, 0, pathDelayTypeCombo, false);
        maxPathsPanel.addComponent(0, 0, labelPanel, false);
        maxPathsPanel.addComponent(0, 1, maxPathsLabel, false);
        maxPathsPanel.addComponent(1, 1, maxPathsSpinner, false);
        GridPanel numberPathsPanel = new GridPanel(SwingUtils.createEmptyBorder(0, 22, 0, 0));
        numberPathsPanel.addComponent(0, 0, numberOfPathsLabel, false);
        numberPathsPanel.addComponent(1, 0, numberOfPathsSpinner, false);
        numberPathsPanel.addComponent(0, 1, routesCheckbox, true);
        innerPanel.addComponent(0, row++, allPathsRadio, true);
        innerPanel.addComponent(0, row++, maxPathsPanel, false);
        innerPanel.addComponent(0, row++, specificPathsPanel, true);
        innerPanel.addComponent(0, row++, extendAnalysisCheckbox, true);
        innerPanel.addComponent(0, row++, logicLevelCheckbox, true);
        innerPanel.addComponent(0, row, numberPathsPanel, false);
        return timingPanel;
    }

    /**
     * Places the minimum congestion checkbox and spinner side by side in row 0 of the Congestion
     * panel's inner grid.
     */
    private JPanel createCongestionPanel() {
        GridPanel innerPanel = congestionPanel.getInnerPanel();
        int row = 0;
        GridPanel congestionPanel = new GridPanel(SwingUtils.createEmptyBorder(), new Insets(0, 0, 0, 0));
        innerPanel.addComponent(0, 0, minCongestionCheckbox, false);
        innerPanel.addComponent(1, 0, minCongestionSpinner, false);
        innerPanel.addComponent(0, row, congestionPanel, true);
        // The local congestionPanel shadows the field, hence this. to return the CheckBoxPanel.
        return this.congestionPanel;
    }

    /**
     * Takes the rows after the tabbed pane: the read-only command preview, then the
     * open-in-new-tab checkbox, whose initial state is the saved preference for this dialog's
     * title with true passed as the default.
     */
    protected void addOptionRows(JPanel panel, GridBagConstraints gbc, int row) {
        outputPathField = TimingDialogUtils.addReadOnlyTextField(panel, gbc, row++);
        rememberCheckbox = BaseDialogUtils.addOpenInNewTabCheckBox(panel, gbc, row++,
                Preferences.getInstance().getPreference(getPreferenceKey(), true));
    }

    protected String getTitleKey() {
        return BaseDialogUtils.getUseLayoutKey(getTitle());
    }

    /**
     * The export box, file text field and overwrite and append radios all feed changeTracker; the
     * chooser starts at the project directory joined with design_analysis_report.txt by a Linux
     * separator.
     */
    protected void createFileOptions() {
        fileOptions = new OutputFileSelector(projectView);
        fileOptions.getExportBox().addItemListener(changeTracker);
        fileOptions.getOutputChooser().getTextField().addCaretListener(changeTracker);
        String defaultOutputName = projectView.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR
                + "design_analysis_report.txt";
        fileOptions.getOutputChooser().setInitialDirectory(defaultOutputName);
        fileOptions.getOverwriteRadio().addItemListener(changeTracker);
        fileOptions.getAppendRadio().addItemListener(changeTracker);
    }

    private HPanel createMiscPanel() {
        HPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder2("Miscellaneous"));
        GridBagConstraints gbc = new GridBagConstraints();
        int row = 0;
        outputCheckbox = TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gbc, row++, changeTracker);
        verboseCheckbox = TimingDialogUtils.addSuspendLimitsCheckBox(panel, gbc, row, changeTracker);
        return panel;
    }

    @Override
    public void onOK() {
        // Checks run in order, and each failure returns before anything is saved or run: the
        // command field, then a blank or whitespace-only results name with an error message, then
        // output paths when fileOptions exists.
        if (!TimingDialogUtils.validateCommand(outputPathField, getTitle(), projectView)) return;
        if (resultsNameField.getText().trim().isEmpty()) {
            String title = "No Results Name";
            String text = "Please specify a valid results name.";
            MessageDialogs.showTypedMessage(projectView.getTopLevelFrame(), text, title, JOptionPane.ERROR_MESSAGE);
            return;
        } else if (fileOptions != null && !TimingDialogUtils.validateOutputPaths(fileOptions, getTitle())) {
            return;
        }
        // The remember choice is saved only after every check has passed.
        Preferences.getInstance().setPreference(getPreferenceKey(), rememberCheckbox.isSelected());
        super.onOK();
        // The callback is installed before the multi-corner dialog opens; when that step ends with
        // DONE, PostRunListener starts the report task.
        reportRunner.setCallback(new PostRunListener(this));
        reportRunner.openMultiCornerDialog();
    }

    protected String getPreferenceKey() {
        return BaseDialogUtils.getOpenNewTabKey(getTitle());
    }

    @Override
    public void onChange() {
        // Runs for each forwarded edit: rebuilds settings from the widgets, shows its string form
        // in the read-only field and its tooltip, then updates the remember checkbox.
        collectSettings();
        String text = settings.toString();
        outputPathField.getTextField().setText(text);
        outputPathField.getTextField().setToolTipText(text);
        updateOkState();
    }

    protected void updateOkState() {
        // Enables the remember checkbox only while the results name has non-blank text.
        rememberCheckbox.setEnabled(!resultsNameField.getText().trim().isEmpty());
    }

    private void collectSettings() {
        // Option values such as cells, depth and timing paths are copied even when their flag is
        // off; the matching has-flag tells whether they apply.
        if (settings == null) settings = new ReportOptions();
        settings.reportName = resultsNameField.getText();
        settings.complexity = complexityCheckbox.isActivelySelected();
        settings.hasCells = cellsToAnalyzeCheckbox.isActivelySelected();
        settings.cells = topCellSelector.getText();
        settings.hasHierarchicalDepth = depthCheckbox.isActivelySelected();
        settings.hierarchicalDepth = depthSpinner.getIntValue();
        settings.timing = timingCheckbox.isActivelySelected();
        // Example: with the combo enabled on min_max, setup and hold are both true; on max only
        // setup is; with the combo disabled both are false whatever item is selected.
        settings.setup = pathDelayTypeCombo.isEnabled() && pathDelayTypeCombo.getSelectedValue().contains("max");
        settings.hold = pathDelayTypeCombo.isEnabled() && pathDelayTypeCombo.getSelectedValue().contains("min");
        settings.maxPaths = maxPathsSpinner.getIntValue();
        // Specific paths count only when their radio is both enabled and selected.
        settings.hasTimingPaths = specificPathsRadio.isEnabled() && specificPathsRadio.isSelected();
        settings.timingPaths = specificPathsSelector.getText();
        settings.extend = extendAnalysisCheckbox.isActivelySelected();
        settings.logicLevelDistribution = logicLevelCheckbox.isActivelySelected();
        settings.logicLevelDistPaths = numberOfPathsSpinner.getIntValue();
        settings.routes = routesCheckbox.isActivelySelected();
        settings.congestion = congestionCheckbox.isActivelySelected();
        settings.hasMinCongestionLevel = minCongestionCheckbox.isActivelySelected();
        settings.minCongestionLevel = minCongestionSpinner.getIntValue();
        settings.hasFile = fileOptions.getExportBox().isSelected();
        settings.quiet = outputCheckbox.isActivelySelected();
        settings.verbose = verboseCheckbox.isActivelySelected();
        // fileName and append are refreshed only while export is on, so otherwise they keep an
        // earlier call's values; append also needs Strings.isValid to accept the file name.
        if (settings.hasFile) {
            settings.fileName = fileOptions.getFileName();
            settings.append = Strings.isValid(settings.fileName) && fileOptions.getAppendRadio().isSelected();
        }
    }

    @Override
    public void cleanup() {
        // Releases both choosers and nulls their fields so a second cleanup call skips them;
        // super.cleanup runs last.
        if (topCellSelector != null) {
            topCellSelector.cleanup();
            topCellSelector = null;
        }
        if (specificPathsSelector != null) {
            specificPathsSelector.cleanup();
            specificPathsSelector = null;
        }
        super.cleanup();
    }

}
