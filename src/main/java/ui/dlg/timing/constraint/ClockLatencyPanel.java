/*
 * Builds and drives the form that edits a SetClockLatency. createComponents makes the controls,
 * and createActionPanel lays them out in a grid with a bordered "applies to" subpanel. loadCommand
 * copies a command into the controls, and resetForm restores the ClockLatencyDialog3 defaults.
 * createCommand turns the controls back into a new command. While the user edits, a shared
 * ClockLatencyListener writes each change into the panel's command. Both paths use
 * applySourceSettings, so the source flag and variation range follow the same rule either way.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SetClockLatency;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.EarlyLateMode;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.ClockLatencyModel;

/**
 * An edit panel for <code>SetClockLatency</code> objects.
 */
public class ClockLatencyPanel extends AbstractPanel
{
    /**
     * The package-private control fields are read and changed directly by ClockLatencyListener, so
     * a renamed or retyped field also has to change there.
     */
    ClockConstraintDialog relativeClocks;
    SdcObjectsDialog objects;
    HComboBox latencyType;
    FloatSpinner latencyValue;
    ResourceCheckBox sourceLatencyVariation;
    HComboBox variationBound;
    ResourceCheckBox riseLatency;
    ResourceCheckBox fallLatency;
    ResourceCheckBox operatingCondition;
    HComboBox operatingConditionValue;

    /**
     * The owning dialog supplies the view context used to create the object dialogs and receives
     * refreshCommand calls from the listener.
     */
    final ClockLatencyDialog3 owner;

    ClockLatencyPanel(final ClockLatencyDialog3 owner)
    {
        super(false);
        // Assigned before build() runs because createComponents dereferences owner.context.
        this.owner = owner;
        build();
    }

    private void createComponents()
    {
        relativeClocks = SdcObjectsDialog.relativeClocks(owner.context,
                owner.context.getTopLevelFrame());
        // The text field's preferred height is used as the reference height for the three combo
        // boxes, so they line up with the object-dialog rows.
        final int refHgt = relativeClocks.getTextField().getPreferredSize().height;
        objects = SdcObjectsDialog.clockLatency(owner.context,
                owner.context.getTopLevelFrame());

        // The order of insertion is the order the user sees: NETWORK first, then SOURCE.
        Vector items = new Vector(2);
        items.add(NetworkSourceMode.NETWORK);
        items.add(NetworkSourceMode.SOURCE);
        latencyType = new HComboBox(items,
                ResourceStrings.ClockLatencyCreationPanel_LATENCY_TYPE);
        SwingUtils.setPreferredHeight(latencyType, refHgt);

        latencyValue = new FloatSpinner(
                ResourceStrings.ClockLatencyCreationPanel_LATENCY_TYPE);
        riseLatency = new ResourceCheckBox("Clock rise latency",
                ResourceStrings.ClockLatencyCreationPanel_CLOCK_RISE_LATENCY);
        fallLatency = new ResourceCheckBox("Clock fall latency",
                ResourceStrings.ClockLatencyCreationPanel_CLOCK_FALL_LATENCY);
        operatingCondition = new ResourceCheckBox("Operating condition: ",
                ResourceStrings.ClockLatencyCreationPanel_OPERATING_CONDITION);
        items = new Vector(2);
        items.add(MinMaxMode.MIN);
        items.add(MinMaxMode.MAX);
        operatingConditionValue = new HComboBox(items,
                ResourceStrings.ClockLatencyCreationPanel_OPERATING_CONDITION);
        SwingUtils.setPreferredHeight(operatingConditionValue, refHgt);
        sourceLatencyVariation = new ResourceCheckBox(
                "Source latency variation bound: ",
                ResourceStrings.ClockLatencyCreationPanel_SOURCE_LATENCY_VARIATION_BOUND);
        items = new Vector(2);
        items.add(EarlyLateMode.EARLY);
        items.add(EarlyLateMode.LATE);
        variationBound = new HComboBox(items,
                ResourceStrings.ClockLatencyCreationPanel_SOURCE_LATENCY_VARIATION_BOUND);
        SwingUtils.setPreferredHeight(variationBound, refHgt);
    }

