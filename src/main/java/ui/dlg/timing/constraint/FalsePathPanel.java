/*
 * Editor for a set-false-path constraint, laid out as two tabs. The Targets tab is the points
 * dialog created through the base class, and the Options tab holds setup/hold marking, rise/fall
 * marking and a remove-existing flag. createComponents builds one FalsePathListener and passes it
 * to createDialog. addListeners later takes the dialog's through listener and attaches it to the
 * option widgets. loadCommand maps PathType and RiseFallMode values onto checkbox and combo pairs.
 * createCommand and the listener map them back through applySetupHold and applyRiseFall, using the
 * string constants below as combo items. Defaults come from static fields of
 * FalsePathCreationPanel.
 */
package ui.dlg.timing.constraint;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.FalsePathConstraint;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.tabs.TabbedPane;

/**
 * This class creates a FalsePathConstraint object based on input from the user.
 */
public class FalsePathPanel extends ConstraintDialogBase {

    /**
     * These strings serve both as combo items and as the values that loadCommand, applySetupHold
     * and applyRiseFall compare against.
     */
    public static final String SETUP = "setup"; // NORES
    public static final String HOLD = "hold"; // NORES
    public static final String RISING = "rising"; // NORES
    public static final String FALLING = "falling"; // NORES

    /**
     * Once the listener sees its item change, it enables riseFallCombo while this box is selected.
     */
    ResourceCheckBox riseFallCheckBox;

    HComboBox riseFallCombo;

    private JLabel riseFallLabel;

    /**
     * Once the listener sees its item change, it enables setupHoldCombo while this box is
     * selected.
     */
    ResourceCheckBox markSetupHoldCheckBox;

    HComboBox setupHoldCombo;

    private JLabel setupHoldLabel;

    /**
     * Copied into the constraint with setFlagged.
     */
    ResourceCheckBox removeExistingCheckBox;

    final FalsePathCreationPanel parent;

    FalsePathPanel(FalsePathCreationPanel parent) {
        super(false);
        this.parent = parent;
        // parent is assigned before build() because createComponents reads parent.context.
        build();
    }

    private void createComponents() {
        // The listener is created before the dialog exists and is handed to createDialog.
        FalsePathListener listener = new FalsePathListener(this);
        createDialog(parent.context, listener);

        String toolTipText = "Mark setup/hold paths as false (disable checking for the specified paths)"; // NORES
        this.markSetupHoldCheckBox = new ResourceCheckBox("Mark", false, PAResourceEtoH.FalsePathCreationPanel_MARK_SETUP_HOLD_PATHS_AS_FALSE);

        // Index 0 is "setup" and index 1 is "hold", so the default index 0 selects setup.
        Vector setupHoldValues = new Vector(2);
        setupHoldValues.add(SETUP);
        setupHoldValues.add(HOLD);
        toolTipText = "Setup Hold"; // NORES
        setupHoldCombo = new HComboBox(setupHoldValues, PAResourceEtoH.FalsePathCreationPanel_SETUP_HOLD);

        setupHoldLabel = new HLabel(" paths as false (disable checking for the specified paths)", PAResourceEtoH.FalsePathCreationPanel_SETUP_HOLD); // NORES

        toolTipText = "Mark endpoints rise/fall delays as false"; // NORES
        this.riseFallCheckBox = new ResourceCheckBox("Mark endpoints", false, PAResourceEtoH.FalsePathCreationPanel_MARK_ENDPOINTS_RISE_FALL_DELAYS_AS_FALSE);

        // Index 0 is "rising" and index 1 is "falling", so the default index 0 selects rising.
        Vector riseFallValues = new Vector(2);
        riseFallValues.add(RISING);
        riseFallValues.add(FALLING);
        toolTipText = "Mark Rise/Fall Delays"; // NORES
        riseFallCombo = new HComboBox(riseFallValues, PAResourceEtoH.FalsePathCreationPanel_MARK_RISE_FALL_DELAYS);

        riseFallLabel = new HLabel(" delays as false", PAResourceEtoH.FalsePathCreationPanel_MARK_RISE_FALL_DELAYS); // NORES

        this.removeExistingCheckBox = new ResourceCheckBox("Remove existing path exceptions before setting false path", false, PAResourceEtoH.FalsePathCreationPanel_REMOVE_EXISTING_PATH_EXCEPTIONS_BEFORE);
    }

