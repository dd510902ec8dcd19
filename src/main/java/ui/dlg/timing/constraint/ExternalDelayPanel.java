/*
 * Editor panel for building a set-external-delay constraint. It holds output and input port
 * pickers, a delay spinner in ns, an optional min or max choice, and an add-to-existing flag.
 * createActionPanel creates the widgets before laying them out, so the widget fields stay null
 * until it runs. loadCommand copies a constraint into the widgets, and createCommand builds a new
 * constraint from them. An ExternalDelayListener keeps the shared command in step as the user
 * edits. resetForm and isDefaultState both rely on the static defaults held by
 * ExternalDelayCreationDialog.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExternalDelayConstraint;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.ExternalDelayTableModel;

/**
 * This editor allows the user to specify the external delay parameters.
 */
public class ExternalDelayPanel extends AbstractPanel {

    /**
     * When selected, the constraint gets setAddDelay(true).
     */
    ResourceCheckBox addToExistingCheckBox;

    /**
     * Holds exactly two items, MIN and then MAX. It matters only while specifyMinMaxCheckBox is
     * selected.
     */
    HComboBox minMaxCombo;

    private HLabel minMaxLabel;

    /**
     * Delay in nanoseconds, as the " ns " label beside it shows.
     */
    FloatSpinner delaySpinner;

    ResourceCheckBox specifyMinMaxCheckBox;

    /**
     * Its text becomes the constraint's from pin. cleanup sets this field to null.
     */
    SdcObjectsDialog outputPort;

    /**
     * Its text becomes the constraint's to pin. cleanup sets this field to null.
     */
    SdcObjectsDialog inputPort;

    /**
     * Supplies the context for the port pickers and receives refreshCommand calls from the
     * listener.
     */
    final ExternalDelayCreationDialog parent;

    protected ExternalDelayPanel(ExternalDelayCreationDialog parent) {
        super(false);
        // parent is assigned before build() because createComponents dereferences parent.context.
        this.parent = parent;
        build();
    }

    private void createComponents() {
        this.delaySpinner = new FloatSpinner(PAResourceEtoH.ExternalDelayCreationPanel_DELAY_VALUE);

        // Both port pickers are built from the parent's context and its top-level frame as owner.
        outputPort = SdcObjectsDialog.outputPort(parent.context, parent.context.getTopLevelFrame());

        inputPort = SdcObjectsDialog.inputPort(parent.context, parent.context.getTopLevelFrame());

        specifyMinMaxCheckBox = new ResourceCheckBox("Specify min/max values", PAResourceEtoH.ExternalDelayCreationPanel_SPECIFY_MIN_MAX_VALUES); // NORES

        String toolTip = "Minimum or maximum"; // NORES
        minMaxCombo = new HComboBox(PAResourceEtoH.ExternalDelayCreationPanel_MINIMUM_OR_MAXIMUM);
        // MIN is added first, so it is the combo's selection until something else is chosen.
        minMaxCombo.addItem(MinMaxMode.MIN);
        minMaxCombo.addItem(MinMaxMode.MAX);

        minMaxLabel = new HLabel(PAResourceEtoH.ExternalDelayCreationPanel_MINIMUM_OR_MAXIMUM);

        addToExistingCheckBox = new ResourceCheckBox("Add to existing external delay", PAResourceEtoH.ExternalDelayCreationPanel_ADD_TO_EXISTING_EXTERNAL_DELAY); // NORES
    }

