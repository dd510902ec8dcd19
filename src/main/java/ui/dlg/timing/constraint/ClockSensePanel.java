/*
 * Builds the editor form for a clock sense constraint: a unateness combo box, an objects field and
 * a clocks field laid out in a grid. The fields can be filled from an existing constraint, reset
 * to defaults, or read back into a new SetClockSense. A listener keeps the shared command in step
 * with edits. The owner supplies the view context used to create the field dialogs and receives
 * refresh requests. initComponents runs from createActionPanel, so the fields are null until that
 * has run, and addListeners and cleanup depend on it.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.Polarity;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockSense;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.timing.constraints2.ClockSenseModel;

public class ClockSensePanel extends AbstractPanel {
	
	/**
	 * Unateness combo box.
	 */
	HComboBox unatenessBox;
	
        /**
         * Clock text field.
         */
        ClockConstraintDialog clocksField;
	
	SdcObjectsDialog objectsField;

	final ClockSensePanel2 owner;

	ClockSensePanel(ClockSensePanel2 owner) {
		super(false);
		this.owner = owner;
		build();
	}

	/* creates the clocks, objects and unateness inputs */
	private void initComponents() {
                clocksField = SdcObjectsDialog.clockSenseSourceClocks(owner.context, 
                    owner.context.getTopLevelFrame());
                // The clocks field's preferred height is applied to the objects field so the two
                // rows match.
                int h = clocksField.getTextField().getPreferredSize().height;
		objectsField = SdcObjectsDialog.clockSenseObjects(owner.context, 
                    owner.context.getTopLevelFrame());
                SwingUtils.setPreferredHeight(objectsField, h);
                unatenessBox = Polarity.createComboBox((HResource)null);
	}

	@Override
	protected JPanel createActionPanel() {

		initComponents();

		JPanel subPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		int rowIdx = 0;
		HLabel l;
                JComponent comp;

		l = new HLabel("Unateness: ", ResourceStrings.ClockSenseCreationPanel_UNATENESS);
		l.setDisplayedMnemonic('U');
		comp = unatenessBox;
		// layoutRow places the first row; the other two rows are placed by hand so their insets
		// can differ.
		ConstraintDialogUtils.layoutRow(subPanel, c, rowIdx++, l, (HComboBox) comp);

		l = new HLabel("Objects: ", ResourceStrings.ClockSenseCreationPanel_OBJECTS);
		l.setDisplayedMnemonic('O');
                comp = objectsField;
                l.setLabelFor(objectsField.getTextField());
                l.setDisplayedMnemonic('O');
                l.setLabelFor(objectsField.getTextField());
                objectsField.getTextField().setToolTipText(
                    ClockSenseModel.getColumnDescription(3));
		SwingUtils.resetGridBagConstraints(c, 0, rowIdx,
        		1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		subPanel.add(l, c);
		SwingUtils.resetGridBagConstraints(c, 1, rowIdx,
        		0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
                c.insets.set(4, 6, 4, 0);
                c.weightx = 1;
		subPanel.add(comp, c);
		rowIdx++;


		l = new HLabel("Clocks: ", ResourceStrings.ClockSenseCreationPanel_CLOCKS);
		l.setDisplayedMnemonic('C');
                comp = clocksField;
                l.setLabelFor(clocksField.getTextField());
                clocksField.getTextField().setToolTipText(
                    ClockSenseModel.getColumnDescription(4));
		SwingUtils.resetGridBagConstraints(c, 0, rowIdx,
        		1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		subPanel.add(l, c);
		SwingUtils.resetGridBagConstraints(c, 1, rowIdx,
        		0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
                c.insets.set(0, 6, 0, 0);
                c.weightx = 1;
		subPanel.add(comp, c);
		rowIdx++;

		SwingUtils.addVerticalSpacer(subPanel, c, rowIdx);

		return subPanel;
	}

	/**
	 * Loads the first constraint of the list into the fields when it is a
	 * clock sense constraint.
	 */
	@Override
	public void loadCommand(ArrayList args) {
		// Only the first element is read; an empty list, further entries or another constraint
		// type leave the fields unchanged.
		if(!args.isEmpty()) {
			Constraint c = (Constraint)args.get(0);
			if(c instanceof SetClockSense) {
				SetClockSense cmd = (SetClockSense)c;
				clocksField.setText(cmd.getClockName());
				objectsField.setText(cmd.getSecondValue());
				unatenessBox.setSelectedItem(cmd.getSense());
			}
		}
	}

	/**
	 * Resets the fields to their defaults.
	 */
	@Override
	public void resetForm() {
                clocksField.reset();
                objectsField.reset();
		// POSITIVE is also the sense that isDefaultState compares against.
		unatenessBox.setSelectedItem(Polarity.POSITIVE);
	}

	@Override
	protected boolean isDefaultState() {
		// The form counts as default only when both text fields are empty and the sense is
		// POSITIVE.
		return (clocksField.getText().isEmpty() &&
			objectsField.getText().isEmpty() &&
			unatenessBox.getSelectedItem() == Polarity.POSITIVE);
	}

	@Override
	protected void addListeners() {
		// One listener instance serves all three inputs and tells them apart by document or event
		// source.
		ClockSenseListener l = new ClockSenseListener(this);
                clocksField.getTextField().addPropertyChangeListener(l);
                clocksField.getTextField().getDocument().addDocumentListener(l);
                objectsField.getTextField().addPropertyChangeListener(l);
		objectsField.getTextField().getDocument().addDocumentListener(l);
		unatenessBox.addItemListener(l);
	}

	/**
	 * Builds a clock sense constraint from the field values.
	 */
	@Override
	protected BaseConstraint createCommand() {
		// Reads the current field text as is; empty fields give empty clock and object values.
		SetClockSense cmd = new SetClockSense();
                cmd.setClockName(clocksField.getTextField().getText());
                cmd.setSense((Polarity)unatenessBox.getSelectedItem());
                cmd.setSecondValue(objectsField.getTextField().getText());

		return cmd;
	}

	@Override
	public SdcCommand getCommandType() {
		return SdcCommand.SET_CLOCK_SENSE;
	}

	@Override
	public void cleanup() {
                // Each field is set to null after cleanup so a repeated call skips it.
                if(clocksField != null) {
                    clocksField.cleanup();
                    clocksField = null;
                }
		if(objectsField != null) {
			objectsField.cleanup();
			objectsField = null;
		}
		super.cleanup();
	}

}
