/*
 * Builds the editor for a set_multicycle_path constraint and converts between its controls and a
 * MulticyclePathConstraint. The action panel puts a path-multiplier spinner above two tabs:
 * Targets holds the dialog's point panel from getDialog(), and Options holds three
 * check-box/combo/label rows plus a remove-exceptions check box. loadCommand copies a constraint
 * into the controls, createCommand builds a new constraint from them, and MulticycleChangeListener
 * also calls the package-level apply methods to update the live command on each edit. Reset and
 * default values come from static fields of MulticyclePathCreationPanel2.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.MulticyclePathConstraint;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.TimingSense;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;

public class MulticyclePathCreationPanel extends ConstraintDialogBase {
    
    /**
     * These are both the combo items and the strings that the apply methods compare the selection
     * against, and loadCommand selects the same strings, so changing one changes both the display
     * and the mapping to PathType, RiseFallMode and TimingSense.
     */
    public static final String SETUP = "setup (maximum delay)"; // NOI18N
    public static final String HOLD_LABEL = "hold (minimum delay)"; // NOI18N
    public static final String RISE_LABEL = "rising"; // NOI18N
    public static final String FALL_LABEL = "falling"; // NOI18N
    public static final String START_LABEL = "startpoint"; // NOI18N
    public static final String END = "endpoint"; // NOI18N
    
    /**
     * Holds the path multiplier, an integer from 1 to 10000000.
     */
    HSpinner delaySpinner;
    ResourceCheckBox setupHoldCheck;
    HComboBox setupHoldCombo;
    private JLabel setupHoldLabel;
    ResourceCheckBox riseFallCheck;
    HComboBox riseFallCombo;
    private JLabel riseFallLabel;
    ResourceCheckBox startEndCheck;
    HComboBox startEndCombo;
    private JLabel startEndLabel;
    ResourceCheckBox removeExceptionsCheck;
    
    /**
     * Receives the refreshCommand calls that MulticycleChangeListener makes after it updates the
     * command.
     */
    final MulticyclePathCreationPanel2 owner;
    
    MulticyclePathCreationPanel(final MulticyclePathCreationPanel2 owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Must run before the layout methods, which place these fields. Each option row is a check box
     * with the leading text, a combo with the choices and a label with the trailing text, read
     * together as one sentence, for example "Use path multiplier for endpoint" [rising] " delays".
     */
    private void initControls() {
        MulticycleChangeListener listener = new MulticycleChangeListener(this);
        
        // Starts at 1 and steps by 1, and its minimum of 1 keeps the multiplier positive.
        delaySpinner = new HSpinner(new SpinnerNumberModel(1, 1, 10000000, 1), PaResourceKeys.MulticyclePathCreationPanel_SPECIFY_PATH_MULTIPLIER);
        delaySpinner.addChangeListener(listener);

        String checkkey = "Use path multiplier for setup/hold calculation"; // NOI18N
        setupHoldCheck = new ResourceCheckBox("Use path multiplier for", false, PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_SETUP_HOLD_CALCULATION);
        Vector<String> values = new Vector<String>(2);
        values.add(SETUP);
        values.add(HOLD_LABEL);
        setupHoldCombo = new HComboBox(values, PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_SETUP_HOLD_CALCULATION);
        setupHoldLabel = new HLabel(" calculation", PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_SETUP_HOLD_CALCULATION);
        
        checkkey = "Use path multiplier for endpoint rise/fall delays"; // NOI18N
        riseFallCheck = new ResourceCheckBox("Use path multiplier for endpoint", false, PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_ENDPOINT_RISE_FALL);
        values = new Vector<String>(2);
        values.add(RISE_LABEL);
        values.add(FALL_LABEL);
        riseFallCombo = new HComboBox(values, PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_SETUP_HOLD_CALCULATION);
        riseFallLabel = new HLabel(" delays", PaResourceKeys.MulticyclePathCreationPanel_USE_PATH_MULTIPLIER_FOR_ENDPOINT_RISE_FALL);
        
        checkkey = "Multicycle information is relative to the startpoint/endpoint clock"; // NOI18N
        startEndCheck = new ResourceCheckBox("Multicycle information is relative to the", false, PaResourceKeys.MulticyclePathCreationPanel_MULTICYCLE_INFORMATION_RELATIVE);
        values = new Vector<String>(2);
        values.add(START_LABEL);
        values.add(END);
        startEndCombo = new HComboBox(values, PaResourceKeys.MulticyclePathCreationPanel_MULTICYCLE_INFORMATION_RELATIVE);
        startEndLabel = new HLabel(" clock", PaResourceKeys.MulticyclePathCreationPanel_MULTICYCLE_INFORMATION_RELATIVE);
        
        removeExceptionsCheck = new ResourceCheckBox("Remove existing path exceptions before setting multicycle path", false, PaResourceKeys.MulticyclePathCreationPanel_REMOVE_EXISTING_PATH_EXCEPTIONS_BEFORE);
    }

    /**
     * initControls is called first because every later step places or wires the controls it
     * creates. The tab listener moves keyboard focus into whichever tab becomes selected.
     */
    @Override
    protected JPanel createActionPanel() {
        initControls();

        TabbedPane tabbedPane = createTabbedPane();
        tabbedPane.addChangeListener(new TabFocusListener(this, tabbedPane));
        
        JPanel actionPanel = new JPanel(new BorderLayout());
        actionPanel.add(createSpecifyPanel(), BorderLayout.NORTH);
        actionPanel.add(tabbedPane, BorderLayout.CENTER);

        return actionPanel;
    }
    
    /**
     * The label is tied to the spinner with setLabelFor, so its M mnemonic moves focus to the
     * spinner. The spinner gets weightx 1.0 and horizontal fill so it takes the extra width, and a
     * spacer fills column 2.
     */
    private JPanel createSpecifyPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(0, 0, 4, 0));
        
        GridBagConstraints constraints = new GridBagConstraints();
        int row = 0;
        HLabel label = new HLabel("Specify path multiplier: ", 
                PaResourceKeys.MulticyclePathCreationPanel_SPECIFY_PATH_MULTIPLIER); // NOI18N
        label.setDisplayedMnemonic('M'); // NOI18N
        label.setLabelFor(delaySpinner);
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(0, 6, 0, 0);
        panel.add(label, constraints);
        SwingUtils.resetGridBagConstraints(constraints, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(0, 6, 0, 0);
        constraints.weightx = 1.0;
        panel.add(delaySpinner, constraints);
        
        SwingUtils.addHorizontalSpacer(panel, constraints, 2, row);
        return panel;
    }

    /**
     * The Targets tab embeds the component returned by getDialog() directly, which is the same
     * dialog whose point fields and combos MulticycleChangeListener compares event sources
     * against.
     */
    private TabbedPane createTabbedPane() {
        String desc = "Multicycle Path Creation Panel Tabbed Pane"; // NOI18N
        TabbedPane tabbedPane = new TabbedPane(JTabbedPane.TOP, 1, true, PaResourceKeys.MulticyclePathCreationPanel_MULTICYCLE_PATH_CREATION_PANEL_TABBED);
        tabbedPane.setTabShape(0);
        tabbedPane.addIconResourceTab("Targets", null, getDialog(), PaResourceKeys.MulticyclePathCreationPanel_TARGETS); // NOI18N

        tabbedPane.addIconResourceTab("Options", null, createOptionsPanel(), PaResourceKeys.MulticyclePathCreationPanel_OPTIONS); // NOI18N
        
        return tabbedPane;
    }

    /**
     * Rows are stacked top to bottom with a 4-pixel top inset after the first row. createModeRow
     * joins each check box, combo and label into one component, and the vertical spacer after the
     * last row keeps the rows at the top.
     */
    private JPanel createOptionsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 4));
        GridBagConstraints constraints = new GridBagConstraints();

        // Setup/hold check box, combo box, and label processed as a group
        int row = 0;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(0, 0, 0, 0);
        constraints.weightx = 1.0;
        panel.add(ConstraintDialogUtils.createModeRow(PairMode.SetupHold, setupHoldCheck, setupHoldCombo, setupHoldLabel), constraints);

        // Rise/fall check box, combo box, and label processed as a group
        ++row;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        panel.add(ConstraintDialogUtils.createModeRow(PairMode.RiseFall, riseFallCheck, riseFallCombo, riseFallLabel), constraints);
        
        // Start/end check box, combo box, and label processed as a group
        ++row;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        panel.add(ConstraintDialogUtils.createModeRow(PairMode.StartEnd, startEndCheck, startEndCombo, startEndLabel), constraints);

        ++row;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        panel.add(removeExceptionsCheck, constraints);

        ++row;
        SwingUtils.addVerticalSpacer(panel, constraints, row);

        return panel;
    }

    /**
     * Only the first element is read, and only when it is a MulticyclePathConstraint; an empty
     * list or another constraint type leaves the form unchanged.
     */
    @Override
    public void loadCommand(ArrayList constraints) {
        if (!constraints.isEmpty()) {
            Constraint obj = (Constraint) constraints.get(0);
            if (obj instanceof MulticyclePathConstraint) {
                MulticyclePathConstraint constraint = (MulticyclePathConstraint)obj;
                
                delaySpinner.setValue(constraint.getMultiplier());
                
                // A check box is selected only for a specific choice: PathType.SETUP selects the
                // check and "setup (maximum delay)", HOLD selects "hold (minimum delay)", and
                // DEFAULT or SETUP_HOLD clears the check and leaves the combo as it was. The
                // rise/fall and start/end blocks below follow the same pattern, with
                // UNSPECIFIED/BOTH and DEFAULT/BOTH as the cleared cases.
                boolean enabled = !constraint.getPathType().equals(PathType.DEFAULT) && 
                    !constraint.getPathType().equals(PathType.SETUP_HOLD);
                setupHoldCheck.setSelected(enabled);
                if (enabled) {
                    String value = "";
                    if (constraint.getPathType().equals(PathType.SETUP)) {
                        value = SETUP;
                    } else if (constraint.getPathType().equals(PathType.HOLD)) {
                        value = HOLD_LABEL;
                    }
                    setupHoldCombo.setSelectedItem(value);
                }
                enabled = !constraint.getPathScope().equals(RiseFallMode.UNSPECIFIED) &&
                    !constraint.getPathScope().equals(RiseFallMode.BOTH);
                riseFallCheck.setSelected(enabled);
                if (enabled) {
                    String value = "";
                    if (constraint.getPathScope().equals(RiseFallMode.RISE)) {
                        value = RISE_LABEL;
                    } else if (constraint.getPathScope().equals(RiseFallMode.FALL)) {
                        value = FALL_LABEL;
                    }
                    riseFallCombo.setSelectedItem(value);
                }
                
                enabled = !constraint.getStartEndSpec().equals(TimingSense.DEFAULT) &&
                    !constraint.getStartEndSpec().equals(TimingSense.BOTH);
                startEndCheck.setSelected(enabled);
                if (enabled) {
                    String value = "";
                    if (constraint.getStartEndSpec().equals(TimingSense.START)) {
                        value = START_LABEL;
                    } else if (constraint.getStartEndSpec().equals(TimingSense.END)) {
                        value = END;
                    }
                    startEndCombo.setSelectedItem(value);
                }
                
                removeExceptionsCheck.setSelected(constraint.isFlagged());
                
                getDialog().setPoints(constraint);
            }
        }
    }
    
    @Override
    public void resetForm() {
        getDialog().resetPoints();
        delaySpinner.setValue(new Integer(MulticyclePathCreationPanel2.defaultCycleCount));
        
        removeExceptionsCheck.setSelected(MulticyclePathCreationPanel2.defaultRemoveExceptions);

        // Setup/hold check, combo box
        setupHoldCheck.setSelected(MulticyclePathCreationPanel2.defaultHold);
        setupHoldCombo.setEnabled(false);
        setupHoldCombo.setSelectedIndex(MulticyclePathCreationPanel2.defaultStartIndex);
        
        // Rise/fall check box, combo box
        riseFallCheck.setSelected(MulticyclePathCreationPanel2.defaultOnlyRiseFall);
        riseFallCombo.setEnabled(false);
        riseFallCombo.setSelectedIndex(MulticyclePathCreationPanel2.defaultRiseFallIndex);
        
        // Start/end check box, combo box
        startEndCheck.setSelected(MulticyclePathCreationPanel2.defaultSetup);
        startEndCombo.setEnabled(false);
        startEndCombo.setSelectedIndex(MulticyclePathCreationPanel2.defaultEndIndex);
    }
    
    @Override
    protected boolean isDefaultState() {
        return (getDialog().arePointsEmpty() && (((Integer)delaySpinner.getValue()).intValue() == MulticyclePathCreationPanel2.defaultCycleCount) &&
            (removeExceptionsCheck.isSelected() == MulticyclePathCreationPanel2.defaultRemoveExceptions) &&
            (setupHoldCheck.isSelected() == MulticyclePathCreationPanel2.defaultHold) &&
            (setupHoldCombo.getSelectedIndex() == MulticyclePathCreationPanel2.defaultStartIndex) &&
            (riseFallCheck.isSelected() == MulticyclePathCreationPanel2.defaultOnlyRiseFall) &&
            (riseFallCombo.getSelectedIndex() == MulticyclePathCreationPanel2.defaultRiseFallIndex) &&
            (startEndCheck.isSelected() == MulticyclePathCreationPanel2.defaultSetup) &&
            (startEndCombo.getSelectedIndex() == MulticyclePathCreationPanel2.defaultEndIndex));
    }

    @Override
    protected void addListeners() {
        MulticycleChangeListener listener = (MulticycleChangeListener)getDialog().getThroughListener();
        
        delaySpinner.addChangeListener(listener);
        removeExceptionsCheck.addItemListener(listener);
        setupHoldCheck.addItemListener(listener);
        setupHoldCombo.addItemListener(listener);
        riseFallCheck.addItemListener(listener);
        riseFallCombo.addItemListener(listener);
        startEndCheck.addItemListener(listener);
        startEndCombo.addItemListener(listener);
    }

    @Override
    protected BaseConstraint createCommand() {
        MulticyclePathConstraint constraint = new MulticyclePathConstraint();
        
        getDialog().applyStartPoint(constraint);
        getDialog().applyThroughPoints(constraint);
        getDialog().applyEndPoint(constraint);
        
        constraint.setFlagged(removeExceptionsCheck.isSelected());
        constraint.setMultiplier(delaySpinner.getValue());
        applySetupHold(constraint);
        applyRiseFall(constraint);
        applyStartEnd(constraint);
        
        return constraint;
    }

    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.SET_MULTICYCLE_PATH;
    }
    
    /**
     * Maps the setup/hold row to a PathType. Example: with the check selected and the combo
     * enabled and showing "hold (minimum delay)", the result is HOLD; with the check cleared or
     * the combo disabled, the result is DEFAULT whatever the combo shows. An item that matches
     * neither label also gives DEFAULT.
     */
    final void applySetupHold(MulticyclePathConstraint constraint) {
        PathType type = PathType.DEFAULT;
        if (setupHoldCheck.isSelected() && setupHoldCombo.isEnabled()) {
            String value = (String) setupHoldCombo.getSelectedItem();
            if (Strings.isEqual(SETUP, value)) {
                type = PathType.SETUP;
            } else if (Strings.isEqual(HOLD_LABEL, value)) {
                type = PathType.HOLD;
            }
        }
        constraint.setPathType(type);
    }
    
    /**
     * Follows the same rule for the rise/fall row: "rising" gives RISE and "falling" gives FALL,
     * while any other item, a cleared check or a disabled combo gives UNSPECIFIED.
     */
    final void applyRiseFall(MulticyclePathConstraint constraint) {
        RiseFallMode mode = RiseFallMode.UNSPECIFIED;
        if (riseFallCheck.isSelected() && riseFallCombo.isEnabled()) {
            String value = (String) riseFallCombo.getSelectedItem();
            if (Strings.isEqual(RISE_LABEL, value)) {
                mode = RiseFallMode.RISE;
            } else if (Strings.isEqual(FALL_LABEL, value)) {
                mode = RiseFallMode.FALL;
            }
        }
        constraint.setPathScope(mode);
    }
    
    /**
     * Follows the same rule for the start/end row: "startpoint" gives START and "endpoint" gives
     * END; otherwise the result is DEFAULT.
     */
    final void applyStartEnd(MulticyclePathConstraint constraint) {
        TimingSense sense = TimingSense.DEFAULT;
        if (startEndCheck.isSelected() && startEndCombo.isEnabled()) {
            String value = (String) startEndCombo.getSelectedItem();
            if (Strings.isEqual(START_LABEL, value)) {
                sense = TimingSense.START;
            } else if (Strings.isEqual(END, value)) {
                sense = TimingSense.END;
            }
        }
        constraint.setStartEndSpec(sense);
    }

    @Override
    public void showMessage(String message, String title) {
        getDialog().setPointsText(message, title, true);
    }

    @Override
    public void runDialog() {
        getDialog().resetPoints();
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
