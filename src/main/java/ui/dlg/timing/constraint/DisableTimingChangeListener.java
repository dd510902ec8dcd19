/*
 * Keeps the disable-timing panel's command in step with its three text fields. Destination text
 * becomes the to pin, source text becomes the from pin, and objects text becomes the through pin.
 * After any document or item event the dialog is refreshed.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.DisableTiming;

class DisableTimingChangeListener extends AbstractDocumentListener
{
	final DisableTimingCreationPanel owner;

	DisableTimingChangeListener (DisableTimingCreationPanel p_owner)
	{
		owner = p_owner;
	}
	@Override
	protected void documentChanged (DocumentEvent e)
	{
		Document doc = e.getDocument ();

		// destPinField and sourcePinField are plain text fields, so their own document is
		// compared. The objects dialog has to go through getTextField().
		if (doc == owner.destPinField.getDocument ())
		{
			((DisableTiming) owner.command).setToPin (owner.destPinField.getText ());
		}
		else if (doc == owner.sourcePinField.getDocument ())
		{
			((DisableTiming) owner.command).setFromPin (owner.sourcePinField.getText ());
		}
		else if (doc == owner.objectField.getTextField ().getDocument ())
		{
			((DisableTiming) owner.command).setThroughPin (owner.objectField.getTextField ().getText ());
		}
		owner.owner.refreshCommand ();
	}
	@Override
	public void itemStateChanged (ItemEvent p_event)
	{
		owner.owner.refreshCommand ();
	}

}
