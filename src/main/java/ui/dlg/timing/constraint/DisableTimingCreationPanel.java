/*
 * Form for a SET_DISABLE_TIMING constraint, made of an objects pick dialog plus source and
 * destination pin text fields laid out in three rows. createCommand maps the source text to the
 * from pin, the destination text to the to pin and the objects text to the through pin.
 * loadCommand fills objects, source and destination from the constraint's third, first and second
 * texts. One DisableTimingChangeListener keeps the command current while the user types.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.DisableTiming;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.ResourceStrings;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.timing.constraints2.DisableTimingTableModel;

public class DisableTimingCreationPanel extends AbstractPanel {

	SdcObjectsDialog objectField;
	JTextField sourcePinField;
	JTextField destPinField;
	/**
	 * The owning dialog provides the context for the objects dialog and receives refresh requests
	 * from the listener.
	 */
	final DisableTimingCreationDialog owner;
	
	/**
	 * owner is set before build() because initComponents reads owner.context.
	 */
	protected DisableTimingCreationPanel(DisableTimingCreationDialog p_owner) {
		super(false);
		owner  = p_owner;
		build();
	}

	private void initComponents ()
	{
		sourcePinField = new ResourceTextField (ResourceStrings.DisableTimingCreationPanel_SOURCE_PIN_NAME);
		destPinField = new ResourceTextField (ResourceStrings.DisableTimingCreationPanel_DESTINATION_PIN_NAME);
		objectField = SdcObjectsDialog.disableTimingArcObjects (owner.context, owner.context.getTopLevelFrame ());
	}

	/**
	 * Each row has a label in column 0 and a field that spans the rest of the row (gridwidth 0 is
	 * REMAINDER) with weightx 1. A vertical spacer goes in the row after the destination field.
	 */
	@Override
	protected JPanel createActionPanel ()
	{
		initComponents ();

		JPanel p = new JPanel (new GridBagLayout ());
		JLabel label;
		GridBagConstraints c;
		int y = 0;

		c = new GridBagConstraints ();

		// Objects
		label = new HLabel ("Objects: ", ResourceStrings.DisableTimingCreationPanel_OBJECTS);
		label.setDisplayedMnemonic ('O');
		label.setLabelFor (objectField.getTextField ());
		// Description
		objectField.getTextField ().setToolTipText (DisableTimingTableModel.getColumnTooltip (4));

		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 1, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 6, 0, 0);
		c.weightx = 1;
		p.add (objectField, c);
		y++;

		// Pin
		label = new HLabel ("Source pin name: ", ResourceStrings.DisableTimingCreationPanel_SOURCE_PIN_NAME);
		label.setDisplayedMnemonic ('S');
		label.setLabelFor (sourcePinField);
		// Description
		sourcePinField.setToolTipText (DisableTimingTableModel.getColumnTooltip (2));

		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 1, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 6, 0, 0);
		c.weightx = 1;
		p.add (sourcePinField, c);
		y++;

		// Pin
		label = new HLabel ("Destination pin name: ", ResourceStrings.DisableTimingCreationPanel_DESTINATION_PIN_NAME);
		label.setDisplayedMnemonic ('D');
		label.setLabelFor (destPinField);
		// Description
		destPinField.setToolTipText (DisableTimingTableModel.getColumnTooltip (3));

		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 1, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 6, 0, 0);
		c.weightx = 1;
		p.add (destPinField, c);
		y++;

		SwingUtils.addVerticalSpacer (p, c, y);

		return (p);
	}
	/**
	 * Reads only the first list element, and only when it is a DisableTiming. Otherwise the fields
	 * are left unchanged.
	 */
	@Override
	public void loadCommand (ArrayList p_list)
	{
		if (p_list.isEmpty () == false)
		{
			Constraint constraint = (Constraint) p_list.get (0);

			if (constraint instanceof DisableTiming)
			{
				DisableTiming dt = (DisableTiming) constraint;

				objectField.setText (dt.getThirdText ());
				sourcePinField.setText (dt.getFirstText ());
				destPinField.setText (dt.getSecondText ());
			}
		}
	}
	/**
	 * Once addListeners has run, clearing a non-empty text field fires a document event, and the
	 * listener writes the empty value into the command.
	 */
	@Override
	public void resetForm ()
	{
		super.resetForm();
		objectField.reset ();
		sourcePinField.setText ("");
		destPinField.setText ("");
	}
	/**
	 * True only when all three fields are empty.
	 */
	@Override
	protected boolean isDefaultState ()
	{
		return (objectField.getText ().isEmpty () && sourcePinField.getText ().isEmpty () && destPinField.getText ().isEmpty ());
	}
	/**
	 * Both the objects text field and the two pin fields get the same listener, registered on the
	 * property and on the current document.
	 */
	@Override
	protected void addListeners ()
	{
		DisableTimingChangeListener listener;

		listener = new DisableTimingChangeListener (this);
		objectField.getTextField ().addPropertyChangeListener (listener);
		objectField.getTextField ().getDocument ().addDocumentListener (listener);
		sourcePinField.addPropertyChangeListener (listener);
		sourcePinField.getDocument ().addDocumentListener (listener);
		destPinField.addPropertyChangeListener (listener);
		destPinField.getDocument ().addDocumentListener (listener);
	}
	@Override
	protected BaseConstraint createCommand()
	{
		DisableTiming dt = new DisableTiming ();
		
		dt.setFromPin (sourcePinField.getText ());
		dt.setToPin (destPinField.getText ());
		dt.setThroughPin (objectField.getTextField ().getText ());
		return (dt);
	}
	@Override
	public SdcCommand getCommandType()
	{
		return (SdcCommand.SET_DISABLE_TIMING);
	}
	/**
	 * Only the objects dialog is cleaned up here, and the null check makes a second call skip it.
	 */
	@Override
	public void cleanup ()
	{
		if (objectField != null)
		{
			objectField.cleanup ();
			objectField = null;
		}
		super.cleanup ();
	}
}
