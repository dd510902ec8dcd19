/*
 * Shows and edits switching-activity values (toggle rate, static probability and clock frequency)
 * for a selected design object, which may be a hierarchical instance, a net, a signal or a signal
 * bus. setObject drives everything: it rebuilds the shared PowerDataFactory, checks that the
 * object applies, and then shows either a message area with a load or refresh action or the value
 * sections. Those sections cover the toggle rows, clock, pin nets, block RAM, transceiver and
 * clock properties. Each section records the power category of every value it colours in
 * usedCategories, and the legend is built from those marks. isModified compares spinner values
 * with the factory's stored values, and onApply hands the edits to a task run in a TaskDialog.
 */
package ui.dlg.export2;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.BusTerminal;
import ui.data.common.ProjectSettings;
import ui.data.netlist.Net;
import ui.data.power.BramInfoIterator;
import ui.data.power.IoBitInfo;
import ui.data.power.IoBitInfoIterator;
import ui.data.power.PowerDataFactory;
import ui.data.power.PowerSource;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceConstants;
import ui.resource.utils.HResourceUtils;
import ui.utils.NumberUtils;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.border.CaptionBorder;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.ViewContext2;

public class PowerPropertiesPanel extends PropertyPanel {
    // clock panel
    private FloatSpinner clockFrequencySpinner;

    // toggle rate panel
    FloatSpinner toggleRateSpinner;
    /**
     * Package-private like the toggle spinner. Both are replaced by new instances each time
     * setObject rebuilds the toggle panel for a non-clock object, so a reference taken before that
     * call no longer points at the spinner on screen.
     */
    FloatSpinner staticProbabilitySpinner;
    /**
     * The only value cell the clock panel places in its grid; setObject fills it from half of
     * getClockFrequency.
     */
    private HLabel clockFrequencyLabel;
    private HLabel toggleRateLabel;
    /**
     * Takes the toggle spinner's place when the panel is read-only or the instance has a default
     * value. It also carries "Not connected" or an empty text for the two sentinel values.
     */
    private HLabel toggleRateValueLabel;

    /**
     * Group titled "Output" that wraps togglePanel; updateOutputBorder retitles it per cell kind
     * when its border is a CaptionBorder.
     */
    private GridPanel outputPanel;
    private FloatSpinner spareSpinner;
    private HLabel staticProbabilityLabel;
    /**
     * Read-only counterpart of staticProbabilitySpinner; setObject fills its text.
     */
    private HLabel staticProbabilityValueLabel;

    /**
     * Shown only for non-primitive instances in an editable panel, and isHierarchyModified counts
     * it only while it is visible.
     */
    ResourceCheckBox hierarchyCheckBox;

    /**
     * The object currently shown. setObject leaves it unchanged when a new object is not
     * applicable, and every getter and modified check reads it.
     */
    Object object;
    ViewContext2 mainWindowContext;
    ToolBar m_toolBar;
    private ChangeListener changeListener;
    /**
     * Replaced by a fresh factory on every setObject call, so states and values are read from the
     * floorplan as it is when the object is selected.
     */
    PowerDataFactory powerData;

    /**
     * Holds one Pair per row of netPanel, with the spinner first and its IoBitInfo second.
     * buildNetPanel clears it before each rebuild and isNetModified walks it.
     */
    ArrayList pairList = new ArrayList();
    private GridPanel netPanel;

    /**
     * Width and height of a twelve-character label, so every value spinner and value label lines
     * up at one width.
     */
    private Dimension spinnerSize;
    /**
     * Width of the "Static probability: " caption plus 10 pixels, used so all caption columns line
     * up.
     */
    private Dimension labelSize;

    /**
     * Set by onApply before the task starts. While it is true, setObject returns right after
     * refreshing powerData, so the shown values are not rebuilt during an apply.
     */
    boolean applyInProgress;

    private GridPanel bramPanel;
    private GridPanel transceiverPanel;

    /**
     * Maps a pin name ("bram_enable" or "bram_wr_enable") to a list of two spinners: toggle rate
     * at index 0 and static probability at index 1. isBramModified reads them by those indices,
     * and an empty map means no block RAM is shown.
     */
    HashMap bramSpinnerMap = new HashMap();
    /**
     * Same layout as bramSpinnerMap, holding the single "gt_rxdata" key.
     */
    HashMap transceiverSpinnerMap = new HashMap();

    /**
     * One flag per category id, indexed by the id itself. markCategoryUsed sets the flags and
     * getUsedCategories reads them back to build the legend.
     */
    private boolean usedCategories[];
    /**
     * Created only in read-only mode; updateLegend does nothing while it is null.
     */
    private ToolBar legendPanel;

    /**
     * Set at construction and never changed. It decides whether values appear as spinners or
     * labels, whether the edit and reset buttons and the legend exist, and whether the hierarchy
     * box shows.
     */
    private boolean readOnly;
    private ResourceButton2 editButton;
    ResourceButton2 resetButton;
    private JPanel messagePanel;
    private GridPanel mainPanel;
    private GridPanel clockPanel;
    private GridPanel togglePanel;
    private GridPanel clockDisplayPanel;

    /**
     * powerData and the two size fields must be set before buildPanel, because buildPanel reads
     * the power state and the sizes. clearUsedCategories allocates the flag array that later
     * markCategoryUsed calls write to.
     */
    public PowerPropertiesPanel(ViewContext2 context, ToolBar toolbar, boolean readOnly) {
        super();
        this.mainWindowContext = context;
        this.m_toolBar = toolbar;
        this.readOnly = readOnly;
        this.powerData = new PowerDataFactory(mainWindowContext.getDesign().getFloorplan());

        JLabel dummy = new HLabel("XXXXXXXXXXXX", (HResource) null);
        this.spinnerSize = new Dimension(dummy.getPreferredSize().width, dummy.getPreferredSize().height);
        JLabel dummy1 = new HLabel("Static probability: ", ResourceConstants.PowerPropPanel_STATIC_PROBABILITY);
        this.labelSize = new Dimension(dummy1.getPreferredSize().width + 10, dummy1.getPreferredSize().height);
        clearUsedCategories();
        buildPanel();
    }

    /**
     * Allocates one slot per PowerSource constant plus one, so ids from 0 up to the constant count
     * are valid indexes. A new array also forgets the categories marked for the previous object.
     */
    private void clearUsedCategories() {
        // initialization is with all false;
        this.usedCategories = new boolean[PowerSource.values().length + 1];
    }

    /**
     * True only when the design is implemented or synthesized, the device is supported, the object
     * has power data and, for an instance, it is a leaf power primitive. Objects of other types
     * pass the last two checks by default, so signals and buses qualify on the design checks
     * alone.
     */
    public boolean isApplicable(Object object) {

        return (mainWindowContext.getDesign().isImplemented() || mainWindowContext.getDesign().isSynthesized()) && powerData.isSupportedDevice(mainWindowContext.getDesign().getDevice()) && hasPowerData(object) && isLeaf(object);
    }

    @Override
    public String getName() {
        return "Power";
    }

    /**
     * Delegates to the factory. The block RAM panel uses the result to show a label instead of a
     * spinner for a pin that carries the flag.
     */
    private boolean hasPowerFlag(HierInstance hin, String flag) {
        return this.powerData.hasPowerFlag(hin, flag);
    }

    /**
     * Builds a one-row panel holding a caption, the frequency label and a "MHz" unit. The spinner
     * is created, sized and given an editor and a button-less UI, but only the label is placed in
     * the grid; setObject still writes the spinner's value.
     */
    private void buildClockPanel() {
        boolean disableRadix = false;
        this.clockPanel = new GridPanel(disableRadix);
        int row = 0;
        int column = 0;
        String msg = "Clock Frequency: ";
        String tip = "Signal rate is the number of times an element changes state (high-to-low and low-to-high) per second. Fabrikam tools express this as millions of transitions per seconds (Mtr/s)";

        JLabel label = clockPanel.createLabel(column, row, msg, ResourceConstants.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN, false);
        label.setPreferredSize(this.labelSize);
        this.clockFrequencySpinner = new ValueRangeField(this, 0.0f, 0.0f, Float.MAX_VALUE, 1f, ResourceConstants.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN);
        this.clockFrequencySpinner.setEditor(createEditor((clockFrequencySpinner)));
        this.clockFrequencySpinner.setPreferredSize(this.spinnerSize);
        this.clockFrequencySpinner.setEnabled(!this.readOnly);
        this.clockFrequencyLabel = new HLabel("", SwingConstants.CENTER, ResourceConstants.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN);

        this.clockFrequencySpinner.setUI(new NoButtonSpinnerUI());
        clockPanel.addComponent(++column, row, this.clockFrequencyLabel, false);
        clockPanel.createLabel(++column, row, "MHz", ResourceConstants.PowerPropPanel_MHZ, true);
    }