    @Override
    protected JPanel createActionPanel() {
        // The widgets must exist before the layout below adds them.
        createComponents();

        JPanel optionsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        int row = 0;
        int col = 0;

        JLabel startPinLabel = new HLabel("Output port: ", PAResourceEtoH.ExternalDelayCreationPanel_OUTPUT_PORT);
        startPinLabel.setDisplayedMnemonic('O');
        startPinLabel.setLabelFor(outputPort.getTextField());
        // Tooltips reuse ExternalDelayTableModel column descriptions: 2 for the output port, 3 for
        // the input port, 4 for min/max and 5 for the delay.
        outputPort.getTextField().setToolTipText(ExternalDelayTableModel.getColumnDescription(2));
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        optionsPanel.add(startPinLabel, constraints);

        // REMAINDER together with weightx 1.0 lets the picker take the rest of the row and any
        // extra width.
        SwingUtils.resetGridBagConstraints(constraints, col + 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 6, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(outputPort, constraints);

        row += 1;
        JLabel endPinLabel = new HLabel("Input port: ", PAResourceEtoH.ExternalDelayCreationPanel_INPUT_PORT);
        endPinLabel.setDisplayedMnemonic('I');
        endPinLabel.setLabelFor(inputPort.getTextField());
        inputPort.getTextField().setToolTipText(ExternalDelayTableModel.getColumnDescription(3));
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        optionsPanel.add(endPinLabel, constraints);

        SwingUtils.resetGridBagConstraints(constraints, col + 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 6, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(inputPort, constraints);

        row += 1;
        JLabel delayValueLabel = new HLabel("Delay value: ", PAResourceEtoH.ExternalDelayCreationPanel_DELAY_VALUE);
        delayValueLabel.setDisplayedMnemonic('v');
        delayValueLabel.setLabelFor(delaySpinner);
        HToolTipUtils.setToolTipText(delaySpinner, delaySpinner.getResource().getDescription(), ExternalDelayTableModel.getColumnDescription(5));
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        optionsPanel.add(delayValueLabel, constraints);

        SwingUtils.resetGridBagConstraints(constraints, col + 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 6, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(delaySpinner, constraints);

        // The unit label gets no weight and no fill, so it stays at its preferred width next to
        // the spinner.
        SwingUtils.resetGridBagConstraints(constraints, col + 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 6, 0, 0);
        optionsPanel.add(new HLabel(" ns ", (HResource) null), constraints); // NORES

        // The spinner and the glue both have weightx 1.0, so extra width is split between them.
        // The spinner therefore does not stretch across the whole row.
        SwingUtils.resetGridBagConstraints(constraints, col + 3, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 0, 0, 0);
        constraints.weightx = 1.0;
        optionsPanel.add(Box.createHorizontalGlue(), constraints);

        row += 1;
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        optionsPanel.add(specifyMinMaxCheckBox, constraints);
        HToolTipUtils.setToolTipText(specifyMinMaxCheckBox, specifyMinMaxCheckBox.getResource().getDescription(), ExternalDelayTableModel.getColumnDescription(4));

        // col now advances to 1 and then 2 so the combo and its label follow the checkbox on the
        // same row. It is never reset afterwards.
        col += 1;
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(0, 6, 0, 0);
        optionsPanel.add(minMaxCombo, constraints);

        col += 1;
        SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(0, 6, 0, 0);
        optionsPanel.add(minMaxLabel, constraints);

        row += 1;
        // The literal 0 is used because col has been advanced to 2 by this point.
        SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 0, 0, 0);
        optionsPanel.add(addToExistingCheckBox, constraints);

        row++;
        // The spacer below the last row pushes the rows to the top of the panel.
        SwingUtils.addVerticalSpacer(optionsPanel, constraints, row);
        return optionsPanel;
    }

    /**
     * Loads an ExternalDelayConstraint into the editor
     * @param commands a list with one ExternalDelayConstraint object
     */
    @Override
    public void loadCommand(ArrayList commands) {
        // Only the first element is read. An empty list, or a first element that is not an
        // ExternalDelayConstraint, leaves every widget unchanged.
        if (!commands.isEmpty()) {
            Constraint command = (Constraint) commands.get(0);
            if (command instanceof ExternalDelayConstraint) {
                ExternalDelayConstraint externalDelay = (ExternalDelayConstraint) command;
                outputPort.setText(externalDelay.getFromPin());
                inputPort.setText(externalDelay.getToPin());
                delaySpinner.setValue(externalDelay.getDelay());
                MinMaxMode delayType = externalDelay.getDelayType();
                // Only MIN or MAX checks the box. The combo is only updated in that
                // case and otherwise keeps its current item.
                boolean specified = delayType.equals(MinMaxMode.MIN) || delayType.equals(MinMaxMode.MAX);
                specifyMinMaxCheckBox.setSelected(specified);
                if (specified) {
                    minMaxCombo.setSelectedItem(delayType);
                }
                // The add flag is copied last, after the min/max state.
                addToExistingCheckBox.setSelected(externalDelay.isAddDelay());
            }
        }
    }

    @Override
    public void resetForm() {
        // do abstract reset first
        super.resetForm();

        // Each widget goes back to the matching static default on ExternalDelayCreationDialog.
        delaySpinner.setValue(ExternalDelayCreationDialog.defaultDelay);
        specifyMinMaxCheckBox.setSelected(ExternalDelayCreationDialog.enabledFlag);
        minMaxCombo.setEnabled(false);
        minMaxCombo.setSelectedItem(ExternalDelayCreationDialog.defaultType);
        addToExistingCheckBox.setSelected(ExternalDelayCreationDialog.reverseFlag);
        // The port pickers are reset after the other widgets, and their text should end up empty
        // to match isDefaultState.
        inputPort.reset();
        outputPort.reset();
    }

    @Override
    protected boolean isDefaultState() {
        // Returns true only when every widget matches the value resetForm applies and both port
        // fields are empty. The delay is compared with float ==, and the combo item is compared by
        // reference against defaultType.
        return delaySpinner.getFloatValue() == ExternalDelayCreationDialog.defaultDelay
                && specifyMinMaxCheckBox.isSelected() == ExternalDelayCreationDialog.enabledFlag
                && minMaxCombo.getSelectedItem() == ExternalDelayCreationDialog.defaultType
                && addToExistingCheckBox.isSelected() == ExternalDelayCreationDialog.reverseFlag
                && inputPort.getText().isEmpty()
                && outputPort.getText().isEmpty();
    }

    @Override
    protected void addListeners() {
        // One listener serves every widget. The port text fields get both a property-change
        // listener and a document listener.
        ExternalDelayListener listener = new ExternalDelayListener(this);
        outputPort.getTextField().addPropertyChangeListener(listener);
        outputPort.getTextField().getDocument().addDocumentListener(listener);
        inputPort.getTextField().addPropertyChangeListener(listener);
        inputPort.getTextField().getDocument().addDocumentListener(listener);
        specifyMinMaxCheckBox.addItemListener(listener);
        delaySpinner.addChangeListener(listener);
        minMaxCombo.addItemListener(listener);
        addToExistingCheckBox.addItemListener(listener);
    }

    @Override
    protected BaseConstraint createCommand() {
        // A new constraint is built from the current widgets rather than reusing the shared
        // command. Min/max goes through the same applyMinMaxSelection the listener uses, so both
        // paths produce the same mode.
        ExternalDelayConstraint command = new ExternalDelayConstraint();
        command.setDelay(delaySpinner.getFloatValue());
        applyMinMaxSelection(command);
        command.setFromPin(outputPort.getTextField().getText());
        command.setToPin(inputPort.getTextField().getText());
        command.setAddDelay(addToExistingCheckBox.isSelected());
        return command;
    }

    /**
     * Worked example: with the checkbox cleared the mode is DEFAULT whatever the combo shows. With
     * the checkbox set and MAX selected the mode is MAX.
     */
    void applyMinMaxSelection(ExternalDelayConstraint command) {
        MinMaxMode mode = MinMaxMode.DEFAULT;
        if (specifyMinMaxCheckBox.isSelected()) {
            mode = (MinMaxMode) minMaxCombo.getSelectedItem();
        }
        command.setDelayType(mode);
    }

    @Override
    public SdcCommand getCommandType() {
        return SdcCommand.SET_EXTERNAL_DELAY;
    }

    @Override
    public void cleanup() {
        // Each port is cleaned up and then set to null, so a second call to cleanup skips it.
        // super.cleanup runs last.
        if (inputPort != null) {
            inputPort.cleanup();
            inputPort = null;
        }
        if (outputPort != null) {
            outputPort.cleanup();
            outputPort = null;
        }
        super.cleanup();
    }

}
