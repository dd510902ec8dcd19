/*
 * Edits per-output clock settings in a table whose columns are the ClockOutputColumn values,
 * reading them from the model and writing them back as name/value pairs. Construction reads the
 * model parameters and output frequency limits, builds the table, calculate button and warning
 * label, then runs onModelAdded to fill the table and registers for model updates. Changes reach
 * the model through pushParams, after the calculate button or the mouse leaving the panel, and
 * only when some column differs from the model. Each model update re-reads the parameters but
 * rebuilds the whole table only when the primitive type or dynamic phase shift setting changed.
 */
package ui.data.coregen.a.a.clockwizard;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnGroup;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class ClockConfigPanel extends CustomWidgetPanel implements ParamWidgetHost {
    HACGCJModel model;                            // model this panel edits
    private HACGCGuiCustomWidget widget;        // widget this panel displays
    private HPanel panel;                        // main panel for this
    private SortableTable table;

    private ResourceButton2 calculateButton;    // applies edited values
    private HLabel statusLabel;                    // warning labels for user
    private ClockOutputTableModel tableModel;
    /**
     * Package-visible so ParamChangeListener can unregister it; each rebuild removes the previous
     * tracker before storing a new one here.
     */
    HoverTracker hoverListener;

    // parameter names
    private static final String OVERRIDE_PRIMITIVE_KEY = "OVERRIDE_PRIMITIVE";
    private static final String USE_SAFE_CLOCK_STARTUP_KEY = "USE_SAFE_CLOCK_STARTUP";
    private static final String PRIMITIVE_TYPE_KEY = "PRIMITIVE_TYPE";
    private static final String USE_DYN_PHASE_SHIFT_KEY = "USE_DYN_PHASE_SHIFT";
    private static final String USE_SPREAD_SPECTRUM_KEY = "USE_SPREAD_SPECTRUM";

    // widget constraints
    private final int MIN_PHASE = -360;
    private final int MAX_PHASE = 360;
    private final int MIN_DUTY_CYCLE = 0;
    private final int MAX_DUTY_CYCLE = 100;

    private final String SPEEDS_FILE_DATA_KEY = "SPEEDS_FILE_DATA";
    private final String MIN_OUT_FREQ_KEY = "c_min_out_freq";
    private final String MAX_OUT_FREQ_KEY = "c_max_out_freq";

    // output frequency limits read from the speeds file data
    float minOutFreq;
    float maxOutFreq;

    // cache for property checks
    boolean overridePrimitive;
    boolean useSafeClockStartup;
    boolean useSpreadSpectrum;
    /**
     * Compared case-insensitively with the freshly read value on each model update to decide
     * whether the table must be rebuilt.
     */
    String primitiveType;

    /**
     * Together with primitiveType, only a change of this flag makes onModelAdded rebuild the
     * table.
     */
    private boolean useDynPhaseShift;

    // cache constants
    private final String NO_BUFFER = "No_buffer";

    // Combobox Values
    final String[] pllTypes = {"PLL", "DPLL"};
    /**
     * Seven row labels, looked up by row index in the check-box editor and renderer and used for
     * the row 0 label in ParamTable.
     */
    final String[] clockOutNames =
            {"clk_out1", "clk_out2", "clk_out3", "clk_out4", "clk_out5",
                    "clk_out6", "clk_out7",};
    final String[] bufferTypes =
            {"BUFGCE", "BUFGCE", "BUFGCE", "BUFGCE", "BUFGCE", "BUFGCE", "BUFGCE"};
    /**
     * Order matters: updateDriveWarning counts driveTypes[2], so moving BUFGCE_DIV would change
     * which type is checked.
     */
    final String[] driveTypes =
            {"BUFG", "BUFGCE", "BUFGCE_DIV", "MBUFGCE", NO_BUFFER};
    final String[] mbufgceModes = {"PERFORMANCE", "POWER"};
    final String[] dynPsModesBasic = {"None", "Fine_PS"};
    final String[] dynPsModesAdvanced = {"None", "Fine_PS"};

    public ClockConfigPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);

        setLayout(new BorderLayout(5, 5));

        this.model = model;
        this.widget = widget;

        // readParams must come before rebuild, because the table's renderers read primitiveType
        // and the frequency limits. Rebuild must also come before onModelAdded, which needs the
        // table model and status label that rebuild creates.
        readParams();
        rebuild();

        // The cached values were just read, so this call rebuilds only if the second read differs
        // from the first. Otherwise it just fills the table data and sets the drive warning.
        onModelAdded(model);
        model.addListener((ModelListener) this);

        registerModelListener();
    }

    private void rebuild() {
        // Discards every child, including the old table and its model, so state held in them is
        // lost; a fresh table model bound to this panel follows.
        removeAll();

        tableModel = new ClockOutputTableModel(this);
        configureTable();
        HTableUtils.sizeAllColumns(table);

        calculateButton =
                new ResourceButton2("Calculate Actual values", ResourceStrings.ClockingWizardWidget_CALCULATE_ACTUAL_VALUES);
        calculateButton.addActionListener(new ApplyActionListener(this));

        statusLabel = new HLabel((HResource) null);
        statusLabel.setForeground(Color.RED);
        statusLabel.setVisible(false);

        panel = new HPanel(new BorderLayout(5, 5));
        HPanel tablePanel = new HPanel(new BorderLayout());
        tablePanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
        tablePanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
        tablePanel.add(table);

        panel.add(tablePanel, BorderLayout.PAGE_START);
        panel.add(calculateButton, BorderLayout.LINE_START);
        panel.add(statusLabel);

        // this listener checks if mouse is over the panel
        Toolkit.getDefaultToolkit().removeAWTEventListener(hoverListener);
        hoverListener = new HoverTracker(this, panel, new PanelExitListener(this));
        // Registered with MOUSE_EVENT_MASK on the default Toolkit, so the tracker sees mouse
        // events for every component in the application, not only this panel.
        Toolkit.getDefaultToolkit().addAWTEventListener(hoverListener, AWTEvent.MOUSE_EVENT_MASK);

        add(panel, BorderLayout.CENTER);
    }

    final void stopEditing() {
        // Commits the value being typed into the table model so hasChangedParams and pushParams
        // see it; without this an open edit would be left out.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    final boolean hasChangedParams() {
        // Compares each column's table value with the model parameter of the same name, ignoring
        // case, and returns true at the first difference; "true" and "TRUE" count as equal.
        for (ClockOutputColumn column : ClockOutputColumn.values()) {
            if (!tableModel.columnValues(column).
                    equalsIgnoreCase(model.getParamValue(column.getParamName()))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        // rebuild the table if the primitive type or the phase shift setting changed
        String oldPrimitive = primitiveType;
        boolean oldPhaseShift = useDynPhaseShift;

        readParams();

        if (!primitiveType.equalsIgnoreCase(oldPrimitive)
                || (useDynPhaseShift != oldPhaseShift)) {
            rebuild();
        }

        // Runs on every update, after any rebuild, so the table shows the model's current values,
        // and the warning is then recomputed from them.
        tableModel.refreshData();

        updateDriveWarning();
    }

    private void readParams() {
        // Boolean.valueOf yields true only for the text "true" in any letter case; any other
        // value, null included, yields false.
        overridePrimitive = Boolean.valueOf(model.getParamValue(OVERRIDE_PRIMITIVE_KEY));
        useSafeClockStartup = Boolean.valueOf(model.getParamValue(USE_SAFE_CLOCK_STARTUP_KEY));
        useSpreadSpectrum = Boolean.valueOf(model.getParamValue(USE_SPREAD_SPECTRUM_KEY));
        primitiveType = model.getParamValue(PRIMITIVE_TYPE_KEY);
        useDynPhaseShift = Boolean.valueOf(model.getParamValue(USE_DYN_PHASE_SHIFT_KEY));

        String speedsFileData = model.getCustomizer().getMetaParamValue(SPEEDS_FILE_DATA_KEY, false);
        // The speeds data is split on single spaces, and each limit key is followed by its number.
        // For example, "c_min_out_freq 10 c_max_out_freq 800" sets minOutFreq to 10.0 and
        // maxOutFreq to 800.0.
        String[] arr = speedsFileData.split(" ");
        for (int i = 0; i < arr.length; i++) {
            // Keys match ignoring case. If a key occurs twice the last value wins, and if it is
            // absent the field keeps its previous value, which is 0 before the first read.
            if (arr[i].equalsIgnoreCase(MIN_OUT_FREQ_KEY)) {
                minOutFreq = Float.valueOf(arr[i + 1]);
            }

            if (arr[i].equalsIgnoreCase(MAX_OUT_FREQ_KEY)) {
                maxOutFreq = Float.valueOf(arr[i + 1]);
            }
        }
    }

    final void updateDriveWarning() {
        String driveConfig = tableModel.columnValues(ClockOutputColumn.DRIVES);
        // The warning shows only when the table has more than four rows and Strings.indexOf
        // returns more than four entries for BUFGCE_DIV within the DRIVES column value; otherwise
        // the label is hidden.
        if ((tableModel.getRowCount() > 4)
                && (Strings.indexOf(driveConfig, driveTypes[2]).size() > 4)) {
            statusLabel.setText(
                    "<html> Only 4 BUFGCE_DIV primitives can be be selected for DRIVES parameter."
                            + " </html>");
            statusLabel.setVisible(true);
        } else {
            statusLabel.setVisible(false);
        }
    }

    final void pushParams() {
        // Builds one pair per column whose parameter name is not blank, with the value from
        // columnValues; columns with a blank name are never written.
        StringPairVector vector = new StringPairVector();

        for (ClockOutputColumn column : ClockOutputColumn.values()) {
            StringPair pair = new StringPair();
            if (!column.getParamName().trim().isEmpty()) {
                pair.setFirst(column.getParamName());
                pair.setSecond(tableModel.columnValues(column));
                vector.add(pair);
            }
        }

        // All pairs go to the model in one applyPairs call rather than one call per column.
        model.applyPairs(vector, true);
    }

    final ClockOutputColumn columnAt(int col) {
        // Treats enum order as the table's column order. The index must be a model column index
        // from 0 to the number of constants minus one, or ArrayIndexOutOfBoundsException is
        // thrown.
        return ClockOutputColumn.values()[col];
    }

    private void configureTable() {
        table = new ParamTable(this, tableModel);

        table.setAutoSelectTextWhenStartsEditing(false);
        table.setAlwaysRequestFocusForEditor(true);

        // start editing on any key typed
        table.setAutoStartCellEditing(true);
        table.setRowSelectionAllowed(false);

        // column dragging and arrangement
        table.getTableHeader().setReorderingAllowed(false);
        // Keeps the columns created now, with their groups and hidden column, from being recreated
        // if the model later reports a structure change.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowHeight(28);
        table.setIntercellSpacing(new Dimension(3, 3));

        // no explicit sorting for these tables
        table.setSortable(false);

        // column hiding
        TableColumnChooser.hideColumn(table, ClockOutputColumn.MATCHED_ROUTING.ordinal());

        table.setNestedTableHeader(true);
        NestedTableHeader header = (NestedTableHeader) table.getTableHeader();

        // Each group puts one heading over a requested/actual pair, e.g. "Output Freq (MHz)" above
        // the requested and actual frequency columns.
        TableColumnGroup freqGroup = new TableColumnGroup("Output Freq (MHz)");
        freqGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.OUTPUT_FREQ_REQ.ordinal()));

        freqGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.OUTPUT_FREQ_ACT.ordinal()));
        header.addColumnGroup(freqGroup);

        TableColumnGroup phaseGroup = new TableColumnGroup("Phase (Degrees)");
        phaseGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.PHASE_REQ.ordinal()));
        phaseGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.PHASE_ACT.ordinal()));
        header.addColumnGroup(phaseGroup);

        TableColumnGroup dutyCycleGroup = new TableColumnGroup("Duty Cycle (%)");
        dutyCycleGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.DUTY_CYCLE_REQ.ordinal()));
        dutyCycleGroup.add(table.getColumnModel().getColumn(ClockOutputColumn.DUTY_CYCLE_ACT.ordinal()));
        header.addColumnGroup(dutyCycleGroup);
    }

    final boolean isPllOrMmcm() {
        // Matches ignoring case, so "pll" or "Mmcm" also count; ParamTable uses the result to
        // choose the dynamic phase shift list.
        return primitiveType.equalsIgnoreCase("MMCM")
                || primitiveType.equalsIgnoreCase("PLL");
    }

    final String phaseShiftTooltip(String item) {
        // Maps a phase shift mode name to its tooltip, ignoring case; any other name gets the
        // generic prompt at the end.
        if (item.equalsIgnoreCase("None")) {
            return "Interpolator is not controlled by either DESKEW_PD nor Phase Shift" +
                    " Interface";

        } else if (item.equalsIgnoreCase("Dyn_PS")) {
            return "Interpolator is controlled by DESKEW_PD";

        } else if (item.equalsIgnoreCase("Dyn1_PS")) {
            return "Interpolator is controlled by DESKEW_PD1";

        } else if (item.equalsIgnoreCase("Dyn2_PS")) {
            return "Interpolator is controlled by DESKEW_PD2";

        } else if (item.equalsIgnoreCase("Fine_PS")) {
            return " Interpolator is controlled by Phase Shift Interface";
        }

        return "Select the type of phase shift required for the clock";
    }

    private void registerModelListener() {
        CustomizerPanel customizer = getCustomizerPanel();
        // Without a customizer panel no state listener is added, so state changes never remove the
        // hover tracker.
        if (customizer == null) {
            return;
        }

        // stop tracking hover events once the editor state changes
        customizer.addStateListener(new ParamChangeListener(this));
    }
}