    /**
     * Builds two rows, toggle rate and static probability. With readOnly or hasDefaultPower, each
     * row shows a centred value label instead of a spinner, and the toggle row's "%" unit is blank
     * when hasDefaultPower is set. Only the editable static-probability row adds a 0 to 1 range
     * label. Each call creates new labels and spinners, which is why setObject restores the
     * caption texts afterwards.
     */
    private void buildTogglePanel(boolean hasDefaultPower) {
        this.togglePanel = new GridPanel(false);
        int row = 0;
        int col = 0;
        String msg = "  Toggle rate: ";
        String tip = "Toggle rate";
        this.toggleRateLabel = new HLabel(msg, ResourceConstants.PowerPropPanel_TOGGLE_RATE);
        this.toggleRateLabel.setPreferredSize(this.labelSize);
        togglePanel.addComponent(col, row, this.toggleRateLabel, false);
        this.toggleRateSpinner = new ValueRangeField(this, 0.0f, 0.0f, 100f, 1f, ResourceConstants.PowerPropPanel_TOGGLE_RATE);
        this.toggleRateSpinner.setEditor(createEditor(this.toggleRateSpinner));
        this.toggleRateSpinner.setPreferredSize(this.spinnerSize);
        this.toggleRateSpinner.setEnabled(!this.readOnly);
        this.toggleRateValueLabel = new HLabel("", SwingConstants.CENTER, (HResource) null);
        // The spinner still gets a button-less UI here, even though the label takes its place in
        // the grid.
        if (this.readOnly || hasDefaultPower) {
            this.toggleRateSpinner.setUI(new NoButtonSpinnerUI());
            togglePanel.addComponent(++col, row, this.toggleRateValueLabel, false);
        } else {
            togglePanel.addComponent(++col, row, this.toggleRateSpinner, false);
        }
        // different unit if default power is present
        if (hasDefaultPower) {
            // An empty unit cell still fills the last column, so the row keeps the same column
            // layout as the "%" case.
            togglePanel.createLabel(++col, row++, "", (HResource) null, true);
        } else {
            togglePanel.createLabel(++col, row++, "%", (HResource) null, true);
        }
        // second row for static probability
        col = 0;
        msg = "  Static probability: ";
        tip = "Static probability";
        this.staticProbabilityLabel = new HLabel(msg, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY);
        this.staticProbabilityLabel.setPreferredSize(this.labelSize);
        togglePanel.addComponent(col, row, this.staticProbabilityLabel, false);
        this.staticProbabilitySpinner = new ValueRangeField(this, 0.0f, 0.0f, 1.0f, 0.01f, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY);
        this.staticProbabilitySpinner.setEditor(createEditor(this.staticProbabilitySpinner));
        this.staticProbabilitySpinner.setPreferredSize(this.spinnerSize);
        this.staticProbabilitySpinner.setEnabled(!this.readOnly);
        this.staticProbabilityValueLabel = new HLabel("", SwingConstants.CENTER, (HResource) null);
        if (this.readOnly || hasDefaultPower) {
            togglePanel.addComponent(++col, row, this.staticProbabilityValueLabel, false);
        } else {
            togglePanel.addComponent(++col, row, this.staticProbabilitySpinner, false);
            HLabel label = SwingUtils.createRangeLabel(0.0, 1.0);
            togglePanel.addComponent(++col, row, label, true);
        }
    }

