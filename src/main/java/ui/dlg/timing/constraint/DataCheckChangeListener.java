/*
 * Mirrors edits from the data-check creation panel into that panel's current command and then asks
 * the owning dialog to refresh. Text edits are matched to a field by comparing document identity.
 * Spinner and combo events are matched by comparing the event source. Document and item events
 * refresh the dialog for any source, but change events refresh only when they come from the value
 * spinner.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.DataCheck;

/**
 * Copies each edit into owner.command as it happens, which assumes that constraint is a
 * DataCheck, then tells the dialog.
 */
class DataCheckChangeListener extends AbstractDocumentListener
{
	final DataCheckCreationPanel owner;

	DataCheckChangeListener (DataCheckCreationPanel p_owner)
	{
		owner = p_owner;
	}
	@Override
	protected void documentChanged (DocumentEvent e)
	{
		Document doc = e.getDocument ();

		// Each pin field is reached through getTextField(), so the comparison must use that text
		// field's document. A document matching none of the three still reaches the refresh below.
		if (doc == owner.clockField.getTextField ().getDocument ())
		{
			((DataCheck) owner.command).setRelatedClock (owner.clockField.getText ());
		}
		else if (doc == owner.fromPinField.getTextField ().getDocument ())
		{
			owner.storeFromPin ((DataCheck) owner.command);
		}
		else if (doc == owner.toPinField.getTextField ().getDocument ())
		{
			owner.storeToPin ((DataCheck) owner.command);
		}
		owner.owner.refreshCommand ();
	}
	@Override
	public void stateChanged (ChangeEvent p_evt)
	{
		Float value;

		// Change events from any other source are ignored, and no refresh happens for them.
		if (p_evt.getSource () == owner.valueSpinner)
		{
			value = AbstractPanel.roundSpinnerValue(owner.valueSpinner);
			((DataCheck) owner.command).setUncertainty (value);
			owner.owner.refreshCommand ();
		}
	}
	@Override
	public void itemStateChanged (ItemEvent p_event)
	{
		Object source;

		source = p_event.getSource ();
		// A transition change rewrites the whole pin, because storeFromPin and storeToPin save the
		// pin name and its transition together in one TargetData.
		if (source == owner.fromTransitionCombo)
		{
			owner.storeFromPin ((DataCheck) owner.command);
		}
		else if (source == owner.toTransitionCombo)
		{
			owner.storeToPin ((DataCheck) owner.command);
		}
		else if (source == owner.appliesCombo)
		{
			owner.storeAppliesTo ((DataCheck) owner.command);
		}
		owner.owner.refreshCommand ();
	}

}
