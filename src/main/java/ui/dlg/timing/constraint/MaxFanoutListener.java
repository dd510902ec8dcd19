/*
 * Keeps a MaxFanoutPanel's constraint in step with its ports field and fanout spinner, and asks
 * the owning dialog to refresh after each change. Item events only refresh.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

import ui.data.timing.sdc.MaxFanoutConstraint;

/**
 * Copies edits into owner.command, which must be a MaxFanoutConstraint.
 */
class MaxFanoutListener extends AbstractDocumentListener
{
	final MaxFanoutPanel owner;

	MaxFanoutListener(MaxFanoutPanel owner) { super(); this.owner = owner; }

	@Override
	protected void documentChanged(DocumentEvent e)
	{
		// Events from any other document are ignored entirely, with no refresh.
		if (e.getDocument() == owner.portsChooser.getTextField().getDocument())
		{
			((MaxFanoutConstraint)owner.command)
				.setText(owner.portsChooser.getTextField().getText());
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource() == owner.fanoutSpinner)
		{
			// setFanout stores the value returned by roundSpinnerValue, not the raw spinner value.
			Float value = AbstractPanel.roundSpinnerValue(owner.fanoutSpinner);
			((MaxFanoutConstraint)owner.command).setFanout(value);
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		owner.owner.refreshCommand();
	}
}