    /**
     * Lays out the panel once. It places a message area for missing or stale power data, then
     * mainPanel with the clock, output, pin-net, block RAM, transceiver, hierarchy and
     * clock-property sections, plus buttons and a legend in read-only mode. Most sections start
     * hidden and setObject decides which ones to show.
     */
    private void buildPanel() {
        GridPanel northHolder = getGridPanel();
        northHolder.setBorder(SwingUtils.createEmptyBorder());
        int row = 0;
        int col = 0;
        // With the Synthetica look and feel, the message is an overlay in the CENTER region and
        // mainPanel goes to NORTH. Otherwise both sit in cell (0,0) of northHolder, which works
        // because their visibility is set to opposite values here and in setObject.
        if (HLookAndFeel.isSyntheticaLNF()) {
            JPanel pc = new JPanel();
            this.messagePanel = new OverlayPanel(pc);
            add(this.messagePanel, BorderLayout.CENTER);
        } else {
            this.messagePanel = new GridPanel(false, new Insets(0, 0, 0, 0));
            this.messagePanel.setBackground(HColorUtils.getWarningBackgroundColor());
            this.messagePanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()),
                    SwingUtils.createEmptyBorder(7, 9, 7, 9)));
            northHolder.addComponent(col, row, this.messagePanel, true);
        }
        // updateMessage must run after messagePanel exists, because it casts and fills the panel
        // according to the look-and-feel branch chosen above.
        int state = this.powerData.getPowerState();
        updateMessage(state);
        // The initial visibility uses isPowerUpToDate, while later setObject calls base it on the
        // power state being 2.
        this.messagePanel.setVisible(!powerData.isPowerUpToDate());


        this.mainPanel = new GridPanel(false);
        buildClockPanel();
        // Starts with the editable variant; setObject rebuilds the toggle panel with the right
        // variant for each object.
        buildTogglePanel(false);

        // clockPanel and outputPanel both go into cell (0,0). setObject shows exactly one of them:
        // the clock panel for clock nets, the output panel otherwise.
        this.mainPanel.addComponent(col, row, this.clockPanel,
                true);
        col = 0;
        this.outputPanel = new GridPanel("Output");
        this.outputPanel.addComponent(col, row, this.togglePanel, true);
        this.mainPanel.addComponent(col, row++,
                this.outputPanel,
                true);

        // Skips row 1, so the net panel lands on row 2 and later sections follow on rows 3 to 6,
        // with the read-only legend on row 7.
        row++;
        col = 0;
        this.netPanel = new GridPanel(false, new Insets(3, 0, 3, 3));
        this.mainPanel.addComponent(col, row++, this.netPanel, true);
        this.netPanel.setVisible(false);

        this.bramPanel = new GridPanel(false);
        this.mainPanel.addComponent(col, row++, this.bramPanel, true);
        bramPanel.setVisible(false);

        this.transceiverPanel = new GridPanel(false);
        this.mainPanel.addComponent(col, row++, this.transceiverPanel, true);
        this.transceiverPanel.setVisible(false);

        // A static field shared across the application, assigned just before the checkbox is
        // created; the text stays in place afterwards.
        HResourceUtils.ms_tipUseCaption =
                "Specifies that switching activity should be applied to signals at all levels of a hierarchical cell. Without -hier, the switching activity is applied to the specified <objects> at the current level of the hierarchy.";
        this.hierarchyCheckBox = this.mainPanel.createCheckBox(col, row++, "Hierarchy", false, ResourceConstants.PowerPropPanel_HIERARCHY, true, false);
        this.hierarchyCheckBox.setEnabled(!this.readOnly);
        this.hierarchyCheckBox.setVisible(!this.readOnly);
        this.clockDisplayPanel = new GridPanel(false, new Insets(3, 0, 3, 3));
        this.mainPanel.addComponent(col, row++, this.clockDisplayPanel, true);
        this.clockDisplayPanel.setVisible(false);

        // One listener instance is shared by every spinner and by the checkbox, so setObject can
        // detach and reattach it by reference around programmatic value changes.
        this.changeListener = new ToolbarChangeListener(this);
        col = 0;
        // build edit properties button at the bottom of the panel
        if (this.readOnly) {
            ShowDialogListener actionListener = new ShowDialogListener(this);
            this.editButton = new ResourceButton2("Edit Properties...", ResourceConstants.PowerPropPanel_EDIT_PROPERTIES);
            this.editButton.setEnabled(!mainWindowContext.getProject().isReadOnly());
            this.editButton.addActionListener(actionListener);

            JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
            pnlButtons.add(this.editButton);
            this.resetButton = new ResourceButton2("Reset", ResourceConstants.PowerPropPanel_RESET);
            this.resetButton.addActionListener(new ResetActivityListener(this));
            this.resetButton.setEnabled(true);
            pnlButtons.add(this.resetButton);
            add(pnlButtons, BorderLayout.SOUTH);
            this.resetButton.setVisible(powerData.isPowerUpToDate());
            this.editButton.setVisible(powerData.isPowerUpToDate());
        }
        // The legend takes the last row, after the clock display.
        if (this.readOnly) {
            this.mainPanel.addComponent(col, row, createLegendPanel(), true);
        }
        // Visible only with up-to-date data, the opposite of the message area.
        this.mainPanel.setVisible(powerData.isPowerUpToDate());
        
        // this is for Synthetica Part
        if (HLookAndFeel.isSyntheticaLNF()) {
            add(this.mainPanel, BorderLayout.NORTH);
        } else {
            northHolder.addComponent(0, 0, this.mainPanel, true);
        }

    }

    /**
     * Negative ids, such as the -1 default of the index getters, are ignored. Any other id must be
     * below the array length.
     */
    private void markCategoryUsed(int catagory) {
        if (catagory < 0) {
            return;
        }
        this.usedCategories[catagory] = true;
    }

    /**
     * Returns the PowerSource for each set flag in ascending id order. For example, flags at 2 and
     * 0 give [fromId(0), fromId(2)], and an object with no styled values yields an empty list.
     */
    public ArrayList getUsedCategories() {
        ArrayList categories = new ArrayList();
        for (int i = 0; i < this.usedCategories.length; i++) {
            if (this.usedCategories[i]) {
                categories.add(PowerSource.fromId(i));
            }
        }
        return categories;
    }

    /**
     * Wraps a ToolBar named "power_property_legend" in a BorderLayout panel. The toolbar does not
     * paint its background, so only its labels show, and updateLegend fills its first command bar
     * later.
     */
    private Component createLegendPanel() {
        JPanel panel = new HPanel(new BorderLayout());
        this.legendPanel = new ToolBar("power_property_legend", null, mainWindowContext);
        this.legendPanel.setBorder(SwingUtils.createEmptyBorder(3, 4, 3, 4));
        this.legendPanel.setOpaque(false);
        this.legendPanel.setPaintBackground(false);
        panel.add(this.legendPanel);
        return panel;
    }

    /**
     * Empties the first command bar and rebuilds it with a "Legend: " title, followed by one icon
     * label per category. A label is skipped when its name already appears among the bar's labels,
     * so two categories with the same name show once.
     */
    private void updateLegend(ArrayList categories) {
        if (this.legendPanel == null) {
            return;
        }
        CommandBar commandBar = this.legendPanel.getBar(0);
        commandBar.removeAll();
        HLabel titleLabel = new HLabel("Legend: ", ResourceConstants.PowerPropPanel_LEGEND);
        titleLabel.setBorder(SwingUtils.createEmptyBorder(5, 0, 3, 0));
        commandBar.add(titleLabel);
        for (Iterator iter = categories.iterator(); iter.hasNext();) {
            PowerSource category = (PowerSource) iter.next();
            HLabel label = new HLabel(category.getName(), HIcon.createLegendIcon(category.getColor()), 10, category.getResource());
            if (this.containsLabel(label, commandBar)) {
                continue;
            }
            label.setBorder(SwingUtils.createEmptyBorder(5, 7, 3, 10));
            commandBar.add(label);
        }
    }

    /**
     * Matches by label text only, across every HLabel child of the bar, including the title.
     */
    private boolean containsLabel(HLabel label, CommandBar commandBar) {
        int componentCount = commandBar.getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            Component component = commandBar.getComponent(i);
            if (component instanceof HLabel && ((HLabel) component).getText().equals(label.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the master cell name to a primitive key for pin category lookups, using substring tests
     * in a fixed order where the first match wins. "RAMB" is tested before the final "RAM" test,
     * so a name like RAMB36E1 gives "bram" while a name containing only "RAM" falls through to
     * "lut_ram". An empty result tells setObject to use the default category instead.
     */
    private String getPrimitiveType(HierInstance hin) {
        String ret = "";
        if (hin.getMasterCellName().contains("RAMB")) {
            ret = "bram";
        } else if (hin.getMasterCellName().contains("DSP")) {
            ret = "dsp";
        } else if (hin.getMasterCellName().contains("FD")) {
            ret = "register";
        } else if (hin.getMasterCellName().contains("SRL")) {
            ret = "shift_register";
        } else if (hin.getMasterCellName().contains("LUT")) {
            ret = "lut";
        } else if (hin.getMasterCellName().contains("IOBUF")) {
            // checked before OBUF, which is part of IOBUF
            ret = "io_bidir_enable";
        } else if (hin.getMasterCellName().contains("OBUF")) {
            ret = "io_output";
        } else if (hin.getMasterCellName().contains("GT")) {
            ret = "gt_txdata";
        } else if (hin.getMasterCellName().contains("RAM")) {
            ret = "lut_ram";
        }
        return ret;
    }

    /**
     * Retitles the output group by cell kind; any name containing "RAM" gets "Read Data Outputs".
     * Does nothing unless the border is a CaptionBorder.
     */
    private void updateOutputBorder(HierInstance hin) {
        if (this.outputPanel.getBorder() instanceof CaptionBorder) {
            CaptionBorder border = (CaptionBorder) this.outputPanel.getBorder();
            if (hin.getMasterCellName().contains("RAM")) {
                border.setTitleWithResource("Read Data Outputs", ResourceConstants.PowerPropPanel_READ_DATA_OUTPUTS);
            } else if (hin.getMasterCellName().contains("DSP")) {
                border.setTitleWithResource("Data Outputs", ResourceConstants.PowerPropPanel_DATA_OUTPUTS);
            } else if (hin.getMasterCellName().contains("GT")) {
                border.setTitleWithResource("TX Data Out", ResourceConstants.PowerPropPanel_TX_DATA_OUT);
            } else {
                border.setTitleWithResource("Outputs", ResourceConstants.PowerPropPanel_OUTPUTS);
            }
        }

    }

    /**
     * Main refresh entry, called on selection and by reset. The order matters: the factory is
     * rebuilt first, then the apply and applicability guards run, then the state message is set,
     * then the sections are filled. For a clock net the clock panel shows half the stored
     * frequency, so a stored 250.0 appears as 125.0. For any other object the toggle panel is
     * rebuilt for the object's default-value state. Each value is coloured by its category and
     * marked used, and the legend is rebuilt from those marks at the end.
     */
    public void setObject(Object object) {
        this.powerData = new PowerDataFactory(mainWindowContext.getDesign().getFloorplan());
        // Returns before this.object is touched, so a selection made during an apply is dropped
        // rather than queued.
        if (this.applyInProgress) {
            return;
        }
        // An object that fails isApplicable leaves the panel showing the previous object and its
        // values.
        if (!isApplicable(object)) {
            return; // keep the current object
        }
        this.object = object;

        int state = this.powerData.getPowerState();
        // state 2: power data is up to date
        boolean enable = state == 2;
        updateMessage(state);
        // The message and the value area swap visibility. When the data is not up to date nothing
        // below runs, so the previous values stay in the hidden controls.
        this.messagePanel.setVisible(!enable);
        this.mainPanel.setVisible(enable);

        if (!enable) {
            return;
        }

        // Cleared here so the legend reflects only the categories used by this object.
        clearUsedCategories();
        // first need to determine if it is a clock or data instance
        String primitive = "";
        // Instances get indented captions and a retitled output group, and nets get flush
        // captions. Signals and buses keep whatever texts the labels already had.
        if (this.object instanceof HierInstance) {
            updateOutputBorder((HierInstance) this.object);
            primitive = getPrimitiveType((HierInstance) this.object);
            toggleRateLabel.setText("  Toggle rate: ");
            staticProbabilityLabel.setText("  Static probability: ");
        } else if (object instanceof Net) {
            toggleRateLabel.setText("Toggle rate: ");
            staticProbabilityLabel.setText("Static probability: ");
        }


        int clockIndex = -1;
        int powerIndex = -1;
        boolean isClock = false;
        // Only nets can be treated as clocks; instances, signals and buses always take the data
        // branch.
        if (this.object instanceof Net) {
            Net net = (Net) this.object;
            isClock = this.powerData.isClockNet(net);
        }
        if (isClock) {
            this.clockPanel.setVisible(true);
            this.outputPanel.setVisible(false);
            this.togglePanel.setVisible(false);
            clockIndex = getClockIndex(this.object);
            // Both the label and the spinner value are halved; only the label text goes through
            // NumberUtils.round with 3.
            this.clockFrequencyLabel.setText(" " + NumberUtils.round(getClockFrequency(this.object) / 2.0f, 3) + " ");
            this.styleLabel(this.clockFrequencyLabel, clockIndex);
            this.clockFrequencySpinner.setValue(getClockFrequency(this.object) / 2.0f);
            this.styleSpinner(this.clockFrequencySpinner, clockIndex);
            markCategoryUsed(clockIndex);
        } else {
            this.outputPanel.setVisible(true);
            this.togglePanel.setVisible(true);

            boolean hasDefaultPower = false;
            if (this.object instanceof HierInstance) {
                float toggleRate = getToggleRate(this.object);
                float staticProbability = getStaticProbability(this.object);
                // Both sentinels are compared exactly: -1 marks an unconnected pin and
                // Float.MIN_VALUE (the smallest positive float, not a negative one) marks an empty
                // value. Either one on an instance selects the read-only toggle panel variant
                // built with hasDefaultPower set; otherwise the normal variant is rebuilt.
                hasDefaultPower = toggleRate == -1 || toggleRate == Float.MIN_VALUE || staticProbability == -1 || staticProbability == Float.MIN_VALUE;
            }
            // buildTogglePanel creates fresh caption labels with the default indented text, so the
            // texts set above are read first and put back after the rebuild.
            String toggleText = this.toggleRateLabel.getText();
            String staticText = this.staticProbabilityLabel.getText();
            // The old grid is cleared and detached from outputPanel before the rebuild. The new
            // panel is then added at (0,0) and revalidated so the layout picks up the replaced
            // component.
            this.togglePanel.clearAll();
            this.outputPanel.remove(this.togglePanel);
            this.buildTogglePanel(hasDefaultPower);
            this.toggleRateLabel.setText(toggleText);
            this.staticProbabilityLabel.setText(staticText);
            this.outputPanel.addComponent(0, 0, this.togglePanel, true);
            this.outputPanel.revalidate();

            this.clockPanel.setVisible(false);
        }

        // The shared listener is detached while setValue writes loaded data, so programmatic
        // changes do not reach ToolbarChangeListener. It is reattached afterwards to catch user
        // edits.
        this.toggleRateSpinner.removeChangeListener(changeListener);
        // Instances with a known primitive key get a pin-specific category, with false asking for
        // the toggle-rate one. Everything else uses the object's default category.
        if (this.object instanceof HierInstance && !primitive.isEmpty()) {
            powerIndex = getPowerIndex((HierInstance) this.object, primitive, false);
        } else {
            powerIndex = getDefaultIndex(this.object);
        }
        float toggleRate = getToggleRate(this.object);
        float staticProbability = getStaticProbability(this.object);
        // Exact comparisons against the sentinels: -1 shows "Not connected" and Float.MIN_VALUE
        // shows an empty label. In both cases the spinner keeps its earlier value, the label is
        // not styled and no category is marked. Otherwise the label shows the value through
        // NumberUtils.round with 3, while the spinner gets it unrounded.
        if (toggleRate == -1) {
            this.toggleRateValueLabel.setText("Not connected", ResourceConstants.PowerPropPanel_NOT_CONNECTED);
        } else if (toggleRate == Float.MIN_VALUE) {
            this.toggleRateValueLabel.setText("");
        } else {
            this.toggleRateValueLabel.setText(" " + NumberUtils.round(getToggleRate(this.object), 3) + " ");
            this.toggleRateSpinner.setValue(getToggleRate(this.object));
            styleLabel(this.toggleRateValueLabel, powerIndex);
            styleSpinner(this.toggleRateSpinner, powerIndex);
            this.markCategoryUsed(powerIndex);
        }
        this.toggleRateSpinner.addChangeListener(changeListener);


        this.staticProbabilitySpinner.removeChangeListener(changeListener);
        // The static-probability variant of the same lookup. The label below shows the full
        // Float.toString text, not a rounded value.
        if (this.object instanceof HierInstance && !primitive.isEmpty()) {
            powerIndex = getPowerIndex((HierInstance) this.object, primitive, true);
        } else {
            powerIndex = getDefaultIndex(this.object);
        }
        if (staticProbability == -1) {
            this.staticProbabilityValueLabel.setText("Not connected");
        } else if (staticProbability == Float.MIN_VALUE) {
            this.staticProbabilityValueLabel.setText("");
        } else {
            this.staticProbabilityValueLabel.setText(" " + Float.toString(getStaticProbability(this.object)) + " ");
            this.staticProbabilitySpinner.setValue(getStaticProbability(this.object));
            styleLabel(this.staticProbabilityValueLabel, powerIndex);
            styleSpinner(this.staticProbabilitySpinner, powerIndex);
            markCategoryUsed(powerIndex);
        }
        this.staticProbabilitySpinner.addChangeListener(changeListener);

        // Pin-net rows are rebuilt for every object, but only signals produce rows; for other
        // objects the net panel is cleared and stays hidden.
        buildNetPanel(!this.readOnly);

        long buildNetPanelStart = TimeUtils.now();

        // Only the two block RAM sizes named here get the RAM section, and any name containing
        // "GT" gets the transceiver section. Calling with false still clears that section and its
        // spinner map.
        if (this.object instanceof HierInstance) {
            if (((HierInstance) this.object).getMasterCellName().contains("RAMB36") || ((HierInstance) this.object).getMasterCellName().contains("RAMB18")) {
                buildBramPanel(!this.readOnly, true);
            } else {
                buildBramPanel(!this.readOnly, false);
            }

            if (((HierInstance) this.object).getMasterCellName().contains("GT")) {
                buildTransceiverPanel(!this.readOnly, true);
            } else {
                buildTransceiverPanel(!this.readOnly, false);
            }


        }
        // Logs the time spent in the RAM and transceiver rebuild when it exceeds the threshold
        // passed.
        MemoryProfiler.logElapsedTimeIfOver("PowerPropPanel.updateBRAMPanel", buildNetPanelStart, 1.0f);

        buildClockDisplay(!this.readOnly);
        // Detached while setSelected writes the loaded state, so that write is not reported as an
        // edit.
        this.hierarchyCheckBox.removeChangeListener(changeListener);
        this.hierarchyCheckBox.setVisible(
                this.object instanceof HierInstance && !((HierInstance) object).isPrimitive() && !this.readOnly);
        this.hierarchyCheckBox.setSelected(isHierarchySelected(this.object));
        this.hierarchyCheckBox.addChangeListener(changeListener);
        // editButton exists only in read-only mode.
        if (this.editButton != null) {
            this.editButton.setVisible(enable);
        }
        updateToolbar();
        // Collects every category marked above, including those from the net, RAM and transceiver
        // sections, so the legend covers all coloured values.
        ArrayList categories = getUsedCategories();
        updateLegend(categories);


    }

    /**
     * staticProbability chooses which of the pin's two categories the factory returns; the result
     * feeds styleLabel and markCategoryUsed.
     */
    private int getPowerIndex(HierInstance hin, String primitive, boolean staticProbability) {
        return this.powerData.getPinCategory(hin, primitive, staticProbability);
    }

    /**
     * Receives the same category as the matching label, but its body is empty, so spinners keep
     * their default look.
     */
    private void styleSpinner(FloatSpinner spinner, int catagory) {
    }

    /**
     * Colours the label's background and border with the category colour. setOpaque(true) is
     * needed because a Swing label paints no background otherwise.
     */
    private void styleLabel(HLabel label, int category) {
        PowerSource categorySource = PowerSource.fromId(category);
        label.setBackground(categorySource.getColor());
        label.setBorder(SwingUtils.createLineBorder(categorySource.getColor()));
        label.setOpaque(true);
    }

    /**
     * Builds one row per IoBitInfo of the selected signal: a caption, a spinner holding that net's
     * static probability, and an empty unit cell. The enable flag only sets whether the spinners
     * are enabled. Pins without a net are skipped without advancing the row, so the rows stay
     * contiguous.
     */
    private void buildNetPanel(boolean enable) {
        // clear all; then get the nets of the selected signal and add them to netPanel
        this.netPanel.setVisible(false);
        this.netPanel.clearAll();
        this.pairList.clear();

        IoBitInfoIterator iterator = getNetIterator(this.object);
        // Non-signal objects get a null iterator. A null or an empty iterator leaves the panel
        // hidden and pairList empty.
        if (iterator == null || !iterator.hasNext()) {
            return;
        }
        int row = 0;
        int col = 0;
        while (iterator.hasNext()) {
            col = 0;
            IoBitInfo ioInfo = iterator.nextIoBit();
            String ioName = ioInfo.getName();
            Net net = ioInfo.getNet();
            if (net == null) {
                continue; // no net connected to this input pin
            }
            String msg = ioName + ": ";
            // The caption is the pin name plus ": ", sized to the shared caption width.
            this.netPanel.createLabel(col, row, msg, (HResource) null, false).setPreferredSize(this.labelSize);
            float staticProbability = getStaticProbability(net);
            FloatSpinner spinner = new ValueRangeField(this, 0.0f, 0.0f, 100f, 1f, (HResource) null);
            spinner.setEditor(createEditor(spinner));
            spinner.setValue(staticProbability);
            spinner.setPreferredSize(this.spinnerSize);
            // The listener is attached only after setValue, so filling the spinner does not fire
            // an edit.
            spinner.addChangeListener(this.changeListener);
            spinner.setEnabled(enable);
            int catagory = getDefaultIndex(net);
            this.styleSpinner(spinner, catagory);
            this.markCategoryUsed(catagory);
            this.netPanel.addComponent(++col, row, spinner, false);
            this.netPanel.createLabel(++col, row++, "", (HResource) null, true);
            // Pairs are stored in row order, and isNetModified compares each spinner with the
            // static probability of the paired net.
            this.pairList.add(new Pair(spinner, ioInfo));
        }
        this.netPanel.setVisible(true);
    }

    /**
     * When visible is true, shows a block RAM enable section and a write-enable section, each with
     * a toggle-rate row and a static-probability row. With false it only clears the panel and
     * bramSpinnerMap, which also makes isBramSelected false. The casts to HierInstance rely on
     * setObject passing true only for instances.
     */
    private void buildBramPanel(boolean enable, boolean visible) {
        this.bramPanel.setVisible(false);
        this.bramPanel.clearAll();
        this.bramSpinnerMap.clear();
        
        if (!visible) {
            return;
        }

        // Section 1: BRAM Port Enable
        int row = 0;
        int col = 0;
        // Collects the current section's two spinners in row order, toggle first and static
        // second, which isBramModified depends on.
        ArrayList floatComps = new ArrayList();
        
        String msg = "BRAM Port Enable";
        HLabel label = new HLabel(msg, ResourceConstants.PowerPropPanel_BRAM_PORT_ENABLE);
        this.bramPanel.addComponent(col, row++, label, true);
        
        // BRAM Port Enable - Toggle Rate
        msg = "  Toggle rate: ";  
        String tip = "Toggle rate";
       
        this.bramPanel.createLabel(col, row, msg, ResourceConstants.PowerPropPanel_TOGGLE_RATE, false).
                setPreferredSize(this.labelSize);        
        FloatSpinner spareSpinner1 = new ValueRangeField(this, 0.0f, 0.0f, 100f, 1f, ResourceConstants.PowerPropPanel_TOGGLE_RATE);
        floatComps.add(spareSpinner1);
        spareSpinner1.setEditor(createEditor(spareSpinner1));
        spareSpinner1.setPreferredSize(this.spinnerSize);
        spareSpinner1.setEnabled(!this.readOnly);
        HLabel label1 = new HLabel("", SwingConstants.CENTER, (HResource) null);
        // The label and the spinner read the same stored value; only the label text goes through
        // NumberUtils.round.
        label1.setText(" " + NumberUtils.round(this.powerData.getPinToggleRate((HierInstance) object, "bram_enable"), 3) + " ");
        spareSpinner1.setValue(this.powerData.getPinToggleRate((HierInstance) object, "bram_enable"));
        int index1 = -1;
        if (this.object instanceof HierInstance) {
            index1 = getPowerIndex((HierInstance) object, "bram_enable", false);
        } else {
            index1 = this.getDefaultIndex(this.object);
        }
        styleLabel(label1, index1);
        this.styleSpinner(spareSpinner1, index1);
        this.markCategoryUsed(index1);
        // A read-only panel, or a pin with the flag set, shows the value label instead of the
        // spinner. The spinner is still stored in the map with the loaded value, so isBramModified
        // sees no change for it.
        if (this.readOnly || hasPowerFlag((HierInstance) object, "bram_enable")) {
            spareSpinner1.setUI(new NoButtonSpinnerUI());
            this.bramPanel.addComponent(++col, row, label1, false);
        } else {
            this.bramPanel.addComponent(++col, row, spareSpinner1, false);
        }
        this.bramPanel.createLabel(++col, row++, "%", (HResource) null, true);        
        col = 0;
                
        // BRAM Port Enable - Static Probability
        msg = "  Static probability: ";
        tip = "Static probability";
        
        this.bramPanel.createLabel(col, row, msg, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY, false).setPreferredSize(this.labelSize);        
        FloatSpinner spareSpinner2 = new ValueRangeField(this, 0.0f, 0.0f, 1.0f, 0.01f, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY);
        floatComps.add(spareSpinner2);
        spareSpinner2.setEditor(createEditor(spareSpinner2));
        spareSpinner2.setPreferredSize(this.spinnerSize);
        spareSpinner2.setEnabled(!this.readOnly);
        HLabel label2 = new HLabel("", SwingConstants.CENTER, (HResource) null);
        label2.setText(" " + Float.toString(this.powerData.getPinStaticProbability((HierInstance) object, "bram_enable")) + " ");
        spareSpinner2.setValue(this.powerData.getPinStaticProbability((HierInstance) object, "bram_enable"));
        
        int index2 = -1;
        if (this.object instanceof HierInstance) {
            index2 = getPowerIndex((HierInstance) object, "bram_enable", true);
        } else {
            index2 = this.getDefaultIndex(this.object);
        }
        styleLabel(label2, index2);
        this.styleSpinner(spareSpinner2, index2);
        this.markCategoryUsed(index2);
        
        // Follows the same rule as the toggle row above; only the spinner variant gets the 0 to 1
        // range label.
        if (this.readOnly || hasPowerFlag((HierInstance) object, "bram_enable")) {
            this.bramPanel.addComponent(++col, row, label2, false);         
        } else {            
            this.bramPanel.addComponent(++col, row, spareSpinner2, false);
            HLabel label3 = SwingUtils.createRangeLabel(0.0, 1.0);
            this.bramPanel.addComponent(++col, row, label3, true);           
        }        
        this.bramSpinnerMap.put("bram_enable", floatComps);
        
        // Section 2: BRAM Write Enable
        col=0;
        // Moves from the first section's static row (row 2) to the next free row, so the
        // write-enable header lands on row 3, its toggle row on 4 and its static row on 5.
        row ++;
        
        msg = "BRAM Write Enable";
        label = new HLabel(msg, ResourceConstants.PowerPropPanel_BRAM_WRITE_ENABLE);
        this.bramPanel.addComponent(col, row++, label, true);
        
        // BRAM Write Enable - Toggle Rate
        msg = "  Toggle rate: ";  
        tip = "Toggle rate";
       
        this.bramPanel.createLabel(col, row, msg, ResourceConstants.PowerPropPanel_TOGGLE_RATE, false).
                setPreferredSize(this.labelSize);
        // A new list is started so the write-enable spinners do not share the enable section's
        // list.
        floatComps = new ArrayList();
        spareSpinner1 = new ValueRangeField(this, 0.0f, 0.0f, 100f, 1f, ResourceConstants.PowerPropPanel_TOGGLE_RATE);
        floatComps.add(spareSpinner1);
        spareSpinner1.setEditor(createEditor(spareSpinner1));
        spareSpinner1.setPreferredSize(this.spinnerSize);
        spareSpinner1.setEnabled(!this.readOnly);
        label1 = new HLabel("", SwingConstants.CENTER, (HResource) null);
        label1.setText(" " + NumberUtils.round(this.powerData.getPinToggleRate((HierInstance) object, "bram_wr_enable"), 3) + " ");
        spareSpinner1.setValue(this.powerData.getPinToggleRate((HierInstance) object, "bram_wr_enable"));
        
        index1 = -1;
        if (this.object instanceof HierInstance) {
            index1 = getPowerIndex((HierInstance) object, "bram_wr_enable", false);
        } else {
            index1 = this.getDefaultIndex(this.object);
        }
        styleLabel(label1, index1);
        this.styleSpinner(spareSpinner1, index1);
        this.markCategoryUsed(index1);
        if (this.readOnly || hasPowerFlag((HierInstance) object, "bram_wr_enable")) {
            spareSpinner1.setUI(new NoButtonSpinnerUI());
            this.bramPanel.addComponent(++col, row, label1, false);
        } else {
            this.bramPanel.addComponent(++col, row, spareSpinner1, false);
        }
        this.bramPanel.createLabel(++col, row++, "%", (HResource) null, true);
        col = 0;
        
        // BRAM Write Enable - Static Probability
        msg = "  Static probability: ";
        tip = "Static probability";
       
        this.bramPanel.createLabel(col, row, msg, (HResource) null, false).
                setPreferredSize(this.labelSize);
        spareSpinner2 = new ValueRangeField(this, 0.0f, 0.0f, 1.0f, 0.01f, (HResource) null);        
        floatComps.add(spareSpinner2);
        spareSpinner2.setEditor(createEditor(spareSpinner2));
        spareSpinner2.setPreferredSize(this.spinnerSize);
        spareSpinner2.setEnabled(!this.readOnly);
        label2 = new HLabel("", SwingConstants.CENTER, (HResource) null);
        label2.setText(" " + Float.toString(this.powerData.getPinStaticProbability((HierInstance) object, "bram_wr_enable")) + " ");
        spareSpinner2.setValue(this.powerData.getPinStaticProbability((HierInstance) object, "bram_wr_enable"));
                
        index2 = -1;
        if (this.object instanceof HierInstance) {
            index2 = getPowerIndex((HierInstance) object, "bram_wr_enable", true);
        } else {
            index2 = this.getDefaultIndex(this.object);
        }
        styleLabel(label2, index2);        
        this.styleSpinner(spareSpinner2, index2);
        this.markCategoryUsed(index2);
        if (this.readOnly || hasPowerFlag((HierInstance) object, "bram_wr_enable")) {
            this.bramPanel.addComponent(++col, row, label2, false);         
        } else {            
            this.bramPanel.addComponent(++col, row, spareSpinner2, false);
            HLabel label3 = SwingUtils.createRangeLabel(0.0, 1.0);
            this.bramPanel.addComponent(++col, row, label3, true); 
        }         
        this.bramSpinnerMap.put("bram_wr_enable", floatComps);          
        
        this.bramPanel.setVisible(true);
    }

    /**
     * When visible is true, builds the single "RX Data Out" section for "gt_rxdata", with a
     * toggle-rate row and a static-probability row. Unlike the RAM panel, the choice between label
     * and spinner depends only on readOnly. With false it clears the panel and
     * transceiverSpinnerMap.
     */
    private void buildTransceiverPanel(boolean enable, boolean visible) {
        this.transceiverPanel.setVisible(false);
        this.transceiverPanel.clearAll();
        this.transceiverSpinnerMap.clear();

        if (!visible) {
            return;
        }

        // Section: RX Data Out
        int row = 0;
        int col = 0;
        int category = getDefaultIndex(this.object);

        String msg = "RX Data Out";
        HLabel label = new HLabel(msg, ResourceConstants.PowerPropPanel_RX_DATA_OUT);
        this.transceiverPanel.addComponent(col, row++, label, true);        

        ArrayList floatComps = new ArrayList();

        // RX Data Out - Toggle Rate
        msg = "  Toggle rate: ";
        String tip = "Toggle rate";
        this.transceiverPanel.createLabel(col, row, msg, ResourceConstants.PowerPropPanel_TOGGLE_RATE, false).
                setPreferredSize(this.labelSize);
        FloatSpinner spareSpinner1 = new ValueRangeField(this, 0.0f, 0.0f, 100f, 1f, ResourceConstants.PowerPropPanel_TOGGLE_RATE);
        floatComps.add(spareSpinner1);
        spareSpinner1.setEditor(createEditor(spareSpinner1));
        spareSpinner1.setPreferredSize(this.spinnerSize);
        spareSpinner1.setEnabled(!this.readOnly);
        HLabel label1 = new HLabel("", SwingConstants.CENTER, (HResource) null);        
        label1.setText(" " + NumberUtils.round(this.powerData.getPinToggleRate((HierInstance) object, "gt_rxdata"), 3) + " ");
        spareSpinner1.setValue(this.powerData.getPinToggleRate((HierInstance) object, "gt_rxdata"));

        int index1 = -1;
        if (this.object instanceof HierInstance) {
            index1 = getPowerIndex((HierInstance) object, "gt_rxdata", false);
        } else {
            index1 = this.getDefaultIndex(this.object);
        }
        styleLabel(label1, index1);
        this.styleSpinner(spareSpinner1, index1);
        this.markCategoryUsed(index1);

        if (this.readOnly) {
            spareSpinner1.setUI(new NoButtonSpinnerUI());
            this.transceiverPanel.addComponent(++col, row, label1, false);

        } else {
            this.transceiverPanel.addComponent(++col, row, spareSpinner1, false);
        }

        this.transceiverPanel.createLabel(++col, row++, "%", (HResource) null, true);

        col = 0;

        // RX Data Out - Static Probability
        msg = "  Static probability: ";
        tip = "Static probability";
        this.transceiverPanel.createLabel(col, row, msg, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY, false).
                setPreferredSize(this.labelSize);
        FloatSpinner spareSpinner2 = new ValueRangeField(this, 0.0f, 0.0f, 1.0f, 0.01f, ResourceConstants.PowerPropPanel_STATIC_PROBABILITY);
        floatComps.add(spareSpinner2);
        spareSpinner2.setEditor(createEditor(spareSpinner2));
        spareSpinner2.setPreferredSize(this.spinnerSize);
        spareSpinner2.setEnabled(!this.readOnly);

        HLabel label2 = new HLabel("", SwingConstants.CENTER, (HResource) null);
        label2.setText(" " + Float.toString(this.powerData.getPinStaticProbability((HierInstance) object, "gt_rxdata")) + " ");
        spareSpinner2.setValue(this.powerData.getPinStaticProbability((HierInstance) object, "gt_rxdata"));


        int index2 = -1;
        if (this.object instanceof HierInstance) {
            index2 = getPowerIndex((HierInstance) object, "gt_rxdata", false);
        } else {
            index2 = this.getDefaultIndex(this.object);
        }

        styleLabel(label2, index2);
        this.styleSpinner(spareSpinner2, index2);
        this.markCategoryUsed(index2);
        if (this.readOnly) {
            this.transceiverPanel.addComponent(++col, row, label2, false);
        } else {
            this.transceiverPanel.addComponent(++col, row, spareSpinner2, false);
            HLabel label3 = SwingUtils.createRangeLabel(0.0, 1.0);
            this.transceiverPanel.addComponent(++col, row, label3, true);
        }
        
        // Stored as [toggle spinner, static spinner], the order isTransceiverModified reads.
        this.transceiverSpinnerMap.put("gt_rxdata", floatComps);

        this.transceiverPanel.setVisible(true);

    }

    /**
     * Lists clock and power property lines for a net, but only when the project setting
     * "power.enableClockDisplay" is on. The panel is cleared and hidden first, so every other case
     * leaves it hidden.
     */
    private void buildClockDisplay(boolean enable) {
        this.clockDisplayPanel.setVisible(false);
        this.clockDisplayPanel.clearAll();        
        if (!ProjectSettings.getInstance().getBoolValue("power.enableClockDisplay")) {  
            return;
        }        
        
        if (!(this.object instanceof Net)) {
            return;
        }

        Net clock = (Net) this.object;

        int row = 0;

        // The row returned by the first call is where the power lines start, and the second call
        // returns the total. The panel therefore shows when either list added rows; for example, 3
        // clock rows and no power lines still return 3.
        row = this.addPropertyLines(powerData.getClockProperties(clock).getLines(), row);

        if (addPropertyLines(powerData.getPowerProperties(clock).getLines(), row) > 0) {
            this.clockDisplayPanel.setVisible(true);
        }
    }

    /**
     * The first line is a title. With further lines, each becomes a property field and only the
     * first carries the caption "title: "; a lone title becomes a plain label, and an empty list
     * adds nothing. For ["Clock", "a", "b"] starting at row 4, rows 4 and 5 are filled and 6 is
     * returned.
     */
    private int addPropertyLines(ArrayList lines, int row) {
        
        if (lines.size() > 0) {
            String msg = (String) lines.get(0);
            if (lines.size() > 1) {  
                for (int i = 1; i < lines.size(); i++) { 
                    // only the first line carries the caption
                    String caption = "";
                    if (i==1) {
                        caption = msg + ": ";
                    } 
                    this.clockDisplayPanel.createPropertyField(0, row++, caption, (String) lines.get(i), (HResource) null, true); 
                                                   
                }                
            } else {                
                this.clockDisplayPanel.createLabel(0, row++, msg, (HResource) null, true);
            }
        }
        return row;
    }

    /**
     * Formats spinner text with the DecimalFormat pattern "0.000", which always shows three
     * decimals; for example, 0.5 shows as 0.500.
     */
    private JSpinner.NumberEditor createEditor(FloatSpinner spinner) {
        return new JSpinner.NumberEditor( spinner , "0.000");
    }

    /**
     * Reloads the current object's stored values into every control, discarding edits; onCancel
     * relies on this.
     */
    final void reset() {
        setObject(this.object);
    }

    /**
     * Instances and nets must have power data in the factory; objects of any other type count as
     * having it.
     */
    private boolean hasPowerData(Object obj) {
        boolean ret = true;
        if (obj instanceof HierInstance) {
            ret = this.powerData.hasInstancePowerData((HierInstance) obj);
        } else if (obj instanceof Net) {
            ret = this.powerData.hasNetPowerData((Net) obj);
        }
        return ret;
    }

    /**
     * Nets and other non-instance objects pass; an instance must be a leaf and a power-relevant
     * cell kind.
     */
    private boolean isLeaf(Object object) {
        boolean ret = true; // for Net it is true
        if (object instanceof HierInstance) {
            HierInstance hin = (HierInstance) object;
            ret = hin.isLeaf() && this.isPowerPrimitive(hin);
        }
        return ret;
    }

    /**
     * Substring tests on the master cell name, where any match makes it a power primitive. A name
     * containing "URAM" is excluded at the end even though it also contains "RAM", so URAM288
     * gives false.
     */
    private boolean isPowerPrimitive(HierInstance hin) {
        boolean ret = false;
        if (hin.getMasterCellName().contains("FD")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("LUT")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("SRL")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("Ram")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("RAM")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("SRL")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("DSP")) {
            ret = true;
        } else if (hin.getMasterCellName().contains("GT")) {
            ret = true;
        }
        if (hin.getMasterCellName().contains("URAM")) {
            ret = false;
        }
        return ret;
    }

    /**
     * Dispatches by type: instances and nets query the factory directly, a signal goes through its
     * terminal, and a bus is looked up by name in the netlist's top view. An unmatched type, or a
     * bus with no terminal, yields 0.
     */
    private float getClockFrequency(Object object) {
        float ret = 0;
        if (object instanceof HierInstance) {
            ret = this.powerData.getInstanceClockFrequency((HierInstance) object);
        } else if (object instanceof Net) {
            ret = this.powerData.getNetClockFrequency((Net) object);
        } else if (object instanceof Signal) {
            ret = this.powerData.getTermClockFrequency(((Signal)object).getTerm());
        } else if (object instanceof SignalBus) {                        
            Netlist netlist = this.mainWindowContext.getNetlist();          
            BusTerminal busTerm = netlist.findBusTerminal(((SignalBus) object).getName(), netlist.getTopView2());
            if (busTerm != null) {
                ret = this.powerData.getBusClockFrequency(busTerm);
            }
        }
        return ret;
    }

    /**
     * Same dispatch as getClockFrequency. The result may be one of the values -1 or
     * Float.MIN_VALUE that setObject tests for.
     */
    final float getToggleRate(Object object) {
        float ret = 0;
        if (object instanceof HierInstance) {
            ret = this.powerData.getInstanceToggleRate((HierInstance) object);
        } else if (object instanceof Net) {
            ret = this.powerData.getNetToggleRate((Net) object);
        } else if (object instanceof Signal) {
            ret = this.powerData.getTermToggleRate(((Signal)object).getTerm());
        } else if (object instanceof SignalBus) {                        
            Netlist netlist = this.mainWindowContext.getNetlist();          
            BusTerminal busTerm = netlist.findBusTerminal(((SignalBus) object).getName(), netlist.getTopView2());
            if (busTerm != null) {
                ret = this.powerData.getBusToggleRate(busTerm);
            }            
        }
        return ret;
    }

    /**
     * Same dispatch, except an instance returns straight from the factory. valueChanged compares
     * spinner values against this result.
     */
    final float getStaticProbability(Object object) {
        float ret = 0;
        if (object instanceof HierInstance) {
            return this.powerData.getInstanceStaticProbability((HierInstance) object);
        } else if (object instanceof Net) {
            ret = this.powerData.getNetStaticProbability((Net) object);
        } else if (object instanceof Signal) {
            ret = this.powerData.getTermStaticProbability(((Signal)object).getTerm());
        } else if (object instanceof SignalBus) {                        
            Netlist netlist = this.mainWindowContext.getNetlist();          
            BusTerminal busTerm = netlist.findBusTerminal(((SignalBus) object).getName(), netlist.getTopView2());
            if (busTerm != null) {
                ret = this.powerData.getBusStaticProbability(busTerm);
            }
        }
        return ret;
    }

    /**
     * Returns -1 for an unmatched type or a missing bus terminal, and markCategoryUsed ignores
     * such negatives.
     */
    private int getClockIndex(Object object) {
        int ret = -1;
        if (object instanceof HierInstance) {
            ret = this.powerData.getInstanceClockCategory((HierInstance) object);
        } else if (object instanceof Net) {
            ret = this.powerData.getNetClockCategory((Net) object);
        } else if (object instanceof Signal) {
            ret = this.powerData.getTermClockCategory(((Signal)object).getTerm());
        } else if (object instanceof SignalBus) {                        
            Netlist netlist = this.mainWindowContext.getNetlist();          
            BusTerminal busTerm = netlist.findBusTerminal(((SignalBus) object).getName(), netlist.getTopView2());
            if (busTerm != null) {
                ret = this.powerData.getBusClockCategory(busTerm);
            }
        }
        return ret;
    }

    /**
     * The category used when no pin-specific one applies, with the same -1 default.
     */
    private int getDefaultIndex(Object object) {
        int ret = -1;
        if (object instanceof HierInstance) {
            ret = this.powerData.getInstanceCategory((HierInstance) object);
        } else if (object instanceof Net) {
            ret = this.powerData.getNetCategory((Net) object);
        } else if (object instanceof Signal) {
            ret = this.powerData.getTermCategory(((Signal)object).getTerm());
        } else if (object instanceof SignalBus) {                        
            Netlist netlist = this.mainWindowContext.getNetlist();          
            BusTerminal busTerm = netlist.findBusTerminal(((SignalBus) object).getName(), netlist.getTopView2());
            if (busTerm != null) {
                ret = this.powerData.getBusCategory(busTerm);
            }
        }
        return ret;
    }

    /**
     * Instances and nets use their netlist label; any other object falls back to toString.
     */
    final String getDisplayName(Object object) {
        if (object instanceof HierInstance) {
            return ((HierInstance) object).getLabel(this.mainWindowContext.getNetlist());
        } else if (object instanceof Net) {
            return ((Net) object).getLabel(this.mainWindowContext.getNetlist());
        }
        return object.toString();
    }

    /**
     * Only signals have pin-level entries; every other type returns null.
     */
    private IoBitInfoIterator getNetIterator(Object object) {
        IoBitInfoIterator iterator = null;
        if (object instanceof Signal) {
            iterator = this.powerData.getTermIoBits(((Signal) object).getTerm());
        }
        return iterator;
    }

    private BramInfoIterator getPrimitiveDescriptor(Object object) {
        BramInfoIterator oDesks = null;
        if (object instanceof HierInstance) {
            oDesks = this.powerData.getBramInfo((HierInstance) object);
        }
        return oDesks;
    }

    private boolean isHierarchySelected(Object object) {
        boolean state = false;
        return state;
    }

    /**
     * Returns false whenever power data is not up to date, even if spinners were edited. Otherwise
     * any differing value counts: toggle rate, static probability, hierarchy flag, a pin net, a
     * RAM pin or a transceiver pin.
     */
    public boolean isModified() {
        if (!this.powerData.isPowerUpToDate()) {
            return false;
        }
        return isApplicable(object)
                && (this.isToggleModified() || this.valueChanged(this.staticProbabilitySpinner.getFloatValue(), this.object)
                || this.isHierarchyModified() || this.isNetModified() || this.isBramModified() || isTransceiverModified());
    }

    /**
     * Compares each stored spinner with its net's current static probability; an empty pairList
     * means unmodified.
     */
    final boolean isNetModified() {
        // check the spinners of all the nets
        for (Iterator iter = this.pairList.iterator(); iter.hasNext();) {
            Pair pair = (Pair) iter.next();
            if (this.valueChanged(((FloatSpinner) pair.getFirst()).getFloatValue(), ((IoBitInfo) pair.getSecond()).getNet())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty map means no RAM is shown. Otherwise both pins are compared in toggle-then-static
     * order, and the method returns on the first difference found.
     */
    final boolean isBramModified() {
        if (this.bramSpinnerMap.isEmpty()) {
            return false;
        }
        
        //bram_enable
        ArrayList arrList = (ArrayList) this.bramSpinnerMap.get("bram_enable");
      
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(0)).getFloatValue().floatValue(), this.powerData.getPinToggleRate((HierInstance)object, "bram_enable")) != 0) { 
            return true;
        }
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(1)).getFloatValue().floatValue(), this.powerData.getPinStaticProbability((HierInstance)object, "bram_enable")) != 0) {
            return true;
        }
        
        //bram_wr_enable
        arrList = (ArrayList) this.bramSpinnerMap.get("bram_wr_enable");
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(0)).getFloatValue().floatValue(), this.powerData.getPinToggleRate((HierInstance)object, "bram_wr_enable")) != 0) { 
            return true;
        }
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(1)).getFloatValue().floatValue(), this.powerData.getPinStaticProbability((HierInstance)object, "bram_wr_enable")) != 0) {
            return true;
        }        
        
        return false;
    }
    
    /**
     * Same scheme as isBramModified, for the one "gt_rxdata" entry.
     */
    final boolean isTransceiverModified() {
        if (this.transceiverSpinnerMap.isEmpty()) {
            return false;
        }
        
        //gt_rxdata
        ArrayList arrList = (ArrayList) this.transceiverSpinnerMap.get("gt_rxdata");
      
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(0)).getFloatValue().floatValue(), this.powerData.getPinToggleRate((HierInstance)object, "gt_rxdata")) != 0) { 
            return true;
        }
        if (NumberUtils.compareFloats(((FloatSpinner) arrList.get(1)).getFloatValue().floatValue(), this.powerData.getPinStaticProbability((HierInstance)object, "gt_rxdata")) != 0) {
            return true;
        }      
        
        return false;
    }

    /**
     * A hidden checkbox never counts. isHierarchySelected returns false for any object, so a
     * visible checked box reads as modified.
     */
    final boolean isHierarchyModified() {
        return this.hierarchyCheckBox.isVisible()
                && this.hierarchyCheckBox.isSelected() != isHierarchySelected(this.object);
    }

    /**
     * A null object never counts as changed. Otherwise a non-zero compareFloats result means the
     * spinner differs from the stored static probability.
     */
    boolean valueChanged(Float value, Object object) {
        return object != null && NumberUtils.compareFloats(value.floatValue() , getStaticProbability(object)) != 0;
    }

    private boolean isClockModified() {
        return NumberUtils.compareFloats(this.clockFrequencySpinner.getFloatValue().floatValue() , getClockFrequency(this.object)) != 0;
    }

    /** Whether the object shown is a block RAM cell, so the panel holds its enable spinners */
    final boolean isBramSelected() {
        return !this.bramSpinnerMap.isEmpty();
    }

    /** Whether the object shown is a transceiver cell, so the panel holds its data spinners */
    final boolean isGtSelected() {
        return !this.transceiverSpinnerMap.isEmpty();
    }

    /** Whether the panel shows spinners for the nets of the object's pins */
    final boolean hasPairEntries() {
        return !this.pairList.isEmpty();
    }

    /**
     * Compares the toggle spinner with the stored rate; after a non-clock setObject, this is the
     * freshly built spinner.
     */
    final boolean isToggleModified() {
        return NumberUtils.compareFloats(this.toggleRateSpinner.getFloatValue().floatValue() , getToggleRate(this.object)) != 0;
    }

    public void onCancel() {
        reset();
    }

    /**
     * Does nothing for a read-only project or for an object that no longer applies. Otherwise it
     * runs SetActivityTask in a TaskDialog over the top-level frame.
     */
    public void onApply() {
        if (!mainWindowContext.checkReadOnlyProject()) {
            return;
        }
        if (!isApplicable(this.object)) {
            return;
        }
        
        // Set before the task starts, so setObject ignores selection changes for as long as the
        // flag stays set.
        this.applyInProgress = true;
        SetActivityTask task = new SetActivityTask(this, this.mainWindowContext);
        new TaskDialog(this.mainWindowContext.getTopLevelFrame(), task).startLongTask();

    }

    public void updateToolbar() {
    }

    /**
     * Clears and then nulls the three collections. Call it only when the panel is being discarded,
     * because setObject and the modified checks use these collections.
     */
    public void cleanup() {
        this.pairList.clear();
        this.pairList = null;
        this.bramSpinnerMap.clear();
        this.bramSpinnerMap = null;
         this.transceiverSpinnerMap.clear();
        this.transceiverSpinnerMap = null;        
    }

    /**
     * For state 0 (no data) fills messagePanel with a load action, and for state 1 (stale data)
     * with a refresh action, both wired to a new StartTaskListener. Any other state leaves the
     * panel content as it was. The casts match the panel type that buildPanel chose for the
     * current look and feel.
     */
    public void updateMessage(int state) {
        StartTaskListener listener = new StartTaskListener(this);
        String powerUnavailable = "Power information is unavailable. Load power properties to see switching activities.";
        String msg1 = "Power information is unavailable.";
        // state 0: no power data loaded
        if (state == 0) {                     
            if (HLookAndFeel.isSyntheticaLNF()) {
                JPanel centeredPanel = OverlayPanel.createCenteredPanel(); 
                
                centeredPanel.add( OverlayPanel.createGrayLabel( msg1, ResourceConstants.PowerPropPanel_POWER_INFORMATION_UNAVAILABLE_LOAD));                
                centeredPanel.add(OverlayPanel.createButton("Load Power Properties", ResourceConstants.PowerPropPanel_LOAD_POWER_PROPERTIES, listener));                
                
                ((OverlayPanel) this.messagePanel).setOverlayComponent(centeredPanel);
                ((OverlayPanel) this.messagePanel).setOverlayVisible(true);
                
            } else {
                ((GridPanel) this.messagePanel).clearAll();
                ((GridPanel) this.messagePanel).createLabel(0, 0, msg1, ResourceConstants.PowerPropPanel_POWER_INFORMATION_UNAVAILABLE_LOAD, false);
                ((GridPanel) this.messagePanel).createLink(1, 0, "Load Power Properties", ResourceConstants.PowerPropPanel_LOAD_POWER_PROPERTIES, listener);                
            }
        // state 1: power data is out of date
        } else if (state == 1) {
            String msg = "Power information is out-of-date. Reload power properties to see switching activities.";
            String msg2 = "Power information is out-of-date.";
            
            if (HLookAndFeel.isSyntheticaLNF()) {	
            	
            	JPanel centeredPanel = OverlayPanel.createCenteredPanel(); 
            	centeredPanel.add(OverlayPanel.createGrayLabel(msg2, ResourceConstants.PowerPropPanel_POWER_INFORMATION_OUT_OF_DATE_RELOAD));                
                centeredPanel.add(OverlayPanel.createButton("Refresh Power Properties", ResourceConstants.PowerPropPanel_REFRESH_POWER_PROPERTIES, listener)); 
                ((OverlayPanel) this.messagePanel).setOverlayComponent(centeredPanel);
                ((OverlayPanel) this.messagePanel).setOverlayVisible(true);                
       
            } else {           
                ((GridPanel) this.messagePanel).clearAll();
                ((GridPanel) this.messagePanel).createLabel(0, 0, msg2, ResourceConstants.PowerPropPanel_POWER_INFORMATION_OUT_OF_DATE_RELOAD, false);
                ((GridPanel) this.messagePanel).createLink(1, 0, "Refresh Power Properties", ResourceConstants.PowerPropPanel_REFRESH_POWER_PROPERTIES, listener);
            }
        }
        
    }

}