    @Override
    protected JPanel createActionPanel()
    {
        // Components are created here rather than in the constructor, so they exist only once the
        // action panel is requested.
        createComponents();
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        int column = 0;
        int row = 0;

        // relative clocks
        HLabel label = new HLabel("Relative clocks: ",
                ResourceStrings.ClockLatencyCreationPanel_RELATIVE_CLOCKS);
        label.setDisplayedMnemonic('R');
        label.setLabelFor(relativeClocks.getTextField());
        // Tooltips come from the matching column descriptions in ClockLatencyModel, so the form
        // and the table view describe each field the same way.
        relativeClocks.getTextField().setToolTipText(
                ClockLatencyModel.getColumnDescription(2));
        SwingUtils.resetGridBagConstraints(gbc, column, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 0, 0, 0);
        p.add(label, gbc);
        SwingUtils
                .resetGridBagConstraints(gbc, column + 1, row, 0, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(0, 6, 0, 0);
        gbc.weightx = 1.0;
        p.add(relativeClocks, gbc);
        row++;

        // latency type
        label = new HLabel("Latency type: ",
                ResourceStrings.ClockLatencyCreationPanel_LATENCY_TYPE);
        label.setDisplayedMnemonic('t');
        ConstraintDialogUtils.layoutRow(p, gbc, row, label, latencyType);
        row++;

        // latency value
        label = new HLabel("Latency value: ",
                ResourceStrings.ClockLatencyCreationPanel_LATENCY_VALUE);
        label.setDisplayedMnemonic('v');
        label.setLabelFor(latencyValue);
        latencyValue.setToolTipText(ClockLatencyModel.getColumnDescription(7));
        SwingUtils.resetGridBagConstraints(gbc, column, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 0, 0, 0);
        p.add(label, gbc);
        SwingUtils
                .resetGridBagConstraints(gbc, column + 1, row, 1, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 6, 0, 0);
        gbc.weightx = 1.0;
        p.add(latencyValue, gbc);
        // The " ns " label has no resource and sits in the column after the spinner to show the
        // unit of the latency value.
        label = new HLabel(" ns ", (HResource) null);
        SwingUtils.resetGridBagConstraints(gbc, column + 2, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 6, 0, 0);
        p.add(label, gbc);
        // The spacer in the fourth column takes up leftover width so the spinner and unit label
        // stay on the left. row++ here advances to the next row after the spacer is placed.
        SwingUtils.addHorizontalSpacer(p, gbc, column + 3, row++);

        // latency applies to
        JPanel q = createAppliesToPanel();
        SwingUtils
                .resetGridBagConstraints(gbc, column, row, 0, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;
        p.add(q, gbc);
        row++;

        // objects
        label = new HLabel("Objects: ",
                ResourceStrings.ClockLatencyCreationPanel_OBJECTS);
        label.setDisplayedMnemonic('O');
        label.setLabelFor(objects.getTextField());
        label.setDisplayedMnemonic('O');
        label.setLabelFor(objects.getTextField());
        objects.getTextField().setToolTipText(ClockLatencyModel.getColumnDescription(8));
        SwingUtils.resetGridBagConstraints(gbc, column, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 0, 0, 0);
        p.add(label, gbc);
        SwingUtils
                .resetGridBagConstraints(gbc, column + 1, row, 0, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 6, 0, 0);
        gbc.weightx = 1.0;
        p.add(objects, gbc);
        row++;

        SwingUtils.addVerticalSpacer(p, gbc, row);

        return p;
    }

    private JPanel createAppliesToPanel()
    {
        // The subpanel has its own GridBagLayout, so its rows and columns do not depend on the
        // outer grid.
        JPanel p = new HPanel(new GridBagLayout());
        p.setBorder(new TitledBorder2("Latency Value Applies to"));
        GridBagConstraints gbc = new GridBagConstraints();
        int column = 0;
        int row = 0;

        // source latency variation
        SwingUtils.resetGridBagConstraints(gbc, column, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 0, 0, 0);
        // Each checkbox sits in column 0 with its dependent combo box beside it in column 1, so
        // the enable and disable logic in the listener lines up visually with its checkbox.
        p.add(sourceLatencyVariation, gbc);
        sourceLatencyVariation.setToolTipText(ClockLatencyModel
                .getColumnDescription(6));
        SwingUtils.resetGridBagConstraints(gbc, column + 1, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(0, 6, 0, 0);
        p.add(variationBound, gbc);
        row++;

        // operating condition
        SwingUtils.resetGridBagConstraints(gbc, column, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 0, 4, 0);
        p.add(operatingCondition, gbc);
        operatingCondition.setToolTipText(ClockLatencyModel
                .getColumnDescription(4));
        SwingUtils.resetGridBagConstraints(gbc, column + 1, row, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gbc.insets.set(4, 6, 4, 0);
        p.add(operatingConditionValue, gbc);
        row++;

        // rise latency
        SwingUtils
                .resetGridBagConstraints(gbc, column, row, 0, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;
        p.add(riseLatency, gbc);
        riseLatency.setToolTipText(ClockLatencyModel.getColumnDescription(3));
        row++;

        // fall latency
        SwingUtils
                .resetGridBagConstraints(gbc, column, row, 0, 1,
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        gbc.weightx = 1.0;
        p.add(fallLatency, gbc);
        // Rise and fall share column description 3 because the command stores both in one
        // rise/fall mode.
        fallLatency.setToolTipText(ClockLatencyModel.getColumnDescription(3));

        return p;
    }

    /**
     * Only the first element is read. An empty list, or a first element that is not a
     * SetClockLatency, leaves the form unchanged.
     */
    @Override
    public void loadCommand(ArrayList command)
    {
        if (!command.isEmpty()) {
            Constraint cmd = (Constraint) command.get(0);
            if (cmd instanceof SetClockLatency) {
                SetClockLatency llc = (SetClockLatency) cmd;

                // relative clocks
                relativeClocks.setText(llc.getClockName());

                // latency type
                latencyType.setSelectedItem(llc.isSourceLatency() ? NetworkSourceMode.SOURCE
                        : NetworkSourceMode.NETWORK);

                // latency value
                latencyValue.setValue(llc.getLatencyValue());

                // source latency variation
                sourceLatencyVariation.setSelected(llc.getLatencyRange() != null
                        && !llc.getLatencyRange().equals(EarlyLateMode.UNSPECIFIED)
                        && llc.isSourceLatency());
                // The combo box is given the stored range even when the box above stays unchecked,
                // including null.
                variationBound.setSelectedItem(llc.getLatencyRange());

                // operating condition
                MinMaxMode latencyMode = llc.getLatencyMode();
                boolean b = !latencyMode.equals(MinMaxMode.DEFAULT);
                operatingCondition.setSelected(b);
                // With the DEFAULT mode the min/max combo box keeps whatever it held before, so a
                // later tick of the checkbox reuses that choice.
                if (b) {
                    operatingConditionValue.setSelectedItem(latencyMode);
                }

                // latency type flags
                RiseFallMode t = llc.getLatencyType();
                // BOTH checks both boxes. For example, RISE checks only the rise box and FALL
                // checks only the fall box.
                riseLatency.setSelected(t.equals(RiseFallMode.RISE)
                        || t.equals(RiseFallMode.BOTH));
                fallLatency.setSelected(t.equals(RiseFallMode.FALL)
                        || t.equals(RiseFallMode.BOTH));

                // objects
                objects.setText(llc.getSecondValue());
            }
        }
    }

    @Override
    public void resetForm()
    {
        // The virtual flag is cleared explicitly because the listener sets it only when SOURCE is
        // chosen.
        relativeClocks.setVirtual(false);
        relativeClocks.reset();
        objects.reset();
        latencyType.setSelectedItem(ClockLatencyDialog3.defaultLatencyType);
        latencyValue
                .setValue(Float.valueOf(ClockLatencyDialog3.defaultLatency));
        riseLatency.setSelected(ClockLatencyDialog3.defaultRiseLatency);
        fallLatency.setSelected(ClockLatencyDialog3.defaultFallLatency);
        operatingCondition.setSelected(ClockLatencyDialog3.defaultOperatingCondition);
        operatingConditionValue.setSelectedItem(ClockLatencyDialog3.defaultMinMax);
        // Dependent controls are disabled directly, matching the state the listener would leave
        // with their parent checkboxes cleared.
        operatingConditionValue.setEnabled(false);
        // Disabling the variation box makes applySourceSettings yield a null range, whatever its
        // selection.
        sourceLatencyVariation.setEnabled(false);
        sourceLatencyVariation.setSelected(ClockLatencyDialog3.defaultSourceLatencyVariation);
        variationBound.setSelectedItem(ClockLatencyDialog3.defaultEarlyLate);
        variationBound.setEnabled(false);
    }

    @Override
    protected boolean isDefaultState()
    {
        // Combo box items are compared with == against the default constants, and the spinner
        // value is compared as an exact float. A value that only rounds to the default does not
        // count as default.
        return relativeClocks.getText().isEmpty()
                && objects.getText().isEmpty()
                && latencyType.getSelectedItem() == ClockLatencyDialog3.defaultLatencyType
                && latencyValue.getFloatValue() == ClockLatencyDialog3.defaultLatency
                && riseLatency.isSelected() == ClockLatencyDialog3.defaultRiseLatency
                && fallLatency.isSelected() == ClockLatencyDialog3.defaultFallLatency
                && operatingCondition.isSelected() == ClockLatencyDialog3.defaultOperatingCondition
                && operatingConditionValue.getSelectedItem() == ClockLatencyDialog3.defaultMinMax
                && sourceLatencyVariation.isSelected() == ClockLatencyDialog3.defaultSourceLatencyVariation
                && variationBound.getSelectedItem() == ClockLatencyDialog3.defaultEarlyLate;
    }

    @Override
    protected void addListeners()
    {
        // One listener instance serves all controls; it tells them apart by event source or
        // document identity.
        ClockLatencyListener ll = new ClockLatencyListener(this);
        relativeClocks.getTextField().addPropertyChangeListener(ll);
        // The document listener catches each text edit in the field, so the command follows typing
        // without waiting for focus to leave.
        relativeClocks.getTextField().getDocument().addDocumentListener(ll);
        objects.getTextField().addPropertyChangeListener(ll);
        objects.getTextField().getDocument().addDocumentListener(ll);
        latencyType.addItemListener(ll);
        latencyValue.addChangeListener(ll);
        sourceLatencyVariation.addItemListener(ll);
        variationBound.addItemListener(ll);
        riseLatency.addItemListener(ll);
        fallLatency.addItemListener(ll);
        operatingCondition.addItemListener(ll);
        operatingConditionValue.addItemListener(ll);
    }

    @Override
    protected BaseConstraint createCommand()
    {
        // A fresh command is built from the controls each time, independent of the command the
        // listener updates.
        SetClockLatency cmd = new SetClockLatency();

        // relative clocks
        cmd.setClockName(relativeClocks.getTextField().getText());

        // latency type
        cmd.setLatencyValue(latencyValue.getFloatValue());
        // The same helper the listener uses, so a command built here has the same source flag and
        // range as one edited live.
        applySourceSettings(cmd);

        // rise fall flags
        cmd.setLatencyTypeFlags(riseLatency.isSelected(),
                fallLatency.isSelected());

        // operating conditions
        if (operatingCondition.isSelected()) {
            cmd.setLatencyMode((MinMaxMode) operatingConditionValue.getSelectedItem());
        }
        else {
            cmd.setLatencyMode(MinMaxMode.DEFAULT);
        }

        // objects
        cmd.setSecondValue(objects.getTextField().getText());

        return cmd;
    }

    @Override
    public SdcCommand getCommandType()
    {
        return SdcCommand.SET_CLOCK_LATENCY;
    }

    /**
     * Sets source latency from the type combo box. The range is the chosen EarlyLateMode only when
     * the variation box is enabled and checked, otherwise null. For example, SOURCE with the box
     * ticked and LATE chosen gives source true and range LATE. NETWORK gives a disabled box and so
     * a null range.
     */
    void applySourceSettings(final SetClockLatency cmd)
    {
        cmd.setSourceLatency(latencyType.getSelectedItem() == NetworkSourceMode.SOURCE);
        cmd.setLatencyRange(sourceLatencyVariation.isEnabled()
                && sourceLatencyVariation.isSelected() ? (EarlyLateMode) variationBound.getSelectedItem()
                : null);
    }

    @Override
    public void cleanup()
    {
        // Null checks let cleanup run more than once. The fields are cleared after each dialog's
        // own cleanup so it is not called twice.
        if (relativeClocks != null) {
            relativeClocks.cleanup();
            relativeClocks = null;
        }
        if (objects != null) {
            objects.cleanup();
            objects = null;
        }
        // Runs after the object dialogs are released.
        super.cleanup();
    }
}
