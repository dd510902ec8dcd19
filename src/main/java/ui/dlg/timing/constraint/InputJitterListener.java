/*
 * Routes edits from an InputJitterPanel's clock field and jitter spinner into its constraint, then
 * asks the owning dialog to refresh. Item events only trigger the refresh.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

import ui.data.timing.sdc.InputJitterConstraint;

/**
 * Each edit is copied into the owner's current constraint, so owner.command must be an
 * InputJitterConstraint before any event fires.
 */
class InputJitterListener extends AbstractDocumentListener
{
	final InputJitterPanel owner;

	InputJitterListener(InputJitterPanel owner) { super(); this.owner = owner; }

	@Override
	protected void documentChanged(DocumentEvent e)
	{
		// The check compares document identity, so events from any other document are ignored and
		// cause no refresh.
		if (e.getDocument() == owner.clockChooser.getTextField().getDocument())
		{
			((InputJitterConstraint)owner.command)
				.setPort(owner.clockChooser.getTextField().getText());
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource() == owner.jitterSpinner)
		{
			// The spinner is rounded before its value is read; the returned value itself is not
			// used here.
			AbstractPanel.roundSpinnerValue(owner.jitterSpinner);
			((InputJitterConstraint)owner.command)
				.setJitter((double)owner.jitterSpinner.getFloatValue());
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		owner.owner.refreshCommand();
	}
}
