/*
 * Builds the bus skew report dialog: a result name row, then a two-tab pane (Options, Advanced),
 * then rows added by addOptionControls. Every control is registered with the shared
 * changeListener. Each change runs onChange, which copies all control values into one reused
 * BusSkewReportParams. It then writes that object's command string into the command output field
 * and refreshes the OK state. collectParams reads every control without null checks, so
 * createOptionsPanel must have built them all before any change fires. createTask supplies a
 * BusSkewHandler as the dialog's task.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.data.Floorplan;
import ui.data.timing.ReportKind;
import ui.dlg.common.ChangeHandler;
import ui.dlg.find.ObjectType;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class BusSkewReportDialog
        extends ReportDialogBase
        implements ChangeHandler, TaskEndedListener
{
    /**
     * Offers min, max and min_max; the selected item's text becomes params.delayType as is.
     */
    private HComboBox delayTypeCombo;

    private ResourceCheckBox reportUniquePins;
    private HSpinner pathsPerGroupSpinner;
    private HSpinner pathsPerEndpointSpinner;
    /**
     * Free text copied unchanged into params.extraValue; an empty field gives an empty string in
     * the command.
     */
    private ResourceTextField extraValueField;
    /**
     * The prompt asks for a value in ns, but the text is copied as typed into params.delayValue
     * and is not parsed here.
     */
    private ResourceTextField delayValueField;
    /**
     * Created by TimingDialogUtils.addSignificantDigitsRow in createPathDisplayPanel; its Integer
     * value becomes params.pathDisplayCount.
     */
    private HSpinner pathDisplaySpinner;
    /**
     * Created on the first collectParams call and reused afterwards, so each change overwrites the
     * fields that collectParams sets.
     */
    private BusSkewReportParams params;

    public BusSkewReportDialog(ViewContext viewContext)
    {
        // The title is the short name of REPORT_BUS_SKEW, which is the same command that
        // BusSkewHandler reports.
        super(viewContext, ActionCommand.REPORT_BUS_SKEW.getShortName(true));
    }

    /**
     * Runs for any edit to a wired control. Params are rebuilt and the command preview is updated
     * before the OK state, so updateOkState sees the current values.
     */
    @Override
    public void onChange()
    {
        collectParams();

        String command = this.params.toString();
        this.commandOutput.getTextField().setText(command);

        updateOkState();
    }

    @Override
    protected String getInfoText() {
        return "Generate a bus skew report.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.ReportBusSkewDialog_GENERATE_BUS_SKEW_REPORT;
    }

    @Override
    protected JPanel createOptionsPanel() {
        // The controls must exist before the panels that place them are built, and before any
        // listener can call collectParams.
        createComponents();

        JPanel panel = new JPanel();
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // This field, assigned after createComponents, is the one that collectParams and onChange
        // read.
        this.resultNameField = TimingDialogUtils.addResultsNameField(panel, gbc, y++, changeListener);

        TabbedPane tabs = createTabbedPane();
        // On each tab switch, focus moves into the newly selected tab's component.
        tabs.addChangeListener(new TabFocusListener2(this, tabs));
        SwingUtils.resetGridBagConstraints(gbc, 0, y, 0, 1, 21, 1);
        gbc.insets.set(4, 0, 0, 0);
        // Weights of 1 on both axes give the tab pane all spare space when the panel grows.
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        panel.add(tabs, gbc);
        y++;

        // Further option rows start on the row below the tab pane.
        addOptionControls(panel, gbc, y);

        return panel;
    }

    private void createComponents() {
        String label = "Result name";
        this.resultNameField = new ResourceTextField(20, ResourceStrings2.ReportBusSkewDialog_RESULT_NAME);
        this.resultNameField.addCaretListener(this.changeListener);

        // Only these three choices are offered, and their text goes straight into the command.
        Vector list = new Vector(3);
        list.add("min");
        list.add("max");
        list.add("min_max");

        label = "Path Delay Type";
        this.delayTypeCombo = new HComboBox(label, list, ResourceStrings2.ReportBusSkewDialog_PATH_DELAY_TYPE);

        // Implemented designs default to min_max and others to max. The default is set before the
        // item listener is added, so setting it does not trigger onChange.
        this.delayTypeCombo.setSelectedItem(
                this.view.getDesign().isImplemented() ?
                        "min_max" : "max");
        this.delayTypeCombo.addItemListener(this.changeListener);

        label = "Report unique pins";



        this.reportUniquePins = new ResourceCheckBox(label, false, ResourceStrings2.ReportBusSkewDialog_REPORT_UNIQUE_PINS);
        this.reportUniquePins.addItemListener(this.changeListener);

        // Allows 1 to 2000000000 in steps of 1, starting at getDefaultPathsPerGroup, which is 10.
        this.pathsPerGroupSpinner = new HSpinner(new SpinnerNumberModel(getDefaultPathsPerGroup(), 1, 2000000000, 1), (HResource) null);

        this.pathsPerGroupSpinner.addChangeListener(this.changeListener);

        // Same range as the group spinner, starting at getDefaultPathsPerEndpoint, which is 1.
        this.pathsPerEndpointSpinner = new HSpinner(new SpinnerNumberModel(getDefaultPathsPerEndpoint(), 1, 2000000000, 1), (HResource) null);

        this.pathsPerEndpointSpinner.addChangeListener(this.changeListener);


        List objectTypes = new ArrayList(1);
        objectTypes.add(ObjectType.PATH_GROUP);

        label = "Enter a numerical value (in ns).";
        this.delayValueField = new ResourceTextField(20, ResourceStrings2.ReportBusSkewDialog_ENTER_NUMERICAL_VALUE);
        this.delayValueField.addCaretListener(this.changeListener);

        this.extraValueField = new ResourceTextField(20, (HResource) null);
        this.extraValueField.addCaretListener(this.changeListener);

        // File options are set up after all report controls and before the tab pane that shows
        // them.
        createFileOptions();
    }

    private TabbedPane createTabbedPane() {
        Icon icon = null;
        JPanel component = null;
        String label = "Tabbed Pane";

        TabbedPane tabs = new TabbedPane(1, 1, true, ResourceStrings2.ReportBusSkewDialog_TABBED_PANE);

        tabs.setTabShape(0);

        // Both tab panels are built now rather than on first view, so the Advanced tab's
        // checkboxes and fileOutput placement exist as soon as this returns.
        icon = null;
        component = createOptionsPanel3();
        tabs.addIconResourceTab("Options", icon, component, ResourceStrings2.ReportBusSkewDialog_OPTIONS);

        icon = null;
        component = createAdvancedPanel();
        tabs.addIconResourceTab("Advanced", icon, component, ResourceStrings2.ReportBusSkewDialog_ADVANCED);
        return tabs;
    }

    private JPanel createOptionsPanel3() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // The sections are stacked in order: report settings, path limits, then path display, each
        // in its own grid row.
        SwingUtils.resetGridBagConstraints(gbc, 0, y++, 1, 1, 21, 2);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = 1.0D;

        panel.add(createReportPanel(), gbc);

        SwingUtils.resetGridBagConstraints(gbc, 0, y++, 2, 1, 21, 2);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 2.0D;

        panel.add(createPathLimitsPanel(), gbc);

        SwingUtils.resetGridBagConstraints(gbc, 0, y++, 2, 1, 21, 2);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 2.0D;

        panel.add(createPathDisplayPanel(), gbc);

        SwingUtils.addVerticalSpacer(panel, gbc, y);

        return panel;
    }

    private JPanel createReportPanel() {
        JPanel panel = new HPanel(new GridBagLayout());

        panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Report"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // The label in column 0 and the combo box in column 1 share the first row; y only advances
        // with the second cell.
        SwingUtils.resetGridBagConstraints(gbc, 0, y, 1, 1, 21, 0);
        gbc.insets.set(0, 0, 0, 0);
        panel.add(new HLabel("Delay type ", ResourceStrings2.ReportBusSkewDialog_DELAY_TYPE), gbc);

        SwingUtils.resetGridBagConstraints(gbc, 1, y++, 1, 1, 21, 0);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0D;

        panel.add(this.delayTypeCombo, gbc);


        // The checkbox takes the next row, starting at column 0.
        SwingUtils.resetGridBagConstraints(gbc, 0, y, 0, 1, 21, 2);
        gbc.insets.set(4, 0, 0, 0);
        panel.add(this.reportUniquePins, gbc);

        return panel;
    }

    private JPanel createPathLimitsPanel() {
        JPanel panel = new HPanel(new GridBagLayout());

        panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Path Limits"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        SwingUtils.resetGridBagConstraints(gbc, 0, y, 1, 1, 21, 0);
        gbc.insets.set(0, 0, 0, 0);
        JLabel label;
        // Each label is tied to its spinner with setLabelFor, so the mnemonics G and E move focus
        // to that spinner.
        panel.add(label = new HLabel("Number of paths per group:", 10, ResourceStrings2.ReportBusSkewDialog_NUMBER_OF_PATHS_PER_GROUP), gbc);

        SwingUtils.resetGridBagConstraints(gbc, 1, y++, 1, 1, 21, 2);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0D;
        panel.add(this.pathsPerGroupSpinner, gbc);
        label.setLabelFor(this.pathsPerGroupSpinner);
        label.setDisplayedMnemonic('G');

        SwingUtils.resetGridBagConstraints(gbc, 0, y, 1, 1, 21, 0);
        gbc.insets.set(4, 0, 0, 0);
        panel.add(label = new HLabel("Number of paths per endpoint:", 10, ResourceStrings2.ReportBusSkewDialog_NUMBER_OF_PATHS_PER_ENDPOINT), gbc);

        SwingUtils.resetGridBagConstraints(gbc, 1, y, 1, 1, 21, 2);
        gbc.insets.set(4, 9, 0, 0);
        gbc.weightx = 1.0D;

        panel.add(this.pathsPerEndpointSpinner, gbc);
        label.setLabelFor(this.pathsPerEndpointSpinner);
        label.setDisplayedMnemonic('E');

        y++;
        return panel;
    }

    private JPanel createPathDisplayPanel() {
        JPanel panel = new HPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Path Display"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // The helper places the row and returns its spinner, which is kept so collectParams can
        // read it.
        this.pathDisplaySpinner = TimingDialogUtils.addSignificantDigitsRow(panel, gbc, y++, this.changeListener);

        return panel;
    }


    private JPanel createAdvancedPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        SwingUtils.resetGridBagConstraints(gbc, 0, y, 2, 1, 21, 2);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 2.0D;
        // Container.add throws on null, so fileOutput must already exist; it spans two columns in
        // the first row.
        panel.add(this.fileOutput, gbc);

        y++;


        SwingUtils.resetGridBagConstraints(gbc, 0, y++, 1, 1, 21, 2);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0D;

        // The miscellaneous checkboxes sit in the row below the file options.
        panel.add(createMiscPanel(), gbc);

        SwingUtils.addVerticalSpacer(panel, gbc, y);

        return panel;
    }

    private HPanel createMiscPanel()
    {
        HPanel panel = new HPanel(new GridBagLayout());

        panel.setBorder(new TitledBorder2("Miscellaneous"));

        GridBagConstraints gbc = new GridBagConstraints();

        int y = 0;

        // detailOption and verboseOption are assigned here, not in createComponents; collectParams
        // reads them into miscFlagOne and miscFlagTwo.
        this.detailOption = TimingDialogUtils.addIgnoreErrorsCheckBox(panel, gbc, y++, this.changeListener);
        this.verboseOption = TimingDialogUtils.addSuspendLimitsCheckBox(panel, gbc, y, this.changeListener);

        return panel;
    }

    /**
     * Also used as the initial value of the paths-per-group spinner.
     */
    public static int getDefaultPathsPerGroup() {
        return 10;
    }

    /**
     * Also used as the initial value of the paths-per-endpoint spinner.
     */
    public static int getDefaultPathsPerEndpoint() {
        return 1;
    }

    /**
     * Without a floorplan the bare prefix bus_skew_ is returned. Otherwise
     * getUniqueTimingResultsName builds the name from that prefix and the BUS_SKEW_RESULTS kind.
     */
    @Override
    public String getDefaultResultName() {
        String baseName = "bus_skew_";
        Floorplan floorplan = this.view.getFloorplan();
        if (floorplan != null) {
            baseName = floorplan.getUniqueTimingResultsName(baseName, ReportKind.BUS_SKEW_RESULTS);
        }

        return baseName;
    }

    @Override
    public void onOK() {
        super.onOK();
    }

    /**
     * Each call makes a new handler bound to this dialog.
     */
    @Override
    protected Task createTask()
    {
        return new BusSkewHandler(this);
    }

    private void collectParams() {
        if (this.params == null) {
            this.params = new BusSkewReportParams();
        }

        this.params.delayType = this.delayTypeCombo.getSelectedItem().toString();

        // These casts hold because both spinners use a SpinnerNumberModel with int bounds, which
        // yields Integer values.
        this.params.pathsPerGroup = ((Integer)this.pathsPerGroupSpinner.getValue()).intValue();
        this.params.pathsPerEndpoint = ((Integer)this.pathsPerEndpointSpinner.getValue()).intValue();

        this.params.extraValue = this.extraValueField.getText();
        this.params.delayValue = this.delayValueField.getText();
        this.params.pathDisplayCount = ((Integer)this.pathDisplaySpinner.getValue()).intValue();
        this.params.reportUniquePins = this.reportUniquePins.isSelected();

        // summaryEnabled and detailsEnabled are not assigned here and keep their default of false.
        this.params.miscFlagOne = this.detailOption.isSelected();
        this.params.miscFlagTwo = this.verboseOption.isSelected();

        this.params.resultName = this.resultNameField.getText();
        // File settings are reset on each pass, so unticking export clears a file name left from
        // an earlier change.
        this.params.fileName = null;
        this.params.append = false;

        // Append is set only when export is ticked, the name passes Strings.isValid and the append
        // radio is selected. For example, export ticked, name out.rpt and the append radio on give
        // fileName out.rpt and append true; with that radio off, append stays false.
        if (this.fileOutput.getExportBox().isSelected()) {
            this.params.fileName = this.fileOutput.getFileName();
            if ((Strings.isValid(this.params.fileName)) && (this.fileOutput.getAppendRadio().isSelected()))
                this.params.append = true;
        }
    }
}