    @Override
    protected JPanel createActionPanel() {
        // Components must exist before the tabs are built, since the Targets tab uses getDialog().
        createComponents();

        JPanel panel = new JPanel(new BorderLayout());
        JideTabbedPane tabPane = createTabbedPane();
        // Moves focus into the content of each newly selected tab.
        tabPane.addChangeListener(new TabFocusListener3(this, tabPane));
        panel.add(tabPane, BorderLayout.CENTER);
        return panel;
    }

    private TabbedPane createTabbedPane() {
        String toolTipText = "Tabbed Pane"; // NORES
        TabbedPane tabPane = new TabbedPane(SwingConstants.TOP, 1, true, PAResourceEtoH.FalsePathCreationPanel_TABBED_PANE);
        tabPane.setTabShape(0);
        // The Targets tab is the dialog itself.
        tabPane.addIconResourceTab("Targets", null, getDialog(), PAResourceEtoH.FalsePathCreationPanel_TARGETS); // NORES
        tabPane.addIconResourceTab("Options", null, createOptionsPanel(), PAResourceEtoH.FalsePathCreationPanel_OPTIONS); // NORES
        return tabPane;
    }

    /**
     * Three full-width rows (setup/hold, rise/fall and remove-existing), followed by a spacer that
     * keeps them at the top.
     */
    private JPanel createOptionsPanel() {
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 4));
        GridBagConstraints constraints = new GridBagConstraints();
        int row = 0;

        SwingUtils.resetGridBagConstraints(constraints, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(0, 0, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(ConstraintDialogUtils.createModeRow(PairMode.SetupHold, markSetupHoldCheckBox, setupHoldCombo, setupHoldLabel), constraints);

        row += 1;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(ConstraintDialogUtils.createModeRow(PairMode.RiseFall, riseFallCheckBox, riseFallCombo, riseFallLabel), constraints);

        row += 1;
        SwingUtils.resetGridBagConstraints(constraints, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(removeExistingCheckBox, constraints);

        row++;
        SwingUtils.addVerticalSpacer(optionsPanel, constraints, row);
        return optionsPanel;
    }

    /**
     * Loads a command and sets the appropriate values in the editor.
     * @param commands a list with one FalsePathConstraint object to be loaded into the editor.
     */
    @Override
    public void loadCommand(ArrayList commands) {
        // Only the first element is read. An empty list, or a first element that is not a
        // FalsePathConstraint, changes nothing.
        if (!commands.isEmpty()) {
            Constraint command = (Constraint) commands.get(0);
            if (command instanceof FalsePathConstraint) {
                FalsePathConstraint falsePath = (FalsePathConstraint) command;

                // setup/hold.
                boolean markSetupHold = !falsePath.getFromEdge().equals(PathType.DEFAULT) && !falsePath.getFromEdge().equals(PathType.SETUP_HOLD);
                // The box is checked for any from-edge other than DEFAULT and SETUP_HOLD. SETUP
                // selects "setup", HOLD selects "hold", and any other value passes the empty
                // string to the combo.
                markSetupHoldCheckBox.setSelected(markSetupHold);
                if (markSetupHold) {
                    String fromEdge = ""; // NORES
                    if (falsePath.getFromEdge().equals(PathType.SETUP)) {
                        fromEdge = SETUP;
                    } else if (falsePath.getFromEdge().equals(PathType.HOLD)) {
                        fromEdge = HOLD;
                    }
                    setupHoldCombo.setSelectedItem(fromEdge);
                }

                // Rise/Fall
                boolean markRiseFall = !falsePath.getPathMode().equals(RiseFallMode.UNSPECIFIED) && !falsePath.getPathMode().equals(RiseFallMode.BOTH);
                // UNSPECIFIED and BOTH leave the box unchecked. RISE selects "rising", FALL
                // selects "falling", and any other value passes the empty string.
                riseFallCheckBox.setSelected(markRiseFall);
                if (markRiseFall) {
                    String edge = ""; // NORES
                    if (falsePath.getPathMode().equals(RiseFallMode.RISE)) {
                        edge = RISING;
                    } else if (falsePath.getPathMode().equals(RiseFallMode.FALL)) {
                        edge = FALLING;
                    }
                    riseFallCombo.setSelectedItem(edge);
                }

                // remove existing exceptions
                removeExistingCheckBox.setSelected(falsePath.isFlagged());
                // The start, through and end points are loaded last, through the dialog.
                getDialog().setPoints(falsePath);
            }
        }
    }

    /**
     * Sets the value of the edit fields to their default values.
     */
    @Override
    public void resetForm() {
        // The points are cleared first, then each option returns to its static default with both
        // combos disabled.
        getDialog().resetPoints();
        this.removeExistingCheckBox.setSelected(FalsePathCreationPanel.defaultRemoveExisting);

        markSetupHoldCheckBox.setSelected(FalsePathCreationPanel.defaultMarkSetupHold);
        setupHoldCombo.setEnabled(false);
        setupHoldCombo.setSelectedIndex(FalsePathCreationPanel.defaultSetupHoldIndex);

        riseFallCheckBox.setSelected(FalsePathCreationPanel.defaultRiseFall);
        riseFallCombo.setEnabled(false);
        riseFallCombo.setSelectedIndex(FalsePathCreationPanel.defaultRiseFallIndex);
    }

    /**
     * Checks every field to see if it has the default value
     */
    @Override
    protected boolean isDefaultState() {
        // Combos are compared by selected index, so with the defaults the state counts as default
        // only while index 0 is selected in both.
        return getDialog().arePointsEmpty() && this.removeExistingCheckBox.isSelected() == FalsePathCreationPanel.defaultRemoveExisting
                && markSetupHoldCheckBox.isSelected() == FalsePathCreationPanel.defaultMarkSetupHold
                && setupHoldCombo.getSelectedIndex() == FalsePathCreationPanel.defaultSetupHoldIndex
                && riseFallCheckBox.isSelected() == FalsePathCreationPanel.defaultRiseFall
                && riseFallCombo.getSelectedIndex() == FalsePathCreationPanel.defaultRiseFallIndex;
    }

    /**
     * Adds the appropriate event listeners to the editor panel components
     */
    @Override
    protected void addListeners() {
        // The option widgets share the listener the dialog returns as its through listener, cast
        // back to FalsePathListener.
        FalsePathListener listener = (FalsePathListener) this.getDialog().getThroughListener();
        this.removeExistingCheckBox.addItemListener(listener);
        markSetupHoldCheckBox.addItemListener(listener);
        setupHoldCombo.addItemListener(listener);
        riseFallCheckBox.addItemListener(listener);
        riseFallCombo.addItemListener(listener);
    }

    /**
     * Constructs a new FalsePathConstraint object using the settings specified in the editor.
     */
    @Override
    protected BaseConstraint createCommand() {
        FalsePathConstraint command = new FalsePathConstraint();
        // Start, through and end points are applied in that order, followed by the flag and the
        // two modes.
        getDialog().applyStartPoint(command);
        getDialog().applyThroughPoints(command);
        getDialog().applyEndPoint(command);
        command.setFlagged(this.removeExistingCheckBox.isSelected());
        applySetupHold(command);
        applyRiseFall(command);

        return command;
    }

    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.SET_FALSE_PATH;
    }

    /**
     * Worked example: with the box selected, the combo enabled and "hold" chosen, the result is
     * HOLD. If either condition fails, the result is DEFAULT.
     */
    void applySetupHold(FalsePathConstraint command) {
        PathType mode = PathType.DEFAULT;
        if (markSetupHoldCheckBox.isSelected() && setupHoldCombo.isEnabled()) {
            String type = (String) setupHoldCombo.getSelectedItem();
            if (Strings.isEqual(SETUP, type)) {
                mode = PathType.SETUP;
            } else if (Strings.isEqual(HOLD, type)) {
                mode = PathType.HOLD;
            }
        }
        command.setFromEdge(mode);
    }

    /**
     * Mirrors applySetupHold. It yields RISE or FALL only when the box is selected and the combo
     * is enabled, and UNSPECIFIED otherwise.
     */
    final void applyRiseFall(FalsePathConstraint command) {
        RiseFallMode mode = RiseFallMode.UNSPECIFIED;
        if (riseFallCheckBox.isSelected() && riseFallCombo.isEnabled()) {
            String type = (String) riseFallCombo.getSelectedItem();
            if (Strings.isEqual(RISING, type)) {
                mode = RiseFallMode.RISE;
            } else if (Strings.isEqual(FALLING, type)) {
                mode = RiseFallMode.FALL;
            }
        }
        command.setPathMode(mode);
    }

    @Override
    public void cleanup() {
        // Only delegates to the base class cleanup.
        super.cleanup();
    }

}
